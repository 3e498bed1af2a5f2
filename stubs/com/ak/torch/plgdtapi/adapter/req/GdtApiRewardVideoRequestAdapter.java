/* Stand-in for the GdtApi ad network's plug-in. */
package com.ak.torch.plgdtapi.adapter.req;

import android.app.Activity;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.request.AdRequestListener;

public class GdtApiRewardVideoRequestAdapter extends AdNetwork.Request {
    public GdtApiRewardVideoRequestAdapter(AdRequestBean requestBean, Activity activity, AdRequestListener listener) {
        super(requestBean, listener);
    }
}
