/*
 * Checks that the semi-native loader tries a space's ad positions in position order until one
 * network answers. For the "ordered" space, network 1 at position 1 answers first. For
 * "fallThrough", the empty id and network 3 fail before network 6 answers. Each load makes a fresh
 * loader, reports either "sourceId title" or "failed code", and waits until the listener has set a
 * result.
 */
package com.ak.torch.core.loader;

import static io.dcloud.feature.ad.juhe360.Ad360FeatureImplTest.await;
import static io.dcloud.feature.ad.juhe360.Ad360FeatureImplTest.strategy;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ak.base.app.ContextHolder;
import com.ak.torch.base.config.TorchConfig;
import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchSemiNativeAd;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StrategyServer;

@RunWith(RobolectricTestRunner.class)
public class TorchSemiNativeAdLoaderTest {
    private final StrategyServer server = new StrategyServer();
    private String result;

    @Before
    public void setUp() throws Exception {
        // out of position order; an empty space id and network 3 fail
        server.put("ordered", strategy(9, "csj", 2, 1, "ak", 1));
        server.put("fallThrough", strategy(6, "gdt", 3, 1, "", 1, 3, "other", 2));
        // This space's only position has an empty id, so no network answers.
        server.put("noAnswer", strategy(1, "", 1));
        TorchConfig.strategyUrl = server.start();
        ContextHolder.setContext(Robolectric.buildActivity(Activity.class).get());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String load(String spaceId) throws Exception {
        // The result is reset so that await waits for this load and not the previous one.
        result = null;
        TorchAd.getSemiNativeAdLoader(Robolectric.buildActivity(Activity.class).get(), new TorchAdLoaderListener<>() {
            @Override
            public void onAdLoadSuccess(List<TorchSemiNativeAd> ads) {
                result = ads.get(0).getAdSourceId() + " " + ads.get(0).getTitle();
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                result = "failed " + code;
            }
        }, new TorchAdSpace(spaceId)).loadAds();
        // Polls until either listener callback has set a result.
        await(() -> result != null);
        return result;
    }

    @Test
    public void spacesAreAskedInPositionOrderUntilOneAnswers() throws Exception {
        assertEquals("1 ak ad 0 for ak", load("ordered"));
        // Network 6 answers as "gdtsdk" only after the earlier positions have failed.
        assertEquals("6 gdtsdk ad 0 for gdt", load("fallThrough"));
    }

    @Test
    public void noStrategyOrNoAnswerFails() throws Exception {
        // A space with no strategy on the server fails with -1, while a strategy whose networks
        // all fail gives 40001.
        assertEquals("failed -1", load("unknown"));
        assertEquals("failed 40001", load("noAnswer"));
    }
}
