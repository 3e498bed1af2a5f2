package com.ak.torch.core.request;

import com.ak.torch.base.bean.AdRequestBean;

/**
 * A network's request adapter: asks that network for the bean's ads and answers the listener.
 */
public abstract class BaseReqAdapter {
    protected final AdRequestBean mRequestBean;
    protected final AdRequestListener mListener;

    protected BaseReqAdapter(AdRequestBean requestBean, AdRequestListener listener) {
        mRequestBean = requestBean;
        mListener = listener;
    }

    public abstract void request();
}
