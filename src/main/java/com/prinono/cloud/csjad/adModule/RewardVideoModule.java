/*
 * Weex module that opens the rewarded-video screen and passes its results to JavaScript. loadAd
 * registers a broadcast receiver for the "com.ad.rewardvideo" action and forwards each JSON
 * payload it receives to the caller's callback. It then starts RewardVideoActivity with the ad id,
 * reward amount and user id, and destroy unregisters the receiver.
 */
package com.prinono.cloud.csjad.adModule;

import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;
import com.prinono.cloud.csjad.config.AdInfoReceiver;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

public class RewardVideoModule extends WXSDKEngine.DestroyableModule {
    private AdInfoReceiver receiver;
    @JSMethod(uiThread = true)
    public void loadAd(String adId,int rewardAmount,String userId, final JSCallback jsCallback) {
        // Unregisters the receiver left by an earlier call, so only one receiver stays registered
        // and it is bound to the newest callback.
        if (receiver != null) {
            mWXSDKInstance.getContext().unregisterReceiver(receiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ad.rewardvideo");
        receiver = new AdInfoReceiver();
        // Only senders that hold AdInfoReceiver.PERMISSION can reach this receiver.
        mWXSDKInstance.getContext().registerReceiver(receiver, intentFilter, AdInfoReceiver.PERMISSION, null);
        receiver.setListen(new AdInfoReceiver.ListenCallData() {
            @Override
            public void callData(JSONObject object) {
                if (jsCallback != null){
                    // Kept alive so the same callback fires for every broadcast, not just the
                    // first.
                    jsCallback.invokeAndKeepAlive(object);
                }
            }
        });
        Intent intent = new Intent(mWXSDKInstance.getContext(), RewardVideoActivity.class);
        intent.putExtra("adId", adId);
        intent.putExtra("rewardAmount", rewardAmount);
        intent.putExtra("userId", userId);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    @Override
    public void destroy() {
        if (receiver != null) {
            mWXSDKInstance.getContext().unregisterReceiver(receiver);
        }
    }
}
