/*
 * Stand-in for the host runtime's (io.dcloud) logger: android Log.
 */
package io.dcloud.common.adapter.util;

import android.util.Log;

public final class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
