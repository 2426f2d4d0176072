/*
 * Sends a string body over HTTP to one URL when run, and reports the outcome only through the log.
 * The constructor parses the URL up front. run then opens the connection, writes the body, reads
 * the status code and disconnects in finally.
 */
package com.ai.suite.license;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * 지정한 URL로 본문을 HTTP 전송하는 작업
 */
public class HttpRequestTask implements Runnable {

    private URL url;
    private String body;
    private String logTag = "";

    /**
     * A malformed address is wrapped in an unchecked RuntimeException, so the failure surfaces
     * when the task is built rather than when it runs.
     */
    public HttpRequestTask(String url, String body) {
        try {
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
        this.body = body;
    }


    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            // The request method and the header name and value all come from unscramble calls
            // rather than literals.
            conn.setRequestMethod(EncodedStringException.unscramble(""));
            conn.setDoOutput(true);
            conn.setRequestProperty(EncodedStringException.unscramble(""), EncodedStringException.unscramble(""));
            conn.setUseCaches(false);
            // Only the connect timeout is set here: 10000 ms is ten seconds.
            conn.setConnectTimeout(10000);
            // The writer uses the platform default charset, and closing it ends the request body
            // before the response code is read.
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream()));
            bw.write(body);
            bw.flush();
            bw.close();

            Log.i(logTag, EncodedStringException.unscramble("") + conn.getResponseCode());
            // Any status other than 200 is logged as an error with the URL, code and message, and
            // nothing is thrown.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(logTag, EncodedStringException.unscramble("") + url.toString());
                Log.e(logTag, conn.getResponseCode() + conn.getResponseMessage());
            }

        } catch (MalformedURLException e) {
            // Exceptions are logged and printed but not rethrown, so whoever runs the task never
            // sees a failure.
            Log.e(logTag, EncodedStringException.unscramble("") + e.getMessage());
            e.printStackTrace();
        } catch (ProtocolException e) {
            Log.e(logTag, EncodedStringException.unscramble("") + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(logTag, EncodedStringException.unscramble("") + e.getMessage());
            e.printStackTrace();
        } finally {
            // conn is still null if openConnection threw, so the check prevents a
            // NullPointerException in finally.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
