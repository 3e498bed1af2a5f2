/*
 * Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk): the dislike callback's type.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
