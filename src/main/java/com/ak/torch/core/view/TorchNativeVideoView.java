/*
 * Builds an ad video view: the constructor stores the video URL, installs a fresh VideoPlayerView
 * and submits a VideoLoadTask with the measurement string to TaskExecutor. Attaching to a window
 * plays or resumes when autoPlay is set, and detaching pauses. Touches on the player record down
 * and up points, which onClick passes with the ad id and activity to the click listener.
 */
package com.ak.torch.core.view;

import android.app.Activity;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.ak.util.thread.TaskExecutor;
import com.ak.torch.video.VideoLayout;
import com.ak.torch.base.listener.OnVideoClickListener;
import com.ak.torch.media.widget.VideoPlayerView;

/**
 * 视频布局
 */
public final class TorchNativeVideoView extends VideoLayout implements View.OnClickListener, View.OnTouchListener {
    private Activity activity;
    private String adId;
    private OnVideoClickListener videoClickListener;
    VideoPlayerView videoView;
    private boolean autoPlay;

    public TorchNativeVideoView(String adId, @NonNull Activity activity, String video, String measurement,
                                boolean autoPlay) {
        super(activity);
        this.adId = adId;
        this.activity = activity;
        setVideoUrl(video);
        this.autoPlay = autoPlay;
        videoView = new VideoPlayerView(activity);
        setVideoView(videoView);
        TaskExecutor.execute(new VideoLoadTask(this, measurement));
        videoView.setOnTouchListener(this);
        videoView.setClickListener(this);
    }

    public final void setVideoClickListener(OnVideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            // Play state 2 calls resume on the existing playback; any other state calls play.
            if (getPlayState() == 2) {
                resume();
            } else {
                play();
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
    }

    public final synchronized void release() {
        if (videoView != null) {
            videoView.release();
            // Nulling the field makes a second call a no-op, and synchronized keeps two threads
            // from releasing the same player.
            videoView = null;
        }
    }

    @Override
    public final void onClick(View v) {
        if (videoClickListener != null) {
            // pointDown and pointUp stay null until the first matching touch, so a click that
            // comes without one passes null.
            videoClickListener.onVideoClick(adId, this.activity, v, pointDown, pointUp);
        }
    }

    private Point pointDown;
    private Point pointUp;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pointDown = new Point((int) event.getX(), (int) event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            pointUp = new Point((int) event.getX(), (int) event.getY());
        }
        // Returning false leaves the event unconsumed, so the player's own touch handling still
        // runs.
        return false;
    }
}
