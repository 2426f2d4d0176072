/*
 * Carries an op, a previousRequest and a context string, read from JSON by parse and written back
 * by toJSON. parse builds its own Gson per call, while toJSON uses the shared GJson.gson instance.
 * toString joins the three fields between label strings supplied by two decoding helpers.
 */
package com.priretec.onepass.fido.uaf.application;

import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.param.OPRequestPushParams;

public class GetUAFRequest {
    private String context;
    private String op;
    private String previousRequest;

    /**
     * Setting pretty printing only changes how output is formatted, so it has no effect on this
     * instance, which is used only to parse.
     */
    public static GetUAFRequest parse( String jsonEncodeString) throws Exception {
        GetUAFRequest res = null;
        Gson gson = (new GsonBuilder()).setPrettyPrinting().create();

        try {
           res = gson.fromJson(jsonEncodeString, GetUAFRequest.class);
        } catch (JsonSyntaxException ex) {
            throw new Exception(OPRequestPushParams.decodeString(""));
        }

        return res;
    }

    public String getPreviousRequest() {
        return previousRequest;
    }

    public String getOp() {
        return op;
    }

    public void setContext(String ctx) {
        context = ctx;
    }

    public String toJSON() {
        return GJson.gson.toJson(this);
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getContext() {
        return context;
    }

    public void setPreviousRequest(String prtqst) {
        previousRequest = prtqst;
    }

    /**
     * Fields appear in the order op, previousRequest, context; a null field is appended as the
     * text "null" by StringBuilder.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Base64URLHelper.unscrambleString((Object) ""));
        sb.append(op);
        sb.append(OPRequestPushParams.decodeString(""));
        sb.append(previousRequest);
        sb.append(Base64URLHelper.unscrambleString((Object) ""));
        sb.append(context);
        sb.append(OPRequestPushParams.decodeString(""));
        return sb.toString();
    }
}
