/*
 * Builds a PlayerProxy for a cached video ad when asked with action 103004. It looks up both the
 * video ad cache and the AdBean under the same key. It returns null with a debug log when either
 * is missing, when the cached content has no video URL, or when a file URL points to a file that
 * does not exist.
 */
package com.ak.torch.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ak.base.log.Logger;
import com.ak.torch.base.bean.AdBean;
import com.ak.torch.base.cache.AdCache;
import com.ak.torch.common.bridge.BridgeObject;
import com.ak.torch.core.cache.BeanCache;
import com.ak.torch.videoplayer.PlayerProxy;
import com.ak.torch.videoplayer.VideoCacheManager;
import com.ak.torch.videoplayer.VideoConstants;

import java.io.File;
import java.net.URI;

public class PlayerBridge implements BridgeObject {
    private volatile static PlayerBridge instance;

    private PlayerBridge() {

    }

    public static PlayerBridge getInstance() {
        if (instance == null) {
            synchronized (PlayerBridge.class) {
                if (instance == null) {
                    instance = new PlayerBridge();
                }
            }
        }
        return instance;
    }

    @Override
    public Object invoke(int action, Object... args) {
        // These casts run before the switch, so every action, including unknown ones, needs a
        // String key and a Boolean flag at these positions; a null flag fails when unboxed.
        String key = (String) args[1];
        boolean flag = (Boolean) args[2];
        switch (action) {
            case 103004:
                try {
                    AdCache cache = VideoCacheManager.getAdCache(key);
                    if (cache == null) {
                        Logger.debug("the key:" + key + " no ad cache");
                        return null;
                    }
                    String videoUrl = cache.getContent().optString(VideoConstants.KEY_VIDEO_URL, "");
                    if (TextUtils.isEmpty(videoUrl)) {
                        Logger.debug("the key:" + key + " no video");
                        return null;
                    }
                    // Only file-prefixed URLs are checked on disk; any other URL is passed on as
                    // it is.
                    if (videoUrl.startsWith(VideoConstants.FILE_PREFIX)) {
                        if (!new File(URI.create(videoUrl)).exists()) {
                            Logger.debug("the key:" + key + "no video file\n" + videoUrl);
                            return null;
                        }
                    }
                    AdBean adBean = BeanCache.get(key);
                    if (adBean == null) {
                        Logger.debug("the key:" + key + " no bean cache");
                        return null;
                    }
                    // The play option comes from the cached bean's ad info, while the flag from
                    // the caller is passed through unchanged.
                    return new PlayerProxy((Activity) args[0], cache, flag, adBean.getAdInfo().getPlayOption());
                } catch (Throwable e) {
                    // After logging, control falls through into the default branch and returns
                    // null.
                    Logger.debug("the key:" + key + " exception\n" + Log.getStackTraceString(e));
                }
            default:
                return null;
        }
    }
}
