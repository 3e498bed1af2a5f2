package com.ak.torch.videoplayer;

public final class VideoConstants {
    /** The video URL in an ad cache's content. */
    public static final String KEY_VIDEO_URL = "video_url";
    public static final String FILE_PREFIX = "file:";

    private VideoConstants() {
    }
}
