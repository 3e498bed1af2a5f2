/*
 * Drives AdRequestBridge by integer action codes, each taking its own argument order. Native
 * (102008), reward (102017), express (102018), semi-native (102019) and banner (102010) requests
 * all deliver the keys of the ads for the bean's network to one recording listener. The banner
 * request returns its adapter. Splash (102009) returns an adapter that delivers only after
 * request() is called. 102007 builds an AdBean from a JSON record, and 102013 starts a network SDK
 * with an app id off the calling thread. The listener records ad keys, or "code msg" on failure,
 * and the main looper is idled before each assertion so that delivered results are counted.
 */
package com.ak.torch.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ak.base.app.ContextHolder;
import com.ak.torch.base.bean.AdBean;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.loader.TorchVideoOption;
import com.ak.torch.core.request.AdRequestListener;
import com.ak.torch.core.request.BannerBasicAdapter;
import com.ak.torch.core.request.BaseReqAdapter;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.oppo.mobad.OppoAdSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdRequestBridgeTest {
    /**
     * A shared singleton, so every test sends its calls to the same bridge.
     */
    private final AdRequestBridge bridge = AdRequestBridge.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final TorchVideoOption option = new TorchVideoOption("title", "desc");
    /**
     * Records answers in arrival order, which the first test checks exactly.
     */
    private final List<String> answers = new ArrayList<>();
    private final AdRequestListener listener = new AdRequestListener() {
        @Override
        public void onRequestSuccess(List<AdBean> ads) {
            for (AdBean ad : ads) {
                answers.add(ad.getAdInfo().getKey());
            }
        }

        @Override
        public void onFail(int code, String msg) {
            answers.add(code + " " + msg);
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestActionsDeliverThatNetworksAdsForTheSpace() {
        // The bean's first value selects the network and its last value the count. Network 1 with
        // a count of 2 yields "ak-native-0" and "ak-native-1".
        bridge.invoke(102008, new AdRequestBean(1, "native", 2), listener);
        bridge.invoke(102017, new AdRequestBean(2, "reward", 1), activity, listener);
        bridge.invoke(102018, activity, new AdRequestBean(6, "express", 1), listener);
        bridge.invoke(102019, activity, new AdRequestBean(9, "semi", 1), listener, option);
        // The banner action takes a width before the listener, and with 320 it returns a
        // BannerBasicAdapter.
        assertTrue(bridge.invoke(102010, new AdRequestBean(2, "banner", 1), 320, listener) instanceof BannerBasicAdapter);
        idle();
        assertEquals(Arrays.asList("ak-native-0", "ak-native-1", "gdtapi-reward-0", "gdtsdk-express-0",
                "csjsdk-semi-0", "gdtapi-banner-0"), answers);
    }

    @Test
    public void unsupportedSourceAndBannerWidthOneFail() {
        // Network 4 is not served for native requests, and a banner width of 1 gives null. Both of
        // these report 1104002.
        bridge.invoke(102008, new AdRequestBean(4, "s", 1), listener);
        assertNull(bridge.invoke(102010, new AdRequestBean(2, "s", 1), 1, listener));
        idle();
        assertEquals(Collections.nCopies(2, "1104002 not support the ad type."), answers);
    }

    @Test
    public void splashAdapterDeliversOnceStarted() {
        // Splash takes the bean, activity, option, listener and a trailing null, and it returns
        // the adapter without requesting.
        BaseReqAdapter splash = (BaseReqAdapter) bridge.invoke(102009, new AdRequestBean(4, "splash", 1),
                activity, option, listener, null);
        idle();
        assertTrue(answers.isEmpty());
        // The opposdk ad is delivered only after request() is called.
        splash.request();
        idle();
        assertEquals(Collections.singletonList("opposdk-splash-0"), answers);
        // With network 5 and a null option, the splash action returns no adapter.
        assertNull(bridge.invoke(102009, new AdRequestBean(5, "splash", 1), activity, null, listener, null));
    }

    @Test
    public void beanFromRecordOfSourcesOneAndTwoElseNull() throws Exception {
        JSONObject record = new JSONObject().put("key", "k1").put("title", "Title").put("play_option", 3);
        // The bean takes its source from the second argument and its title and play option from
        // the record.
        AdBean ak = (AdBean) bridge.invoke(102007, 1, record);
        assertEquals(Arrays.asList(1, "Title", 3),
                Arrays.asList(ak.getAdSource(), ak.getAdInfo().getTitle(), ak.getAdInfo().getPlayOption()));
        assertEquals(2, ((AdBean) bridge.invoke(102007, 2, record)).getAdSource());
        assertNull(bridge.invoke(102007, 6, record));
        // A record with only a key does not become a bean.
        assertNull(bridge.invoke(102007, 1, new JSONObject().put("key", "k2")));
    }

    @Test
    public void networkInitRunsOnThePoolWithTheAppId() throws Exception {
        // The SDK init reads the application context from ContextHolder, so the context is set
        // before invoking.
        ContextHolder.setContext(activity);
        bridge.invoke(102013, 9, "csj-app");
        bridge.invoke(102013, 4, "oppo-app");
        List<String> expected = Arrays.asList("csj-app", "oppo-app");
        // Init runs on a pool, so the test polls up to 100 times at 20 ms intervals, about 2
        // seconds, until both SDKs report their app ids.
        for (int i = 0; i < 100 && !expected.equals(Arrays.asList(TTAdSdk.getAppId(), OppoAdSdk.getAppId())); i++) {
            Thread.sleep(20);
        }
        assertEquals(expected, Arrays.asList(TTAdSdk.getAppId(), OppoAdSdk.getAppId()));
    }
}
