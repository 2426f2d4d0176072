/*
 * Deregistration result response: the command is fixed at "delResultResp", the caller sets
 * resultCode and trId, and toJSON serializes the object through the shared Gson instance.
 */
package com.priretec.onepass.context;

import com.priretec.onepass.common.util.OPGson;

public class ResponseDeregContext implements CommonContext {
    private String command = "delResultResp";
    private String resultCode;
    private String trId;

    public String getCommand() {
        return this.command;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String getTrId() {
        return this.trId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    /**
     * Includes the command field, because it is an instance field like the two that callers set.
     */
    public String toJSON() {
        return OPGson.gson.toJson(this);
    }
}
