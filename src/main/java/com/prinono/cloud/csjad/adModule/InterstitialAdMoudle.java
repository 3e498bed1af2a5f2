/*
 * Weex module that loads an interstitial express ad at a requested size in dp, renders it, and
 * shows it over the host activity once rendering succeeds. Each step is reported to a kept-alive
 * JavaScript callback. loadAd stores the callback and creates the ad loader, while
 * loadInteractionAd can also be called on its own and creates the loader when it is missing.
 * Results are JSONObjects with "code" ("0" for errors, "1" when rendered, "2" for load and
 * interaction events) and "msg". destroy releases the last loaded ad.
 */
package com.prinono.cloud.csjad.adModule;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prinono.cloud.csjad.config.TTAdManagerHolder;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.List;

public class InterstitialAdMoudle extends WXSDKEngine.DestroyableModule {
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private boolean mHasShowDownloadActive = false;
    /**
     * Holds the callback from the latest loadAd, replacing any earlier one; while it is null,
     * results are dropped.
     */
    private JSCallback callbackData;
    private String TAG = "han";
    @JSMethod(uiThread = true)
    public void loadAd(String codeId, float viewWidth, float viewHeight, JSCallback jsCallback){
        this.callbackData = jsCallback;
        // A new loader is created on every loadAd call, using the Weex instance's context.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mWXSDKInstance.getContext());
        loadInteractionAd(codeId, viewWidth, viewHeight);
    }
    @JSMethod
    public void callBackData(JSONObject result){
        if(callbackData != null){
            callbackData.invokeAndKeepAlive(result);

        }
    }
    //加载插屏广告
    @JSMethod(uiThread = true)
    public void loadInteractionAd(String codeId, float viewWidth, float viewHeight) {
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(mWXSDKInstance.getContext());
        }

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setSupportDeepLink(true)
                //模板广告渲染时的期望大小,单位dp
                .setExpressViewAcceptedSize(viewWidth, viewHeight)
                .setImageAcceptedSize(600,600)
                .build();

        // A single result object is shared by both load callbacks, and each put overwrites the
        // previous code and msg.
        JSONObject result = new JSONObject();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                result.put("code", "0");
                result.put("msg",message + code);
                callBackData(result);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list returns silently, so JavaScript receives no callback for
                // that request.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, which matches the single ad requested through
                // setAdCount(1).
                mTTAd = ads.get(0);
                result.put("code", "2");
                result.put("msg", "加载成功");
                callBackData(result);
                mTTAd.render();
                // The listener bound here is the one that receives render success or failure, and
                // showing happens from the success callback.
                bindAdListener(mTTAd);
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        // All interaction events reuse this one object, overwriting code and msg each time before
        // it is passed on.
        JSONObject result = new JSONObject();
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                result.put("code", "2");
                result.put("msg", "广告关闭");
                callBackData(result);
            }

            @Override
            public void onAdClicked(View view, int type) {
                result.put("code", "2");
                result.put("msg", "广告被点击");
                callBackData(result);
            }

            @Override
            public void onAdShow(View view, int type) {
                result.put("code", "2");
                result.put("msg", "广告展示");
                callBackData(result);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                result.put("code", "0");
                result.put("msg", msg + code);
                callBackData(result);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                result.put("code", "1");
                result.put("msg", "渲染成功");
                callBackData(result);
                // The Weex instance's context must be an Activity here, otherwise the cast throws
                // ClassCastException.
                mTTAd.showInteractionExpressAd((Activity) mWXSDKInstance.getContext());
            }
        });
    }


    /**
     * Releases only the most recent ad and clears the field, so repeated destroy calls do nothing.
     */
    @Override
    public void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}
