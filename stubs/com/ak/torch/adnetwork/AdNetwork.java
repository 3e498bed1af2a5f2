/*
 * Stand-in for the ad networks behind the adapter plug-ins (com.ak.torch.pl*): a request gets as many
 * ads as its bean asks for its space id, or a failure for an empty space id, on the main looper.
 */
package com.ak.torch.adnetwork;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ak.torch.base.bean.AdBean;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.request.AdRequestListener;
import com.ak.torch.core.request.BannerBasicAdapter;
import com.ak.torch.core.request.BaseReqAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AdNetwork {
    public static final int CODE_NO_SPACE = 40001;

    private AdNetwork() {
    }

    /** Base of the plug-ins' request adapters. */
    public abstract static class Request extends BaseReqAdapter {
        protected Request(AdRequestBean requestBean, AdRequestListener listener) {
            super(requestBean, listener);
        }

        @Override
        public void request() {
            answer(this, mRequestBean, mListener);
        }
    }

    /** Base of the plug-ins' banner request adapters. */
    public abstract static class Banner extends BannerBasicAdapter {
        protected Banner(AdRequestBean requestBean, AdRequestListener listener) {
            super(requestBean, listener);
        }

        @Override
        public void request() {
            answer(this, mRequestBean, mListener);
        }
    }

    private static void answer(Object adapter, AdRequestBean bean, AdRequestListener listener) {
        // the network is named by the plug-in's package, com.ak.torch.pl<network>
        String network = adapter.getClass().getName().split("\\.")[3].substring(2);
        String space = bean.getSpaceId();
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(space)) {
            main.post(() -> listener.onFail(CODE_NO_SPACE, network + ": empty space id"));
            return;
        }
        List<AdBean> ads = new ArrayList<>();
        try {
            for (int i = 0; i < bean.getAdNum(); i++) {
                ads.add(new AdBean(bean.getAdSource(), new JSONObject()
                        .put("key", network + "-" + space + "-" + i)
                        .put("title", network + " ad " + i + " for " + space)
                        .put("source_name", network)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onRequestSuccess(ads));
    }
}
