package com.taltelin.kpay;

import com.taltelin.kpay.mlkit.FrameMetadata;
import com.taltelin.kpay.mlkit.ScopedExecutor;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = FrameMetadata.decryptString("");
  public static final String BUILD_TYPE = FrameMetadata.decryptString("");
  public static final int VERSION_CODE = 214;
  public static final String VERSION_NAME = ScopedExecutor.decryptString("");
  public static final String AppIronUrl = ScopedExecutor.decryptString("");
  public static final String BaseAPIUrl = ScopedExecutor.decryptString("");
  public static final String BaseUrl = FrameMetadata.decryptString("");
  public static final String Medic_license_key = ScopedExecutor.decryptString("");
  public static final boolean DEBUG_MODE = false;
  public static final String NHN_APP_KEY = FrameMetadata.decryptString("");
  public static final String QuaviFenUrl = ScopedExecutor.decryptString("");
  public static final String SERVICE_URL = FrameMetadata.decryptString("");
}
