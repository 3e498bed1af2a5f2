/*
 * Wraps one JSON ad record. The constructor rejects a record without "key" or "title" by throwing
 * JSONException. Every getter reads with opt methods, so a missing field gives "" or 0 instead of
 * throwing. The record is kept by reference, so later changes to that JSONObject show up in the
 * getters.
 */
package com.ak.download.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of a JSON ad record; "key" and "title" are required.
 */
public class AdInfo {
    private final JSONObject record;

    public AdInfo(JSONObject record) throws JSONException {
        // getString throws JSONException when the field is absent; the return values are dropped
        // because only the check matters.
        record.getString("key");
        record.getString("title");
        this.record = record;
    }

    public String getKey() {
        return record.optString("key");
    }

    public String getTitle() {
        return record.optString("title");
    }

    public String getDescription() {
        return record.optString("desc");
    }

    public String getContentImg() {
        return record.optString("img");
    }

    /**
     * Builds a new list on each call; a missing or non-array "imgs" gives an empty list, and each
     * element is read through optString.
     */
    public List<String> getImageList() {
        List<String> list = new ArrayList<>();
        JSONArray imgs = record.optJSONArray("imgs");
        for (int i = 0; imgs != null && i < imgs.length(); i++) {
            list.add(imgs.optString(i));
        }
        return list;
    }

    /**
     * Missing or non-numeric values read as 0, and so do the other int getters.
     */
    public int getImageWidth() {
        return record.optInt("img_w");
    }

    public int getImageHeight() {
        return record.optInt("img_h");
    }

    public String getAdLogo() {
        return record.optString("logo");
    }

    public String getAdSourceIcon() {
        return record.optString("source_icon");
    }

    public String getAdSourceName() {
        return record.optString("source_name");
    }

    public String getButtonText() {
        return record.optString("btn_text");
    }

    public int getActionType() {
        return record.optInt("action_type");
    }

    public int getTemplateId() {
        return record.optInt("template_id");
    }

    public int getPlayOption() {
        return record.optInt("play_option");
    }
}
