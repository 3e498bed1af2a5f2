/*
 * Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk): init keeps the app id; one ad manager.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static volatile TTAdConfig sConfig;
    private static final TTAdManager sManager = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /** The app id of the last init, or null before any. */
    public static String getAppId() {
        return sConfig == null ? null : sConfig.getAppId();
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
