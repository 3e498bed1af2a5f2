/*
 * Dispatches numeric action codes to ad-network request adapters, choosing the adapter by the
 * request bean's ad source (1, 2, 4, 6 or 9). Arguments arrive untyped and each action casts them
 * in its own fixed order, so callers must match that order exactly. Most actions build the
 * adapter, start it with request(), and report an unsupported source to the listener with code
 * 1104002. The splash action instead returns an unstarted adapter, the banner action returns the
 * started one, and 102007 returns an AdBean built from JSON. The single instance is created lazily
 * with double-checked locking.
 */
package com.ak.torch.bridge;

import android.app.Activity;

import com.ak.base.log.Logger;
import com.ak.common.thread.ThreadPool;
import com.ak.torch.base.bean.AdBean;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.base.listener.TorchAdViewListener;
import com.ak.torch.base.plugin.PluginStatus;
import com.ak.torch.common.bridge.BridgeObject;
import com.ak.torch.core.loader.TorchVideoOption;
import com.ak.torch.core.request.AdRequestListener;
import com.ak.torch.core.request.BannerBasicAdapter;
import com.ak.torch.core.request.BaseReqAdapter;
import com.ak.torch.plak.adapter.req.AkBannerRequestAdapter;
import com.ak.torch.plak.adapter.req.AkExpressRequestAdapter;
import com.ak.torch.plak.adapter.req.AkNativeRequestAdapter;
import com.ak.torch.plak.adapter.req.AkRenderSplashRequestAdapter;
import com.ak.torch.plak.adapter.req.AkRewardVideoRequestAdapter;
import com.ak.torch.plak.adapter.req.AkSemiNativeRequestAdapter;
import com.ak.torch.plak.bean.AkAdBean;
import com.ak.torch.plcsjsdk.adapter.req.CSJExpressRequestAdapter;
import com.ak.torch.plcsjsdk.adapter.req.CSJNativeRequestAdapter;
import com.ak.torch.plcsjsdk.adapter.req.CSJRenderSplashRequestAdapter;
import com.ak.torch.plcsjsdk.adapter.req.CSJRewardVideoRequestAdapter;
import com.ak.torch.plcsjsdk.adapter.req.CSJSemiNativeRequestAdapter;
import com.ak.torch.plgdtapi.adapter.req.GdtApiBannerRequestAdapter;
import com.ak.torch.plgdtapi.adapter.req.GdtApiExpressRequestAdapter;
import com.ak.torch.plgdtapi.adapter.req.GdtApiNativeRequestAdapter;
import com.ak.torch.plgdtapi.adapter.req.GdtApiRenderSplashRequestAdapter;
import com.ak.torch.plgdtapi.adapter.req.GdtApiRewardVideoRequestAdapter;
import com.ak.torch.plgdtapi.adapter.req.GdtApiSemiNativeRequestAdapter;
import com.ak.torch.plgdtapi.bean.GdtApiAdBean;
import com.ak.torch.plgdtsdk.adapter.req.GDTSdkExpressRequestAdapter;
import com.ak.torch.plgdtsdk.adapter.req.GdtSdkNativeRequestAdapter;
import com.ak.torch.plgdtsdk.adapter.req.GdtSdkRenderSplashRequestAdapter;
import com.ak.torch.plgdtsdk.adapter.req.GdtSdkRewardVideoRequestAdapter;
import com.ak.torch.plgdtsdk.adapter.req.GdtSdkSemiNativeRequestAdapter;
import com.ak.torch.plopposdk.adapter.req.OppoSplashRequestAdapter;

import org.json.JSONObject;

public class AdRequestBridge implements BridgeObject {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static AdRequestBridge instance;

    private AdRequestBridge() {

    }

    public static AdRequestBridge getInstance() {
        if (instance == null) {
            synchronized (AdRequestBridge.class) {
                if (instance == null) {
                    instance = new AdRequestBridge();
                }
            }
        }
        return instance;
    }

