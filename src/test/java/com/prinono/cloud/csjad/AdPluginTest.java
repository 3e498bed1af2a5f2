/*
 * Runs each Weex-facing ad module and component of the plugin against a Robolectric page. Modules
 * get a WXSDKInstance through module, and a format that needs its own screen starts an activity,
 * which startAskedActivity builds from the recorded intent. Every callback result is kept as "code
 * msg" in order, and the main looper is idled, or its clock advanced, before each assertion.
 * Banner and feed components are built over a WXVContainer that wraps the page view and render
 * into their host view.
 */
package com.prinono.cloud.csjad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prinono.cloud.csjad.adModule.FullVideoAdModule;
import com.prinono.cloud.csjad.adModule.InterstitialAdMoudle;
import com.prinono.cloud.csjad.adModule.OpenScreenAdModule;
import com.prinono.cloud.csjad.adModule.RewardVideoModule;
import com.prinono.cloud.csjad.adView.BannerNativeView;
import com.prinono.cloud.csjad.adView.MessageFlowView;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPluginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    /**
     * Both callback methods record the result the same way, so the tests do not depend on which
     * one a module calls.
     */
    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            invokeAndKeepAlive(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            JSONObject result = (JSONObject) data;
            results.add(result.getString("code") + " " + result.getString("msg"));
        }
    };
    private Activity page;
    private WXVContainer parent;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout pageView = new FrameLayout(page);
        page.setContentView(pageView);
        // The parent container that the banner and feed components are created under.
        parent = new WXVContainer(pageView);
    }

    /**
     * Modules read their page from mWXSDKInstance, so it is set before any call.
     */
    private <M extends WXSDKEngine.DestroyableModule> M module(M module) {
        module.mWXSDKInstance = new WXSDKInstance(page);
        return module;
    }

    /**
     * Takes the next intent the app started, loads its target class and drives that activity
     * through setup, meaning create, start and resume.
     */
    private ActivityController<? extends Activity> startAskedActivity() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appHookInitialisesTheAdSdkWithTheAppId() {
        // The application hook initialises the SDK with the app id from the tt_app_id string
        // resource.
        new AdApplication().onCreate(app);
        assertEquals(app.getString(R.string.tt_app_id), TTAdSdk.getAppId());
    }

    @Test
    public void splashShowsItsViewAndFinishesAtCountdownEnd() throws Exception {
        module(new OpenScreenAdModule()).showAd("887001", callback);
        Activity splash = startAskedActivity().get();
        idle();
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        // After the load, the splash has put exactly one view in its container and reported code 1
        // and then code 2.
        assertEquals(Arrays.asList("1 开屏广告请求成功", "2 开屏广告展示"), results);
        assertFalse(splash.isFinishing());
        // Moving the clock ahead 5 seconds ends the countdown, which reports a third result and
        // finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("2 开屏广告倒计时结束", results.get(2));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFinishesOnEmptyAdIdAndWhenLeftAndResumed() throws Exception {
        // An empty ad id makes the splash report code 0 and close itself.
        module(new OpenScreenAdModule()).showAd("", callback);
        Activity failed = startAskedActivity().get();
        idle();
        assertTrue(results.get(0).startsWith("0 "));
        assertTrue(failed.isFinishing());

        module(new OpenScreenAdModule()).showAd("887001", callback);
        // Pausing and stopping alone leave the splash open, and coming back through restart and
        // resume closes it.
        ActivityController<? extends Activity> splash = startAskedActivity().pause().stop();
        assertFalse(splash.get().isFinishing());
        splash.restart().resume();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void rewardVideoGivesTheRewardAndFinishes() throws Exception {
        // The reward amount passed in, 7, appears again in the reward result text.
        module(new RewardVideoModule()).loadAd("887001", 7, "user1", callback);
        Activity activity = startAskedActivity().get();
        idle();
        assertTrue(results.contains("3 verify:true amount:7 name:金币"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullVideoPlaysThroughAndFinishes() throws Exception {
        module(new FullVideoAdModule()).loadAd("887001", callback);
        Activity activity = startAskedActivity().get();
        idle();
        assertTrue(results.contains("2 FullVideoAd complete"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullVideoStatusStaysWithinTheApp() throws Exception {
        // A second installed package gives a context outside this app, from which a broadcast on
        // the same action is sent.
        PackageInfo info = new PackageInfo();
        info.packageName = "other.app";
        shadowOf(app.getPackageManager()).installPackage(info);
        Context other = app.createPackageContext("other.app", 0);
        List<String> heard = new ArrayList<>();
        other.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getStringExtra("msg"));
            }
        }, new IntentFilter("com.ad.fullvideo"));
        module(new FullVideoAdModule()).loadAd("887001", callback);
        // The broadcast reaches the receiver registered in the other context, but the module's
        // callback never records it, while its own completion still arrives.
        other.sendBroadcast(new Intent("com.ad.fullvideo").putExtra("code", "2").putExtra("msg", "forged"));
        startAskedActivity();
        idle();
        assertFalse(results.contains("2 forged"));
        assertTrue(results.contains("2 FullVideoAd complete"));
        assertEquals(List.of("forged"), heard);
    }

    @Test
    public void interstitialRendersAndShowsOverThePage() {
        module(new InterstitialAdMoudle()).loadAd("887001", 300, 300, callback);
        idle();
        // The first result is skipped; the second and third are the render and show reports.
        assertEquals(Arrays.asList("1 渲染成功", "2 广告展示"), results.subList(1, 3));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialLoadedDirectlyShows() {
        // Loading without a callback still renders and shows the dialog.
        module(new InterstitialAdMoudle()).loadInteractionAd("887001", 300, 300);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialWithEmptyAdIdGivesCodeZero() {
        module(new InterstitialAdMoudle()).loadAd("", 300, 300, callback);
        idle();
        assertTrue(results.get(0).startsWith("0 "));
    }

    private BannerNativeView banner() {
        // Each banner gets its own instance, and createView builds the host view that the ad will
        // fill.
        BannerNativeView banner = new BannerNativeView(new WXSDKInstance(page), parent, new BasicComponentData());
        banner.createView();
        return banner;
    }

    @Test
    public void bannerRendersTheAskedSizeAndDislikeEmptiesIt() {
        BannerNativeView banner = banner();
        banner.loadAd("887001", 320, 50, callback);
        idle();
        assertTrue(results.contains("1 渲染成功"));
        FrameLayout container = banner.getHostView();
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        float density = page.getResources().getDisplayMetrics().density;
        // The requested width and height are in dp and are converted with density and Math.round.
        // At density 2, for example, 320 becomes 640 px.
        assertEquals(Math.round(320 * density), ad.getLayoutParams().width);
        assertEquals(Math.round(50 * density), ad.getLayoutParams().height);
        // Clicking the ad's first child clears the whole container.
        ad.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerWithZeroWidthDoesNothing() {
        BannerNativeView banner = banner();
        // A width of 0 ends the load before any callback or view is added.
        banner.loadAd("887001", 0, 50, callback);
        idle();
        assertTrue(results.isEmpty());
        assertEquals(0, banner.getHostView().getChildCount());
    }

    @Test
    public void feedRendersIntoItsContainer() {
        MessageFlowView feed = new MessageFlowView(new WXSDKInstance(page), parent, new BasicComponentData());
        feed.createView();
        feed.loadAd("887002", 300, 200, callback);
        idle();
        // The feed reports its render result and adds exactly one view to its host.
        assertTrue(results.contains("1 广告渲染成功"));
        assertEquals(1, feed.getHostView().getChildCount());
    }
}
