/*
 * setVideoUrl and setVideoView must both be called before load, play or resume, which use them
 * directly. play loads then starts, resume only starts, and pause acts only while playing.
 */
package com.ak.torch.video;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

import com.ak.torch.media.widget.VideoPlayerView;

/**
 * Holds a video player view and its play state: 0 not played, 1 playing, 2 paused.
 */
public class VideoLayout extends FrameLayout {
    private String videoUrl;
    private VideoPlayerView videoView;
    private boolean loaded;
    private int playState;

    public VideoLayout(Context context) {
        super(context);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoView(VideoPlayerView videoView) {
        this.videoView = videoView;
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Hands the URL to the player, once. */
    public void load() {
        // The flag stops a second load, such as play after VideoLoadTask's posted load, from
        // handing the URL to the player again.
        if (!loaded) {
            loaded = true;
            videoView.setVideoURI(Uri.parse(videoUrl));
        }
    }

    public int getPlayState() {
        return playState;
    }

    public void play() {
        load();
        videoView.start();
        playState = 1;
    }

    public void resume() {
        videoView.start();
        playState = 1;
    }

    public void pause() {
        // Pausing from state 0 or 2 does nothing, so state 2 is only reached from playing.
        if (playState == 1) {
            videoView.pause();
            playState = 2;
        }
    }
}
