/*
 * One cached pool for the process that reuses idle threads and adds new ones when all are busy,
 * with no upper bound.
 */
package com.ak.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background pool.
 */
public final class ThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadPool() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
