/*
 * Wraps a client description received as JSON, pulling identity, name, version, device model, SDK
 * version, OS version and SSAID strings out of it once at construction and exposing them through
 * getters. Either constructor may be used, and both keep a JSON text that toString returns. Every
 * key except the SDK version is required, so a missing one aborts construction with an unchecked
 * exception instead of leaving a half-filled object.
 */
package com.eltenor.appiron.suite.result.info;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientInfo {

    private String clientId;
    private String clientName;
    private String clientVersion;
    private String deviceModel;
    private String sdkVersion;
    private String osVersion;
    private String ssaid;
    private String reserved;

    /**
     * Returned as is by toString; under the JSONObject constructor it holds that object's own
     * serialization rather than text supplied by the caller.
     */
    private String rawJson;

    /**
     * Initialize a ClientInfo object with a JSON format String
     *
     * @param rawJson The JSON data that the wrapped object can be parsed out of
     */
    public ClientInfo(String rawJson) {
        this.rawJson = rawJson;
        try {
            // Malformed text throws JSONException here, and the outer catch rewraps it as
            // RuntimeException, so callers of this constructor never handle a checked exception.
            JSONObject jsonData = new JSONObject(rawJson);

            clientId = jsonData.getString(SuiteServiceException.decodeText(""));

            clientName = jsonData.getString(DetectResult.decodeString(""));

            clientVersion = jsonData.getString(SuiteServiceException.decodeText(""));

            deviceModel = jsonData.getString(DetectResult.decodeString(""));

            // The SDK version alone is optional: when its lookup fails the field becomes an empty
            // string and the remaining keys are still read.
            try {
                sdkVersion = jsonData.getString(SuiteServiceException.decodeText(""));
            } catch (JSONException e) {
                sdkVersion = "";
            }

            osVersion = jsonData.getString(DetectResult.decodeString(""));

            ssaid = jsonData.getString(SuiteServiceException.decodeText(""));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public ClientInfo(JSONObject jsonData){
        // The text is produced by serializing the given object before any lookup; a null argument
        // fails on this line with NullPointerException.
        this.rawJson = jsonData.toString();

        try {
            this.clientId = jsonData.getString(DetectResult.decodeString(""));
            this.clientName = jsonData.getString(SuiteServiceException.decodeText(""));
            this.clientVersion = jsonData.getString(DetectResult.decodeString(""));
            this.deviceModel = jsonData.getString(SuiteServiceException.decodeText(""));
            try {
                this.sdkVersion = jsonData.getString(DetectResult.decodeString(""));
            }catch (JSONException e){
                this.sdkVersion = "";
            }
            this.osVersion = jsonData.getString(SuiteServiceException.decodeText(""));
            this.ssaid = jsonData.getString(DetectResult.decodeString(""));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    public String getId() {
        return clientId;
    }

    public String getModel() {
        return deviceModel;
    }

    public String getName() {
        return clientName;
    }

    public String getOsVer() {
        return osVersion;
    }

    public String getSdk() {
        return sdkVersion;
    }

    public String getSsaid() {
        return ssaid;
    }

    public String getVersion() {
        return clientVersion;
    }

    @Override
    public String toString() {
        return rawJson;
    }
}
