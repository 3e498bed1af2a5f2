package com.ak.torch.core.ad.visible;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ak.torch.base.listener.OnNativeAdListener;

/**
 * Tracks a view on its view tree and reports its show once per tracking.
 */
public class ViewVisibleControl implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener {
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
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this);
        observer.addOnScrollChangedListener(this);
    }

    public void stopTracking() {
        if (!tracking) {
            return;
        }
        tracking = false;
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(this);
        observer.removeOnScrollChangedListener(this);
    }

    /** Reports the show when tracked, not yet reported, and the view is shown with some area on screen. */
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

    @Override
    public void onScrollChanged() {
        checkVisible();
    }
}
