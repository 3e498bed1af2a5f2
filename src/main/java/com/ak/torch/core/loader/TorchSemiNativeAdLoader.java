/*
 * A strategy request runs first. Its callback copies and sorts the network spaces, then request
 * walks them one at a time, starting each next try from the previous answer's callback. The first
 * non-empty answer is wrapped and reported, while empty answers and failures move on. Both
 * outcomes reach the listener through mainHandler, whatever thread the answers come on.
 */
package com.ak.torch.core.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ak.torch.base.bean.AdBean;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.base.strategy.StrategyConfig.SpaceConfig;
import com.ak.torch.base.strategy.StrategyRequester;
import com.ak.torch.bridge.AdRequestBridge;
import com.ak.torch.core.ad.TorchSemiNativeAd;
import com.ak.torch.core.request.AdRequestListener;
import com.ak.torch.shell.base.TorchAdSpace;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads semi-native ads on a space: its cloud strategy's network spaces are asked in position
 * order until one answers with ads. The listener is called on the main thread.
 */
public class TorchSemiNativeAdLoader {
    private final Activity activity;
    private final TorchAdLoaderListener<List<TorchSemiNativeAd>> listener;
    private final TorchAdSpace adSpace;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TorchSemiNativeAdLoader(Activity activity, TorchAdLoaderListener<List<TorchSemiNativeAd>> listener,
            TorchAdSpace adSpace) {
        this.activity = activity;
        this.listener = listener;
        this.adSpace = adSpace;
    }

    public void loadAds() {
        new StrategyRequester(adSpace.getSpaceId()).requestStrategy((strategy, type, requestTime) -> {
            // A null strategy ends the load at once with -1, and no network is asked.
            if (strategy == null) {
                fail(-1, "no strategy");
                return;
            }
            // Sorting a copy leaves the strategy's own list unchanged. List.sort is stable, so
            // positions 3, 1, 2 are asked as 1, 2, 3, and ties keep their order.
            List<SpaceConfig> spaces = new ArrayList<>(strategy.spaces);
            spaces.sort((a, b) -> Integer.compare(a.position, b.position));
            // Starts at index 0 with a default error, which is what fail gets when the list is
            // empty.
            request(spaces, 0, -1, "no network space");
        });
    }

    /** Asks spaces from index on; past the last, reports the last failure. */
    private void request(List<SpaceConfig> spaces, int index, int code, String msg) {
        // Past the end the last failure is reported. For example, if one space fails with code 5
        // and the next returns no ads, the listener gets -1 and "no ads".
        if (index >= spaces.size()) {
            fail(code, msg);
            return;
        }
        SpaceConfig space = spaces.get(index);
        AdRequestBridge bridge = AdRequestBridge.getInstance();
        // Invoked with the space's network id and app key before each request to that network.
        bridge.invoke(102013, space.plId, space.appKey);
        AdRequestBean requestBean = new AdRequestBean(space.plId, space.plSpaceId, adSpace.getAdNum());
        bridge.invoke(102019, activity, requestBean, new AdRequestListener() {
            @Override
            public void onRequestSuccess(List<AdBean> ads) {
                // An empty answer counts as a failure with -1, so success is only reported with at
                // least one ad.
                if (ads.isEmpty()) {
                    request(spaces, index + 1, -1, "no ads");
                    return;
                }
                List<TorchSemiNativeAd> list = new ArrayList<>();
                for (AdBean ad : ads) {
                    list.add(new TorchSemiNativeAd(ad));
                }
                mainHandler.post(() -> listener.onAdLoadSuccess(list));
            }

            @Override
            public void onFail(int code, String msg) {
                // The network's own code and message are carried on, and they are reported if no
                // later space answers.
                request(spaces, index + 1, code, msg);
            }
        }, null);
    }

    private void fail(int code, String msg) {
        mainHandler.post(() -> listener.onAdLoadFailed(code, msg));
    }
}
