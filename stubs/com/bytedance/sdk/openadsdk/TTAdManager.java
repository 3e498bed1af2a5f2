/*
 * Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk): makes the ad loaders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in reads nothing from the device: there is no permission to ask for. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
