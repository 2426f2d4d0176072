/*
 * Sends a blacklist check request to a server and returns the response body as Base64 text.
 * getInstance lazily creates one shared instance and keeps the first Context it receives.
 * processCheckList builds the check-list URL from that context and the caller's url, posts params
 * on a worker thread and blocks the caller until that thread ends. A non-200 status, an I/O error
 * or an interruption is reported through a fixed result string, not an exception.
 */
package com.eltenor.appiron.suite.service;

import android.content.Context;
import android.util.Log;

import com.ai.suite.license.Base64Codecs;
import com.ai.suite.license.EncodedStringException;
import com.eltenor.appiron.suite.service.exception.BlackListException;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.update.UrlCombiner;
import com.eltenor.appiron.suite.update.impl.UrlCombinerAppIron;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

public class BlackList {
    /**
     * Used as the log tag for interruption and also as the returned result when the wait is
     * interrupted.
     */
    private static final String TAG = "";

    /**
     * Guarded by the class lock in getInstance and never replaced once set, so a Context passed on
     * later calls is ignored.
     */
    private static BlackList instance;
    /**
     * Overwritten on every processCheckList call; the worker reads the final local copy, so a
     * later call cannot swap the combiner under a running request.
     */
    private UrlCombiner urlCombiner; // 서버 url
    /**
     * Milliseconds, applied separately to connecting and to reading.
     */
    private int timeoutValue = 5000;
    private Context context; // 안드로이드 context

    /**
     * Only stores the context; the checked exceptions in this signature are what force the three
     * catch blocks in getInstance.
     */
    private BlackList(Context context) throws GeneralSecurityException, IOException, SuiteServiceException {
        this.context = context;
    }

    /**
     * Locks on the class so two threads cannot both create an instance; each checked constructor
     * failure becomes an unchecked BlackListException carrying only the original message.
     */
    public static BlackList getInstance(Context context) {
        synchronized (BlackList.class) {
            if (instance == null) {
                try {
                    instance = new BlackList(context);
                } catch (GeneralSecurityException e) {
                    throw new BlackListException(e.getMessage());
                } catch (IOException e) {
                    throw new BlackListException(e.getMessage());
                } catch (SuiteServiceException e) {
                    throw new BlackListException(e.getMessage());
                }
            }
            return instance;
        }
    }


    /**
     * 블랙리스트 체크 요청을 서버로 전송하고 응답을 받는다. 요청은 별도 쓰레드에서 수행하며 완료될 때까지 기다린다.
     * 이 메소드는 UI 쓰레드에서 호출되면 안된다.
     *
     * @param url    모듈별 요청 url
     * @param params 서버로 전송할 요청 데이터
     * @return 서버에서 응답한 결과를 변환한 문자열
     */
    public String processCheckList(String url, String params) {
        // Lets the worker hand its result back, since the runnable cannot assign to a local
        // variable of this method.
        AtomicReference<String> responseReference = new AtomicReference<>();
        final UrlCombiner urlCombiner = this.urlCombiner = new UrlCombinerAppIron(context, url);

        Thread t1 = new Thread(new Runnable() {
            public void run() {
                HttpURLConnection urlConn = null;
                BufferedWriter writer = null;
                InputStream is = null;
                ByteArrayOutputStream byteOutSt = null;

                try {
                    Log.d(EncodedStringException.decodeString(""), SuiteServiceException.decodeText("")
                            + urlCombiner.getCheckListUrl().toString() + EncodedStringException.decodeString(""));

                    urlConn = (HttpURLConnection) urlCombiner.getCheckListUrl().openConnection();
                    urlConn.setConnectTimeout(timeoutValue /* milliseconds */);
                    urlConn.setReadTimeout(timeoutValue /* milliseconds */);
                    urlConn.setRequestMethod(SuiteServiceException.decodeText(""));
                    // Must be true before getOutputStream, otherwise the connection refuses to
                    // open a request body.
                    urlConn.setDoOutput(true);
                    urlConn.setRequestProperty(EncodedStringException.decodeString(""), SuiteServiceException.decodeText(""));
                    // Disables caching so every check goes to the server.
                    urlConn.setUseCaches(false);

                    // No charset is given, so params are encoded with the platform default
                    // charset.
                    writer = new BufferedWriter(new OutputStreamWriter(urlConn.getOutputStream()));

                    // 요청 데이터 전송
                    writer.write(params);
                    // Flush sends params before getResponseCode, which completes the request and
                    // reads the status line.
                    writer.flush();

                    Log.d(EncodedStringException.decodeString(""), SuiteServiceException.decodeText("") + urlConn.getResponseCode());

                    // Any status other than 200, including other 2xx codes, is handled as a
                    // failure.
                    if (urlConn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        // 응답코드를 로그로 출력한다.
                        Log.e(EncodedStringException.decodeString(""), SuiteServiceException.decodeText("") + urlConn.getResponseCode()
                                + EncodedStringException.decodeString("") + urlConn.getResponseMessage());
                        responseReference.set(SuiteServiceException.decodeText(""));
                    } else {
                        // 해당 주소에서 읽을 데이터가 있으면 가져온다.
                        is = urlConn.getInputStream();
                        // input stream 에서 read 한 데이터를 읽어들일 저장소
                        byteOutSt = new ByteArrayOutputStream();

                        // Copies the body in 1024-byte chunks until read returns -1, so the whole
                        // response is held in memory whatever its size.
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            byteOutSt.write(buffer, 0, len);
                        }

                        // 서버에서 받은 메시지를 변환한다.
                        String responseBody = Base64Codecs.getDefaultEncoder()
                                .encode(byteOutSt.toByteArray());
                        // The raw bytes are Base64-encoded so that any response becomes text; for
                        // example 3 bytes become 4 characters.
                        responseReference.set(responseBody);
                    }
                } catch (IOException exIo) {
                    Log.e(EncodedStringException.decodeString(""), exIo.getMessage());
                    // Only IOException is caught; any other exception ends the worker without
                    // setting a value, and the caller then gets null.
                    responseReference.set(SuiteServiceException.decodeText(""));
                } finally {
                    // If one close throws, the closes after it are skipped, but disconnect still
                    // runs because it sits outside this inner try.
                    try {
                        if (writer != null) writer.close();
                        if (is != null) is.close();
                        if (byteOutSt != null) byteOutSt.close();
                    } catch (IOException exIo) {
                        Log.d(EncodedStringException.decodeString(""), SuiteServiceException.decodeText("") + exIo.getMessage());
                    }

                    if (urlConn != null) urlConn.disconnect();
                }
            }
        });

        t1.start();

        try {
            // Blocks the caller until the worker ends. If the wait is interrupted, the worker is
            // not stopped and the value is read right away.
            t1.join();
        } catch (InterruptedException e) {
            Log.e(TAG, TAG + e.getMessage());
            responseReference.set(TAG);
        }

        // Null only when the worker ended through an exception that is not an IOException.
        return responseReference.get();
    }

}
