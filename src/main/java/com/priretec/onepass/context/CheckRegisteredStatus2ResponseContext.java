/*
 * Server response to a registered-status check, built from JSON by fromJSON through the shared
 * Gson instance. getCertificateInfo searches the parsed registered list for the entry whose login
 * ID matches, then for the device whose ID matches, and returns that device's certificate list.
 */
package com.priretec.onepass.context;

import com.priretec.onepass.common.context.struct.CertInfo;
import com.priretec.onepass.common.context.struct.DeviceInfo;
import com.priretec.onepass.common.context.struct.RegisteredInfo;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.common.util.OPByteUtils;
import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.fido.uaf.auth.assertion.RegAssertion;
import com.priretec.onepass.fido.uaf.metadata.MetadataTOCJwt;

/**
 * response of the registered status check
 *
 */
public class CheckRegisteredStatus2ResponseContext implements CommonContext{
	/**
	 * Used as the log tag when getCertificateInfo rejects its arguments.
	 */
	private final String CLASS_NAME = "CheckRegisteredStatus2ResponseContext";

	private String resultCode;
	private String resultMsg;
	private ResultDataContext resultData;
	
	public CheckRegisteredStatus2ResponseContext() {}
	
	public static CheckRegisteredStatus2ResponseContext fromJSON(String json) {
		return OPGson.gson.fromJson(json, CheckRegisteredStatus2ResponseContext.class);
	}
	
	public CertInfo[] getCertificateInfo(String loginId, String deviceId) {
		
		// Null or empty IDs are logged and answered with null before the list is touched.
		if(OPByteUtils.isEmpty(loginId) || OPByteUtils.isEmpty(deviceId)) {
			OnePassLogger.e(CLASS_NAME, RegAssertion.unscrambleString(""), MetadataTOCJwt.unscrambleString(""));
			return null;
		}
		
		// Requires resultData and its registered list to be present; null entries in the list are
		// skipped.
		for(RegisteredInfo registeredInfo : this.getResultData().getRegisteredList()) {
			if(registeredInfo == null) {
				continue;
			}
			if(registeredInfo.getLoginId().equals(loginId)) {
				for(DeviceInfo deviceInfo : registeredInfo.getDeviceList()) {
					// The first matching device wins. If no device matches, the loop goes on to
					// later entries with the same login ID.
					if(deviceInfo.getDeviceId().equals(deviceId)) {
						return deviceInfo.getCertList();
					}
				}
			}
		}
			
		// Null here also covers the no-match case, the same value returned for rejected arguments.
		return null;
	}

	public String getResultCode() {
		return resultCode;
	}

	public ResultDataContext getResultData() {
		return resultData;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultData(ResultDataContext resultData) {
		this.resultData = resultData;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}
