/*
 * Logs under the tag "TorchAd"; a Throwable is logged as its stack trace and any other value
 * through String.valueOf, so null logs "null".
 */
package com.ak.base.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "TorchAd";

    private Logger() {
    }

    public static void debug(Object msg) {
        Log.d(TAG, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
    }

    public static void error(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
