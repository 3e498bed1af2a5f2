/* Stand-in for the GdtSdk ad network's plug-in. */
package com.ak.torch.plgdtsdk.adapter.req;

import android.app.Activity;

import com.ak.torch.adnetwork.AdNetwork;
import com.ak.torch.base.bean.AdRequestBean;
import com.ak.torch.core.request.AdRequestListener;

public class GDTSdkExpressRequestAdapter extends AdNetwork.Request {
    public GDTSdkExpressRequestAdapter(Activity activity, AdRequestBean requestBean, AdRequestListener listener) {
        super(requestBean, listener);
    }
}
