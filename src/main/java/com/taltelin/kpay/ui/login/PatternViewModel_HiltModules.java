/*
 * Empty holder with only a private constructor, so it cannot be instantiated.
 */
package com.taltelin.kpay.ui.login;

public final class PatternViewModel_HiltModules {
  private PatternViewModel_HiltModules() {
  }
}
