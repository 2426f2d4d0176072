package com.ai.payment;

/** The vaccine ViewModel's key in the activity component's key set. */
public final class ViewModelKeyHolder {
  public static String vaccineKey = "com.taltelin.kpay.vaccine.VaccineViewModel";

  private ViewModelKeyHolder() {
  }
}
