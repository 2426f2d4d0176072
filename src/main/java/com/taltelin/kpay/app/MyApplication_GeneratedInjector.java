/*
 * One-method interface that the generated component is cast to so Hilt_MyApplication can inject a
 * MyApplication.
 */
package com.taltelin.kpay.app;

public interface MyApplication_GeneratedInjector {

    void injectMyApplication(MyApplication myApplication);
}
