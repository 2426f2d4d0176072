package com.taltelin.kpay.quavifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nf4.AgentWebViewActivity;
import com.nf4.Quavifen;
import com.nf4.server.QueueServer;
import com.taltelin.kpay.R;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's queue agent against the queue server's stand-in: it goes on when let in; when the user
 * leaves the (block) page, it asks to wait again, and waiting again lets it in once the block is lifted.
 */
@RunWith(RobolectricTestRunner.class)
public class QuavifenAgentTest {
    private QueueServer server;
    private Activity activity;
    private final AtomicInteger passed = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(Quavifen.class, "instance_", null);
        server = new QueueServer(QuavifenAgent.PROJECT_KEY, 1, QuavifenAgent.SEGMENT_KEY);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private QuavifenAgent agent() {
        String url = server.url();
        return new QuavifenAgent(activity, url + "/eum", url, url + "/settings", passed::incrementAndGet);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 250 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok);
    }

    @Test
    public void cancelledWaitAsksToWaitAgain() throws Exception {
        server.setBlocked(true);
        agent().start();
        Intent[] page = new Intent[1];
        await(() -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
        ActivityController<AgentWebViewActivity> controller = Robolectric.buildActivity(AgentWebViewActivity.class, page[0]).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.quavifen_agent_cancel_description),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, passed.get());

        server.setBlocked(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> passed.get() == 1);
    }
}
