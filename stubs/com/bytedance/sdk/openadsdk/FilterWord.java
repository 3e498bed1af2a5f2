/*
 * Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk): a reason a user may dislike an ad for.
 */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String mName;

    public FilterWord(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
