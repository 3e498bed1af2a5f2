/* Stand-in for the CSJ ad network's plug-in. */
package com.ak.torch.plcsjsdk.adapter.req;

import android.app.Activity;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.base.listener.TorchAdViewListener;
import com.ak.torch.core.request.AdRequestListener;

public class CSJRenderSplashRequestAdapter extends AdNetwork.Request {
    public CSJRenderSplashRequestAdapter(AdRequestBean requestBean, Activity activity, AdRequestListener listener, TorchAdViewListener viewListener) {
        super(requestBean, listener);
    }
}
