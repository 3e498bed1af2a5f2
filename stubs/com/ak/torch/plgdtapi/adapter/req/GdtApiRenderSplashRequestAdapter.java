/* Stand-in for the GdtApi ad network's plug-in. */
package com.ak.torch.plgdtapi.adapter.req;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.request.AdRequestListener;

public class GdtApiRenderSplashRequestAdapter extends AdNetwork.Request {
    public GdtApiRenderSplashRequestAdapter(AdRequestBean requestBean, AdRequestListener listener) {
        super(requestBean, listener);
    }
}
