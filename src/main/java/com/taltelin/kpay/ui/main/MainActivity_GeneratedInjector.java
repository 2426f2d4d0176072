/*
 * Interface declaring one method that injects dependencies into a MainActivity.
 */
package com.taltelin.kpay.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
