/*
 * Buffers incoming logs in a bounded queue and, on its own thread, turns them into batches that
 * are enriched, filtered and handed to a single callback. start() and stop() create and interrupt
 * that thread under a lock, so repeated calls do nothing, and a stop followed by a start launches
 * a fresh thread. Filters and enrichers live in copy-on-write lists, so they can be added from
 * other threads while a batch is being processed.
 */
package com.cynovio.android.logger;

import com.cynovio.android.logger.filter.LogFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

class LogReceiver {

    private static final int QUEUE_CAPACITY = 2048;

    private ReceiverThread thread;

    private Callback callback;

    /**
     * Holds at most 2048 entries; offer() returns false instead of waiting when the queue is full.
     */
    private final BlockingQueue<LogData> queue = new LinkedBlockingDeque<>(QUEUE_CAPACITY);
    private final List<LogFilter> filters = new CopyOnWriteArrayList<>();
    private final List<LogEnrichment.Enricher> enrichers = new CopyOnWriteArrayList<>();

    interface Callback {
        void onBatchReady(List<LogData> batch);

        void onBatchFiltered(List<LogData> batch, LogFilter filter);
    }

    private void dispatchBatch(List<LogData> batch) {
        if (callback != null) {
            callback.onBatchReady(batch);
        }
    }

    private void dispatchFiltered(List<LogData> batch, LogFilter filter) {
        if (callback != null) {
            callback.onBatchFiltered(batch, filter);
        }
    }

    private void startThread() {
        synchronized (LogReceiver.this) {
            if (thread == null) {
                thread = new ReceiverThread();
                thread.start();
            }
        }
    }

    private void stopThread() {
        synchronized (LogReceiver.this) {
            if (thread != null) {
                thread.cancel();
                thread = null;
            }
        }
    }

    void start() {
        startThread();
    }

    void addFilter(LogFilter filter) {
        filters.add(filter);
    }

    void setCallback(LogReceiver.Callback callback) {
        this.callback = callback;
    }


    void addEnricher(LogEnrichment.Enricher enricher) {
        enrichers.add(enricher);
    }

    boolean offer(LogData logData) {
        return queue.offer(logData);
    }

    void stop() {
        stopThread();
    }

    private class ReceiverThread extends Thread {

        /**
         * Blocks until at least one entry arrives, then keeps taking until the queue is
         * momentarily empty, so one batch holds everything that accumulated in the meantime.
         */
        private List<LogData> drainQueue() throws InterruptedException {
            final List<LogData> drained = new ArrayList<>();
            do {
                drained.add(queue.take());
            } while (!queue.isEmpty());

            return drained;
        }

        void cancel() {
            super.interrupt();
        }

        @Override
        public void run() {
            // The loop ends only when the thread is interrupted and the queue is empty at the same
            // time.
            while (!Thread.currentThread().isInterrupted() ||
                    !queue.isEmpty()) {
                try {
                    List<LogData> batch = drainQueue();

                    // Enriches log data.
                    for (LogEnrichment.Enricher enricher : enrichers) {
                        for (LogData logData : batch) {
                            // Each enricher gets a copy, so only the map it returns is applied;
                            // enrichers run in turn, so a later one sees what earlier ones added.
                            logData.putAll(enricher.enrich(new LogData(logData)));
                        }
                    }

                    // Filters log data.
                    List<LogData> filtered = new ArrayList<>(batch);
                    for (final LogFilter filter : filters) {
                        if (!filter.isEnabled()) {
                            continue;
                        }

                        List<LogData> matched = new ArrayList<>();
                        for (LogData logData : filtered) {
                            // A filter result of 1 means the entry is caught; the filter also gets
                            // a copy rather than the entry itself.
                            if (1 == filter.filter(new LogData(logData))) {
                                matched.add(logData);
                            }
                        }

                        if (matched.size() <= 0) {
                            continue;
                        }

                        // Caught entries are removed before the next filter runs. For example,
                        // with five entries, a filter catching two leaves three; if the next
                        // filter catches one, two are dispatched as the batch.
                        filtered.removeAll(matched);
                        dispatchFiltered(matched, filter);
                    }

                    if (filtered.size() > 0) {
                        dispatchBatch(filtered);
                    }

                    // The short pause lets more entries pile up, so the next drain yields a larger
                    // batch.
                    sleep(10);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
