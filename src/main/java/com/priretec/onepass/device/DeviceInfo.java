package com.priretec.onepass.device;

/** 서버가 정해 준 단말 ID */
public class DeviceInfo {
    private static String deviceId;

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
