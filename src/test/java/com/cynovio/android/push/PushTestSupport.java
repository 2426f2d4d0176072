package com.cynovio.android.push;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Helpers of the push tests: initialising push and waiting for the SDK's threads. */
final class PushTestSupport {
    private PushTestSupport() {
    }

    static void initialize(Context context, String appKey) {
        CynoVioPush.initialize("FCM", CynoVioPushConfiguration.newBuilder(context, appKey).build());
    }

    /** Runs the main looper until done, for up to ten seconds. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The two values a push callback hands over. */
    static final class Got<A, B> {
        volatile A first;
        volatile B second;
        volatile boolean done;

        void set(A first, B second) {
            this.first = first;
            this.second = second;
            done = true;
        }

        Got<A, B> await() {
            PushTestSupport.await(() -> done);
            return this;
        }
    }
}
