/*
 * Request payload for the deviceInfoReg command, serialized by Gson field name. osKind and
 * deviceType start with fixed defaults. init fills deviceId from OPDeviceManager, packageNm from
 * AppState.getToken and sdkVersion with a constant, and clears pushId.
 */
package com.priretec.onepass.context;

import android.content.Context;

import com.priretec.onepass.common.util.OPDeviceManager;
import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.runtime.AppState;

/**
 * request of device info update
 *
 */
public class DeviceInfoUpdateContext implements CommonContext {
	private String command = "deviceInfoReg";
	private String deviceId;
	private String pushId;
	private String osKind = "1";
	private String sdkVersion;
	private String packageNm;
	private String deviceType = "FIDO1";
	
	public DeviceInfoUpdateContext() {}	
	
	public String getCommand() {
		return this.command;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public String getDeviceType() {
		return this.deviceType;
	}

	public Object getObject() {
		return OPGson.gson.toJsonTree(this);
	}

	public String getOsKind() {
		return this.osKind;
	}

	public String getPackageNm() {
		return this.packageNm;
	}

	public String getPushId() {
		return this.pushId;
	}

	public String getSdkVersion() {
		return this.sdkVersion;
	}

	/**
	 * Overwrites those four fields each time it runs, so setter calls meant to override them must
	 * come after init. osKind, deviceType and command are left as they are.
	 */
	public void init(Context context) {
		this.deviceId = OPDeviceManager.getDeviceID(context);
		this.pushId = null;
		// packageNm is taken from AppState.getToken, not from the Context passed in.
		this.packageNm = AppState.getToken();
		this.sdkVersion = "2.0.7.0";
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setOsKind(String osKind) {
		this.osKind = osKind;
	}

	public void setPackageNm(String packageNm) {
		this.packageNm = packageNm;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String toJSON() {
		return OPGson.gson.toJson(this);
	}
}
