package com.ak.torch.base.listener;

/**
 * Result of an ad loader, on the main thread: the loaded ads, or a failure code and message.
 */
public interface TorchAdLoaderListener<T> {
    void onAdLoadSuccess(T ad);

    void onAdLoadFailed(int code, String msg);
}
