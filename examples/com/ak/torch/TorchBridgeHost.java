/*
 * Drives the ad bridges and native views by hand under Robolectric and prints what comes back.
 * requestsAds sends requests to AdRequestBridge by numeric code for sources 1, 2 and 5, then calls
 * the init code. playsCachedVideos fills the video and bean caches before it asks PlayerBridge to
 * play them. showsNativeViews attaches a video view inside a root view, touches it and then
 * detaches it. Results that arrive through callbacks reach the shared listener, which prints each
 * ad's key and title or the failure code and message.
 */
package com.ak.torch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import com.ak.base.app.ContextHolder;
import com.ak.torch.base.bean.AdBean;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.base.cache.AdCache;
import com.ak.torch.bridge.AdRequestBridge;
import com.ak.torch.bridge.PlayerBridge;
import com.ak.torch.core.cache.BeanCache;
import com.ak.torch.core.loader.TorchVideoOption;
import com.ak.torch.core.request.AdRequestListener;
import com.ak.torch.core.request.BaseReqAdapter;
import com.ak.torch.core.view.TorchNativeRootView;
import com.ak.torch.core.view.TorchNativeVideoView;
import com.ak.torch.videoplayer.VideoCacheManager;
import com.ak.torch.videoplayer.VideoConstants;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.oppo.mobad.OppoAdSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TorchBridgeHost {
    /**
     * Built through Robolectric's full lifecycle; JUnit creates a new instance for each test
     * method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * One listener serves every request call below, so any result a code reports through it prints
     * in the same format.
     */
    private final AdRequestListener listener = new AdRequestListener() {
        @Override
        public void onRequestSuccess(List<AdBean> ads) {
            for (AdBean ad : ads) {
                System.out.println("  ad " + ad.getAdInfo().getKey() + ": " + ad.getAdInfo().getTitle());
            }
        }

        @Override
        public void onFail(int code, String msg) {
            System.out.println("  failed " + code + " " + msg);
        }
    };

    @Test
    public void requestsAds() throws Exception {
        AdRequestBridge bridge = AdRequestBridge.getInstance();
        TorchVideoOption option = new TorchVideoOption("Video title", "Video desc");
        // For source 2 the bean gets space id "space-2"; the same bean is passed to each request
        // code in this pass.
        for (int source : new int[]{1, 2, 5}) {
            AdRequestBean bean = new AdRequestBean(source, "space-" + source, 1);
            // The record carries "key" and "title", the two fields the AdInfo constructor insists
            // on; the cast assumes the code returns an AdBean or null.
            AdBean ad = (AdBean) bridge.invoke(102007, source, new JSONObject().put("key", "k").put("title", "Record"));
            System.out.println("source " + source + ", 102007 bean: " + (ad == null ? null : ad.getAdInfo().getTitle()));
            System.out.println("102008, 102017, 102018, 102019:");
            bridge.invoke(102008, bean, listener);
            bridge.invoke(102017, bean, activity, listener);
            bridge.invoke(102018, activity, bean, listener);
            bridge.invoke(102019, activity, bean, listener, option);
            // Runs the tasks queued on the main looper, so callbacks posted there print before the
            // next label.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("102010 banner:");
            System.out.println("  returned " + bridge.invoke(102010, bean, 320, listener));
            Object splash = bridge.invoke(102009, bean, activity, option, listener, null);
            System.out.println("102009 splash: " + splash);
            // Only a non-null result is cast and has its request started.
            if (splash != null) {
                ((BaseReqAdapter) splash).request();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Set before the init loop; ContextHolder keeps the activity's application context.
        ContextHolder.setContext(activity);
        for (int source : new int[]{4, 9, 5}) {
            bridge.invoke(102013, source, "app-" + source);
        }
        // The printed SDK app ids depend on the background work having finished within these 200
        // ms.
        Thread.sleep(200);
        System.out.println("102013 init: csj SDK got " + TTAdSdk.getAppId() + ", oppo SDK got " + OppoAdSdk.getAppId());
    }

    @Test
    public void playsCachedVideos() throws Exception {
        // One entry points at a freshly created, empty temp .mp4 through its file URI, the other
        // at a loopback http URL.
        String[][] caches = {{"local", File.createTempFile("video", ".mp4").toURI().toString()},
                {"remote", "http://127.0.0.1/ad.mp4"}};
        for (String[] cache : caches) {
            VideoCacheManager.putAdCache(cache[0], new AdCache(new JSONObject().put(VideoConstants.KEY_VIDEO_URL, cache[1])));
            BeanCache.put(cache[0], new AdBean(1, new JSONObject().put("key", cache[0]).put("title", "Video ad")));
        }
        // "missing" has neither a video cache nor a bean entry.
        for (String key : new String[]{"local", "remote", "missing"}) {
            System.out.println("103004 " + key + ": " + PlayerBridge.getInstance().invoke(103004, activity, key, true));
        }
    }

    @Test
    public void showsNativeViews() {
        TorchNativeRootView root = new TorchNativeRootView(activity);
        root.setShowListener(view -> System.out.println("root view shown"));
        TorchNativeVideoView video = new TorchNativeVideoView("ad-1", activity, "http://127.0.0.1/ad.mp4", "", true);
        root.addView(video);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // Down and up at the same point (12, 34), both stamped at time 0.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 34, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12, 34, 0));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("play state " + video.getPlayState() + ", root touched at " + root.getPointUp());
        // Replacing the content view detaches root and video, so the second line shows the play
        // state after detachment.
        activity.setContentView(new TorchNativeRootView(activity));
        System.out.println("detached, play state " + video.getPlayState());
    }
}
