/*
 * Process-wide concurrent map. A repeated key replaces its bean, a missing key gives null, and a
 * null key or bean throws NullPointerException.
 */
package com.ak.torch.core.cache;

import com.ak.torch.base.bean.AdBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Ad beans by cache key.
 */
public final class BeanCache {
    private static final ConcurrentHashMap<String, AdBean> BEANS = new ConcurrentHashMap<>();

    private BeanCache() {
    }

    public static void put(String key, AdBean bean) {
        BEANS.put(key, bean);
    }

    public static AdBean get(String key) {
        return BEANS.get(key);
    }
}
