package com.ai.suite.license;

import com.eltenor.appiron.suite.AppIron301Service;

/**
 * One tick of the periodic detection: with the update option, updates the modules first (the
 * service's update listener then detects); otherwise detects at once. A tick is skipped while one
 * runs or once something was detected.
 */
public class DetectTimerTask extends java.util.TimerTask {
    public final AppIron301Service service;

    public DetectTimerTask(AppIron301Service service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (AppIron301Service.isRunning(service) || AppIron301Service.isDetected(service)) {
            return;
        }
        AppIron301Service.setRunning(service, true);
        try {
            if (AppIron301Service.isOptionFlag(service)) {
                AppIron301Service.getSuite(service).update(true);
            } else {
                AppIron301Service.runDetection(service);
            }
        } finally {
            AppIron301Service.setRunning(service, false);
        }
    }
}
