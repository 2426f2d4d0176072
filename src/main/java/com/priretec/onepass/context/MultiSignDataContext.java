/*
 * Holds the fields of one signing request as strings and carries them between processes as a
 * Parcelable, or to and from JSON through the shared OPGson instance. writeToParcel and the Parcel
 * constructor must handle the seven fields in one identical order. getSignReqDtToByte and
 * getTranDataToByte give byte views of two fields for later use. fromJSON parses a payload into a
 * new instance and turns a JSON syntax error into a plain Exception.
 */
package com.priretec.onepass.context;

import android.os.Parcel;
import android.os.Parcelable;

import com.priretec.onepass.StringDecoder;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.fido.uaf.protocol.TrustedFacets;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.gson.JsonElement;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.struct.CommonStruct;

public class MultiSignDataContext implements CommonStruct, Parcelable {
    private static final String CLASS_NAME = "MultiSignData";
    private String signReqDt;
    private String signReqId;
    private String signType;
    private String tranData;
    private String tranDataCharSet;
    private String tranType;
    private String viewTranData;
    /**
     * Rebuilds instances through the protected Parcel constructor, so a parcel written by
     * writeToParcel turns back into the same field values.
     */
    public static final Creator<MultiSignDataContext> CREATOR = new Creator<MultiSignDataContext>() {
        public MultiSignDataContext createFromParcel(Parcel in) {
            return new MultiSignDataContext(in);
        }

        public MultiSignDataContext[] newArray(int size) {
            return new MultiSignDataContext[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The write order (signReqId, signType, signReqDt, tranType, tranDataCharSet, tranData,
     * viewTranData) is not the declaration order, and the Parcel constructor must read in exactly
     * this order, because a swap would put values into the wrong fields without any error.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signReqId);
        dest.writeString(this.signType);
        dest.writeString(this.signReqDt);
        dest.writeString(this.tranType);
        dest.writeString(this.tranDataCharSet);
        dest.writeString(this.tranData);
        dest.writeString(this.viewTranData);
    }

    public MultiSignDataContext() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them.
     */
    protected MultiSignDataContext(Parcel in) {
        this.signReqId = in.readString();
        this.signType = in.readString();
        this.signReqDt = in.readString();
        this.tranType = in.readString();
        this.tranDataCharSet = in.readString();
        this.tranData = in.readString();
        this.viewTranData = in.readString();
    }

    public String getSignReqId() {
        return this.signReqId;
    }

    public void setSignReqId(String signReqId) {
        this.signReqId = signReqId;
    }

    public String getSignType() {
        return this.signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSignReqDt() {
        return this.signReqDt;
    }

    public void setSignReqDt(String signReqDt) {
        this.signReqDt = signReqDt;
    }

    public String getTranType() {
        return this.tranType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public String getTranDataCharSet() {
        return this.tranDataCharSet;
    }

    public void setTranDataCharSet(String tranDataCharSet) {
        this.tranDataCharSet = tranDataCharSet;
    }

    public String getTranData() {
        return this.tranData;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public String getViewTranData() {
        return this.viewTranData;
    }

    public void setViewTranData(String viewTranData) {
        this.viewTranData = viewTranData;
    }

    /**
     * Returns null when signReqDt is unset. Otherwise it encodes with the platform default
     * charset, not tranDataCharSet, so any non-ASCII characters depend on the device setting.
     */
    public byte[] getSignReqDtToByte() {
        return this.signReqDt == null ? null : this.signReqDt.getBytes();
    }

    /**
     * Treats tranData as Base64URL text and returns the decoded bytes, so the helper's handling of
     * null or malformed input decides the result.
     */
    public byte[] getTranDataToByte() {
        return Base64URLHelper.fromBase64Url(this.tranData);
    }

    public String toJSON() {
        return OPGson.gson.toJson(this);
    }

    public JsonElement toJsonObject() {
        return OPGson.gson.toJsonTree(this);
    }

    /**
     * The raw json is appended to an info log before parsing. A JsonSyntaxException is logged and
     * rethrown as a plain Exception that carries only its message, so callers lose the original
     * type and stack trace. Other runtime exceptions pass through unchanged.
     */
    public static MultiSignDataContext fromJSON(String json) throws Exception {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), TrustedFacets.decodeString(""));
        OnePassLogger.i(CLASS_NAME, StringDecoder.decode((Object) ""), TrustedFacets.decodeString("") + json);
        try {
            MultiSignDataContext multiSignDataContext = OPGson.gson.fromJson(json, MultiSignDataContext.class);
            OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), TrustedFacets.decodeString(""));
            return multiSignDataContext;
        } catch (JsonSyntaxException je) {
            OnePassLogger.e(CLASS_NAME, StringDecoder.decode((Object) ""), TrustedFacets.decodeString("") + je.getMessage());
            OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), TrustedFacets.decodeString(""));
            throw new Exception(je.getMessage());
        }
    }
}
