/*
 * Robolectric tests for Ad360FeatureImpl, driven mostly through its static doForAdFeature
 * dispatcher by action name ("onAppCreate", "pull", "save", "onCreateAdSplash",
 * "onWillCloseSplash", "onBack") and through getAds. Before each test, a local StrategyServer
 * serves a one-space strategy for ad space "splash", the AdSplashUtil statics and the static
 * handler are reset, and onAppCreate runs. Ad answers arrive on the main looper, so tests poll
 * with await, which idles that looper until a condition holds. Expected titles follow the
 * "<network> ad <index> for <space id>" pattern built by AdNetwork.answer.
 */
package io.dcloud.feature.ad.juhe360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ak.base.app.ContextHolder;
import com.ak.base.utils.DeviceUtils;
import com.ak.torch.base.config.TorchConfig;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.ad.AdSplashUtil;
import io.dcloud.feature.ad.dcloud.SplashADView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StrategyServer;

@RunWith(RobolectricTestRunner.class)
public class Ad360FeatureImplTest {
    /**
     * Holds one strategy per ad space id; it is started in setUp and stopped in tearDown, so each
     * test gets its own.
     */
    private final StrategyServer server = new StrategyServer();
    private Activity activity;
    private Ad360FeatureImpl feature;

    /** Network spaces as (pl_id, pl_spaceid, position) triples. */
    public static JSONObject strategy(Object... spaces) throws Exception {
        JSONArray array = new JSONArray();
        // The argument count must be a multiple of three, since a trailing partial triple reads
        // past the array and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < spaces.length; i += 3) {
            array.put(new JSONObject().put("pl_id", spaces[i]).put("appkey", "k").put("pl_spaceid", spaces[i + 1])
                    .put("time_out", 1).put("adcount", 1).put("zjs_num", 0).put("position", spaces[i + 2]).put("finish_sign", 0));
        }
        return new JSONObject().put("time_out", 1).put("finish_sign", 0).put("validity_period", 0).put("spaces", array);
    }

    /** Idles the main looper until done, at most 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Sleeping alone would not help, because posted answers run only when the main looper is
        // idled; 500 rounds of 10 ms give the 5 s limit.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        // The key "splash" matches the JUHE360_AD_SPACE_ID set just below, which the pull test
        // confirms is sent as agspaceid.
        server.put("splash", strategy(9, "csj-splash", 1));
        TorchConfig.strategyUrl = server.start();
        AdSplashUtil.JUHE360_AD_SPACE_ID = "splash";
        AdSplashUtil.JUHE360_AD_APP_KEY = "app-key";
        // Clearing savedData stops a host ad saved by an earlier test from turning splash() into a
        // SplashADView.
        AdSplashUtil.savedData.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the OAID lets onAppCreateInitialisesTheSdk show that onAppCreate sets it again.
        DeviceUtils.setOaid(null);
        // mAdHandler is static, so set(null, null) writes the class field without an instance.
        Field handler = Ad360FeatureImpl.class.getDeclaredField("mAdHandler");
        handler.setAccessible(true);
        handler.set(null, null); // each test starts as a fresh app process
        feature = new Ad360FeatureImpl();
        // Runs before every test, because the other actions rely on the SDK state that onAppCreate
        // sets up: context, app key and OAID.
        Ad360FeatureImpl.doForAdFeature("onAppCreate", activity.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Object act(String action, Object... args) {
        return Ad360FeatureImpl.doForAdFeature(action, args);
    }

    private Object splash() {
        // The result depends on saved data and settings: a SplashADView when a host ad with an
        // image is saved, an Ad360SplashView otherwise, or null.
        return act("onCreateAdSplash", activity, null, "app");
    }

    private void saveHostAd(Object img) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("img", img);
        // Saved under app id "app", the same id splash() asks for.
        act("save", activity, "app", data);
    }

    private Ad360SplashView pulledSplash() throws Exception {
        act("pull", activity);
        Ad360SplashView view = (Ad360SplashView) splash();
        // The title is filled in only after the ads load, so a non-empty title shows the view got
        // its ad.
        await(() -> title(view).length() > 0);
        return view;
    }

    private static String title(Ad360SplashView view) {
        // Assumes the view's second child is the TextView holding the ad title.
        return ((TextView) view.getChildAt(1)).getText().toString();
    }

    @Test
    public void onAppCreateInitialisesTheSdk() {
        assertSame(activity.getApplication(), ContextHolder.getContext());
        assertEquals("app-key", TorchConfig.appKey);
        assertNotNull(DeviceUtils.getOaid());
    }

    @Test
    public void pullLoadsOneAdThatTheSplashShownBeforeGets() throws Exception {
        // Traced: package plcsjsdk gives network "csjsdk", the first ad has index 0, and the
        // strategy's pl_spaceid is "csj-splash".
        assertEquals("csjsdk ad 0 for csj-splash", title(pulledSplash()));
        assertTrue(server.lastRequestBody().contains("\"agspaceid\":\"splash\""));
    }

    @Test
    public void savedHostAdIsTheSplash() {
        saveHostAd(new byte[]{1});
        assertTrue(splash() instanceof SplashADView);
    }

    @Test
    public void splashChoiceFallsToAggregatedThenNull() throws Exception {
        // A saved entry with a null image does not count as a host ad.
        saveHostAd(null);
        assertTrue(splash() instanceof Ad360SplashView);
        // An empty app key alone makes splash() return null.
        AdSplashUtil.JUHE360_AD_APP_KEY = "";
        assertNull(splash());
        AdSplashUtil.JUHE360_AD_APP_KEY = "app-key";
        // "unknown" has no strategy on the server, so after the pull no ad loads and splash()
        // settles on null.
        AdSplashUtil.JUHE360_AD_SPACE_ID = "unknown";
        act("pull", activity);
        await(() -> splash() == null);
    }

    @Test
    public void willCloseSplashReleasesEitherView() throws Exception {
        Ad360SplashView view = pulledSplash();
        saveHostAd(new byte[]{1});
        SplashADView hostView = (SplashADView) splash();
        // The third argument is the view to release; the aggregated view is then left with an
        // empty title and the host view with no children.
        act("onWillCloseSplash", null, null, view);
        act("onWillCloseSplash", null, null, hostView);
        assertEquals("", title(view));
        assertEquals(0, hostView.getChildCount());
    }

    @Test
    public void backClosesTheAggregatedSplash() throws Exception {
        Ad360SplashView view = pulledSplash();
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view);
        new Ad360FeatureImpl(); // a later instance keeps the shared handler
        // onBack removes the aggregated view from its parent.
        act("onBack");
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void getAdsAnswersThePageWithCountEntries() throws Exception {
        // A one-slot array lets the anonymous IWebview write the answer; a callback with any other
        // id stores null.
        String[] received = new String[1];
        IWebview webview = new IWebview() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void onScriptCallback(String callbackId, String message, int status, boolean isJson, boolean keepCallback) {
                received[0] = "cb".equals(callbackId) ? message : null;
            }
        };
        // The arguments are [callbackId, options]: count 3 yields three entries, so the third has
        // index 2 and title "csjsdk ad 2 for csj-splash".
        feature.getAds(webview, new JSONArray("[\"cb\",{\"count\":3}]"));
        await(() -> received[0] != null);
        JSONObject third = new JSONArray(received[0]).getJSONObject(2);
        assertEquals(2, third.getInt("index"));
        assertEquals("csjsdk ad 2 for csj-splash", third.getString("title"));
        // Reset so the next await waits for the new answer, not the old one.
        received[0] = null;
        feature.getAds(webview, new JSONArray("[\"cb\",{}]"));
        await(() -> received[0] != null);
        // Without a count, ten entries come back.
        assertEquals(10, new JSONArray(received[0]).length());
        received[0] = null;
        AdSplashUtil.JUHE360_AD_SPACE_ID = "unknown";
        feature.getAds(webview, new JSONArray("[\"cb\",{}]"));
        await(() -> received[0] != null);
        // With no strategy for the space, the answer is an object with a message instead of an
        // array.
        assertTrue(new JSONObject(received[0]).has("message"));
    }
}
