/*
 * Handles the update result for the service it holds. Every error code is logged, and a nonzero
 * code also clears the service's option flag.
 */
package com.ai.suite.license;

import android.util.Log;

import com.eltenor.appiron.suite.AppIron301Service;
import com.eltenor.appiron.suite.AppIronSuite;
import com.eltenor.appiron.suite.result.info.DetectResult;
import com.eltenor.appiron.suite.update.UpdateChecker;

/**
 * AppIron 업데이트 결과를 처리하는 리스너 구현
 */
public class ServiceUpdateListener implements AppIronSuite.InnerUpdateListener {

    public final AppIron301Service service;

    public ServiceUpdateListener(AppIron301Service service) {
        this.service = service;
    }

    @Override
    public void onUpdateResult(int errorCode) {
        final String tag = service.tag;
        if (errorCode == 0) {
            Log.i(tag, DetectResult.decodeString("") + errorCode + UpdateChecker.parseUpdateUrl(""));
        } else {
            Log.i(tag, DetectResult.decodeString("") + errorCode + UpdateChecker.parseUpdateUrl(""));
            AppIron301Service.setOptionFlag(service, false);
        }
        // Detection runs after either branch, so a failed update does not stop detection.
        AppIron301Service.runDetection(service);
    }
}
