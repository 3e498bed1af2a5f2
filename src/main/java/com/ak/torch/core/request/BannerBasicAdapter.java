/*
 * Adds nothing to BaseReqAdapter. It passes the bean and listener up and leaves request abstract.
 */
package com.ak.torch.core.request;

import com.ak.torch.base.bean.AdRequestBean;

/**
 * A network's banner request adapter.
 */
public abstract class BannerBasicAdapter extends BaseReqAdapter {
    protected BannerBasicAdapter(AdRequestBean requestBean, AdRequestListener listener) {
        super(requestBean, listener);
    }
}
