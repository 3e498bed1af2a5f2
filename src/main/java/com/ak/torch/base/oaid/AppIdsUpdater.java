package com.ak.torch.base.oaid;

import android.support.annotation.NonNull;

/**
 * Receives the OAID that the device-id SDK reported, "" when it had none.
 */
public interface AppIdsUpdater {
    void OnIdsAvalId(@NonNull String oaid);
}
