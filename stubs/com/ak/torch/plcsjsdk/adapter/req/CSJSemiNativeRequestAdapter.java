/* Stand-in for the CSJ ad network's plug-in. */
package com.ak.torch.plcsjsdk.adapter.req;

import android.app.Activity;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.loader.TorchVideoOption;
import com.ak.torch.core.request.AdRequestListener;

public class CSJSemiNativeRequestAdapter extends AdNetwork.Request {
    public CSJSemiNativeRequestAdapter(Activity activity, AdRequestBean requestBean, AdRequestListener listener, TorchVideoOption option) {
        super(requestBean, listener);
    }
}
