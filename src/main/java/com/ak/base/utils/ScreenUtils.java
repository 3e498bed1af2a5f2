/*
 * Reads screen density, pixel size and orientation from the resources of ContextHolder's context,
 * which must be set first. Each call reads the current resources again; nothing is cached.
 */
package com.ak.base.utils;

import android.util.DisplayMetrics;

import com.ak.base.app.ContextHolder;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getOrientation() {
        return ContextHolder.getContext().getResources().getConfiguration().orientation;
    }

    private static DisplayMetrics metrics() {
        return ContextHolder.getContext().getResources().getDisplayMetrics();
    }
}
