/*
 * Declares the one call that injects dependencies into ProductActivity.
 */
package com.taltelin.kpay.ui.product;

public interface ProductActivity_GeneratedInjector {
  void injectProductActivity(ProductActivity productActivity);
}
