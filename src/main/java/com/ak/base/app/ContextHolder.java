package com.ak.base.app;

import android.content.Context;

/**
 * Holds the application context that the SDK's init hands over.
 */
public final class ContextHolder {
    private static Context sContext;

    private ContextHolder() {
    }

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
