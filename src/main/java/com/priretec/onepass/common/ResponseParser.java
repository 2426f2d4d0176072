package com.priretec.onepass.common;

import android.content.Context;

import com.priretec.onepass.common.constant.OPProtocol;
import com.priretec.onepass.common.error.OPException;
import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.runtime.AppState;
import com.priretec.onepass.struct.ResultSimpleAuth;

import org.json.JSONException;
import org.json.JSONObject;

/** 서버 응답 {resultCode, resultMsg, resultData} 해석 */
public class ResponseParser {

    /** 성공 응답이면 그 내용을, 아니면 서버의 결과 코드로 OPException 을 던진다. */
    public static ServerResult parseResponse(String json, Context context) throws OPException {
        try {
            JSONObject res = new JSONObject(json);
            String code = res.getString(OPProtocol.Result.RESULT_CODE);
            String msg = res.optString(OPProtocol.Result.RESULT_MSG, null);
            if (!OPProtocol.Result.OK.equals(code)) {
                throw new OPException(toCode(code), msg);
            }
            ServerResult result = new ServerResult(res.optJSONObject(OPProtocol.Result.RESULT_DATA), msg);
            if (result.getDeviceId() != null) {
                AppState.setDeviceId(result.getDeviceId());
            }
            return result;
        } catch (JSONException e) {
            throw new OPException(206020, e.getMessage());
        }
    }

    public static ResultSimpleAuth parseSimpleAuth(String json) throws OPException {
        try {
            return OPGson.gson.fromJson(json, ResultSimpleAuth.class);
        } catch (RuntimeException e) {
            throw new OPException(206020, e.getMessage());
        }
    }

    static int toCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 206039;
        }
    }

    /** 성공한 서버 응답의 resultData */
    public static class ServerResult {
        private final JSONObject data;
        private final String message;

        ServerResult(JSONObject data, String message) {
            this.data = data == null ? new JSONObject() : data;
            this.message = message;
        }

        public JSONObject getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public String getDeviceId() {
            return data.optString(OPProtocol.Item.DEVICEID, null);
        }
    }
}
