/*
 * Process-wide singleton that owns a file-backed queue of analytics events and at most one tracked
 * sender thread. enqueue validates an event and writes it on a named executor. The sender thread
 * peeks at the head, posts it through AnalyticsEventSender, and removes it only when send returns
 * true. A network receiver starts the thread on connect and interrupts it on disconnect, and
 * startSender and stopSender lock the instance so they never race on senderThread.
 */
package com.cynovio.android.push.analytics.internal;

import android.content.Context;
import android.net.NetworkInfo;

import com.cynovio.android.network.NetworkManager;
import com.cynovio.android.network.NetworkReceiver;
import com.cynovio.android.push.PushLog;
import com.cynovio.android.push.analytics.AnalyticsEvent;
import com.cynovio.android.push.analytics.util.BlockingObjectQueue;
import com.cynovio.android.push.analytics.util.QueueFile;
import com.cynovio.android.push.concurrent.NamedExecutor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

public class AnalyticsQueueManager
{
    private static final String TAG = "nnckd";

    private static final String QUEUE_PATH = "cynovio/push/analytics-queue";
    /**
     * 20 * 1024 = 20480, passed as the second QueueFile argument.
     */
    private static final int MAX_QUEUE_BYTES = 20 * 1024;

    private static AnalyticsQueueManager instance;

    private final Executor executor = (new NamedExecutor("push-analytics")).getExecutor();
    private final BlockingObjectQueue<AnalyticsEvent> queue;
    private SenderThread senderThread;

    private AnalyticsQueueManager(final Context context) throws IOException
    {
        super();

        // The path lies under the app's private files directory, so queued events persist across
        // process restarts.
        File path = new File(context.getFilesDir(), QUEUE_PATH);
        QueueFile queueFile = new QueueFile(path, MAX_QUEUE_BYTES, true);
        queue = new BlockingObjectQueue<AnalyticsEvent>(queueFile, new AnalyticsEventSerializer());

        // The receiver and the sender thread keep the application context, not the caller's,
        // because both outlive this call.
        final Context applicationContext = context.getApplicationContext();

        // When the device is already online, sending starts immediately, and otherwise the
        // receiver below starts it on a connected broadcast.
        if (NetworkManager.isConnected(applicationContext))
        {
            startSender(applicationContext);
        }

        // Register network receiver for stop/start sender thread according to connectivity status.
        NetworkManager.registerReceiver(applicationContext, new NetworkReceiver()
        {
            @Override
            public void onReceive(final NetworkInfo networkInfo)
            {
                if (networkInfo != null && networkInfo.isConnected())
                {
                    startSender(applicationContext);
                }
                else
                {
                    stopSender();
                }
            }
        });
    }

    private void stopSender()
    {
        synchronized (this)
        {
            if (senderThread != null)
            {
                senderThread.cancel();
                senderThread = null;
            }
        }
    }

    /**
     * A new thread is created only when none exists or the old one has died or been interrupted,
     * so repeated connected broadcasts do not start duplicate senders.
     */
    private void startSender(final Context context)
    {
        synchronized (this)
        {
            if (senderThread == null || !senderThread.isRunning())
            {
                senderThread = new SenderThread(context);
                senderThread.start();
            }
        }
    }

    /**
     * The class-level lock makes creation happen once, and only the first caller's context is
     * used. If the constructor throws IOException, instance stays null and the next call tries
     * again.
     */
    public static AnalyticsQueueManager getInstance(Context context) throws IOException
    {
        synchronized (AnalyticsQueueManager.class)
        {
            if (instance == null)
            {
                instance = new AnalyticsQueueManager(context);
            }

            return instance;
        }
    }

    public void enqueue(final AnalyticsEvent event)
    {
        // This is checked again because the method is public, so invalid events never reach the
        // file.
        if (!event.isValid())
        {
            return;
        }

        // The file write runs on the executor, so the calling thread does no queue I/O.
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    queue.put(event);
                }
                catch (InterruptedException e)
                {
                    PushLog.e(TAG, "Failed to put event", e);
                }
            }
        });
    }

    private class SenderThread extends Thread
    {
        private final Context context;

        SenderThread(Context context)
        {
            this.context = context;
        }

        void cancel()
        {
            interrupt();
        }

        /**
         * Checking isInterrupted lets the loop end right after cancel, without waiting for sleep
         * to throw.
         */
        boolean isRunning()
        {
            return isAlive() && !isInterrupted();
        }

        @Override
        public void run()
        {
            while (isRunning())
            {
                try
                {
                    // The head event is removed only after it has been sent.
                    AnalyticsEvent event = queue.peek();
                    if (event != null && event.isValid())
                    {
                        AnalyticsEventSender sender = new AnalyticsEventSender(context, event);

                        // True removes the head. False keeps it, so the next pass about 10 ms
                        // later retries the same event.
                        if (sender.send())
                        {
                            queue.remove();
                        }
                        else
                        {
                            PushLog.e(TAG, "Failed to send analytics event. remaining event count is " + queue.size());
                        }
                    }

                    // Sleeping while interrupted throws InterruptedException, which is how a
                    // cancel during the pause is noticed.
                    Thread.sleep(10);
                }
                catch (InterruptedException e)
                {
                    // Restores the flag that sleep cleared, so isRunning returns false and the
                    // loop exits.
                    Thread.currentThread().interrupt();
                }
                catch (IOException e)
                {
                    // Queue I/O errors are printed and the loop keeps running.
                    e.printStackTrace();
                }
            }
        }
    }
}
