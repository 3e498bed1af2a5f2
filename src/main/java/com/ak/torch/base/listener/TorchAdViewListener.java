package com.ak.torch.base.listener;

/**
 * Listener for a network's ad view, handed to the splash adapters.
 */
public interface TorchAdViewListener {
}
