/*
 * Exercises PlayerBridge action 103004, which plays a cached ad video inside the given activity.
 * The video's cache entry in VideoCacheManager must carry a video URL that points to a file that
 * exists, and BeanCache must hold a bean under the same key. When these hold, the bridge adds a
 * layout with a VideoView to the activity content, starts playback and returns a PlayerProxy;
 * otherwise it returns null.
 */
package com.ak.torch.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.ak.torch.base.bean.AdBean;
import com.ak.torch.base.cache.AdCache;
import com.ak.torch.core.cache.BeanCache;
import com.ak.torch.videoplayer.PlayerProxy;
import com.ak.torch.videoplayer.VideoCacheManager;
import com.ak.torch.videoplayer.VideoConstants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PlayerBridgeTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Seeds the video cache with a given URL and, optionally, the matching AdBean from network 1.
     */
    private static void cache(String key, String videoUrl, boolean withBean) throws Exception {
        VideoCacheManager.putAdCache(key, new AdCache(new JSONObject().put(VideoConstants.KEY_VIDEO_URL, videoUrl)));
        if (withBean) {
            BeanCache.put(key, new AdBean(1, new JSONObject().put("key", key).put("title", "t")));
        }
    }

    @Test
    public void playsTheCachedVideoInTheActivity() throws Exception {
        // A real temporary file, so the file-exists check passes for its file URI.
        File video = File.createTempFile("video", ".mp4");
        cache("played", video.toURI().toString(), true);
        assertTrue(PlayerBridge.getInstance().invoke(103004, activity, "played", true) instanceof PlayerProxy);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The bridge's layout is the first child of the content view, and the VideoView is the
        // first child of that layout.
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        ShadowVideoView player = shadowOf((VideoView) layout.getChildAt(0));
        assertEquals(video.toURI().toString(), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void missingCacheUrlFileOrBeanGiveNull() throws Exception {
        // Each key lacks one required piece: "noUrl" has an empty URL, "noFile" points to a
        // missing file, and "noBean" has no bean and a URL that is not a local file.
        cache("noUrl", "", true);
        cache("noFile", "file:/nonexistent/ad.mp4", true);
        cache("noBean", "http://127.0.0.1/ad.mp4", false);
        // "missing" has no cache entry at all.
        for (String key : new String[]{"missing", "noUrl", "noFile", "noBean"}) {
            assertNull(key, PlayerBridge.getInstance().invoke(103004, activity, key, false));
        }
    }
}
