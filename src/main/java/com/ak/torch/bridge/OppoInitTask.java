package com.ak.torch.bridge;

import com.ak.base.app.ContextHolder;
import com.oppo.mobad.OppoAdSdk;

/**
 * Initialises the Oppo network's SDK with the app id.
 */
class OppoInitTask implements Runnable {
    private final String appId;

    OppoInitTask(String appId) {
        this.appId = appId;
    }

    @Override
    public void run() {
        OppoAdSdk.init(ContextHolder.getContext(), appId);
    }
}
