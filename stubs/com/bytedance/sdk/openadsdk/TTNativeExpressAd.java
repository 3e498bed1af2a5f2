/*
 * Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk): an express (template) ad whose view
 * is a placeholder of the slot's accepted size with a close control.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTNativeExpressAd {
    /** The one reason the close control offers. */
    static final String DISLIKE_REASON = "不感兴趣";

    private final Context mContext;
    private final AdSlot mSlot;
    private FrameLayout mView;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private Dialog mDislikeDialog;
    private Dialog mDialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /** Makes the view (accepted size in dp) and reports success on the main looper; it reports show once shown. */
    public void render() {
        float density = mContext.getResources().getDisplayMetrics().density;
        mView = new FrameLayout(mContext);
        mView.setLayoutParams(new FrameLayout.LayoutParams(Math.round(mSlot.expressWidth * density),
                Math.round(mSlot.expressHeight * density)));
        mView.setBackgroundColor(Color.rgb(120, 170, 230));
        mView.setOnClickListener(v -> mListener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_BROWSER));
        TextView close = new TextView(mContext);
        close.setText(DISLIKE_REASON);
        close.setBackgroundColor(Color.WHITE);
        close.setTextColor(Color.BLACK);
        close.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (mDislikeDialog != null) {
                mDislikeDialog.show();
            } else if (mDislikeCallback != null) {
                mDislikeCallback.onSelected(0, DISLIKE_REASON);
            }
        });
        mView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mView.post(() -> mListener.onAdShow(mView, TTAdConstant.INTERACTION_TYPE_BROWSER));
        TTAdNative.MAIN.post(() -> mListener.onRenderSuccess(mView, mSlot.expressWidth, mSlot.expressHeight));
    }

    /** Shows the rendered view in a dialog over the activity; closing it reports dismiss. */
    public void showInteractionExpressAd(Activity activity) {
        mDialog = new Dialog(activity);
        mDialog.setContentView(mView);
        mDialog.setOnDismissListener(d -> {
            if (mListener instanceof AdInteractionListener) {
                ((AdInteractionListener) mListener).onAdDismiss();
            }
        });
        mDialog.show();
    }

    /** One ad, nothing to rotate. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public List<FilterWord> getFilterWords() {
        return Collections.singletonList(new FilterWord(DISLIKE_REASON));
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    /** A dialog of the caller's own that the close control shows in place of the callback. */
    public void setDislikeDialog(Dialog dialog) {
        mDislikeDialog = dialog;
    }

    public void destroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
