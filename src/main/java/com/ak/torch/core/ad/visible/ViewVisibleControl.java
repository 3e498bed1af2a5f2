package com.ak.torch.core.ad.visible;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ak.torch.base.listener.OnNativeAdListener;

/**
 * Tracks a view through its view tree's layouts and reports its show once per tracking.
 */
public class ViewVisibleControl implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View view;
    private final OnNativeAdListener listener;
    private boolean tracking;
    private boolean reported;

    public ViewVisibleControl(View view, OnNativeAdListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void startTracking() {
        if (tracking) {
            return;
        }
        tracking = true;
        reported = false;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void stopTracking() {
        if (!tracking) {
            return;
        }
        tracking = false;
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /** Reports the show once while tracked, when the view is shown with some area on screen. */
    public void checkVisible() {
        if (tracking && !reported && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            reported = true;
            listener.onAdShow(view);
        }
    }

    @Override
    public void onGlobalLayout() {
        checkVisible();
    }
}
