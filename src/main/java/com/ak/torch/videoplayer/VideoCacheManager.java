/*
 * Process-wide concurrent map. Putting an existing key replaces its cache, an unknown key gives
 * null, and a null key or cache throws NullPointerException.
 */
package com.ak.torch.videoplayer;

import com.ak.torch.base.cache.AdCache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Video ad caches by cache key.
 */
public final class VideoCacheManager {
    private static final ConcurrentHashMap<String, AdCache> CACHES = new ConcurrentHashMap<>();

    private VideoCacheManager() {
    }

    public static void putAdCache(String key, AdCache cache) {
        CACHES.put(key, cache);
    }

    public static AdCache getAdCache(String key) {
        return CACHES.get(key);
    }
}
