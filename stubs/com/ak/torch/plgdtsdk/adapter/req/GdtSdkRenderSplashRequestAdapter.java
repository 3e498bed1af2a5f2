/* Stand-in for the GdtSdk ad network's plug-in. */
package com.ak.torch.plgdtsdk.adapter.req;

import android.app.Activity;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.base.listener.TorchAdViewListener;
import com.ak.torch.core.request.AdRequestListener;

public class GdtSdkRenderSplashRequestAdapter extends AdNetwork.Request {
    public GdtSdkRenderSplashRequestAdapter(AdRequestBean requestBean, Activity activity, AdRequestListener listener, TorchAdViewListener viewListener) {
        super(requestBean, listener);
    }
}
