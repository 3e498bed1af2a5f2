/*
 * Checks TorchNativeVideoView across its life as a playing ad video. Once placed in an activity,
 * it plays the given URL. A tap on the player passes the ad id, activity, player view and down and
 * up points to the click listener. Detaching the view pauses playback with play state 2, and
 * reattaching it resumes. release() stops the player and clears videoView, and calling it a second
 * time is harmless.
 */
package com.ak.torch.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ak.torch.media.widget.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TorchNativeVideoViewTest {
    @Test
    public void playsPausesResumesHandsClicksOnAndReleasesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ad id "ad1" is the value that the click callback reports back.
        TorchNativeVideoView view = new TorchNativeVideoView("ad1", activity, "http://127.0.0.1/ad.mp4", "m", true);
        VideoPlayerView player = view.videoView;
        ShadowVideoView shadow = shadowOf(player);
        activity.setContentView(view);
        assertEquals(Arrays.asList(ShadowVideoView.START, "http://127.0.0.1/ad.mp4"),
                Arrays.asList(shadow.getCurrentVideoState(), shadow.getVideoURIString()));

        List<Object> click = new ArrayList<>();
        // The listener records its five arguments in order, so the test can compare them as one
        // list.
        view.setVideoClickListener((adId, act, v, down, up) -> click.addAll(Arrays.asList(adId, act, v, down, up)));
        // The down and up events make up one tap, and their coordinates become the reported
        // points.
        player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 7, 8, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ad1", activity, player, new Point(5, 6), new Point(7, 8)), click);

        // Detaching the view pauses playback, and reattaching it resumes.
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        assertEquals(Arrays.asList(2, ShadowVideoView.PAUSE), Arrays.asList(view.getPlayState(), shadow.getCurrentVideoState()));
        parent.addView(view);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // Calling release() a second time does not fail once videoView is null.
        view.release();
        view.release();
        assertNull(view.videoView);
        assertEquals(ShadowVideoView.STOP, shadow.getCurrentVideoState());
    }
}
