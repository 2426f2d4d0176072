package com.cynovio.android;

/**
 * Service environment of the SDK's servers.
 */
public enum ServiceZone {
    REAL,
    ALPHA,
    BETA;

    /**
     * Returns the zone of that name, or the fallback for an unknown or null name.
     */
    public static ServiceZone toServiceZone(String name, ServiceZone fallback) {
        for (ServiceZone zone : values()) {
            if (zone.name().equalsIgnoreCase(name)) {
                return zone;
            }
        }
        return fallback;
    }
}
