package com.hikvision.ivms87a0.log;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A task whose call() runs off the calling thread. All tasks share one daemon worker thread, so
 * they run one after another in the order execute() was called; an exception thrown by call() is
 * logged and goes no further.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "SafeAsyncTask");
            t.setDaemon(true);
            return t;
        }
    });

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    call();
                } catch (Exception e) {
                    Log.e("SafeAsyncTask", "task failed", e);
                }
            }
        });
    }
}