    /**
     * Only 102007, 102009 and 102010 can return non-null; a wrong argument count, a wrong type or
     * a null Integer surfaces to the caller as an exception from the casts or unboxing.
     */
    @Override
    public Object invoke(int action, Object... args) {
        switch (action) {
            case 102007:
                // Arguments are the ad source as an Integer, then the ad JSON.
                return createAdBean((Integer) args[0], (JSONObject) args[1]);
            case 102008: {
                // Native request: arguments are the bean and the listener; sources 1, 2, 6 and 9
                // are supported, and any other source fails immediately through the listener.
                AdRequestBean requestBean = (AdRequestBean) args[0];
                AdRequestListener listener = (AdRequestListener) args[1];
                BaseReqAdapter nativeRequest = null;
                switch (requestBean.getAdSource()) {
                    case 1:
                        nativeRequest = new AkNativeRequestAdapter(requestBean, listener);
                        break;
                    case 2:
                        nativeRequest = new GdtApiNativeRequestAdapter(requestBean, listener);
                        break;
                    case 6:
                        nativeRequest = new GdtSdkNativeRequestAdapter(requestBean, listener);
                        break;
                    case 9:
                        nativeRequest = new CSJNativeRequestAdapter(requestBean, listener);
                        break;
                }
                if (nativeRequest != null) {
                    nativeRequest.request();
                } else {
                    listener.onFail(1104002, "not support the ad type.");
                }
                break;
            }
            case 102009: {
                // Splash: arguments are bean, Activity, video option, listener and view listener.
                // The adapter is returned without calling request(), so the caller starts it; an
                // unsupported source falls out to the final null without any listener failure.
                AdRequestBean requestBean = (AdRequestBean) args[0];
                Activity context = (Activity) args[1];
                TorchVideoOption torchVideoOption = (TorchVideoOption) args[2];
                AdRequestListener listener = (AdRequestListener) args[3];
                TorchAdViewListener adViewListener = (TorchAdViewListener) args[4];
                switch (requestBean.getAdSource()) {
                    case 1:
                        return new AkRenderSplashRequestAdapter(requestBean, listener);
                    case 2:
                        return new GdtApiRenderSplashRequestAdapter(requestBean, listener);
                    case 4:
                        // Only this source reads torchVideoOption, so it must be non-null for
                        // source 4; the title and description come from it.
                        return new OppoSplashRequestAdapter(requestBean, context, torchVideoOption.getTitle(), torchVideoOption.getDesc(), listener, adViewListener);
                    case 6:
                        return new GdtSdkRenderSplashRequestAdapter(requestBean, context, listener, adViewListener);
                    case 9:
                        return new CSJRenderSplashRequestAdapter(requestBean, context, listener, adViewListener);
                }
                break;
            }
            case 102010: {
                AdRequestBean requestBean = (AdRequestBean) args[0];
                // Banner: arguments are bean, view width as an Integer, and listener, with the
                // listener third rather than second.
                int adViewWidth = (Integer) args[1];
                BannerBasicAdapter bannerRequest = null;
                AdRequestListener listener = (AdRequestListener) args[2];
                switch (requestBean.getAdSource()) {
                    case 1:
                        bannerRequest = new AkBannerRequestAdapter(requestBean, adViewWidth, listener);
                        break;
                    case 2:
                        // A width of 1 leaves source 2 without an adapter, so the listener
                        // receives the unsupported-type failure; source 1 takes the width for any
                        // value.
                        if (adViewWidth == 1) {
                            break;
                        }
                        bannerRequest = new GdtApiBannerRequestAdapter(requestBean, listener);
                        break;
                }
                if (bannerRequest != null) {
                    bannerRequest.request();
                } else {
                    listener.onFail(1104002, "not support the ad type.");
                }
                // After a failure this is null, returned once the listener has been notified.
                return bannerRequest;
            }
            case 102013: {
                // SDK initialization: arguments are the network type as an Integer and its app id.
                // Only types 4 and 9 do anything, and only when PluginStatus reports that plugin
                // available; the task runs on ThreadPool, so this call returns before
                // initialization finishes.
                int adType = (Integer) args[0];
                String appId = (String) args[1];
                switch (adType) {
                    case 4:
                        if (PluginStatus.isOppoAvailable()) {
                            ThreadPool.execute(new OppoInitTask(appId));
                        }
                        break;
                    case 9:
                        if (PluginStatus.isCsjAvailable()) {
                            ThreadPool.execute(new CsjInitTask(appId));
                        }
                        break;
                }
                break;
            }
            case 102017: {
                // Reward video: arguments are bean, Activity and listener.
                AdRequestBean requestBean = (AdRequestBean) args[0];
                Activity context = (Activity) args[1];
                AdRequestListener listener = (AdRequestListener) args[2];
                BaseReqAdapter videoRequest = null;
                switch (requestBean.getAdSource()) {
                    case 1:
                        videoRequest = new AkRewardVideoRequestAdapter(requestBean, context, listener);
                        break;
                    case 2:
                        videoRequest = new GdtApiRewardVideoRequestAdapter(requestBean, context, listener);
                        break;
                    case 6:
                        videoRequest = new GdtSdkRewardVideoRequestAdapter(requestBean, context, listener);
                        break;
                    case 9:
                        videoRequest = new CSJRewardVideoRequestAdapter(requestBean, context, listener);
                        break;
                }
                if (videoRequest != null) {
                    videoRequest.request();
                } else {
                    listener.onFail(1104002, "not support the ad type.");
                }
                break;
            }
            case 102018: {
                // Express: the Activity comes first here, ahead of the bean and listener, unlike
                // the reward-video action.
                Activity activity = (Activity) args[0];
                AdRequestBean requestBean = (AdRequestBean) args[1];
                AdRequestListener listener = (AdRequestListener) args[2];
                BaseReqAdapter expressRequest = null;
                switch (requestBean.getAdSource()) {
                    case 1:
                        expressRequest = new AkExpressRequestAdapter(activity, requestBean, listener);
                        break;
                    case 2:
                        expressRequest = new GdtApiExpressRequestAdapter(activity,requestBean,listener);
                        break;
                    case 6:
                        expressRequest = new GDTSdkExpressRequestAdapter(activity, requestBean, listener);
                        break;
                    case 9:
                        expressRequest = new CSJExpressRequestAdapter(activity, requestBean, listener);
                        break;
                }
                if (expressRequest != null) {
                    expressRequest.request();
                } else {
                    listener.onFail(1104002, "not support the ad type.");
                }
                break;
            }
            case 102019: {
                // Semi-native: arguments are Activity, bean, listener and video option, and the
                // option is handed to every adapter as given.
                Activity context = (Activity) args[0];
                AdRequestBean requestBean = (AdRequestBean) args[1];
                AdRequestListener listener = (AdRequestListener) args[2];
                TorchVideoOption torchVideoOption = (TorchVideoOption) args[3];
                BaseReqAdapter semiNativeRequest = null;
                switch (requestBean.getAdSource()) {
                    case 1:
                        semiNativeRequest = new AkSemiNativeRequestAdapter(context, requestBean, listener, torchVideoOption);
                        break;
                    case 2:
                        semiNativeRequest = new GdtApiSemiNativeRequestAdapter(context, requestBean, listener, torchVideoOption);
                        break;
                    case 6:
                        semiNativeRequest = new GdtSdkSemiNativeRequestAdapter(context, requestBean, listener, torchVideoOption);
                        break;
                    case 9:
                        semiNativeRequest = new CSJSemiNativeRequestAdapter(context, requestBean, listener, torchVideoOption);
                        break;
                }
                if (semiNativeRequest != null) {
                    semiNativeRequest.request();
                } else {
                    listener.onFail(1104002, "not support the ad type.");
                }
                break;
            }
        }
        return null;
    }

    /**
     * Builds a bean only for sources 1 and 2 whose plugin PluginStatus reports available; other
     * sources, unavailable plugins and any Throwable from a constructor all give null.
     */
    private static AdBean createAdBean(int adSource, JSONObject json) {
        try {
            switch (adSource) {
                case 1:
                    if (PluginStatus.isAkAvailable()) {
                        return new AkAdBean(json);
                    }
                    break;
                case 2:
                    if (PluginStatus.isGdtApiAvailable()) {
                        return new GdtApiAdBean(json);
                    }
                    break;
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        return null;
    }
}
