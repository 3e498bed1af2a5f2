/*
 * A Runnable, so it can be handed to an executor. run reads ContextHolder's context, which must be
 * set first, as TorchAd.init does.
 */
package com.ak.torch.bridge;

import com.ak.base.app.ContextHolder;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the CSJ network's SDK with the app id.
 */
class CsjInitTask implements Runnable {
    private final String appId;

    CsjInitTask(String appId) {
        this.appId = appId;
    }

    @Override
    public void run() {
        TTAdSdk.init(ContextHolder.getContext(), new TTAdConfig.Builder().appId(appId).build());
    }
}
