package com.cynovio.android.logger;

/**
 * Version of the log collector's API.
 */
public enum ApiVersion {
    V2
}
