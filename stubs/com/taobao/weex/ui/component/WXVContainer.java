/*
 * Stand-in for the host UI engine (com.taobao.weex): a parent container over the host's view group.
 */
package com.taobao.weex.ui.component;

import android.view.ViewGroup;

public class WXVContainer {
    private final ViewGroup mHostView;

    public WXVContainer(ViewGroup hostView) {
        mHostView = hostView;
    }

    public ViewGroup getHostView() {
        return mHostView;
    }

    public float getCSSLayoutTop() {
        return mHostView.getTop();
    }

    public float getCSSLayoutLeft() {
        return mHostView.getLeft();
    }
}
