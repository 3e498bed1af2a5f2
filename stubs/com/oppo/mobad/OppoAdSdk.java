/*
 * Stand-in for the Oppo ad network's SDK: init keeps the app id.
 */
package com.oppo.mobad;

import android.content.Context;

public final class OppoAdSdk {
    private static volatile String sAppId;

    private OppoAdSdk() {
    }

    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    /** The app id of the last init, or null before any. */
    public static String getAppId() {
        return sAppId;
    }
}
