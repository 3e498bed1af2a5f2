package com.ak.torch.base.config;

import android.os.Build;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's settings.
 */
public final class TorchConfig {
    /** The app key that TorchAd.init is given. */
    public static String appKey;
    /** Strategies by space id that StrategyRequester takes in place of cache and network. */
    public static final Map<String, JSONObject> mockStrategies = new ConcurrentHashMap<>();
    /** Where StrategyRequester posts its request. */
    public static String strategyUrl = "https://strategy.example/rec/v2";

    private TorchConfig() {
    }

    public static String getSdkVersion() {
        return "1.0.0";
    }

    /** The device's build fingerprint. */
    public static String getFp() {
        return Build.FINGERPRINT;
    }
}
