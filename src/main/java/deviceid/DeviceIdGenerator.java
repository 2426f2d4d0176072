/*
 * Returns a stable push device id, computing it once and caching it in push preferences. On first
 * use it takes the id from DeviceIdProvider and, when the app manifest declares a salt in
 * application meta-data, replaces it with a name-based UUID of the id and salt. Later calls return
 * the stored value unchanged.
 */
package deviceid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cynovio.android.DeviceIdProvider;
import com.cynovio.android.push.PushLog;
import com.cynovio.android.push.internal.PushPreferences;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * DeviceId generator
 *
 */
public class DeviceIdGenerator {

    private static final String TAG = "DeviceId";

    private static final String SALT_META_DATA_KEY = "com.cynovio.sdk.push.deviceId.salt";

    private DeviceIdGenerator() {
    }

    /**
     * get deviceId for push
     *
     * @param context context
     * @return device id
     */
    public static String getDeviceId(Context context) {
        // Locking on the class keeps two concurrent first calls from each generating and storing
        // an id.
        synchronized (DeviceIdGenerator.class) {
            PushPreferences preferences = PushPreferences.getPreferences(context);
            String deviceId = preferences.getDeviceId();
            if (deviceId == null) {
                deviceId = DeviceIdProvider.getInstance().getDeviceId(context);
                String salt = readSalt(context);
                if (salt != null) {
                    try {
                        final String s = deviceId + "-" + salt;
                        // Name-based UUIDs are deterministic: provider id "abc" with salt "s1"
                        // hashes the bytes of "abc-s1" and gives the same UUID on every run. If
                        // UTF-8 is reported unsupported, the unsalted id is kept and stored.
                        deviceId = UUID.nameUUIDFromBytes(s.getBytes("UTF-8")).toString();
                    } catch (UnsupportedEncodingException e) {
                        PushLog.e(TAG, "fail to create deviceId with salt", e);
                    }
                }
                preferences.putDeviceId(deviceId);
            }
            return deviceId;
        }
    }

    /**
     * Returns null when the package is not found, when there is no meta-data, or when the key is
     * absent.
     */
    private static String readSalt(Context context) {
        Context appContext = context.getApplicationContext();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = appContext.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        Bundle metaData = applicationInfo.metaData;
        if (metaData == null) {
            return null;
        }

        return metaData.getString(SALT_META_DATA_KEY);
    }

}
