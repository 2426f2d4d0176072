package com.ai.suite.license;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.eltenor.appiron.suite.AppIron301Service;
import com.eltenor.appiron.suite.AppIronSuite;

/**
 * The suite's connection to the detection service: once bound, the service reports its results to
 * the suite through a SuiteLogAdapter.
 */
public class SuiteHolder implements ServiceConnection {
    public final AppIronSuite suite;

    public SuiteHolder(AppIronSuite suite) {
        this.suite = suite;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        AppIron301Service service = ((AppIron301Service.LocalBinder) binder).getInstance();
        suite.appIronService = service;
        service.setAppIron301ServiceListener(new SuiteLogAdapter(this));
        AppIronSuite.setServiceRunning(suite, true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        suite.appIronService = null;
    }
}
