package com.prinono.cloud.csjad.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

/**
 * Hands an ad activity's broadcast ("code", "msg") on to its module as a JSON object.
 */
public class AdInfoReceiver extends BroadcastReceiver {
    /** A signature permission: only this app's ad activities send, and only its modules receive, these broadcasts. */
    public static final String PERMISSION = "com.prinono.cloud.permission.AD_INFO";
    private ListenCallData listen;

    public void setListen(ListenCallData listen) {
        this.listen = listen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject result = new JSONObject();
        result.put("code", intent.getStringExtra("code"));
        result.put("msg", intent.getStringExtra("msg"));
        listen.callData(result);
    }

    public interface ListenCallData {
        void callData(JSONObject result);
    }
}
