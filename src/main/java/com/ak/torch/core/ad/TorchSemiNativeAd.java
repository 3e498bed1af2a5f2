package com.ak.torch.core.ad;

import com.ak.download.bean.AdInfo;
import com.ak.torch.base.bean.AdBean;

import java.util.List;

/**
 * A semi-native ad: the fields of one network's ad, for the app to render itself.
 */
public class TorchSemiNativeAd {
    private final AdBean adBean;
    private final AdInfo adInfo;

    public TorchSemiNativeAd(AdBean adBean) {
        this.adBean = adBean;
        this.adInfo = adBean.getAdInfo();
    }

    /** The network (ad source) that served the ad. */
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
