/*
 * Wraps native ad content in a FrameLayout that keeps a ViewVisibleControl in step with the window
 * lifecycle and records the last down and up touch coordinates for callers to read. Attaching,
 * visibility changes and bindAd start tracking and check visibility, while detaching stops it;
 * below API 24 a temporary detach also pauses it. Shows reported to onAdShow are passed on to the
 * listener stored by setShowListener.
 */
package com.ak.torch.core.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ak.base.log.Logger;
import com.ak.torch.base.listener.OnNativeAdListener;
import com.ak.torch.core.ad.visible.ViewVisibleControl;

public class TorchNativeRootView extends FrameLayout implements OnNativeAdListener {
    private OnNativeAdListener mShowListener;
    private ViewVisibleControl viewVisibleControl;

    public TorchNativeRootView(@NonNull Context context) {
        super(context);
        init();
    }

    public TorchNativeRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TorchNativeRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor calls this, so the control exists before any lifecycle callback below
        // uses it; this view is passed for both arguments.
        viewVisibleControl = new ViewVisibleControl(this, this);
    }

    public void setShowListener(OnNativeAdListener showListener) {
        mShowListener = showListener;
    }

    public void bindAd() {
        // Stopping before starting resets any tracking already running, so binding a new ad while
        // attached restarts it, and the immediate check avoids waiting for the next attach or
        // visibility change.
        viewVisibleControl.stopTracking();
        viewVisibleControl.startTracking();
        viewVisibleControl.checkVisible();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewVisibleControl.startTracking();
        viewVisibleControl.checkVisible();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewVisibleControl.stopTracking();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // From API 24 the temporary detach is not stopped here; below it tracking stops, and
        // onFinishTemporaryDetach starts it again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            viewVisibleControl.stopTracking();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            viewVisibleControl.startTracking();
            viewVisibleControl.checkVisible();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Fires when this view or an ancestor changes visibility, so hiding a parent container
        // also triggers a fresh check.
        viewVisibleControl.checkVisible();
    }

    @Override
    public void onAdShow(final View view) {
        // With no listener set, shows are dropped without error.
        if (mShowListener != null)
            mShowListener.onAdShow(view);
    }

    private Point pointDown;
    private Point pointUp;

    // (-999, -999) stands for "no touch recorded yet"
    public Point getPointDown() {
        if (pointDown == null)
            pointDown = new Point(-999, -999);
        return pointDown;
    }

    public Point getPointUp() {
        if (pointUp == null)
            pointUp = new Point(-999, -999);
        return pointUp;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Coordinates are relative to this view and truncated by the cast, so x 12.7 becomes
            // 12; a new Point replaces the field, leaving any Point returned earlier unchanged.
            pointDown = new Point((int) ev.getX(), (int) ev.getY());
            Logger.debug("TorchNativeRootView dispatchTouchEvent down:  x:" + ev.getX() + "   y:" + ev.getY());
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            pointUp = new Point((int) ev.getX(), (int) ev.getY());
            Logger.debug("TorchNativeRootView dispatchTouchEvent up:  x:" + ev.getX() + "   y:" + ev.getY());
        }
        // Recording never consumes the event; children still receive it as usual.
        return super.dispatchTouchEvent(ev);
    }
}
