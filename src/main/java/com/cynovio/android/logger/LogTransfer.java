/*
 * Delivers batches to the logging endpoint on a sender thread and falls back to on-disk storage
 * when a send is to be retried. Batches arrive through enqueue() into a bounded queue. An empty
 * batch in that queue is not sent but acts as a request to load one stored batch back into the
 * queue. After each batch that is not kept for retry, the sender deletes it from storage and polls
 * storage again, so stored batches are replayed one at a time; a network-connected event also
 * triggers a poll. Outcomes are reported through one Callback as sent, failed or saved lists.
 */
package com.cynovio.android.logger;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.cynovio.android.logger.api.ApiResponse;
import com.cynovio.android.logger.api.LoggerApi;
import com.cynovio.android.logger.api.LoggingException;
import com.cynovio.android.logger.api.LoggingRequest;
import com.cynovio.android.logger.api.LoggingResult;
import com.cynovio.android.logger.storage.LogStorageException;
import com.cynovio.android.logger.storage.LogStorageManager;
import com.cynovio.android.network.NetworkManager;
import com.cynovio.android.network.NetworkReceiver;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

class LogTransfer {

    private static final String TAG = "LogTransfer";

    private static final int QUEUE_CAPACITY = 2048;

    private final Context context;

    private final URL url;

    /**
     * Name of the storage area that holds this logger's unsent batches.
     */
    private final String storageName;

    /**
     * Shared by enqueue(), requestPoll(), pollStorage() and the sender; holds up to 2048 batches,
     * including empty poll requests.
     */
    private final BlockingQueue<LogBatch> queue;

    private SenderThread sender;

    private NetworkReceiver networkReceiver;

    private Callback callback;

    interface Callback {
        void onSent(List<LogData> logDataList);

        void onError(List<LogData> logDataList, Exception exception);

        void onSaved(List<LogData> logDataList);
    }

    LogTransfer(Context context, String url, String storageName) throws MalformedURLException {
        this(context, new URL(url), storageName);
    }

    LogTransfer(Context context, URL url, String storageName) {
        // Keeps the application context, not the caller's.
        this.context = context.getApplicationContext();
        this.url = url;
        this.storageName = storageName;
        this.queue = new LinkedBlockingDeque<>(QUEUE_CAPACITY);
    }

    private void notifySent(List<LogData> logDataList) {
        if (callback != null) {
            callback.onSent(logDataList);
        }
    }

    private void notifyError(List<LogData> logDataList, Exception exception) {
        if (callback != null) {
            callback.onError(logDataList, exception);
        }
    }

    private void notifySaved(List<LogData> logDataList) {
        if (callback != null) {
            callback.onSaved(logDataList);
        }
    }

    /**
     * Returns null when the storage call fails; the failure is only printed.
     */
    private LogBatch loadBatch() throws InterruptedException {
        LogBatch batch = null;
        try {
            batch = LogStorageManager.getInstance().poll(context, storageName);
        } catch (LogStorageException e) {
            e.printStackTrace();
        }
        return batch;
    }

    private void deleteBatch(LogBatch batch) throws InterruptedException {
        try {
            LogStorageManager.getInstance().delete(context, storageName, batch);
        } catch (LogStorageException e) {
            e.printStackTrace();
        }
    }

    /**
     * A breakpad crash is an entry whose log type is CRASH and whose SymMethod field equals
     * breakpad.
     */
    private static boolean isBreakpadCrash(LogData data) {
        String type = data.getLogType();
        Object method = data.get("SymMethod");

        return (type != null && method != null &&
                type.equals("CRASH") && method.equals("breakpad"));
    }

    /**
     * Moves at most one stored batch into the queue per call.
     */
    private void pollStorage() throws InterruptedException {
        LogBatch batch = loadBatch();
        if (batch != null) {
            queue.offer(batch);
        }
    }

    private static boolean containsBreakpadCrash(LogBatch batch) {
        for (LogData data : batch) {
            if (isBreakpadCrash(data)) {
                return true;
            }
        }
        return false;
    }

    private void registerNetworkReceiver() {
        synchronized (LogTransfer.this) {
            // Only connection events trigger a poll, and requestPoll ignores them while the queue
            // is not empty.
            networkReceiver = new NetworkReceiver() {
                @Override
                public void onReceive(NetworkInfo info) {
                    if (info != null && info.isConnected()) {
                        requestPoll();
                    }
                }
            };
            NetworkManager.registerReceiver(context, networkReceiver);
        }
    }

    /**
     * Persists the batch to storage for a later attempt instead of sending it; empty batches, such
     * as poll requests, are skipped.
     */
    private void transferBatch(LogBatch batch) throws InterruptedException {
        if (batch.isEmpty()) {
            return;
        }

        try {
            LogStorageManager.getInstance().save(context, storageName, batch);

            notifySaved(batch);
        } catch (LogStorageException e) {
            notifyError(batch, e);
        }
    }

    private ApiResponse sendBatch(LogBatch batch) throws LoggingException, InterruptedException {
        // The send time is stamped on each attempt, so a replayed batch carries the time of its
        // latest try.
        batch.setSendTime(System.currentTimeMillis());

        LoggingRequest request = LoggingRequest.newBuilder(url)
                .setLogBatch(batch)
                .build();

        return LoggerApi.getInstance().execute(request);
    }

