/*
 * Acts as the host runtime for the aggregated ad feature against a StrategyServer on loopback.
 * Feature actions go through Ad360FeatureImpl.doForAdFeature in a host's order: app create, pull,
 * splash creation, back, close, then save and a second splash. A page then calls getAds through an
 * IWebview whose script callbacks increment the shared callbacks counter. waitFor polls that
 * counter while it drives the main looper, so the run waits for answers that are posted
 * asynchronously.
 */
package io.dcloud.feature.ad.juhe360;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ak.torch.base.config.TorchConfig;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.ad.AdSplashUtil;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StrategyServer;

/**
 * Plays the host runtime: the feature's actions in a host's order, then a page's getAds, against
 * the strategy server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AggregatedAdHost {
    /**
     * Counts page callbacks; each getAds compares it with the count taken just before the call.
     */
    private int callbacks;

    /**
     * Checks every 10 ms, at most millis/10 times (5000 gives 500 checks), and idles the main
     * looper on each pass so posted work can run. On timeout it returns without an error.
     */
    private static void waitFor(BooleanSupplier done, int millis) throws InterruptedException {
        for (int i = 0; i < millis / 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void hostRunsTheAggregatedAdFeature() throws Exception {
        StrategyServer server = new StrategyServer();
        // position 1 has no space id: the CSJ space answers
        server.put("splash-space", Ad360FeatureImplTest.strategy(9, "csj-splash", 2, 1, "", 1));
        server.put("feed-space", Ad360FeatureImplTest.strategy(2, "gdt-feed", 1));
        // Points the SDK at the local server before any feature action reads the strategy address.
        TorchConfig.strategyUrl = server.start();
        // The space id and app key are static fields set before onAppCreate.
        AdSplashUtil.JUHE360_AD_SPACE_ID = "splash-space";
        AdSplashUtil.JUHE360_AD_APP_KEY = "host-app-key";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ICallBack splashCallback = new ICallBack() { };

        Ad360FeatureImpl feature = new Ad360FeatureImpl();
        Ad360FeatureImpl.doForAdFeature("onAppCreate", activity.getApplication());
        System.out.println("onAppCreate: SDK app key " + TorchConfig.appKey);
        Ad360FeatureImpl.doForAdFeature("pull", new Object[]{activity});
        Object splash = Ad360FeatureImpl.doForAdFeature("onCreateAdSplash", new Object[]{activity, splashCallback, "host-app"});
        // The splash is taken to be an Ad360SplashView whose child at index 1 is a TextView, and
        // the wait ends once that view has text.
        TextView title = (TextView) ((Ad360SplashView) splash).getChildAt(1);
        waitFor(() -> title.length() > 0, 5000);
        System.out.println("onCreateAdSplash: " + splash.getClass().getSimpleName() + " showing \"" + title.getText() + "\"");
        // onBack gets a null argument; the title is printed again to show its effect.
        Ad360FeatureImpl.doForAdFeature("onBack", null);
        System.out.println("onBack: splash title now \"" + title.getText() + "\"");
        Ad360FeatureImpl.doForAdFeature("onWillCloseSplash", new Object[]{activity, "host-app", splash});

        // The saved map holds a four-byte array under "img"; a second splash is then created to
        // show what save changed.
        HashMap<String, Object> data = new HashMap<>();
        data.put("img", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Ad360FeatureImpl.doForAdFeature("save", new Object[]{activity, "host-app", data});
        splash = Ad360FeatureImpl.doForAdFeature("onCreateAdSplash", new Object[]{activity, splashCallback, "host-app"});
        System.out.println("after save, onCreateAdSplash: " + splash.getClass().getSimpleName());
        Ad360FeatureImpl.doForAdFeature("onWillCloseSplash", new Object[]{activity, "host-app", splash});

        IWebview webview = new IWebview() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void onScriptCallback(String callbackId, String message, int status, boolean isJson, boolean keepCallback) {
                callbacks++;
                System.out.println("page callback " + callbackId + " (status " + status + "): " + message);
            }
        };
        // Two spaces are seeded on the server and "nowhere" is not; each argument array starts
        // with its callback id.
        String[][] calls = {{"splash-space", "[\"cb-1\",{\"count\":2}]"}, {"feed-space", "[\"cb-2\",{\"count\":3}]"},
                {"nowhere", "[\"cb-3\",{\"count\":2}]"}};
        for (String[] call : calls) {
            // The space id is switched through the static field before each getAds.
            AdSplashUtil.JUHE360_AD_SPACE_ID = call[0];
            // Taken as a local so the wait lambda compares against the count at the start of this
            // call.
            int before = callbacks;
            System.out.println("getAds " + call[1] + " on " + call[0]);
            feature.getAds(webview, new JSONArray(call[1]));
            waitFor(() -> callbacks > before, 2000);
            // Printed when the wait timed out with no callback reaching the page.
            if (callbacks == before) System.out.println("  nothing reached the page");
        }
        server.stop();
    }
}
