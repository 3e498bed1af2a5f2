/*
 * Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk): init keeps the app id.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static volatile TTAdConfig sConfig;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /** The app id of the last init, or null before any. */
    public static String getAppId() {
        return sConfig == null ? null : sConfig.getAppId();
    }
}
