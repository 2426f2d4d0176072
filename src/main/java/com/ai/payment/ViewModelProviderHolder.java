package com.ai.payment;

/** Marks the vaccine ViewModel as one that Hilt creates. */
public final class ViewModelProviderHolder {
  private ViewModelProviderHolder() {
  }

  public static boolean provideVaccineKey() {
    return true;
  }
}
