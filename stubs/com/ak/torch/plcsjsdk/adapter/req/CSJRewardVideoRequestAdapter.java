/* Stand-in for the CSJ ad network's plug-in. */
package com.ak.torch.plcsjsdk.adapter.req;

import android.app.Activity;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.request.AdRequestListener;

public class CSJRewardVideoRequestAdapter extends AdNetwork.Request {
    public CSJRewardVideoRequestAdapter(AdRequestBean requestBean, Activity activity, AdRequestListener listener) {
        super(requestBean, listener);
    }
}
