package com.ak.torch.core.view;

import com.ak.base.log.Logger;
import com.ak.torch.video.VideoLayout;

/**
 * Loads a video layout's video; the player takes it on the main thread.
 */
public class VideoLoadTask implements Runnable {
    private final VideoLayout videoLayout;
    private final String measurement;

    public VideoLoadTask(VideoLayout videoLayout, String measurement) {
        this.videoLayout = videoLayout;
        this.measurement = measurement;
    }

    @Override
    public void run() {
        Logger.debug("VideoLoadTask load, measurement: " + measurement);
        videoLayout.post(videoLayout::load);
    }
}
