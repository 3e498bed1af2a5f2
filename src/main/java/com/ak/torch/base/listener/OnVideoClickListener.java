/*
 * Callback for a video click, given the ad id, activity, view, and down and up points.
 */
package com.ak.torch.base.listener;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public interface OnVideoClickListener {
    void onVideoClick(String adId, Activity activity, View view, Point down, Point up);
}
