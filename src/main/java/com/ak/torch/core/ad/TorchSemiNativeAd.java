/*
 * A read-only view over one AdBean. getAdSourceId reads the bean's network id, and every other
 * getter passes straight through to the AdInfo taken at construction, so values and nulls come
 * from AdInfo unchanged.
 */
package com.ak.torch.core.ad;

import com.ak.download.bean.AdInfo;
import com.ak.torch.base.bean.AdBean;

import java.util.List;

/**
 * A semi-native ad: one network's ad fields, for the app to render.
 */
public class TorchSemiNativeAd {
    private final AdBean adBean;
    private final AdInfo adInfo;

    public TorchSemiNativeAd(AdBean adBean) {
        this.adBean = adBean;
        // Taken once here, so a null bean throws NullPointerException at construction instead of
        // on a later getter.
        this.adInfo = adBean.getAdInfo();
    }

    public int getAdSourceId() {
        return adBean.getAdSource();
    }

    public String getTitle() {
        return adInfo.getTitle();
    }

    public String getDescription() {
        return adInfo.getDescription();
    }

    public String getContentImg() {
        return adInfo.getContentImg();
    }

    public List<String> getImageList() {
        return adInfo.getImageList();
    }

    public int getImageWidth() {
        return adInfo.getImageWidth();
    }

    public int getImageHeight() {
        return adInfo.getImageHeight();
    }

    public String getAdLogo() {
        return adInfo.getAdLogo();
    }

    public String getAdSourceIcon() {
        return adInfo.getAdSourceIcon();
    }

    public String getAdSourceName() {
        return adInfo.getAdSourceName();
    }

    public String getButtonText() {
        return adInfo.getButtonText();
    }

    public int getActionType() {
        return adInfo.getActionType();
    }

    public int getTemplateId() {
        return adInfo.getTemplateId();
    }
}
