package com.priretec.onepass.common.context.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.gson.JsonElement;

/** 다중 서명 결과 {signReqId, signType, tranType, signedData (Base64)} */
public class ResponseMultiSignDataContext implements Parcelable {
    private String signReqId;
    private String signType;
    private String tranType;
    private String signedData;

    public static final Creator<ResponseMultiSignDataContext> CREATOR = new Creator<ResponseMultiSignDataContext>() {
        public ResponseMultiSignDataContext createFromParcel(Parcel in) {
            ResponseMultiSignDataContext ctx = new ResponseMultiSignDataContext();
            ctx.signReqId = in.readString();
            ctx.signType = in.readString();
            ctx.tranType = in.readString();
            ctx.signedData = in.readString();
            return ctx;
        }

        public ResponseMultiSignDataContext[] newArray(int size) {
            return new ResponseMultiSignDataContext[size];
        }
    };

    public ResponseMultiSignDataContext() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signReqId);
        dest.writeString(signType);
        dest.writeString(tranType);
        dest.writeString(signedData);
    }

    public void setSignReqId(String signReqId) {
        this.signReqId = signReqId;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public String toJSON() {
        return OPGson.gson.toJson(this);
    }

    public JsonElement toJsonObject() {
        return OPGson.gson.toJsonTree(this);
    }
}
