/*
 * Stand-in for the host runtime's (io.dcloud) splash ad settings: the aggregated space id and app
 * key that the host sets, and the ad data it saves per app id (kept in memory).
 */
package io.dcloud.feature.ad;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AdSplashUtil {
    public static String JUHE360_AD_SPACE_ID;
    public static String JUHE360_AD_APP_KEY;
    /** Saved ad data by app id; its "img" is the image (bytes). */
    public static final Map<String, HashMap<String, Object>> savedData = new HashMap<>();

    public static void saveOperate(Context context, String appid, HashMap<String, Object> data) {
        savedData.put(appid, data);
    }
}
