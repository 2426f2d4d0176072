/*
 * Routes save, poll and delete of LogBatch data to one storage per app id, each a FileLogStorage
 * rooted under the app's files directory. Every operation, blocking or async, runs on one shared
 * single-thread executor, so storage work for all app ids is serialised in submission order.
 * Blocking variants submit a Callable and wait on its Future, wrapping task failures in
 * LogStorageException. Async variants report a result or an error through small callback
 * interfaces, called on the worker thread. Storages are created lazily on first use and then
 * cached.
 */
package com.cynovio.android.logger.storage;

import android.content.Context;

import com.cynovio.android.logger.LogBatch;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * {@link LogStorage} 들을 관리하는 캐시 및 서비스 인스턴스입니다.
 * <p>
 * 동일한 앱 아이디에 해당하는 {@link LogStorage} 들을
 * {@link java.util.concurrent.ConcurrentHashMap} 캐시에 저장합니다.
 * <p>
 * 한 번에 하나의 작업만 수행하기 위해 {@link Executors#newSingleThreadExecutor} 루틴을 사용합니다.
 *
 * @see LogStorage
 */
public final class LogStorageManager {
    /**
     * For example, files dir "/files" and app id "abc" give "/files/cynovio/logger/abc".
     */
    private static final String BASE_PATH_FORMAT = "%1$s/cynovio/logger/%2$s";

    /**
     * Keyed by app id; entries are never removed, so each id maps to the same storage for the life
     * of the singleton.
     */
    private final Map<String, LogStorage> storages = new ConcurrentHashMap<>();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private LogStorageManager() {
    }

    /**
     * 캐시되거나 새로 생성된 {@link LogStorage} 인스턴스를 반환합니다.
     *
     * @param context Context
     * @param appId   App ID
     * @return {@link LogStorage} 인스턴스
     */
    private LogStorage getStorage(Context context, String appId) {
        LogStorage storage;

        // The lookup, creation and put sit under one lock so two threads cannot both build a
        // storage for the same id.
        synchronized (this) {
            storage = storages.containsKey(appId) ? storages.get(appId) : null;
            if (null == storage) {
                // Runs only when no storage is cached for this id, and it completes before the
                // storage for the id is constructed.
                com.pridalio.android.logger.LogMigration.migrate(context, appId);

                storage = new FileLogStorage(getBasePath(context, appId));
                storages.put(appId, storage);
            }
        }

        return storage;
    }

    public static LogStorageManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static String getBasePath(Context context, String appId) {
        // The app id is inserted into the path as is, below the app's private files directory.
        return String.format(BASE_PATH_FORMAT, context.getFilesDir().getAbsolutePath(), appId);
    }

    public void deleteAsync(final Context context, final String appId, final LogBatch batch, final BooleanCallback callback) {
        // Captured so the anonymous task can reach getStorage; same object as
        // LogStorageManager.this.
        final LogStorageManager manager = this;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = manager.getStorage(context, appId).delete(batch);
                callback.onResult(result);
            }
        });
    }

    public void saveAsync(final Context context, final String appId, final LogBatch batch, final ExceptionCallback callback) {
        final LogStorageManager manager = this;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    manager.getStorage(context, appId).save(batch);
                    // A null error signals success, so callers tell success from failure by a null
                    // check.
                    callback.onError(null);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        });
    }

    public void pollAsync(final Context context, final String appId, final LogDataCallback callback) {
        final LogStorageManager manager = this;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogBatch logBatch = manager.getStorage(context, appId).poll();
                    // A null batch with a null error means the storage had nothing to return.
                    callback.onResult(logBatch, null);
                } catch (Exception e) {
                    // On failure the batch is always null and the error is set.
                    callback.onResult(null, e);
                }
            }
        });
    }

    public boolean delete(final Context context, final String appId, final LogBatch batch) throws InterruptedException, LogStorageException {
        final LogStorageManager manager = this;
        Future<Boolean> future = executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return manager.getStorage(context, appId).delete(batch);
            }
        });

        try {
            // This Callable declares no checked exception, so only runtime failures from the
            // storage arrive wrapped in ExecutionException.
            return future.get();
        } catch (ExecutionException e) {
            throw new LogStorageException(e);
        }
    }

    public void save(final Context context, final String appId, final LogBatch batch) throws InterruptedException, LogStorageException {
        final LogStorageManager manager = this;
        Future<Void> future = executor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                manager.getStorage(context, appId).save(batch);
                return null;
            }
        });

        try {
            // The Void result is discarded; only whether the save threw matters.
            future.get();
        } catch (ExecutionException e) {
            throw new LogStorageException(e);
        }
    }

    public LogBatch poll(final Context context, final String appId) throws InterruptedException, LogStorageException {
        final LogStorageManager manager = this;
        Future<LogBatch> future = executor.submit(new Callable<LogBatch>() {
            @Override
            public LogBatch call() throws Exception {
                return manager.getStorage(context, appId).poll();
            }
        });

        try {
            return future.get();
        } catch (ExecutionException e) {
            // Task failures are wrapped; an interrupt of the waiting thread passes through
            // separately as InterruptedException.
            throw new LogStorageException(e);
        }
    }

    /**
     * Callbacks run on the executor thread, so slow work in them delays every queued storage
     * operation.
     */
    public interface LogDataCallback {
        void onResult(LogBatch result, Exception error);
    }

    public interface ExceptionCallback {
        void onError(Exception error);
    }

    public interface BooleanCallback {
        void onResult(boolean result);
    }

    private static class SingletonHolder {
        private static final LogStorageManager INSTANCE = new LogStorageManager();
    }
}
