package com.ak.torch.base.bean;

/**
 * One request to an ad network: the network (ad source), its space id and how many ads to ask for.
 */
public class AdRequestBean {
    private final int adSource;
    private final String spaceId;
    private final int adNum;

    public AdRequestBean(int adSource, String spaceId, int adNum) {
        this.adSource = adSource;
        this.spaceId = spaceId;
        this.adNum = adNum;
    }

    public int getAdSource() {
        return adSource;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public int getAdNum() {
        return adNum;
    }
}
