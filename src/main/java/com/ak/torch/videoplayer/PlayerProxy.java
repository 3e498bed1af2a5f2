/*
 * All work happens in the constructor. A VideoLayout gets the cache's URL and a new player view,
 * is laid over the activity's content at full size, and starts playing.
 */
package com.ak.torch.videoplayer;

import android.app.Activity;
import android.view.ViewGroup;

import com.ak.torch.base.cache.AdCache;
import com.ak.torch.media.widget.VideoPlayerView;
import com.ak.torch.video.VideoLayout;

/**
 * Plays a cached video ad over the activity's content.
 */
public class PlayerProxy {
    public PlayerProxy(Activity activity, AdCache cache, boolean flag, int playOption) {
        VideoLayout videoLayout = new VideoLayout(activity);
        videoLayout.setVideoUrl(cache.getContent().optString(VideoConstants.KEY_VIDEO_URL));
        videoLayout.setVideoView(new VideoPlayerView(activity));
        activity.addContentView(videoLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // play needs the URL and player view set above, since it loads the URL into that view and
        // starts it.
        videoLayout.play();
    }
}
