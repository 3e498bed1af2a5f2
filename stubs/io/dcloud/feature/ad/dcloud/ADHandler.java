/*
 * Stand-in for the host runtime's (io.dcloud) own splash ad: enabled once ad data was saved, ready
 * once saved data has an image.
 */
package io.dcloud.feature.ad.dcloud;

import android.content.Context;

import io.dcloud.feature.ad.AdSplashUtil;

import java.util.HashMap;

public final class ADHandler {
    public static class AdData {
        public byte[] mImgData;
    }

    public static boolean SplashAdIsEnable(Context context) {
        return !AdSplashUtil.savedData.isEmpty();
    }

    public static boolean allReady(Context context) {
        return AdSplashUtil.savedData.values().stream().anyMatch(data -> data.get("img") != null);
    }

    /** Without data saved for the app id, no image. */
    public static AdData getBestAdData(Context context, String appid) {
        AdData adData = new AdData();
        HashMap<String, Object> data = AdSplashUtil.savedData.get(appid);
        if (data != null) adData.mImgData = (byte[]) data.get("img");
        return adData;
    }
}
