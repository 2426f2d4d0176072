package com.taltelin.kpay.vaccine;

public interface VaccineActivity_GeneratedInjector {
  void injectVaccineActivity(VaccineActivity vaccineActivity);
}
