package com.ak.base.utils;

import android.content.pm.PackageManager;

import com.ak.base.app.ContextHolder;

public final class AppUtils {
    private AppUtils() {
    }

    /** The installed package's version code, 0 when it can't be read. */
    public static int getVersionCode(String packageName) {
        try {
            return ContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The installed package's label, "" when it can't be read. */
    public static String getAppName(String packageName) {
        return DeviceUtils.guarded(() -> {
            PackageManager pm = ContextHolder.getContext().getPackageManager();
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        });
    }
}
