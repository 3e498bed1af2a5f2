/*
 * Weex component whose FrameLayout host view holds one banner template ad. loadAd requests a
 * single express banner of the requested size. On success it destroys the previous ad, gives the
 * new one a 5000 ms slide interval and its interaction and dislike listeners, and renders it; the
 * rendered view then replaces the container's children. Every load, render and interaction event
 * goes to the JS callback as a JSON object with code ('0' failure, '1' rendered, '2' loaded or
 * interaction) and msg, and destroy releases the current ad.
 */
package com.prinono.cloud.csjad.adView;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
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

public class BannerNativeView extends WXComponent<FrameLayout> {
    /**
     * Saved in initComponentHostView. The default dislike path casts it to Activity.
     */
    private Context mContext;
    //模板广告需要的容器
    private FrameLayout mBannerContainer;
    private Button mButtonDownload;
    private Button mButtonLandingPage;
    private TTAdNative mTTAdNative;
    /**
     * The ad currently held. It is replaced on each successful load and destroyed before
     * replacement and in destroy.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdDislike mTTAdDislike;
    /**
     * Set by loadAd. Until loadAd passes its size check it stays null and callBackData drops every
     * event.
     */
    private JSCallback jsCallback;

    public BannerNativeView(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public BannerNativeView(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected FrameLayout initComponentHostView(@NonNull Context context) {
        mContext = context;
        mBannerContainer = new FrameLayout(context);
        // The ad loader is created here, so loadAd depends on the host view having been
        // initialised first.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        return mBannerContainer;
    }

    @JSMethod
    public void callBackData(JSONObject obj){
        if (jsCallback != null) {
            // invokeAndKeepAlive lets one JS callback receive every later event from this ad.
            jsCallback.invokeAndKeepAlive(obj);
        }
    }

    /**
     * 加载Banner模板广告
     * @param adId
     * @param width
     * @param height
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void loadAd(String adId, float width, float height, final JSCallback callback) {
        // A zero width or height ends the call before the callback is stored, so the caller hears
        // nothing back.
        if (width == 0 || height == 0) return;
        jsCallback = callback;
        // Width and height set the express view size the SDK is asked to render. The 640 by 320
        // image size is fixed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                JSONObject obj = new JSONObject();
                obj.put("code",'0');
                // The failure message is the SDK text followed by the error code, e.g. "timeout"
                // and 40000 become "timeout40000".
                obj.put("msg",message+code);
                callBackData(obj);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as a load failure, and the current ad is left
                // as it is.
                if(ads == null || ads.size() == 0){
                    JSONObject obj = new JSONObject();
                    obj.put("code",'0');
                    obj.put("msg","加载失败");
                    callBackData(obj);
                    return;
                }
                JSONObject obj = new JSONObject();
                obj.put("code",'2');
                obj.put("msg","加载成功");
                callBackData(obj);
                // The previous ad is destroyed before the new one takes its place, so at most one
                // ad is held.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(5000); //轮播时间
                bindAdListener(mTTAd);
                // render only starts drawing. The view is added to the container later, in
                // onRenderSuccess.
                mTTAd.render(); //调用render开始渲染广告
            }
        });


    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                JSONObject obj = new JSONObject();
                obj.put("code",'2');
                obj.put("msg","广告被点击");
                callBackData(obj);
            }

            @Override
            public void onAdShow(View view, int type) {
                JSONObject obj = new JSONObject();
                obj.put("code",'2');
                obj.put("msg","广告展示");
                callBackData(obj);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                JSONObject obj = new JSONObject();
                obj.put("code",'0');
                obj.put("msg","渲染失败");
                callBackData(obj);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                JSONObject obj = new JSONObject();
                obj.put("code",'1');
                obj.put("msg","渲染成功");
                callBackData(obj);
                // Clears the old banner first so the container shows only the newest rendered
                // view.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(view);
            }
        });

        // Passes false, so the default dislike popup is used and the custom-dialog branch below is
        // not taken from here.
        bindDislike(ad,false);
    }

    /**
     * 设置广告的不喜欢
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom branch needs filter words. With none, it returns without setting any dislike
        // handler.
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
                    mBannerContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);

            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Choosing a reason removes the banner. Cancelling leaves it shown.
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 当广告销毁的时候调用destroy()方法
     */
    @Override
    public void destroy() {
        super.destroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
