package com.cynovio.android.push.analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.cynovio.android.ServiceZone;
import com.cynovio.android.push.analytics.util.ObjectQueue;
import com.cynovio.android.push.analytics.util.QueueFile;
import com.cynovio.stub.CynoVioServer;
import com.pridalio.android.push.analytics.ToastPushAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean received(CynoVioServer server, String messageId) {
        return server.receipts.stream().anyMatch(r -> r.optJSONObject("messageDeliveryReceiptData").optString("messageId").equals(messageId));
    }

    private AnalyticsEvent event(String messageId) {
        return new AnalyticsEvent.Builder(context, "RECEIVED").setAppKey("analytics-app")
                .setServiceZone(ServiceZone.REAL).setPushType("FCM")
                .setReceiptData("{\"messageId\":\"" + messageId + "\"}").build();
    }

    @Test
    public void queuedEventsAreEachSentOnce() throws Exception {
        CynoVioServer server = CynoVioServer.start();
        CynoVioPushAnalytics.sendEvent(context, event("queued-1"));
        CynoVioPushAnalytics.sendEvent(context, event("queued-2"));

        await(() -> received(server, "queued-1") && received(server, "queued-2"));
        Thread.sleep(100);
        assertEquals(1, server.receipts.stream().filter(r -> r.toString().contains("queued-2")).count());
    }

    @Test
    public void legacyQueuedEventsAreMovedAndSent() throws Exception {
        CynoVioServer server = CynoVioServer.start();
        File legacy = new File(context.getFilesDir(), "toast/push/analytics-queue");
        QueueFile queue = new QueueFile(legacy, 20 * 1024, true);
        queue.open();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(new com.pridalio.android.push.analytics.AnalyticsEvent.Builder(context, "OPENED")
                .setAppKey("analytics-app").setServiceZone(ServiceZone.REAL).setPushType("FCM")
                .setReceiptData("{\"messageId\":\"legacy-1\"}").build());
        queue.add(bytes.toByteArray());
        queue.close();

        new ToastPushAnalytics().initialize(context);

        await(() -> received(server, "legacy-1") && !legacy.exists());
    }

    private static List<String> contents(QueueFile queue) {
        List<String> contents = new ArrayList<>();
        for (byte[] entry : queue) {
            contents.add(new String(entry));
        }
        return contents;
    }

    @Test
    public void queueFileWrapsEvictsTheEldestAndKeepsItsEntries() throws IOException {
        File file = new File(context.getFilesDir(), "ring");
        // 16 header bytes leave 48: three entries of 4 + 10 bytes.
        QueueFile queue = new QueueFile(file, 64, true);
        queue.open();
        for (String entry : new String[]{"entry-0001", "entry-0002", "entry-0003", "entry-0004"}) {
            queue.add(entry.getBytes());
        }
        assertArrayEquals("entry-0002".getBytes(), queue.poll());
        queue.add("entry-0005".getBytes());
        queue.close();

        QueueFile reopened = new QueueFile(file, 64, true);
        reopened.open();
        assertEquals(List.of("entry-0003", "entry-0004", "entry-0005"), contents(reopened));
        assertEquals(64, reopened.capacity());

        QueueFile full = new QueueFile(new File(context.getFilesDir(), "full"), 32, false);
        full.open();
        full.add("entry-0001".getBytes());
        assertThrows(IOException.class, () -> full.add("entry-0002".getBytes()));
    }

    @Test
    public void queueFileKeepsAnEntryThatEvictedAllOthers() throws IOException {
        QueueFile queue = new QueueFile(new File(context.getFilesDir(), "evict-all"), 64, true);
        queue.open();
        queue.add("entry-0001".getBytes());
        // 4 + 40 bytes do not fit beside the first entry but fit the 48-byte data region alone.
        byte[] large = "entry-0002-entry-0002-entry-0002-entry-0".getBytes();
        queue.add(large);
        assertArrayEquals(large, queue.peek());
        assertEquals(List.of(new String(large)), contents(queue));
    }

    @Test
    public void queueFileRefusesAnEntryLargerThanItsDataRegion() throws Exception {
        QueueFile queue = new QueueFile(new File(context.getFilesDir(), "too-large"), 64, true);
        queue.open();
        queue.add("entry-0001".getBytes());
        // 4 + 48 bytes can never fit the 48-byte data region; the offer runs apart so a hang fails.
        FutureTask<Boolean> offer = new FutureTask<>(() -> queue.offer(new byte[48]));
        Thread thread = new Thread(offer);
        thread.setDaemon(true);
        thread.start();
        assertFalse(offer.get(10, TimeUnit.SECONDS));
        assertEquals(List.of("entry-0001"), contents(queue));
    }

    @Test
    public void objectQueueIteratorPassesConversionErrorsOn() throws IOException {
        QueueFile file = new QueueFile(new File(context.getFilesDir(), "objects"), 256, true);
        ObjectQueue<String> queue = new ObjectQueue<>(file, new ObjectQueue.Converter<String>() {
            @Override
            public String from(byte[] source) throws IOException {
                throw new IOException("unreadable");
            }

            @Override
            public byte[] toBytes(String value) {
                return value.getBytes();
            }
        });
        queue.add("entry");
        Iterator<String> iterator = queue.iterator();
        assertThrows(IOException.class, iterator::next);
    }
}
