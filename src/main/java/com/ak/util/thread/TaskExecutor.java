/*
 * Runs a task by handing it straight to ThreadPool.execute.
 */
package com.ak.util.thread;

import com.ak.common.thread.ThreadPool;

public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        ThreadPool.execute(task);
    }
}
