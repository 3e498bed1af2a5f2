/* Stand-in for the Ak ad network's plug-in. */
package com.ak.torch.plak.adapter.req;

import android.app.Activity;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.request.AdRequestListener;

public class AkRewardVideoRequestAdapter extends AdNetwork.Request {
    public AkRewardVideoRequestAdapter(AdRequestBean requestBean, Activity activity, AdRequestListener listener) {
        super(requestBean, listener);
    }
}
