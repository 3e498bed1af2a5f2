/* Stand-in for the GdtSdk ad network's plug-in. */
package com.ak.torch.plgdtsdk.adapter.req;

import android.app.Activity;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.loader.TorchVideoOption;
import com.ak.torch.core.request.AdRequestListener;

public class GdtSdkSemiNativeRequestAdapter extends AdNetwork.Request {
    public GdtSdkSemiNativeRequestAdapter(Activity activity, AdRequestBean requestBean, AdRequestListener listener, TorchVideoOption option) {
        super(requestBean, listener);
    }
}
