package com.ak.torch.base.bean;

import com.ak.download.bean.AdInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad of one network, made from its JSON ad record.
 */
public class AdBean {
    private final int adSource;
    private final AdInfo adInfo;

    public AdBean(int adSource, JSONObject record) throws JSONException {
        this.adSource = adSource;
        this.adInfo = new AdInfo(record);
    }

    public int getAdSource() {
        return adSource;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }
}
