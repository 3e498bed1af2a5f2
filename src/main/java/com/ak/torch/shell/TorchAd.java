/*
 * init stores the context and app key for the rest of the SDK, then starts the OAID setup.
 * getSemiNativeAdLoader builds a loader for a space.
 */
package com.ak.torch.shell;

import android.app.Activity;
import android.content.Context;

import com.ak.base.app.ContextHolder;
import com.ak.torch.base.config.TorchConfig;
import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.base.oaid.OAIDUtil;
import com.ak.torch.core.ad.TorchSemiNativeAd;
import com.ak.torch.core.loader.TorchSemiNativeAdLoader;
import com.ak.torch.shell.base.TorchAdSpace;

import java.util.List;

/**
 * The SDK's entry for the app: init, and the ad loaders.
 */
public final class TorchAd {
    private TorchAd() {
    }

    public static void init(Context context, String appKey) {
        // Set first, since ContextHolder is where CachePaths, TorchPreferences and the init tasks
        // read the context.
        ContextHolder.setContext(context);
        TorchConfig.appKey = appKey;
        OAIDUtil.getInstance().initOAID();
    }

    public static TorchSemiNativeAdLoader getSemiNativeAdLoader(Activity activity,
            TorchAdLoaderListener<List<TorchSemiNativeAd>> listener, TorchAdSpace adSpace) {
        // Only builds the loader; nothing loads until loadAds is called on it.
        return new TorchSemiNativeAdLoader(activity, listener, adSpace);
    }
}
