package com.cynovio.android.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.cynovio.android.ServiceZone;
import com.cynovio.android.logger.filter.LogFilter;
import com.cynovio.android.logger.storage.LogStorageManager;
import com.cynovio.stub.CynoVioServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static final class Events implements CoreLogger.LogEventListener {
        final List<LogData> sent = new CopyOnWriteArrayList<>();
        final List<LogData> filtered = new CopyOnWriteArrayList<>();
        final List<LogData> failed = new CopyOnWriteArrayList<>();
        final List<LogData> saved = new CopyOnWriteArrayList<>();

        @Override
        public void onLogSent(LogData logData) {
            sent.add(logData);
        }

        @Override
        public void onLogFiltered(LogData logData, LogFilter filter) {
            filtered.add(logData);
        }

        @Override
        public void onLogFailed(LogData logData, Exception exception) {
            failed.add(logData);
        }

        @Override
        public void onLogSaved(LogData logData) {
            saved.add(logData);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertFalse("timed out", System.currentTimeMillis() > end);
        }
    }

    /** A logger of project "kpay" that ships to the collector's stand-in and reports to events. */
    private CoreLogger shippingLogger(Events events) throws Exception {
        CoreLogger logger = new CoreLogger(context, "logger-app", ServiceZone.REAL, ApiVersion.V2, "kpay", "1.0");
        logger.setListener(events);
        return logger;
    }

    private static LogData record(String body) {
        LogData logData = new LogData();
        logData.put("body", body);
        return logData;
    }

    @Test
    public void shipsEnrichedLogsAndKeepsFilteredOnesBack() throws Exception {
        CynoVioServer server = CynoVioServer.start();
        Events events = new Events();
        CoreLogger logger = shippingLogger(events);
        logger.addFilter(new LogFilter() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public int filter(LogData logData) {
                return "secret".equals(logData.get("body")) ? 1 : 0;
            }
        });
        logger.start();
        logger.log(record("hello"));
        logger.log(record("secret"));

        await(() -> events.sent.size() == 1 && events.filtered.size() == 1);
        assertTrue(events.saved.isEmpty());
        JSONObject shipped = server.logs.stream().filter(r -> "hello".equals(r.optString("body"))).findFirst().get();
        assertEquals("kpay", shipped.getString("projectName"));
        assertEquals("DEFAULT", shipped.getString("logType"));
        assertEquals(events.sent.get(0).getTransactionId(), shipped.getString("transactionID"));
        assertFalse(server.logs.stream().anyMatch(r -> "secret".equals(r.optString("body"))));
    }

    @Test
    public void loggerStartedAgainAfterStopShipsLogs() throws Exception {
        CynoVioServer server = CynoVioServer.start();
        Events events = new Events();
        CoreLogger logger = shippingLogger(events);
        logger.start();
        logger.log(record("first"));
        await(() -> events.sent.size() == 1);
        logger.stop();
        logger.start();
        logger.log(record("again"));

        await(() -> events.sent.size() == 2);
        assertTrue(server.logs.stream().anyMatch(r -> "again".equals(r.optString("body"))));
    }

    @Test
    public void batchesThatCannotBeSentAreStored() throws Exception {
        CoreLogger logger = new CoreLogger(context, "https://localhost:1", ApiVersion.V2, "offline", "1.0");
        Events events = new Events();
        logger.setListener(events);
        logger.start();
        logger.log(record("later"));

        await(() -> events.saved.size() == 1);
        assertTrue(events.sent.isEmpty());
        String[] stored = new File(context.getFilesDir(), "cynovio/logger/offline").list();
        assertEquals(1, stored.length);
        assertTrue(stored[0].endsWith(".tlog"));
    }

    @Test
    public void storageAppendsSmallBatchesAndHandsThemBackTogether() throws Exception {
        LogStorageManager storage = LogStorageManager.getInstance();
        LogBatch first = new LogBatch(Collections.singletonList(record("one")));
        storage.save(context, "stored", first);
        storage.save(context, "stored", new LogBatch(Collections.singletonList(record("two"))));

        LogBatch polled = storage.poll(context, "stored");
        assertNotNull(polled);
        assertEquals(first.getId(), polled.getId());
        assertEquals(2, polled.size());
        assertTrue(storage.delete(context, "stored", polled));
        assertNull(storage.poll(context, "stored"));
    }
}
