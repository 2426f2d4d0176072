/*
 * Holds the values of one service-verify request as a mutable bean on top of
 * RequestServiceContext: device, key, biometric data, transaction, site and service identifiers,
 * AAID and OS. Callers fill it through the setters and read it back through the getters.
 * getCommand returns one shared constant for every instance. toString joins deviceId, keyId,
 * bioData, trId, os and aaid, each after a label and followed by a single quote, and closes the
 * text with a brace.
 */
package com.priretec.onepass.oms.bioserver.context;

import com.priretec.onepass.fido.common.ResultBundle;
import com.priretec.onepass.oms.asm.command.Extension;

public class RequestServiceVerifyContext extends RequestServiceContext {
    public static final String COMMAND_SERVICE_VERIFY = "";
    private String aaid;
    private String bioData;
    private String deviceId;
    private String keyId;
    /**
     * Starts as a non-null empty string rather than null. No setter exists for it here, so only
     * code inside this class can change it.
     */
    private String os = "";
    private String siteId;
    private String svcId;
    private String trId;

    public String getAaid() {
        return this.aaid;
    }

    public String getBioData() {
        return this.bioData;
    }

    @Override
    public String getCommand() {
        return COMMAND_SERVICE_VERIFY;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getKeyId() {
        return this.keyId;
    }

    public String getOs() {
        return this.os;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public String getSvcId() {
        return this.svcId;
    }

    public String getTrId() {
        return this.trId;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setBioData(String bioData) {
        this.bioData = bioData;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    @Override
    public String toString() {
        // Labels alternate between ResultBundle.unmaskText and Extension.unscramble, starting with
        // unmaskText. A null field is appended as the text null by StringBuilder, so toString
        // never fails on unset fields.
        StringBuilder sb = new StringBuilder();
        sb.append(ResultBundle.unmaskText((Object) ""));
        sb.append(this.deviceId);
        sb.append('\'');
        sb.append(Extension.unscramble((Object) ""));
        sb.append(this.keyId);
        sb.append('\'');
        sb.append(ResultBundle.unmaskText((Object) ""));
        sb.append(this.bioData);
        sb.append('\'');
        sb.append(Extension.unscramble((Object) ""));
        sb.append(this.trId);
        sb.append('\'');
        sb.append(ResultBundle.unmaskText((Object) ""));
        sb.append(this.os);
        sb.append('\'');
        sb.append(Extension.unscramble((Object) ""));
        sb.append(this.aaid);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