    /**
     * Persists every batch still queued, so once one send is to be retried, everything behind it
     * is stored rather than attempted.
     */
    private void drainQueue() throws InterruptedException {
        while (!queue.isEmpty()) {
            LogBatch logBatch = queue.poll();
            if (logBatch != null) {
                transferBatch(logBatch);
            }
        }
    }

    private void startSender() {
        synchronized (LogTransfer.this) {
            if (sender == null) {
                sender = new SenderThread();
                sender.start();
            }
        }
    }

    private void stopSender() {
        synchronized (LogTransfer.this) {
            if (sender != null) {
                sender.cancel();
                sender = null;
            }
        }
    }

    private void unregisterNetworkReceiver() {
        synchronized (LogTransfer.this) {
            if (networkReceiver != null) {
                NetworkManager.unregisterReceiver(context, networkReceiver);
            }
        }
    }

    void requestPoll() {
        // To prevent duplication of poll requests,
        // A poll-request is offered only when queue is empty.
        if (!queue.isEmpty()) {
            return;
        }

        queue.offer(new LogBatch());
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    void enqueue(List<LogData> logDataList) throws InterruptedException {
        queue.put(new LogBatch(logDataList));
    }

    void start() {
        startSender();

        registerNetworkReceiver();
    }

    void stop() {
        stopSender();

        unregisterNetworkReceiver();
    }

    private class SenderThread extends Thread {
        private final Object lock = new Object();

        void cancel() {
            super.interrupt();
        }

        private void handleResponse(ApiResponse response, LogBatch batch) {
            // Per-entry outcomes are matched by transaction ID; results without an ID, or with one
            // not in this batch, are ignored.
            if (response.isSuccessful()) {
                Map<String, LogData> logDataMap = new HashMap<>();
                for (LogData data : batch) {
                    logDataMap.put(data.getTransactionId(), data);
                }

                List<LoggingResult> loggingResults = response.getResultList();
                // A successful response without a result list reports nothing for the batch.
                if (loggingResults == null) {
                    return;
                }

                List<LogData> successfulList = new ArrayList<>();
                for (LoggingResult result : loggingResults) {
                    String transactionId = result.getStringExtra("transactionID");

                    if (TextUtils.isEmpty(transactionId)) {
                        continue;
                    }

                    LogData logData = logDataMap.get(transactionId);
                    if (logData == null) {
                        continue;
                    }

                    if (result.isSuccess()) {
                        successfulList.add(logData);

                        continue;
                    }

                    // Each rejected entry gets its own error event with that result's code and
                    // message, while accepted entries are reported together after all results are
                    // read.
                    notifyError(Collections.singletonList(logData),
                            new LoggingException(result.getCode(), result.getMessage()));
                }

                notifySent(successfulList);

                return;
            }

            // An unsuccessful response fails the whole batch with the response's code and message.
            notifyError(batch, new LoggingException(response.getResultCode(), response.getResultMessage()));
        }

        @Override
        public void run() {
            while (true) {
                try {
                    LogBatch batch = queue.take();

                    // retry keeps the whole batch in storage; selective splits it.
                    boolean retry = false;
                    boolean selective = false;

                    ApiResponse response = null;
                    Exception error = null;

                    try {
                        if (!batch.isEmpty()) {
                            response = sendBatch(batch);
                        }
                    } catch (LoggingException e) {
                        error = e;

                        // Codes 1 to 3 keep the batch for a later attempt, code 4 drops only
                        // breakpad crashes, and any other code fails the batch.
                        int resultCode = e.getResult().getCode();
                        switch (resultCode) {
                            case 1:
                            case 2:
                            case 3:
                                retry = true;
                                break;
                            case 4:
                                // Only breakpad crashes are dropped; without them the whole batch is kept.
                                selective = containsBreakpadCrash(batch);
                                retry = !selective;
                                break;
                            default:
                                break;
                        }
                    }

                    // A retried batch is stored together with every queued one, and storage is not
                    // polled again, so replay waits for the next connection event or the next
                    // batch that completes.
                    if (retry) {
                        transferBatch(batch);
                        drainQueue();

                        continue;
                    }

                    // Runs for every batch not kept for retry, including fresh batches and empty
                    // poll requests, before its outcome is reported.
                    deleteBatch(batch);

                    // For example, a batch of four with one breakpad crash stores three entries
                    // for retry and reports the crash as failed with the caught error.
                    if (selective) {
                        LogBatch forRetry = new LogBatch();
                        LogBatch forNotification = new LogBatch();
                        for (LogData data : batch) {
                            if (isBreakpadCrash(data)) {
                                forNotification.add(data);
                            } else {
                                forRetry.add(data);
                            }
                        }

                        transferBatch(forRetry);
                        drainQueue();

                        if (!forNotification.isEmpty()) {
                            notifyError(forNotification, error);
                        }

                        continue;
                    }

                    // response is null when the batch was empty or the send threw.
                    if (response != null) {
                        handleResponse(response, batch);
                    }

                    if (error != null) {
                        notifyError(batch, error);
                    }

                    // Pulls the next stored batch in, which keeps replay going at one batch per
                    // loop.
                    pollStorage();

                    // The timed wait only paces the loop; an interrupt here, or during take(),
                    // ends the thread.
                    synchronized (lock) {
                        lock.wait(10);
                    }
                } catch (InterruptedException interrupted) {
                    break;
                }
            }
        }
    }
}
