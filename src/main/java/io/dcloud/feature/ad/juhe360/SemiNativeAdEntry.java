/*
 * Collects one ad's display fields into a JSONObject whose keys match the builder's setter names,
 * for handing to a page as a single JSON record. Callers chain Builder setters in any order, and
 * each one writes into the builder's one JSONObject through the shared put helper. build() then
 * wraps that same object in an entry, and getJSONObject hands it out.
 */
package io.dcloud.feature.ad.juhe360;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One ad as the page receives it, keyed by the builder's setter names.
 */
public class SemiNativeAdEntry {
    /**
     * Holds the builder's own JSONObject, not a copy, so setters called on the same Builder after
     * build() still change an entry that was already built.
     */
    private final JSONObject mJson;

    private SemiNativeAdEntry(JSONObject json) {
        mJson = json;
    }

    /**
     * Returns the live object, so edits made by the caller show up in this entry too.
     */
    public JSONObject getJSONObject() {
        return mJson;
    }

    /**
     * Calling a setter again for the same key replaces the earlier value, because JSONObject.put
     * overwrites the key.
     */
    public static class Builder {
        private final JSONObject mJson = new JSONObject();

        public Builder index(int index) {
            return put("index", index);
        }

        public Builder adLogo(String adLogo) {
            return put("adLogo", adLogo);
        }

        public Builder adSourceIcon(String adSourceIcon) {
            return put("adSourceIcon", adSourceIcon);
        }

        public Builder adSourceId(int adSourceId) {
            return put("adSourceId", adSourceId);
        }

        public Builder adSourceName(String adSourceName) {
            return put("adSourceName", adSourceName);
        }

        public Builder actionType(int actionType) {
            return put("actionType", actionType);
        }

        public Builder buttonText(String buttonText) {
            return put("buttonText", buttonText);
        }

        public Builder contentImg(String contentImg) {
            return put("contentImg", contentImg);
        }

        public Builder description(String description) {
            return put("description", description);
        }

        public Builder imageHeight(int imageHeight) {
            return put("imageHeight", imageHeight);
        }

        public Builder imageWidth(int imageWidth) {
            return put("imageWidth", imageWidth);
        }

        public Builder imageList(List<String> imageList) {
            // The list is wrapped as a JSONArray, so the page gets a JSON array of strings under
            // "imageList".
            return put("imageList", new JSONArray(imageList));
        }

        public Builder templateId(int templateId) {
            return put("templateId", templateId);
        }

        public Builder title(String title) {
            return put("title", title);
        }

        /**
         * No field is required; an entry built with no setter calls wraps an empty object.
         */
        public SemiNativeAdEntry build() {
            return new SemiNativeAdEntry(mJson);
        }

        /**
         * Every setter goes through here, so a JSONException from put is printed and dropped, and
         * the chain still returns the builder. Passing a null string removes that key rather than
         * storing a JSON null.
         */
        private Builder put(String key, Object value) {
            try {
                mJson.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    }
}
