/*
 * Binder interface exposing one remote call that returns a result string.
 */
package com.ai.suite.license;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote Result Service.
 */
public interface RemoteResultService extends IInterface {

    String getResult() throws RemoteException;
}
