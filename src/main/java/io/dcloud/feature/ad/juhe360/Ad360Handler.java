/*
 * onCreate initialises the SDK. getNativeSplashAd starts a load and getAdSplashView builds the
 * view, and these can happen in either order, since whichever comes second hands the ad to the
 * view. isLoadFailed reports a failed load, and onBack tears the view down. The loader posts its
 * callbacks to the main thread, where they share these three fields with the host's calls.
 */
package io.dcloud.feature.ad.juhe360;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchSemiNativeAd;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.ad.AdSplashUtil;

import java.util.List;

/**
 * The aggregated splash: SDK init, one ad loaded on the host's space, the view that shows it.
 */
public class Ad360Handler {
    private TorchSemiNativeAd mAd;
    private boolean mLoadFailed;
    private Ad360SplashView mSplashView;

    public void onCreate(Context context) {
        TorchAd.init(context, AdSplashUtil.JUHE360_AD_APP_KEY);
    }

    /** A splash view made before the ad arrives gets it then. */
    public void getNativeSplashAd(Context context) {
        // Cleared so a new load doesn't report an earlier failure.
        mLoadFailed = false;
        // A non-Activity context passes null as the loader's activity.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        TorchAdLoaderListener<List<TorchSemiNativeAd>> listener = new TorchAdLoaderListener<>() {
            @Override
            public void onAdLoadSuccess(List<TorchSemiNativeAd> ads) {
                // The loader reports success only with a non-empty list, so the first ad is there.
                mAd = ads.get(0);
                if (mSplashView != null) {
                    mSplashView.setAd(mAd);
                }
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                mLoadFailed = true;
            }
        };
        TorchAd.getSemiNativeAdLoader(activity, listener, new TorchAdSpace(AdSplashUtil.JUHE360_AD_SPACE_ID)).loadAds();
    }

    public boolean isLoadFailed() {
        return mLoadFailed;
    }

    public Ad360SplashView getAdSplashView(Activity activity, String appid, ICallBack callback) {
        mSplashView = new Ad360SplashView(activity);
        if (mAd != null) {
            mSplashView.setAd(mAd);
        }
        return mSplashView;
    }

    public void onBack() {
        if (mSplashView == null) {
            return;
        }
        if (mSplashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSplashView.getParent()).removeView(mSplashView);
        }
        mSplashView.onWillCloseSplash();
        // Nulled so a second onBack does nothing and a later ad isn't set on the removed view.
        mSplashView = null;
    }
}
