/*
 * Interface with one method that injects dependencies into a NewWebViewActivity.
 */
package com.taltelin.kpay.ui.main;

public interface NewWebViewActivity_GeneratedInjector {
  void injectNewWebViewActivity(NewWebViewActivity newWebViewActivity);
}
