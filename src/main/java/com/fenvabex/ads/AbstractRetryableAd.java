/*
 * All state changes happen on the main thread, where the handler runs the task. startRetry raises
 * the count and queues the task ten seconds out. The task clears the pending flag and calls
 * onExecute. cancelRetry drops any queued task and resets the count.
 */
package com.fenvabex.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Retries failed loads on the main thread: each startRetry() schedules onExecute() after a delay,
 * up to a fixed number of tries, until cancelRetry() starts the count anew.
 */
public abstract class AbstractRetryableAd {
    private static final int MAX_RETRY_TIME = 3;
    private static final long RETRY_DELAY_MILLIS = 10_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable retryTask = () -> {
        // The flag is cleared before onExecute, so an onExecute that fails again can call
        // startRetry and queue the next try.
        retryTaskRunning = false;
        onExecute();
    };
    private boolean retryTaskRunning;
    private int retryTime;

    protected void startRetry() {
        // After three calls the count stays at 3 and further calls do nothing until cancelRetry,
        // so at most three retries follow one run of failures.
        if (isReachMaxRetryTime()) {
            return;
        }
        retryTime++;
        retryTaskRunning = true;
        handler.postDelayed(retryTask, RETRY_DELAY_MILLIS);
    }

    protected boolean isRetryTaskRunning() {
        return retryTaskRunning;
    }

    protected boolean isReachMaxRetryTime() {
        return retryTime >= MAX_RETRY_TIME;
    }

    protected void cancelRetry() {
        handler.removeCallbacks(retryTask);
        retryTaskRunning = false;
        retryTime = 0;
    }

    protected abstract void onExecute();
}
