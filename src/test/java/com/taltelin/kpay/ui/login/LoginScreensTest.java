package com.taltelin.kpay.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.priretec.onepass.api.OPEnv;
import com.priretec.onepass.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.onepass.pattern.view.PatternAuthCustomView;
import com.priretec.onepass.server.OnePassServer;
import com.taltelin.kpay.onepass.setting.Config;
import com.taltelin.kpay.ui.login.auth.PatternAuthActivity;
import com.taltelin.kpay.ui.login.reg.pin.PinRegActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** The login screens do their job through OnePass against the stand-in server, and end with its result. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private Application app;
    private OnePassServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String url = Config.getServerUrl(app).replaceFirst(":\\d+$", ":" + port);
        server = new OnePassServer(url);
        OPEnv.init(app, url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pinRegistrationAsksTheAsmAndEndsWithoutAnAuthenticator() {
        PinRegActivity screen = Robolectric.buildActivity(PinRegActivity.class).setup().get();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(ASMProcessorActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("The authenticator is not acceptable.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patternLoginShowsTheGridAndEndsWithTheServersRefusal() {
        PatternAuthActivity screen = Robolectric.buildActivity(PatternAuthActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasView(screen.getWindow().getDecorView(), PatternAuthCustomView.class));
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("Not found.", ShadowToast.getTextOfLatestToast());
    }

    private static boolean hasView(android.view.View v, Class<?> type) {
        if (type.isInstance(v)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasView(g.getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
