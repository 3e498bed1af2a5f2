/* Stand-in for the GdtSdk ad network's plug-in. */
package com.ak.torch.plgdtsdk.adapter.req;

import android.app.Activity;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.request.AdRequestListener;

public class GdtSdkRewardVideoRequestAdapter extends AdNetwork.Request {
    public GdtSdkRewardVideoRequestAdapter(AdRequestBean requestBean, Activity activity, AdRequestListener listener) {
        super(requestBean, listener);
    }
}
