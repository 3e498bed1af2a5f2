package com.ak.torch.core.loader;

/**
 * The caller's video settings: the title and description shown with the ad.
 */
public class TorchVideoOption {
    private final String title;
    private final String desc;

    public TorchVideoOption(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
