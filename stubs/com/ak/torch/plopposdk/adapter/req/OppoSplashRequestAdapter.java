/* Stand-in for the Oppo ad network's plug-in. */
package com.ak.torch.plopposdk.adapter.req;

import android.app.Activity;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.base.listener.TorchAdViewListener;
import com.ak.torch.core.request.AdRequestListener;

public class OppoSplashRequestAdapter extends AdNetwork.Request {
    public OppoSplashRequestAdapter(AdRequestBean requestBean, Activity activity, String title, String desc, AdRequestListener listener, TorchAdViewListener viewListener) {
        super(requestBean, listener);
    }
}
