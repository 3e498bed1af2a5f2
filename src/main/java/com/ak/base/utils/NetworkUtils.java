package com.ak.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** The ConnectivityManager type of the active network (TYPE_WIFI, TYPE_MOBILE...), -1 when offline. */
    public static int getNetworkType() {
        try {
            NetworkInfo info = ((ConnectivityManager) DeviceUtils.service(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            return info != null && info.isConnected() ? info.getType() : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /** The BSSID of the wifi access point, "" when none or not allowed. */
    public static String getBssid() {
        return DeviceUtils.guarded(() -> ((WifiManager) DeviceUtils.service(Context.WIFI_SERVICE))
                .getConnectionInfo().getBSSID());
    }
}
