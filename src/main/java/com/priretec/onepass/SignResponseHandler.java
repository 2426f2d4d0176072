package com.priretec.onepass;

import android.os.Message;

import com.priretec.onepass.common.constant.OPProtocol;
import com.priretec.onepass.common.handler.OPHandler;

import org.json.JSONObject;

/**
 * 서명 결과 보고(p7Sign)에 대한 서버 응답: 성공이면 토큰과 세션 키를 받아 서명 결과를 넘기고,
 * 아니면 서버의 결과 코드를 넘긴다.
 */
class SignResponseHandler extends OPHandler {
    private final SignProcessor processor;

    SignResponseHandler(SignProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!msg.getData().getBoolean("RESULT")) {
            processor.sendResult(msg.getData().getInt("ERRORCODE"), msg.getData().getString("ERRORMSG"));
            return;
        }
        try {
            JSONObject res = new JSONObject(msg.getData().getString("DATA"));
            String code = res.getString(OPProtocol.Result.RESULT_CODE);
            if (!OPProtocol.Result.OK.equals(code)) {
                processor.sendResult(Integer.parseInt(code), res.optString(OPProtocol.Result.RESULT_MSG, null));
                return;
            }
            JSONObject data = res.optJSONObject(OPProtocol.Result.RESULT_DATA);
            if (data != null) {
                processor.jsonWebToken = data.optString("jsonWebToken", null);
                processor.sessionKey = data.optString("sessionKey", null);
            }
            processor.sendResult(101200, res.optString(OPProtocol.Result.RESULT_MSG, null));
        } catch (Exception e) {
            processor.sendResult(206020, e.getMessage());
        }
    }
}
