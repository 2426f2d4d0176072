package com.priretec.onepass.common.context.struct;

/** 등록 상태 응답의 단말 {deviceId, certList[]} */
public class DeviceInfo {
    private String deviceId;
    private CertInfo[] certList;

    public String getDeviceId() {
        return deviceId;
    }

    public CertInfo[] getCertList() {
        return certList;
    }
}
