/* Stand-in for the Ak ad network's plug-in. */
package com.ak.torch.plak.adapter.req;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.request.AdRequestListener;

public class AkRenderSplashRequestAdapter extends AdNetwork.Request {
    public AkRenderSplashRequestAdapter(AdRequestBean requestBean, AdRequestListener listener) {
        super(requestBean, listener);
    }
}
