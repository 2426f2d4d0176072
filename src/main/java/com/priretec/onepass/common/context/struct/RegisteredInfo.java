package com.priretec.onepass.common.context.struct;

/** 등록 상태 응답의 사용자 {loginId, deviceList[]} */
public class RegisteredInfo {
    private String loginId;
    private DeviceInfo[] deviceList;

    public String getLoginId() {
        return loginId;
    }

    public DeviceInfo[] getDeviceList() {
        return deviceList;
    }
}
