/*
 * Declares no methods, so an implementation has nothing to provide.
 */
package com.ak.torch.base.listener;

public interface TorchAdViewListener {
}
