package com.nf4;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * HTTP for the agent. Keeps the load balancer's stickiness cookies (AWSALB, AWSALBCORS) from the
 * server's answers and sends them back, so later requests and the waiting page reach the same node.
 */
public class Connection {
    public static String awsAlbCookie = "";
    public static String awsAlbCorsCookie = "";

    /**
     * One request with timeoutMs for connecting and for reading; data, when given, is the body. The
     * answer's body, or "" when the request fails or the answer is not 2xx.
     */
    public static String connectWithTimeoutNF(String url, String method, long timeoutMs, String data) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout((int) timeoutMs);
            conn.setReadTimeout((int) timeoutMs);
            String cookies = awsAlbCookie.isEmpty() || awsAlbCorsCookie.isEmpty()
                    ? awsAlbCookie + awsAlbCorsCookie : awsAlbCookie + "; " + awsAlbCorsCookie;
            if (!cookies.isEmpty()) {
                conn.setRequestProperty("Cookie", cookies);
            }
            if (data != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(data.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (conn.getResponseCode() / 100 != 2) {
                return "";
            }
            List<String> setCookies = conn.getHeaderFields().get("Set-Cookie");
            if (setCookies != null) {
                for (String cookie : setCookies) {
                    String pair = cookie.split(";", 2)[0];
                    if (pair.startsWith("AWSALB=")) {
                        awsAlbCookie = pair;
                    } else if (pair.startsWith("AWSALBCORS=")) {
                        awsAlbCorsCookie = pair;
                    }
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
