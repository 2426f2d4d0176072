/*
 * Collects the identifiers of a service transaction and a login session, then renders them as a
 * JSON request whose command value is the literal "trResultConfirm". The setters fill the fields,
 * and toJson reads them.
 */
package com.priretec.onepass.context;

import com.priretec.onepass.config.OnePassConstants;
import com.priretec.onepass.fido.uaf.processor.AuthReq;

import org.json.JSONException;
import org.json.JSONObject;

public class OnePassContext implements CommonContext {
    public static final String param_resultcode = "resultCode";
    public static final String result_ok = "";
    final String command = "trResultConfirm";
    private String loginId;
    private String sessionKey;
    private String siteId;
    private String svcId;
    private String svcTrId;

    public String getSessionKey() {
        return this.sessionKey;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }

    /**
     * Builds a new JSONObject on each call, so repeated calls reflect the current field values.
     * JSONObject.put with a null value removes the key, so unset fields are left out of the
     * output. When a JSONException occurs, the method returns an empty string instead of throwing.
     */
    public String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AuthReq.decodeString((Object) ""), "trResultConfirm");
            jsonObject.put(OnePassConstants.xorDecode(""), this.svcTrId);
            jsonObject.put(AuthReq.decodeString((Object) ""), this.siteId);
            jsonObject.put(OnePassConstants.xorDecode(""), this.svcId);
            jsonObject.put(AuthReq.decodeString((Object) ""), this.loginId);
            jsonObject.put("sessionKey", this.sessionKey);
            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
