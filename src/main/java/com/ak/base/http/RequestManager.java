/*
 * A single shared instance hands each RequestTask to ThreadPool, so the request runs off the
 * caller's thread.
 */
package com.ak.base.http;

import com.ak.common.thread.ThreadPool;

public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void execute(RequestTask task) {
        ThreadPool.execute(task);
    }
}
