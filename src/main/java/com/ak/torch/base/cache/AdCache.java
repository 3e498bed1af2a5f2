package com.ak.torch.base.cache;

import org.json.JSONObject;

/**
 * A cached ad's content, e.g. its video URL.
 */
public class AdCache {
    private final JSONObject content;

    public AdCache(JSONObject content) {
        this.content = content;
    }

    public JSONObject getContent() {
        return content;
    }
}
