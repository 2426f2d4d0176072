/*
 * Public entry point that connects a LogReceiver to a LogTransfer and turns their outcomes into
 * per-log events for one optional listener. Logs passed to log() go into the receiver's bounded
 * queue. The receiver thread enriches and filters them, and ReceiverCallback hands the remaining
 * batches to the transfer's queue. Filtered batches, and the sent, failed and saved batches
 * reported by TransferCallback, become listener events. Every listener call runs on one
 * single-thread executor, so events arrive one at a time, in submission order, and never on the
 * receiver or sender thread.
 */
package com.cynovio.android.logger;

import android.content.Context;

import com.cynovio.android.ServiceZone;
import com.cynovio.android.logger.api.LoggerUrls;
import com.cynovio.android.logger.filter.LogFilter;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Accepts logs, enriches and filters them, and hands them on for transfer.
 */
@SuppressWarnings({"unused", "WeakerAccess", "RedundantSuppression"})
public class CoreLogger {

    private static final String TAG = "CoreLogger";

    private static final String LOG_SOURCE = "cynovio-sdk";
    private static final String DEFAULT_LOG_TYPE = "DEFAULT";

    // Its enum name becomes the default logVersion filled in by DefaultEnricher.
    private final ApiVersion version;

    private final String projectName;
    private final String projectVersion;

    private final ExecutorService executor;

    private final LogReceiver receiver;
    private final LogTransfer transfer;

    // Read when each queued notification runs, so a listener set after log() still gets events not
    // yet delivered; while it is null, those events are dropped.
    private LogEventListener listener;

    // Resolves the endpoint from the app key, service zone and API version; the project name also
    // serves as the storage name under which the transfer keeps unsent batches.
    public CoreLogger(Context context, String appKey, ServiceZone serviceZone, ApiVersion apiVersion, String projectName, String projectVersion) throws MalformedURLException {
        this(apiVersion, projectName, projectVersion, new LogReceiver(), new LogTransfer(context, LoggerUrls.getUrl(appKey, serviceZone, apiVersion), projectName));
    }

    // Same wiring, but the endpoint is derived from a caller-supplied base URL and version.
    public CoreLogger(Context context, String targetUrl, ApiVersion version, String projectName, String projectVersion) throws MalformedURLException {
        this(version, projectName, projectVersion, new LogReceiver(), new LogTransfer(context, LoggerUrls.getUrl(targetUrl, version), projectName));
    }

    private CoreLogger(ApiVersion version, String projectName, String projectVersion, LogReceiver receiver, LogTransfer transfer) {
        this.version = version;

        this.projectName = projectName;
        this.projectVersion = projectVersion;

        this.receiver = receiver;
        this.receiver.setCallback(new ReceiverCallback());
        // Registered first, so it runs before any enricher added through addEnricher, and later
        // enrichers see the fields it filled in.
        this.receiver.addEnricher(new DefaultEnricher());

        this.transfer = transfer;
        this.transfer.setCallback(new TransferCallback());

        this.executor = Executors.newSingleThreadExecutor();
    }

    // Queues one task that reports each entry of the batch to the listener; an empty batch
    // produces no calls.
    private void notifySent(final List<LogData> batch) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (LogData logData : batch) {
                    if (listener != null) {
                        listener.onLogSent(logData);
                    }
                }
            }
        });
    }

    private void notifyFiltered(final List<LogData> batch, final LogFilter filter) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (LogData logData : batch) {
                    if (listener != null) {
                        listener.onLogFiltered(logData, filter);
                    }
                }
            }
        });
    }

    private void notifyFailed(final List<LogData> batch, final Exception exception) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (LogData logData : batch) {
                    if (listener != null) {
                        listener.onLogFailed(logData, exception);
                    }
                }
            }
        });
    }

    private void notifySaved(final List<LogData> batch) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (LogData logData : batch) {
                    if (listener != null) {
                        listener.onLogSaved(logData);
                    }
                }
            }
        });
    }

    public void start() {
        receiver.start();
        transfer.start();
    }

    // Interrupts both worker threads; the listener executor is left running, so notifications
    // already queued are still delivered.
    void stop() {
        receiver.stop();
        transfer.stop();
    }

    // Never blocks: when the receiver queue already holds 2048 entries, the log is discarded and
    // only a warning is written.
    public void log(LogData logData) {
        if (!receiver.offer(logData)) {
            InternalLogger.warn(TAG, "Receiver queue is full.");
        }
    }

    // Filters run in the order added, and each one sees only logs that no earlier filter matched.
    public void addFilter(LogFilter filter) {
        receiver.addFilter(filter);
    }

    public void setListener(LogEventListener listener) {
        this.listener = listener;
    }

    public void addEnricher(LogEnrichment.Enricher enricher) {
        receiver.addEnricher(enricher);
    }

    interface LogEventListener {
        void onLogSent(LogData logData);

        void onLogFiltered(LogData logData, LogFilter filter);

        void onLogFailed(LogData logData, Exception exception);

        void onLogSaved(LogData logData);
    }

    private class ReceiverCallback implements LogReceiver.Callback {
        @Override
        public void onBatchReady(List<LogData> batch) {
            // enqueue uses a blocking put, so a full transfer queue stalls the receiver thread
            // here until space frees up.
            try {
                transfer.enqueue(batch);
            } catch (InterruptedException e) {
                // An interrupt while waiting reports the whole batch as failed and sets the
                // interrupt flag again so the receiver loop can see it.
                notifyFailed(batch, e);
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void onBatchFiltered(List<LogData> batch, LogFilter filter) {
            notifyFiltered(batch, filter);
        }
    }

    private class DefaultEnricher implements LogEnrichment.Enricher {

        /**
         * Receives a copy from the receiver and returns only the missing fields, which the
         * receiver merges into the real entry; values the caller set are not overwritten.
         */
        @Override
        public Map<String, Object> enrich(LogData logData) {
            Map<String, Object> map = new HashMap<>();

            if (logData.getProjectName() == null) {
                map.put("projectName", projectName);
            }

            if (logData.getProjectVersion() == null) {
                map.put("projectVersion", projectVersion);
            }

            if (logData.getLogType() == null) {
                map.put("logType", DEFAULT_LOG_TYPE);
            }

            if (logData.getLogVersion() == null) {
                map.put("logVersion", version.name());
            }

            if (logData.getLogSource() == null) {
                map.put("logSource", LOG_SOURCE);
            }

            // A create time of zero counts as unset and is replaced by the current wall-clock time
            // in milliseconds.
            if (logData.getCreateTime() == 0L) {
                map.put("createTime", System.currentTimeMillis());
            }

            // LogTransfer later uses this ID to match per-entry server results back to their log.
            if (logData.getTransactionId() == null) {
                map.put("transactionID", UUID.randomUUID().toString());
            }

            return map;
        }
    }

    // Called on the sender thread; each event is passed on to the listener executor.
    private class TransferCallback implements LogTransfer.Callback {

        @Override
        public void onSent(List<LogData> logDataList) {
            notifySent(logDataList);
        }

        @Override
        public void onError(List<LogData> logDataList, Exception exception) {
            notifyFailed(logDataList, exception);
        }

        @Override
        public void onSaved(List<LogData> logDataList) {
            notifySaved(logDataList);
        }
    }
}
