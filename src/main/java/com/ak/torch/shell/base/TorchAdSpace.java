package com.ak.torch.shell.base;

/**
 * An ad space and how many ads to load on it (one unless set).
 */
public class TorchAdSpace {
    private final String spaceId;
    private int adNum = 1;

    public TorchAdSpace(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public int getAdNum() {
        return adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }
}
