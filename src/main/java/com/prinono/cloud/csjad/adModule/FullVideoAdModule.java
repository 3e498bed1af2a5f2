/*
 * Weex module method that starts FullScreenVideoActivity for an ad id and relays that activity's
 * status broadcasts back to JavaScript. Each loadAd call registers a fresh AdInfoReceiver for
 * "com.ad.fullvideo", requiring AdInfoReceiver.PERMISSION, and passes every JSONObject it produces
 * to the callback, which is kept alive for repeated calls. destroy unregisters the last receiver.
 */
package com.prinono.cloud.csjad.adModule;

import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;
import com.prinono.cloud.csjad.config.AdInfoReceiver;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

public class FullVideoAdModule extends WXSDKEngine.DestroyableModule {

    private AdInfoReceiver receiver;
    @JSMethod(uiThread = true)
    public void loadAd(String adId, final JSCallback jsCallback){
        // Dropping the earlier receiver keeps one registration per module, so broadcasts for a new
        // ad are not also routed to an older callback.
        if(this.receiver != null){
            mWXSDKInstance.getContext().unregisterReceiver(this.receiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ad.fullvideo");
        this.receiver = new AdInfoReceiver();
        mWXSDKInstance.getContext().registerReceiver(this.receiver,intentFilter, AdInfoReceiver.PERMISSION, null);
        this.receiver.setListen(new AdInfoReceiver.ListenCallData() {
            @Override
            public void callData(JSONObject result) {
                if (jsCallback != null){
                    // invokeAndKeepAlive lets the same callback fire once per broadcast: loaded,
                    // cached, shown and closed.
                    jsCallback.invokeAndKeepAlive(result);
                }
            }
        });
        Intent intent = new Intent(mWXSDKInstance.getContext(), FullScreenVideoActivity.class);
        intent.putExtra("adId",adId);
        mWXSDKInstance.getContext().startActivity(intent);
    }
    @Override
    public void destroy() {
        if(this.receiver != null){
            mWXSDKInstance.getContext().unregisterReceiver(this.receiver);
        }
    }

}
