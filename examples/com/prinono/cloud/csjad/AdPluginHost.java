/*
 * Acts as the host of the ad plug-in under Robolectric. It runs the application hook, then for
 * each ad id builds a fresh page and drives four script modules and two page components on it. A
 * module that starts an activity has that activity built and run before the module is destroyed.
 * Components get a view, load an ad, and have their container's children listed. The shared field
 * page must be assigned before module() is called, since module() attaches each new WXSDKInstance
 * to it. Every callback prints the module name, the id and the returned data.
 */
package com.prinono.cloud.csjad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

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
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Plays the host of the ad plug-in: the app hook, each module called from script, each component
 * on a page; prints what comes back. Run: mvn -B test -Dtest=AdPluginHost
 */
@RunWith(RobolectricTestRunner.class)
public class AdPluginHost {
    /**
     * The empty third id shows how each module and component answers an id that is blank.
     */
    private static final String[] AD_IDS = {"887001", "887002", ""};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced on each pass of the id loop; module() reads whichever page is current.
     */
    private Activity page;

    @Test
    public void hostRunsThePlugin() throws Exception {
        // The hook runs once, before any module, and the SDK app id it set is printed.
        new AdApplication().onCreate(app);
        System.out.println("app hook: ad SDK app id " + TTAdSdk.getAppId());
        // The index also sets sizes: reward amount 10*(i+1) gives 10, 20, 30, banner width
        // 320+40*i gives 320, 360, 400, and feed height 200+20*i gives 200, 220, 240.
        for (int i = 0; i < AD_IDS.length; i++) {
            String id = AD_IDS[i];
            page = Robolectric.buildActivity(Activity.class).setup().get();
            OpenScreenAdModule splash = module(new OpenScreenAdModule());
            splash.showAd(id, print("splash", id));
            // runStartedActivity relies on showAd having started an activity.
            runStartedActivity(splash);
            RewardVideoModule reward = module(new RewardVideoModule());
            reward.loadAd(id, 10 * (i + 1), "user" + i, print("reward", id));
            runStartedActivity(reward);
            FullVideoAdModule fullVideo = module(new FullVideoAdModule());
            fullVideo.loadAd(id, print("full video", id));
            runStartedActivity(fullVideo);
            InterstitialAdMoudle interstitial = module(new InterstitialAdMoudle());
            interstitial.loadAd(id, 300, 300, print("interstitial", id));
            // No activity is taken for the interstitial; only the looper runs before destroy.
            runLooper();
            interstitial.destroy();
            // The FrameLayout becomes the page's content and is the parent container for both
            // components.
            FrameLayout parent = new FrameLayout(page);
            page.setContentView(parent);
            showComponent(new BannerNativeView(new WXSDKInstance(page), new WXVContainer(parent),
                    new BasicComponentData()), "banner", id, 320 + 40 * i, 50);
            showComponent(new MessageFlowView(new WXSDKInstance(page), new WXVContainer(parent),
                    new BasicComponentData()), "feed", id, 300, 200 + 20 * i);
        }
    }

    /**
     * Attaches a new instance bound to the current page and returns the same module, so creation
     * and setup fit in one expression.
     */
    private <M extends WXSDKEngine.DestroyableModule> M module(M module) {
        module.mWXSDKInstance = new WXSDKInstance(page);
        return module;
    }

    private void runStartedActivity(WXSDKEngine.DestroyableModule module) throws Exception {
        // Takes the oldest activity start recorded by the shadow application since the last call.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The started class is loaded by name; asSubclass throws ClassCastException if it is not
        // an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the recorded intent, so the activity sees the extras the module put in it.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        runLooper();
        System.out.println("   " + cls.getSimpleName() + " finished: " + activity.isFinishing());
        // The module is destroyed only after its activity has run and been reported.
        module.destroy();
    }

    private void showComponent(WXComponent<FrameLayout> component, String name, String id, float width, float height) {
        // The view is created before loadAd, so getHostView has a container for the ad to fill.
        component.createView();
        JSCallback callback = print(name, id);
        // Only BannerNativeView and MessageFlowView are passed in; every other component goes to
        // the MessageFlowView cast.
        if (component instanceof BannerNativeView) {
            ((BannerNativeView) component).loadAd(id, width, height, callback);
        } else {
            ((MessageFlowView) component).loadAd(id, width, height, callback);
        }
        runLooper();
        FrameLayout container = component.getHostView();
        for (int i = 0; i < container.getChildCount(); i++) {
            View ad = container.getChildAt(i);
            System.out.println("   container holds " + ad.getClass().getSimpleName() + " "
                    + ad.getLayoutParams().width + "x" + ad.getLayoutParams().height);
        }
        System.out.println("   container views: " + container.getChildCount());
        component.destroy();
    }

    private static void runLooper() {
        // Advances the main looper's clock by 10 seconds and runs every task that falls due in
        // that span, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static JSCallback print(String name, String id) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                // Delegating makes both callback forms print the same line.
                invokeAndKeepAlive(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                System.out.println(name + " [" + id + "] " + data);
            }
        };
    }
}
