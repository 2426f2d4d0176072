/*
 * Android Service that runs the detection suite for a package name passed in its start intent.
 * onCreate gets AppIronSuite, stores its SuiteFile in a static field and reads a config asset into
 * suiteConfig. onStartCommand then reads the package name extra and calls detect, which
 * re-initialises the suite modules with that config before detecting. initSuite and uploadResult
 * are static, so they work without a running service.
 */
package com.eltenor.appiron.suite.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.ai.suite.license.HttpRequestTask;
import com.ai.suite.license.TextCodec;
import com.eltenor.appiron.suite.AppIronSuite;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.service.module.SuiteFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 탐지 모듈 서비스.
 */
public class SecurityCheck extends Service {

    /**
     * Set in onCreate and null before it.
     */
    public AppIronSuite appIronSuite;

    /**
     * 보안 모듈셋
     */
    private static SuiteFile suiteFile;

    /**
     * 보안 설정 데이터
     */
    private String suiteConfig;

    /**
     * 빈 문자열
     */
    public final String emptyText = "";

    /**
     * Appends '\n' after every line, the last one included, so non-empty output always ends with a
     * newline.
     */
    private String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            sb.append(line).append('\n');
        }
        r.close();
        return sb.toString();
    }

    /**
     * Uses SuiteFile.getInstance instead of the static field, so it works before any service
     * onCreate.
     */
    public static void initSuite(Context context, String ciphertext) throws SuiteServiceException {
        final SuiteFile suiteFile = SuiteFile.getInstance(context);
        suiteFile.initSuiteModules(ciphertext);
    }

    public static void uploadResult(String url, String jsonResult) {
        // Starts the upload on a new thread and returns at once; its outcome is not reported to
        // the caller.
        new Thread(new HttpRequestTask(url, jsonResult)).start();
    }

    public String detect(String packageName) {
        try {
            // Modules are re-initialised on every call, which needs suiteFile and suiteConfig from
            // onCreate.
            suiteFile.initSuiteModules(suiteConfig);

            return appIronSuite.detect(packageName);
        } catch (SuiteServiceException e) {
            Log.e(emptyText, TextCodec.decode((Object) "") + e.getMessage());
            // Failures come back as JSON built from the exception instead of being thrown.
            return e.toJson(getApplicationContext());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            appIronSuite = AppIronSuite.getInstance(getApplicationContext());
        } catch (SuiteServiceException e) {
            throw new RuntimeException(TextCodec.decode((Object) ""), e);
        }
        suiteFile = AppIronSuite.getInstance().getSuiteFile();

        try {
            // A missing or unreadable asset makes service creation fail.
            suiteConfig = readStream(getAssets().open(TextCodec.decode((Object) "")));
        } catch (IOException e) {
            throw new RuntimeException(TextCodec.decode((Object) ""), e);
        }
    }

    @Override
    public int onStartCommand(Intent detectIntent, int flags, int startId) {
        // A null intent gets the default handling, with no detection.
        if (detectIntent == null) {
            return super.onStartCommand(detectIntent, flags, startId);
        }

        String packageName = detectIntent.getStringExtra(TextCodec.decode((Object) ""));
        // The detection result is not used here; START_NOT_STICKY keeps the system from restarting
        // the service after it is killed.
        detect(packageName);
        return START_NOT_STICKY;
    }
}
