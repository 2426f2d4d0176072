/*
 * Request body for token selection. The command stays "tokenSelect" and secureChannelVersion stays
 * "1" because their setters ignore the input. Callers fill the token serial, nonce, device key,
 * secure token and package name. The object can be rendered in three forms: a JSON string, a JSON
 * tree, or a JSON array that holds that tree as its one element.
 */
package com.priretec.onepass.context;

import com.priretec.onepass.common.error.OPException;
import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.gson.JsonArray;

public class TokenSelectContext implements CommonContext {
    private String command = "tokenSelect";
    private String devicePuk;
    private String nonce;
    private String packageNm;
    private String secureChannelVersion = "1";
    private String secureToken;
    private String tokenSN;

    public String getCommand() {
        return this.command;
    }

    // The command is fixed; the given value is ignored.
    public void setCommand(String command) {
    }

    public String getTokenSN() {
        return this.tokenSN;
    }

    public void setTokenSN(String tokenSN) {
        this.tokenSN = tokenSN;
    }

    public String getNonce() {
        return this.nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getDevicePuk() {
        return this.devicePuk;
    }

    public void setDevicePuk(String devicePuk) {
        this.devicePuk = devicePuk;
    }

    public String getSecureToken() {
        return this.secureToken;
    }

    public void setSecureToken(String secureToken) {
        this.secureToken = secureToken;
    }

    public String getPackageNm() {
        return this.packageNm;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public String getSecureChannelVersion() {
        return this.secureChannelVersion;
    }

    // The secure channel version is fixed; the given value is ignored.
    public void setSecureChannelVersion(String secureChannelVersion) {
    }

    public String toJSON() {
        return OPGson.gson.toJson(this);
    }

    /**
     * Returns a Gson JsonElement tree, typed as Object for callers.
     */
    public Object getObject() {
        return OPGson.gson.toJsonTree(this);
    }

    /**
     * Wraps the same tree in a one-element array, for example [{"command":"tokenSelect",...}], and
     * returns its string form.
     */
    public String toJSONArray() throws OPException {
        JsonArray array = new JsonArray();
        array.add(OPGson.gson.toJsonTree(this));
        return array.toString();
    }
}
