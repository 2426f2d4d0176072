package com.cynovio.android.push;

import static com.cynovio.android.push.PushTestSupport.initialize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.cynovio.android.CynoVioSdk;
import com.cynovio.android.push.internal.PushPreferences;
import com.cynovio.stub.CynoVioServer;

import deviceid.DeviceIdGenerator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    @Test
    public void appStartInitialisesPush() {
        Context context = ApplicationProvider.getApplicationContext();
        assertTrue(CynoVioPush.isInitialized());
        assertEquals("kpay", PushPreferences.getPreferences(context).getAppKey());
    }

    @Test
    public void registersQueriesAndUnregistersTheToken() throws Exception {
        CynoVioServer server = CynoVioServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        CynoVioSdk.setUserId(context, "user-1");
        initialize(context, "token-app");
        assertTrue(CynoVioPush.isInitialized());

        PushTestSupport.Got<PushResult, TokenInfo> registered = new PushTestSupport.Got<>();
        CynoVioPush.registerToken(context, CynoVioPushAgreement.newBuilder(true).setAllowAdvertisements(true).build(),
                registered::set);
        assertTrue(registered.await().first.getMessage(), registered.first.isSuccess());
        String token = registered.second.getToken();
        JSONObject held = server.tokens.get("token-app/" + token);
        assertEquals("user-1", held.getString("uid"));
        assertTrue(held.getBoolean("isAdAgreement"));
        assertEquals(DeviceIdGenerator.getDeviceId(context), held.getString("deviceId"));
        PushPreferences preferences = PushPreferences.getPreferences(context);
        assertEquals("user-1", preferences.getUserId());

        PushTestSupport.Got<PushResult, TokenInfo> queried = new PushTestSupport.Got<>();
        CynoVioPush.queryTokenInfo(context, queried::set);
        assertEquals("user-1", queried.await().second.getUserId());

        PushTestSupport.Got<PushResult, String> unregistered = new PushTestSupport.Got<>();
        CynoVioPush.unregisterToken(context, unregistered::set);
        assertEquals(token, unregistered.await().second);
        assertFalse(server.tokens.containsKey("token-app/" + token));
        assertNull(preferences.getUserId());
    }
}
