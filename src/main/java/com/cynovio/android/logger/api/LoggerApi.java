/*
 * A process-wide singleton that sends LoggingRequests through one ApiClient on one background
 * thread, so requests run one at a time in the order they were submitted. execute blocks the
 * caller until its turn comes and the reply arrives. executeAsync queues the same work and reports
 * through a LoggingCallback on the worker thread. Both paths share one queue, so a blocking call
 * also waits behind any async requests still pending.
 */
package com.cynovio.android.logger.api;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class LoggerApi {
    private final ApiClient client;
    /**
     * A single-thread executor that is never shut down here, so its worker lives as long as the
     * process.
     */
    private final ExecutorService executor;

    private LoggerApi() {
        this.client = new ApiClient.Builder().build();
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Holder idiom: the instance is built on the first call, and class initialisation ensures only
     * one is ever created even under concurrent calls.
     */
    public static LoggerApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ApiResponse execute(final LoggingRequest request) throws InterruptedException, LoggingException {
        final Future<ApiResponse> future = executor.submit(new Callable<ApiResponse>() {
            @Override
            public ApiResponse call() throws Exception {
                return client.execute(request);
            }
        });
        try {
            // Interrupting the waiting thread raises InterruptedException here while the submitted
            // request keeps running.
            return future.get();
        } catch (ExecutionException e) {
            // A LoggingException is rethrown unchanged; any other cause, checked or not, is
            // wrapped in a RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof LoggingException) {
                throw (LoggingException) cause;
            } else {
                throw new RuntimeException(cause);
            }
        }
    }

    public void executeAsync(final LoggingRequest request, final LoggingCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only LoggingException is caught, so any other exception escapes run and the
                    // callback receives neither onSuccess nor onFailure.
                    ApiResponse response = client.execute(request);
                    callback.onSuccess(request, response);
                } catch (LoggingException e) {
                    // The failure callback receives only the result carried by the exception, not
                    // the request.
                    callback.onFailure(e.getResult());
                }
            }
        });
    }

    public interface LoggingCallback {
        void onSuccess(LoggingRequest request, ApiResponse response);

        void onFailure(LoggingResult result);
    }

    private static class SingletonHolder {
        private static final LoggerApi INSTANCE = new LoggerApi();
    }
}
