package com.taltelin.kpay.appiron;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.ai.payment.AppIronClientLoginLambda;
import com.ai.payment.AppIronLogin;
import com.ai.payment.KpayRepository;
import com.eltenor.appiron.suite.AppIronSuite;
import com.eltenor.appiron.suite.result.AppIronSuiteResult;
import com.eltenor.appiron.suite.result.info.DetectResult;
import com.taltelin.kpay.BuildConfig;
import com.taltelin.kpay.R;
import com.taltelin.kpay.app.DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl;
import com.taltelin.kpay.di.RepositoryModule_ProvideOtherRepositoryFactory;
import com.taltelin.kpay.model.AppIronClientLoginRequest;
import com.taltelin.kpay.model.AppIronLoginRequest;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.internal.DoubleCheck;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import retrofit2.Response;

/**
 * The app's integrity check at its start: the AppIron suite detects, its signed result is read,
 * and its token goes to the server's AppIron login and then the client login. A failed check, a
 * detection or a failed login ends in a dialog (retry or close; a detection only exits); the caller
 * hears only of a passed check, on the main thread.
 */
public class AppIronClientTask {
    private static final String TAG = "AppIronClientTask";

    private final Activity activity;
    private final Runnable onPassed;

    public AppIronClientTask(Activity activity, Runnable onPassed) {
        this.activity = activity;
        this.onPassed = onPassed;
    }

    /** Decodes a hidden string; the decoder is missing, so it hands back what it is given. */
    public static String AB(String value) {
        return value;
    }

    /** Runs the check off the main thread. */
    public void execute() {
        new Thread(this::check).start();
    }

    private void check() {
        AppIronSuiteResult result;
        try {
            AppIronSuite suite = AppIronSuite.getInstance(activity.getApplicationContext(), BuildConfig.AppIronUrl);
            result = new AppIronSuiteResult(suite.detect());
        } catch (Exception e) {
            Log.w(TAG, "integrity check failed", e);
            showError(R.string.appiron_error_title, R.string.appiron_error_msg, R.string.appiron_error_retry,
                    R.string.appiron_error_cancel);
            return;
        }
        if (result.getResultCode() != 0) {
            showError(R.string.appiron_error_title, R.string.appiron_error_msg, R.string.appiron_error_retry,
                    R.string.appiron_error_cancel);
        } else if (result.isDetected()) {
            showDetected(result.getDetectResult());
        } else if (login(result)) {
            activity.runOnUiThread(onPassed);
        } else {
            showError(R.string.appiron_network_error_title, R.string.appiron_network_error_msg,
                    R.string.appiron_network_error_retry, R.string.appiron_network_error_cancel);
        }
    }

    private boolean login(AppIronSuiteResult result) {
        try {
            KpayRepository repository = repository();
            Response<?> appIron = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    new AppIronLogin(repository, new AppIronLoginRequest(result.getToken())).invoke(continuation));
            Response<?> client = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    new AppIronClientLoginLambda(repository, new AppIronClientLoginRequest(
                            result.getClientInfo().getId(), result.getToken())).invoke(continuation));
            return appIron.isSuccessful() && client.isSuccessful();
        } catch (Exception e) {
            Log.w(TAG, "AppIron login failed", e);
            return false;
        }
    }

    /** The app's repository, as the app's component provides it (the splash is no Hilt entry point). */
    private KpayRepository repository() {
        DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl component = (DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl)
                ((GeneratedComponentManagerHolder) activity.getApplication()).generatedComponent();
        return (KpayRepository) RepositoryModule_ProvideOtherRepositoryFactory.provideOtherRepository(
                DoubleCheck.lazy(component.provideAppOtherServiceProvider), DoubleCheck.lazy(component.provideOcrServiceProvider));
    }

    private void showError(int title, int message, int retry, int cancel) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(retry, (dialog, which) -> execute())
                .setNegativeButton(cancel, (dialog, which) -> activity.finish())
                .show());
    }

    private void showDetected(DetectResult detected) {
        boolean[] found = {!detected.getOsList().isEmpty(), !detected.getBlackAppList().isEmpty(),
                !detected.getStubAppList().isEmpty(), !detected.getRemoteList().isEmpty(),
                !detected.getEmulatorList().isEmpty(), detected.getAppIntegrity() != 0,
                !detected.getHookedClassList().isEmpty(), !detected.getHookedNativeList().isEmpty(),
                !detected.getNativeLibIntegrityList().isEmpty(), detected.isFakeLocation()};
        int[] names = {R.string.appiron_client_detected_error_os_list, R.string.appiron_client_detected_error_black_app_list,
                R.string.appiron_client_detected_error_stub_app_list, R.string.appiron_client_detected_error_remote_list,
                R.string.appiron_client_detected_error_emulator_list, R.string.appiron_client_detected_error_app_integrity,
                R.string.appiron_client_detected_error_hooked_class_list, R.string.appiron_client_detected_error_hooked_native_list,
                R.string.appiron_client_detected_error_native_lib_integrity_list,
                R.string.appiron_client_detected_error_is_fake_location};
        StringBuilder message = new StringBuilder(activity.getString(R.string.appiron_client_detected_error_msg));
        for (int i = 0; i < found.length; i++) {
            if (found[i]) {
                message.append('\n').append(activity.getString(names[i]));
            }
        }
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle(R.string.appiron_client_detected_error_title)
                .setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.appiron_client_detected_error_exit, (dialog, which) -> activity.finishAffinity())
                .show());
    }
}
