/* Stand-in for the CSJ ad network's plug-in. */
package com.ak.torch.plcsjsdk.adapter.req;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.request.AdRequestListener;

public class CSJNativeRequestAdapter extends AdNetwork.Request {
    public CSJNativeRequestAdapter(AdRequestBean requestBean, AdRequestListener listener) {
        super(requestBean, listener);
    }
}
