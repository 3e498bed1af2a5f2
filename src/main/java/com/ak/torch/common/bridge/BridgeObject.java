package com.ak.torch.common.bridge;

/**
 * An entry point the SDK's parts call by action code, with the action's arguments.
 */
public interface BridgeObject {
    Object invoke(int action, Object... args);
}
