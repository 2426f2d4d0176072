package com.cynovio.android.push;

import android.content.Context;

import com.cynovio.android.ServiceZone;

import java.util.Locale;

/**
 * Settings of {@link CynoVioPush#initialize}: app key, service zone (REAL), country and language (the
 * device's).
 */
public class CynoVioPushConfiguration {
    private final Context context;
    private final String appKey;
    private final ServiceZone serviceZone;
    private final String country;
    private final String language;

    private CynoVioPushConfiguration(Builder builder) {
        context = builder.context;
        appKey = builder.appKey;
        serviceZone = builder.serviceZone;
        country = builder.country;
        language = builder.language;
    }

    public static Builder newBuilder(Context context, String appKey) {
        return new Builder(context, appKey);
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public ServiceZone getServiceZone() {
        return serviceZone;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public static class Builder {
        private final Context context;
        private final String appKey;
        private final ServiceZone serviceZone = ServiceZone.REAL;
        private final String country = Locale.getDefault().getCountry();
        private final String language = Locale.getDefault().getLanguage();

        private Builder(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        public CynoVioPushConfiguration build() {
            return new CynoVioPushConfiguration(this);
        }
    }
}
