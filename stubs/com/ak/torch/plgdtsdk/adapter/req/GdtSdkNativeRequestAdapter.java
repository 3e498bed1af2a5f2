/* Stand-in for the GdtSdk ad network's plug-in. */
package com.ak.torch.plgdtsdk.adapter.req;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.request.AdRequestListener;

public class GdtSdkNativeRequestAdapter extends AdNetwork.Request {
    public GdtSdkNativeRequestAdapter(AdRequestBean requestBean, AdRequestListener listener) {
        super(requestBean, listener);
    }
}
