package com.ai.payment;

/** The vaccine ViewModel's key in the ViewModel component's provider map. */
public final class VaccineViewModelKeys {
  public static String vaccineKey = "com.taltelin.kpay.vaccine.VaccineViewModel";

  private VaccineViewModelKeys() {
  }
}
