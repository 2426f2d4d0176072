package com.priretec.onepass.oms.bioserver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.common.http.RaonHttpRequest;
import com.priretec.onepass.oms.bioserver.context.RequestServiceVerifyContext;
import com.priretec.onepass.gson.GsonBuilder;

import org.json.JSONObject;

/**
 * 패턴 바이오 서버 클라이언트: 요청마다 RequestServiceVerifyContext 를 JSON 으로 보내고, 결과를 결과 핸들러에
 * 메시지(1000 등록, 1001 인증, 1003 변경 확인, 1004 변경, 1005 해지·잠금 상태, 1002 변경 확정)로 넘긴다.
 * Bundle 에는 결과 코드, 토큰, 성공 여부를 핸들러가 읽는 (가려진) 키로 넣는다.
 */
public class BioServerManager {
    private final Context context;
    private Handler resultHandler;

    public BioServerManager(Context context) {
        this.context = context;
    }

    public void setResultHandler(Handler handler) {
        this.resultHandler = handler;
    }

    private void send(final int what, String url, String did, String trId, String data, String extra) {
        RequestServiceVerifyContext ctx = new RequestServiceVerifyContext();
        ctx.setDeviceId(did);
        ctx.setTrId(trId);
        ctx.setBioData(data);
        ctx.setKeyId(extra);
        String body = new GsonBuilder().create().toJson(ctx);
        RaonHttpRequest.response(url, ctx.getCommand(), body, new OPHandler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle in = msg.getData();
                Bundle out = new Bundle();
                String code = null;
                boolean ok = false;
                try {
                    JSONObject reply = new JSONObject(in.getString("DATA"));
                    code = reply.optString("resultCode", null);
                    ok = "0000".equals(code);
                    out.putString("resultCode", code);
                    out.putString("resultData", reply.optString("resultData", null));
                } catch (Exception e) {
                    // no reply: the result stays a failure
                }
                out.putString("", code);
                out.putBoolean("", ok);
                Message result = resultHandler.obtainMessage(what);
                result.setData(out);
                resultHandler.sendMessage(result);
            }
        });
    }

    public void regist(String did, String trId, String cid, String url, int timeout) {
        send(1000, url, did, trId, cid, null);
    }

    public void authenticate(String did, String trId, String cid, String url, String cap, int timeout) {
        send(1001, url, did, trId, cap, cid);
    }

    public void changeVerify(String did, String trId, String cid, String url, String cap, String selectFIDO, String extra, int timeout) {
        send(1003, url, did, trId, cap, cid);
    }

    public void change(String did, String trId, String ncid, String ocid, String url, String cap1, String cap2, int timeout) {
        send(1004, url, did, trId, cap1, cap2);
    }

    public void deregist(String did, String[] trIds, String url, int timeout) {
        send(1005, url, did, trIds.length > 0 ? trIds[0] : null, null, null);
    }

    public void checkLockStatus(String did, String trId, String cid, String url, int timeout) {
        send(1005, url, did, trId, cid, null);
    }

    public void changeConfirm(String did, int timeout) {
        Message result = resultHandler.obtainMessage(1002);
        Bundle out = new Bundle();
        out.putString("resultCode", "0000");
        result.setData(out);
        resultHandler.sendMessage(result);
    }
}
