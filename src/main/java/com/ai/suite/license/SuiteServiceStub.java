/*
 * Binder stub that serves one string result over Android IPC: onTransact answers transaction 1 by
 * calling the subclass's getResult and writing it to the reply. asInterface turns an IBinder into
 * a RemoteResultService, giving back the local object when the binder lives in the same process
 * and a RemoteResultProxy otherwise. A process-wide default implementation can be set once through
 * setDefaultImpl.
 */
package com.ai.suite.license;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.eltenor.appiron.suite.update.UpdateChecker;

/**
 * Provides the binder stub for the AppIron Suite service
 */
public abstract class SuiteServiceStub extends Binder implements RemoteResultService
{
    private static final String DESCRIPTOR = "";
    public static final int TRANSACTION_getToken = 1;

    public SuiteServiceStub()
    {
        // Registering under DESCRIPTOR lets queryLocalInterface find this object for same-process
        // callers.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static RemoteResultService getDefaultImpl()
    {
        return RemoteResultProxy.defaultImpl;
    }

    /**
     * Converts a binder to Suite Service stub.
     *
     * @param iBinder the binder to convert
     * @return the service interface, or null if the binder is null
     */
    public static RemoteResultService asInterface(IBinder iBinder)
    {
        if (iBinder == null)
        {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (iInterface == null || !(iInterface instanceof RemoteResultService))
        {
            // Binders from another process, or whose local interface is of another type, are
            // wrapped in a proxy.
            return new RemoteResultProxy(iBinder);
        }
        return (RemoteResultService) iInterface;
    }

    public static boolean setDefaultImpl(RemoteResultService remoteService)
    {
        // Only one default may ever be set; once one exists, any later call throws. A null
        // argument returns false and sets nothing.
        if (RemoteResultProxy.defaultImpl != null)
        {
            throw new IllegalStateException(UpdateChecker.parseUpdateUrl(""));
        }
        if (remoteService != null)
        {
            RemoteResultProxy.defaultImpl = remoteService;
            return true;
        }
        return false;
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException
    {
        String token;
        if (i != 1)
        {
            // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION, the descriptor query,
            // which is answered with DESCRIPTOR.
            if (i != 1598968902)
            {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            parcel2.writeString(DESCRIPTOR);
            return true;
        }
        // Checks that the caller wrote the matching interface token; the reply holds the
        // no-exception marker and then the string, read in that order.
        parcel.enforceInterface(DESCRIPTOR);
        token = getResult();
        parcel2.writeNoException();
        parcel2.writeString(token);
        return true;
    }
}
