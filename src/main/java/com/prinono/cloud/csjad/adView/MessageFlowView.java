/*
 * Weex component that shows one native feed template ad in a FrameLayout host view. loadAd
 * requests a single express ad of the requested size. When it loads, the component reports to the
 * JS callback, destroys any previous ad, binds the interaction listeners, renders the ad and binds
 * the default dislike popup; the rendered view then replaces the container's children. Each event
 * is sent through callBackData as a JSON object with string values for code and msg, and destroy
 * releases the current ad.
 */
package com.prinono.cloud.csjad.adView;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prinono.cloud.csjad.config.TTAdManagerHolder;
import com.prinono.cloud.csjad.dialog.DislikeDialog;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.List;

public class MessageFlowView extends WXComponent<FrameLayout> {

    private Button mButtonLoadAd;
    private Button mButtonLoadAdVideo;
    private FrameLayout mExpressContainer;
    private TTAdNative mTTAdNative;
    /**
     * The current ad. It is destroyed when a newer one loads and in destroy.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdDislike mTTAdDislike;

    private EditText mEtWidth;
    private EditText mEtHeight;

    private Boolean mHasLoaded;
    private Context mContext;
    /**
     * Set by loadAd after the size check. Until then callBackData drops every event.
     */
    private JSCallback jsCallback;

    public MessageFlowView(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        parent.getCSSLayoutTop();
        parent.getCSSLayoutLeft();
    }

    public MessageFlowView(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected FrameLayout initComponentHostView(@NonNull Context context) {
        mContext = context;
        mExpressContainer = new FrameLayout(context);
        // The loader exists only after the host view is created, and loadAd relies on it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        return mExpressContainer;

    }

    @JSMethod
    public void callBackData(JSONObject obj){
        if (jsCallback != null) {
            jsCallback.invokeAndKeepAlive(obj);
        }
    }

    /**
     * 加载信息流模板广告
     * @param adId
     * @param width
     * @param height
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void loadAd(final String adId,float width,float height,final JSCallback callback) {
        // A zero width or height returns before the callback is stored, so no result is reported.
        if (width == 0 || height == 0) return;
        jsCallback = callback;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1
                .setExpressViewAcceptedSize(width,height) //期望模板广告view的size
                .setImageAcceptedSize(640,320)
                .build();
        // Both load callbacks share this one object. Each overwrites code and msg before sending
        // it.
        JSONObject obj = new JSONObject();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                obj.put("code","0");
                // The failure message is the SDK text followed by the ad id, e.g. "no ad" and id
                // "123" give "no ad123".
                obj.put("msg",message+adId);
                callBackData(obj);
                // Clears any ad shown by an earlier load.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns without any callback and keeps the previous ad.
                if (ads == null || ads.size() == 0){
                    return;
                }
                obj.put("code","2");
                obj.put("msg","载入成功");
                callBackData(obj);
                // At most one ad is held, because the old one is destroyed before it is replaced.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
                // Dislike is bound after render, with false so the default popup is used.
                bindDislike(mTTAd, false);

            }
        });

    }

    private void bindAdListener(TTNativeExpressAd ad) {
        // All four listener methods below write into this same object, so each send carries the
        // latest code and msg.
        JSONObject obj = new JSONObject();
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                obj.put("code","2");
                obj.put("msg","点击了");
                callBackData(obj);
            }

            @Override
            public void onAdShow(View view, int type) {
                obj.put("code","2");
                obj.put("msg","广告展示");
                callBackData(obj);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                obj.put("code","2");
                obj.put("msg","广告渲染失败");
                callBackData(obj);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The container shows only the newest rendered view.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
                obj.put("code","1");
                obj.put("msg","广告渲染成功");
                callBackData(obj);
            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With no filter words, the custom branch sets no dislike handler at all.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);

            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Picking a reason removes the ad view. Cancelling leaves it.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the last loaded ad once super.destroy has run.
        if(mTTAd != null){
            mTTAd.destroy();
        }

    }
}
