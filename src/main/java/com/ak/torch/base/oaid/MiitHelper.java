package com.ak.torch.base.oaid;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;

/**
 * Asks the device-id (MSA) SDK for the OAID and hands it on, "" when the device is unsupported.
 */
public class MiitHelper {
    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        String oaid = JLibrary.getOAID(context);
        listener.OnIdsAvalId(oaid == null ? "" : oaid);
    }
}
