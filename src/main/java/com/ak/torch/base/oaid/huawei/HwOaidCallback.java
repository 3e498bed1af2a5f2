package com.ak.torch.base.oaid.huawei;

public interface HwOaidCallback {
    /** The vendor's OAID and whether ad tracking is limited. */
    void onSuccess(String oaid, boolean isLimit);

    void onFail(String message);
}
