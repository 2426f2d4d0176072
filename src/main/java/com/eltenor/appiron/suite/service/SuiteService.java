/*
 * Runs a bound Android service: on creation it reads a text asset, passes that text to
 * suite-module setup and to an update checker started on its own thread, and keeps it for
 * getDetectResult, which feeds it to the inherited detect check. Clients reach the service through
 * the binder returned by onBind. startUpdateCheck lets code holding only a Context start an update
 * check.
 */
package com.eltenor.appiron.suite.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.ai.suite.license.SuiteServiceBinder;
import com.ai.suite.license.SuiteServiceStub;
import com.eltenor.appiron.suite.result.info.DetectResult;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.service.module.SuiteFile;
import com.eltenor.appiron.suite.update.UpdateChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class SuiteService extends SecurityCheck {
    /**
     * Stays null if reading the asset in onCreate fails.
     */
    private String detectString;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Ends every line with '\n' whatever its original terminator, so "a\r\nb" becomes "a\nb\n".
     */
    private String readStream(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
            sb.append('\n');
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Exceptions are logged, not thrown; an asset read error logs its message, and anything else
     * logs its stack trace.
     */
    public static void startUpdateCheck(Context context) {
        try {
            String configText = readAssetText(context);
            new Thread(UpdateChecker.newChecker(context, configText)).start();
        } catch (SuiteServiceException e) {
            Log.w(UpdateChecker.parseUpdateUrl(""), DetectResult.decodeText("") + e.getMessage());
        } catch (Exception e) {
            Log.w(UpdateChecker.parseUpdateUrl(""), e);
        }
    }

    /**
     * Only an IOException is turned into code 10409; other failures reach the caller unchanged.
     */
    private static String readAssetText(Context context) throws SuiteServiceException {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream stream = context.getAssets().open(DetectResult.decodeText(""));
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            throw new SuiteServiceException(10409, UpdateChecker.parseUpdateUrl(""));
        }
        return sb.toString();
    }

    public String getDetectResult() {
        return super.detect(detectString);
    }

    @Override
    public void onRebind(Intent intent) {

    }

    /**
     * Returning true makes the system call onRebind, which is empty here, when clients bind again
     * after all had unbound.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return true;
    }

    public SuiteServiceStub binder = new SuiteServiceBinder(this);

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // A failure at any step skips the steps after it, so an unreadable asset leaves the
            // modules uninitialised and starts no update thread.
            detectString = readStream(getAssets().open(DetectResult.decodeText("")));
            SuiteFile.getInstance(getApplicationContext()).initSuiteModules(detectString);
            new Thread(UpdateChecker.newChecker(getApplicationContext(), detectString)).start();
        } catch (IOException e) {
            Log.w(UpdateChecker.parseUpdateUrl(""), DetectResult.decodeText(""));
        } catch (SuiteServiceException e) {
            Log.w(UpdateChecker.parseUpdateUrl(""), DetectResult.decodeText("") + e.getMessage());
        } catch (Exception e) {
            Log.w(UpdateChecker.parseUpdateUrl(""), DetectResult.decodeText("") + e.getMessage());
        }
    }

}
