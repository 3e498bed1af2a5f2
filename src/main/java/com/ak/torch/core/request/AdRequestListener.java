package com.ak.torch.core.request;

import com.ak.torch.base.bean.AdBean;

import java.util.List;

/**
 * Answer of a network's request adapter: its ads, or a failure code and message.
 */
public interface AdRequestListener {
    void onRequestSuccess(List<AdBean> ads);

    void onFail(int code, String msg);
}
