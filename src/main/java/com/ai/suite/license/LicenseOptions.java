package com.ai.suite.license;

/** Options of a signed licence check; SignedLicense takes them and none are set yet. */
public class LicenseOptions {
}
