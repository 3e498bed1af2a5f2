/*
 * ViewVisibleControl calls onAdShow with the tracked view once it shows.
 */
package com.ak.torch.base.listener;

import android.view.View;

public interface OnNativeAdListener {
    void onAdShow(View view);
}
