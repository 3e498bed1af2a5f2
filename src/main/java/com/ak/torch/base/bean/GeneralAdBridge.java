package com.ak.torch.base.bean;

/**
 * The ad bridge a download result belongs to.
 */
public class GeneralAdBridge {
}
