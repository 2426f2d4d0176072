package com.priretec.onepass.common.http;

import android.os.Bundle;
import android.os.Message;

import com.priretec.onepass.StringDecoder;
import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.runtime.EndpointConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

/**
 * SDK HTTP 클라이언트: JSON 본문을 작업 스레드에서 POST 하고 응답을 handler 에 Message 로 넘긴다.
 * Bundle: 명령 이름, "DATA"(응답 본문), "RESULT"(전송 성공), 실패 때 "ERRORCODE"/"ERRORMSG".
 */
public class RaonHttpRequest {
    private static final String TAG = "RaonHttpRequest";
    public static final int TIMEOUT = 30000;

    public static void response(final String url, final String command, final String json, final OPHandler handler) {
        new Thread(() -> {
            Bundle data = new Bundle();
            data.putString(StringDecoder.decode(""), command);
            try {
                data.putString("DATA", post(url, json));
                data.putBoolean("RESULT", true);
            } catch (Exception e) {
                OnePassLogger.e(TAG, command, String.valueOf(e));
                data.putBoolean("RESULT", false);
                data.putInt("ERRORCODE", 206039);
                data.putString("ERRORMSG", e.getMessage());
            }
            Message msg = handler.obtainMessage();
            msg.setData(data);
            handler.sendMessage(msg);
        }).start();
    }

    static String post(String url, String json) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn instanceof HttpsURLConnection && EndpointConfig.isUseSsl()) {
            ((HttpsURLConnection) conn).setSSLSocketFactory(new RaonSSLFactory(new RaonExtendedTrustManager(), url));
        }
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        int status = conn.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + status);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
