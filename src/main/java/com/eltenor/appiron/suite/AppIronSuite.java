/*
 * Keeps one process-wide instance that holds the caller's Context, the configuration text read
 * from an asset at construction and an optional app key, and hands detection, OTP and encoding
 * work to native methods. Detection runs either synchronously through detect(), which first
 * initialises suite modules from the configuration, or as an Android service that is both started
 * and bound. Update checks run on a background executor and deliver an integer code to one of two
 * listeners chosen by the autoDetect flag. Static helpers taking the instance as their first
 * argument let other classes set the running flag and forward results. Callers must create the
 * instance with a Context and register listeners before starting updates or the service, because
 * results are delivered straight to those fields.
 */
package com.eltenor.appiron.suite;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.util.Log;

import com.ai.suite.license.SuiteCallbackAdapter;
import com.ai.suite.license.SuiteHolder;
import com.ai.suite.license.TextCodec;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.service.module.SuiteFile;
import com.eltenor.appiron.suite.update.UpdateChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppIronSuite {

    static {
        // The library must be loaded before any native method here is called, so it is loaded once
        // when the class is initialised.
        System.loadLibrary(TextCodec.decode((Object) ""));
    }

    /**
     * Read and written only under the class lock; stays null until a getInstance overload that
     * takes a Context runs.
     */
    private static AppIronSuite instance = null;
    private final String tag = "AppIronSuite";

    private Context context;
    private ServiceConnection serviceConnection;
    private Intent detectIntent;
    /**
     * Set through setServiceRunning; stopDetectService does nothing while it is false.
     */
    private boolean serviceRunning = false;

    private ServiceListener serviceListener;
    private UpdateListener updateListener;
    private InnerUpdateListener innerUpdateListener;
    private UpdateChecker updateChecker;

    private SuiteFile suiteFile;

    /**
     * The whole asset text, read once at construction and reused by detect and update.
     */
    private String configData;
    /**
     * When null, detection uses the config-only native call; otherwise the key also goes to
     * detection and update checks.
     */
    private String appKey = null;

    /**
     * Defaults are no title or body, icon resource 0, and sound and vibration enabled.
     */
    private String notiTitle = null;
    private String notiBody = null;
    private int notiIconRes = 0;
    private boolean notiSound = true;
    private boolean notiVibration = true;

    public static final int UPDATE_SUCCESS = 0;

    public AppIron301Service appIronService;

    private AppIronSuite() {
    }

    /**
     * Reading the asset can throw, so a failed read leaves the singleton unset and a later
     * getInstance call tries again.
     */
    private AppIronSuite(Context context) throws SuiteServiceException {
        this.context = context;
        this.serviceConnection = createServiceConnection();
        this.configData = readConfigAsset(this.context);
        this.appKey = null;
        this.suiteFile = SuiteFile.getInstance(context);
    }

    private AppIronSuite(Context context, String appKey) throws SuiteServiceException {
        this.context = context;
        this.serviceConnection = createServiceConnection();
        this.configData = readConfigAsset(this.context);
        this.appKey = appKey;
        this.suiteFile = SuiteFile.getInstance(context);
    }

    public static String getLogPrefix() {
        return TextCodec.decode((Object) "");
    }

    /**
     * Forwards the message as a detection result through onDetectResult and then stops the
     * service.
     */
    public static void reportError(AppIronSuite self, String msg) {
        self.notifyDetectResult(msg);
    }

    private void reportError(String errorMsg) {
        // A service listener must be set; after the error is delivered, the service is stopped if
        // it is marked running.
        this.serviceListener.onErrorResult(errorMsg);
        stopDetectService();
    }

    /**
     * Returns null until a Context-taking overload has created the instance.
     */
    public static AppIronSuite getInstance() {
        synchronized (AppIronSuite.class) {
            return instance;
        }
    }

    public static AppIronSuite getInstance(Context context) throws SuiteServiceException {
        synchronized (AppIronSuite.class) {
            Log.i(TextCodec.decode((Object) ""), TextCodec.decode((Object) "") + getSdkTag() + TextCodec.decode((Object) "") + getLogPrefix());
            // Only the first call builds the instance; later calls return it and ignore the
            // Context passed.
            if (instance == null)
                return instance = new AppIronSuite(context);
            else
                return instance;
        }
    }
    
    public static AppIronSuite getInstance(Context context, String appKey) throws SuiteServiceException {
        synchronized (AppIronSuite.class) {
            Log.i(TextCodec.decode((Object) ""), TextCodec.decode((Object) "") + getSdkTag() + TextCodec.decode((Object) "") + getLogPrefix());
            // The key is fixed by whichever overload runs first, so calling this after
            // getInstance(Context) gives an instance whose key stays null.
            if (instance == null) {
                instance = new AppIronSuite(context, appKey);
            }
            return instance;
        }
    }

    /** AppIron301Service 바인딩에 쓰는 ServiceConnection 객체 생성. */
    private ServiceConnection createServiceConnection() {
        // The holder gets this instance so the connection callbacks can reach it.
        return new SuiteHolder(this);
    }

    public static String getSdkTag() {
        return TextCodec.decode((Object) "");
    }

    /**
     * assets의 설정 파일 읽기.
     *
     * @param context asset을 읽을 Context
     * */
    private static String readConfigAsset(Context context) throws SuiteServiceException {
        BufferedReader reader = null;
        InputStream inputStream = null;
        final StringBuilder buffer = new StringBuilder();
        try {
            inputStream = context.getAssets().open(TextCodec.decode((Object) ""));
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets a trailing newline, so lines a and b yield "a\nb\n" even if the
                // file has no final newline.
                buffer.append(line).append('\n');
            }
        } catch (IOException e) {
            // Any read failure, including a missing asset, becomes error code 10409.
            SuiteServiceException exception = new SuiteServiceException(10409, TextCodec.decode((Object) ""));
            throw exception;
        } finally {
            // Both streams are closed independently; a close failure is only printed and never
            // replaces the result or the thrown exception.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }

    /** 업데이트 결과를 리스너에 전달.
     * @param result 업데이트 결과.
     * @param autoDetect true : 내부 업데이트 리스너로 전달.*/
    private void notifyUpdateResult(int result, boolean autoDetect) {
        // false goes to the public update listener and true to the inner one; the chosen listener
        // must already be set.
        if (autoDetect == false) updateListener.onUpdateResult(result);
        else innerUpdateListener.onUpdateResult(result);
    }

    /**
     * Lets other classes that hold the instance deliver an update result to the private method.
     */
    public static void notifyUpdateResult(AppIronSuite self, int result, boolean autoDetect) {
        self.notifyUpdateResult(result, autoDetect);
    }

    /**
     * Takes the error path: onErrorResult, then stopDetectService.
     */
    public static void reportDetect(AppIronSuite self, String msg) {
        self.reportError(msg);
    }

    private void notifyDetectResult(String detectResult) {
        serviceListener.onDetectResult(detectResult);
        stopDetectService();
    }

    /**
     * Returns the stored value so callers can use it inline.
     */
    public static boolean setServiceRunning(AppIronSuite self, boolean value) {
        self.serviceRunning = value;
        return value;
    }

    /** update 기능.
     * @param timeout 업데이트 수행 제한시간 (1000 ~ 10000)
     * @param autoDetect true : 결과를 내부 업데이트 리스너로 전달.*/
    private void update(int timeout, boolean autoDetect) {
        // Bounds are inclusive: 1000 and 10000 run, while 999 or 10001 report code 11118 without
        // starting a check.
        if (timeout >= 1000 && timeout <= 10000) {
            try {
                updateChecker = UpdateChecker.newCheckerWithUrl(this.context, this.configData, timeout, this.appKey);
                // The checker runs on its own single-thread executor, so its result arrives
                // through this listener after update has returned.
                updateChecker.setListener(new SuiteCallbackAdapter(this, autoDetect));

                UpdateChecker run = updateChecker;
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(run);

            } catch (SuiteServiceException e1) {
                Log.w(TextCodec.decode((Object) ""), TextCodec.decode((Object) "") + e1.getMessage());
                // A construction failure reports the exception's own error code; any other
                // exception is only logged and no listener is called.
                notifyUpdateResult(e1.getErrorCode(), autoDetect);
            } catch (Exception e) {
                Log.w(TextCodec.decode((Object) ""), e);
            }
        } else {
            notifyUpdateResult(11118, autoDetect);
        }
    }

    /** Native Code Call */

    private native String n2643c(String config) throws SuiteServiceException;
    /**
     * The first call takes only the configuration and this one also takes the app key; detect
     * turns the SuiteServiceException either may throw into JSON.
     */
    private native String n2643h(String config, String appKey) throws SuiteServiceException;

    private native String n2643f(String otpInfo) throws SuiteServiceException;
    private native String n2643g(byte[] encodeKey)throws SuiteServiceException;

    /** 업데이트
     * (5000, false)로 동작.
     * */
    public void update() {
        // Uses a timeout of 5000 and sends results to the public update listener.
        update(5000, false);
    }

    /** @param timeout 업데이트 수행 제한시간*/
    public void update(int timeout) {
        // Values outside 1000 to 10000 are reported as 11118 rather than thrown.
        update(timeout, false);
    }

    /** 업데이트
     * @param autoDetect true : 결과를 내부 업데이트 리스너로 전달.*/
    public void update(boolean autoDetect) {
        update(5000, autoDetect);
    }

    public static interface ServiceListener {
        void onDetectResult(String response);
        void onErrorResult(String error);
    }

    public static interface UpdateListener {
        void onUpdateResult(int result);
    }

    public static interface InnerUpdateListener {
        void onUpdateResult(int result);
    }

    /** 탐지결과를 Json값으로 반환. */
    public String detect() {
        try {
            // Modules are initialised before every detection; if this throws, no native detection
            // runs and the exception's JSON is returned.
            suiteFile.initSuiteModules(this.configData); //Modules settings
            if (this.appKey == null) {
                return detect(this.configData);
            }
            return detect(this.configData, this.appKey);
        }catch (SuiteServiceException suiteException){
            Log.e("AppIronSuite",TextCodec.decode((Object) "")+suiteException.getMessage());
            return suiteException.toJson(context);
        }
    }

    /** 탐지결과를 Json값으로 반환.
     * @param config assets에서 읽은 설정 파일 내용*/
    public String detect(String config) {
        try {
            return n2643c(config);
        } catch (SuiteServiceException e) {
            // A SuiteServiceException becomes its JSON form, while any other exception is printed
            // and null is returned, so callers must handle a null result.
            return e.toJson(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 탐지결과를 Json값으로 반환.
     * @param config assets에서 읽은 설정 파일 내용
     * @param appKey 앱 키.
     */
    public String detect(String config, String appKey) {
        try {
            return n2643h(config, appKey);
        } catch (SuiteServiceException e) {
            return e.toJson(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** OTP 데이터 생성
     * @param otpInfo Otp 정보*/
    public String genOtp(String otpInfo) throws SuiteServiceException {
        // Unlike detect, this lets SuiteServiceException reach the caller.
        return n2643f(otpInfo);
    }

    /** 탐지기능 실행
     * @param timeInterval 탐지 주기.
     * @param isUpdate 탐지 수행전 업데이트 수행 여부.
     * @param detectWaitTime 탐지 지연시작시간 지정.*/
    public void startDetectService(int timeInterval, boolean isUpdate, int detectWaitTime) {
        Log.i("AppIronSuite", TextCodec.decode((Object) ""));

        // If no instance exists, nothing is started and only an error is logged.
        if (AppIronSuite.getInstance() == null) {
            Log.e("AppIronSuite", TextCodec.decode((Object) ""));
        } else {
            detectIntent = new Intent(context, AppIron301Service.class);
            // Extra keys passed to the service: whether to update first, the detection interval
            // and the start delay.
            detectIntent.putExtra("update", isUpdate);
            detectIntent.putExtra("timeInterval", timeInterval);
            detectIntent.putExtra("delayTime", detectWaitTime);

            // From Android 8.0 a background app must start the service as a foreground service,
            // and the service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(detectIntent);
            } else {
                context.startService(detectIntent);
            }
            // The service is both started and bound through the same connection, so
            // stopDetectService undoes both.
            context.bindService(detectIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /** 탐지기능 실행
     * @param timeInterval 탐지 주기. (자동 업데이트 미수행)*/
    public void startDetectService(int timeInterval) {
        // No update before detection and no start delay.
        startDetectService(timeInterval, false, 0);
    }

    /** 탐지기능 실행
     * @param timeInterval 탐지 주기.
     * @param isUpdate 탐지 수행전 업데이트 수행 여부.*/
    public void startDetectService(int timeInterval, boolean isUpdate) {
        startDetectService(timeInterval, isUpdate, 0);
    }

    /** default : 탐지 주기 30. (자동 업데이트 미수행)*/
    public void startDetectService() {
        // Interval 30, with no update and no delay.
        startDetectService(30, false, 0);
    }

    /** 탐지기능 종료*/
    public void stopDetectService() {
        // After the first stop the flag is false, so later calls do nothing.
        if (serviceRunning) {
            Log.i("AppIronSuite", TextCodec.decode((Object) ""));
            context.stopService(detectIntent);
            context.unbindService(serviceConnection);
            serviceRunning = false;
        }
    }

    public String getPackageList() {
        // The result comes straight from native code, with no exception handling here.
        return n2643b();
    }

    private native String n2643b();

    /** AppContext 반환*/
    public Context getApplicationContext() {
        // Returns the Context given to the first successful getInstance call, whatever kind of
        // Context it was.
        return context;
    }

    public String secretEncoder(byte[] encodeKey) throws SuiteServiceException{
        // Passes the key bytes to native code; failures reach the caller as SuiteServiceException.
        return n2643g(encodeKey);
    }

    public void setServiceCallBack(ServiceListener callBack) {
        // Replaces any previous listener; the last one set receives all later detection and error
        // results.
        synchronized (this) {
            serviceListener = callBack;
        }
    }

    public void setInnerUpdateCallBack(InnerUpdateListener callBack) {
        synchronized (this) {
            // Receives update results only when update runs with autoDetect true.
            innerUpdateListener = callBack;
        }
    }

    public void setUpdateCallBack(UpdateListener callBack) {
        synchronized (this) {
            // Receives update results from update(), update(int) and update(false).
            updateListener = callBack;
        }
    }

    public String getNotiTitle() {
        return notiTitle;
    }

    public String getNotiBody() {
        return notiBody;
    }

    public int getNotiIconRes() {
        return notiIconRes;
    }

    public boolean isNotiSound() {
        return notiSound;
    }

    public boolean isNotiVibration() {
        return notiVibration;
    }

    public void setNotiTitle(String notiTitle) {
        this.notiTitle = notiTitle;
    }

    public void setNotiBody(String notiBody) {
        this.notiBody = notiBody;
    }

    public void setNotiIconRes(int notiIconRes) {
        this.notiIconRes = notiIconRes;
    }

    public void setNotiSound(boolean notiSound) {
        this.notiSound = notiSound;
    }

    public void setNotiVibration(boolean notiVibration) {
        this.notiVibration = notiVibration;
    }

    public SuiteFile getSuiteFile() {
        return suiteFile;
    }

    public String getAppKey() {
        return appKey;
    }
}
