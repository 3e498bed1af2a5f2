/*
 * Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk): a splash ad with a placeholder view.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTSplashAd {
    static final long COUNTDOWN_MS = 5000;

    private final Context mContext;
    private View mView;
    private AdInteractionListener mListener;

    TTSplashAd(Context context) {
        mContext = context;
    }

    /** Once the view shows it reports show and counts down; a click on it reports a click. */
    public View getSplashView() {
        if (mView == null) {
            mView = new View(mContext);
            mView.setBackgroundColor(Color.rgb(255, 160, 0));
            mView.setOnClickListener(v -> mListener.onAdClicked(v, getInteractionType()));
            mView.post(() -> {
                mListener.onAdShow(mView, getInteractionType());
                TTAdNative.MAIN.postDelayed(mListener::onAdTimeOver, COUNTDOWN_MS);
            });
        }
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /** The stand-in's ads are no app downloads: the listener never hears. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
