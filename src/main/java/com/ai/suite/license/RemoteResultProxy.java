/*
 * Client-side Binder proxy that fetches one result string from a remote service by sending
 * transaction code 1 with an empty interface token.
 */
package com.ai.suite.license;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteResultProxy implements RemoteResultService {

    public static RemoteResultService defaultImpl;

    private IBinder remote;

    public RemoteResultProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String getInterfaceDescriptor() {
        return "";
    }

    @Override
    public String getResult() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String res;
        try {
            data.writeInterfaceToken("");
            // When transact returns false and the stub has a default implementation, that
            // implementation supplies the result instead.
            if (!remote.transact(1, data, reply, 0) && SuiteServiceStub.getDefaultImpl() != null) {
                res = SuiteServiceStub.getDefaultImpl().getResult();
                return res;
            }
            // A remote exception is rethrown here before the reply string is read.
            reply.readException();
            res = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return res;
    }
}
