package com.cynovio.android.gms;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A class that retrieves an Advertising ID from the Google Play Service.
 * <p>
 * To search for the Advertising ID of the user and allow the user to limit advertising tracking.
 * Because the <tt>AdvertisingIdClient</tt> class queries for information from the Google Play Service,
 * you must call the <tt>AdvertisingIdClient</tt> class from the worker thread, not from the main thread.
 * <p>
 * Getting the Advertising ID is no guarantee. A call to the <tt>AdvertisingIdClient</tt> class from some terminals may not succeed.
 * You should handle this by naively calling for an exception handling or by searching to see if the Google Play service exists.
 */

@SuppressWarnings("all")
public final class AdvertisingIdClient {
    /**
     * Retrieve the user's Advertising ID and ad tracking state.
     *
     * <strong>Note that this method should not be called from the main thread</strong>.
     *
     * @param context
     *     The context of the application (from {@link android.app.Activity#getApplicationContext()}).
     * @return
     *     Returns an {@link AdvertisingInfo} object containing advertising ID.
     * @throws Exception
     *     if called from the main thread, if the Play Store is not installed, or if the Google Play connection failed.
     */
    public static AdvertisingInfo getAdvertisingIdInfo(Context context) throws Exception {
        AdvertisingIdClient.AdvertisingServiceConnection connection = null;
        IBinder binder = null;

        // waitForBinder() blocks for up to one second and the binder calls are synchronous, so the
        // main thread is rejected up front.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        // Throws NameNotFoundException when this package is not installed, failing before any bind
        // is attempted.
        context.getPackageManager().getPackageInfo("com.android.vending", 0);
        connection = new AdvertisingServiceConnection();

        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        // An explicit package makes the intent resolve only to that package's service.
        intent.setPackage("com.google.android.gms");

        // If bindService returns false nothing was bound, so unbindService is skipped and the
        // method falls through to the IOException below.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // Null when no binder arrives within one second.
                binder = connection.waitForBinder();

                if (binder != null) {
                    AdvertisingIdClient.AdvertisingInterface advertisingInterface = new AdvertisingInterface(binder);
                    // The limit-tracking call passes true, which is sent as 1.
                    AdvertisingInfo advertisingInfo = new AdvertisingInfo(advertisingInterface.getId(), advertisingInterface.isLimitAdTracking(true));

                    return advertisingInfo;
                }
            } finally {
                // Runs after every successful bind, including when a binder call throws, so the
                // connection is always released.
                context.unbindService(connection);
            }
        }

        // Reached when the bind was refused or no binder arrived in time.
        throw new IOException("Google Play connection failed");
    }


    /**
     * Defines a connection that can be used to retrieve info from Google Play Service.
     */
    private static final class AdvertisingServiceConnection implements ServiceConnection {
        /**
         * Makes the connection single-use: a second waitForBinder() call throws
         * IllegalStateException.
         */
        boolean connected = false;
        /**
         * Capacity 1: it hands exactly one binder from the connection callback to the waiting
         * worker thread.
         */
        private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<IBinder>(1);


        IBinder waitForBinder() throws InterruptedException {
            if (connected) {
                throw new IllegalStateException();
            } else {
                connected = true;
                // Returns null once the one-second timeout expires.
                return (IBinder)this.queue.poll(1L, TimeUnit.SECONDS);
            }
        }


        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // put() blocks while a binder is already queued, since the queue holds only one.
                this.queue.put(service);
            } catch (InterruptedException ex) {
            }

        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    }


    /**
     * Defines an interface used to communicate with the Google Play Service's implementation for finding the Advertising ID.
     */
    private static final class AdvertisingInterface implements IInterface {
        private IBinder binder;


        AdvertisingInterface(IBinder binder) {
            this.binder = binder;
        }


        @Override
        public IBinder asBinder() {
            return this.binder;
        }


        /**
         * Returns the user's advertising ID.
         *
         * @return
         *     The advertising ID.
         * @throws RemoteException
         *     An exception was thrown by the Google Play Service.
         */
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String id = null;

            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // readException() rethrows any exception the service wrote. Only then is the
                // string read, because the reply carries the exception header first.
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                // Both pooled parcels are recycled whether or not the transaction throws.
                reply.recycle();
                data.recycle();
            }
            return id;
        }


        /**
         * Returns whether the user has indicated limited ad tracking.
         *
         * @param preference
         *     An indicator whether to turn on limit ad tracking.
         * @return
         *     Returns true if the user has indicated limited ad tracking.
         * @throws RemoteException
         *     An exception was thrown by the Google Play Service.
         */
        boolean isLimitAdTracking(boolean preference) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                boolean value = false;
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The boolean travels as an int (1 or 0), and any nonzero reply int reads back as
                // true.
                data.writeInt(preference ? 1 : 0);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                value = 0 != reply.readInt();
                return value;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

    }


    /**
     * Container class for the Advertising ID and tracking status.
     */
    public final static class AdvertisingInfo {
        private final String advertisingId;

        private final boolean limitAdTracking;


        /**
         * Initialize a container of an Advertising ID.
         *
         * @param advertisingId
         *     The Advertising ID.
         * @param limitAdTracking
         *     Whether to limit ad tracking.
         */
        AdvertisingInfo(String advertisingId, boolean limitAdTracking) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTracking;
        }


        /**
         * Returns the Advertising ID.
         *
         * @return
         *     Advertising ID
         */
        public String getAdvertisingId() {
            return this.advertisingId;
        }


        /**
         * Returns the limit ad tracking status.
         *
         * @return
         *     Whether to limit ad tracking.
         */
        public boolean isLimitAdTracking() {
            return this.limitAdTracking;
        }

    }

}
