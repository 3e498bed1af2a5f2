/* Stand-in for the Ak ad network's plug-in. */
package com.ak.torch.plak.adapter.req;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.request.AdRequestListener;

public class AkBannerRequestAdapter extends AdNetwork.Banner {
    public AkBannerRequestAdapter(AdRequestBean requestBean, int adViewWidth, AdRequestListener listener) {
        super(requestBean, listener);
    }
}
