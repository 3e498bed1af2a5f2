/*
 * Checks the native root view's show reporting and touch tracking. The listener fires once when
 * the attached view is first laid out and does not fire on later layouts. It fires again at once
 * when bindAd() is called, and again after the view is detached and reattached. Down and up touch
 * points are kept, and both read (-999, -999) before any touch.
 */
package com.ak.torch.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TorchNativeRootViewTest {
    @Test
    public void reportsTheShowOncePerTrackingAndKeepsTheTouchPoints() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TorchNativeRootView root = new TorchNativeRootView(activity);
        List<View> shows = new ArrayList<>();
        root.setShowListener(shows::add);
        assertEquals(new Point(-999, -999), root.getPointDown());
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // A second layout pass does not report the show again.
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(root), shows);
        // bindAd reports the show right away, without idling the looper.
        root.bindAd();
        assertEquals(2, shows.size());
        ViewGroup parent = (ViewGroup) root.getParent();
        // Detaching and reattaching starts tracking over, which gives a third report.
        parent.removeView(root);
        parent.addView(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shows.size());

        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, 40, 0));
        assertEquals(List.of(new Point(10, 20), new Point(30, 40)), List.of(root.getPointDown(), root.getPointUp()));
    }
}
