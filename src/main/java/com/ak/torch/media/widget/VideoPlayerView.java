/*
 * A VideoView with two pass-throughs: setClickListener sets the view's click listener, and release
 * calls stopPlayback.
 */
package com.ak.torch.media.widget;

import android.content.Context;
import android.widget.VideoView;

/**
 * The player view of a video ad.
 */
public class VideoPlayerView extends VideoView {
    public VideoPlayerView(Context context) {
        super(context);
    }

    public void setClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void release() {
        stopPlayback();
    }
}
