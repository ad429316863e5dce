/*
 * Bundles three executors shared by the app: one thread for disk work, three threads for network
 * work, and one that posts to the main thread.
 */
package com.britetec.app;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    public final Executor diskIOExecutor;
    public final Executor networkIOExecutor;
    public final Executor mainThreadExecutor;

    public AppExecutors() {
        // A single thread runs disk tasks one at a time in submission order.
        this.diskIOExecutor = Executors.newSingleThreadExecutor();
        this.networkIOExecutor = Executors.newFixedThreadPool(3);
        this.mainThreadExecutor = new MainThreadExecutor();
    }

    public Executor diskIO() {
        return diskIOExecutor;
    }

    public Executor mainThread() {
        return mainThreadExecutor;
    }

    public Executor networkIO() {
        return networkIOExecutor;
    }

    // Executor that runs a task on the main thread
    public static class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Posting queues the task even when called on the main thread, so it never runs
            // inline.
            handler.post(command);
        }
    }
}
