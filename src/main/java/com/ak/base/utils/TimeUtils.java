package com.ak.base.utils;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** The current time in milliseconds. */
    public static long getTime() {
        return System.currentTimeMillis();
    }
}
