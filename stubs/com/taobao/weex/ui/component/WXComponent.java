/*
 * Stand-in for the host UI engine (com.taobao.weex): a view component in a parent container.
 */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final WXVContainer mParent;
    private T mHost;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        mInstance = instance;
        mParent = parent;
    }

    protected abstract T initComponentHostView(@NonNull Context context);

    /** The host's call: makes the host view on the instance's context and puts it in the parent. */
    public void createView() {
        mHost = initComponentHostView(mInstance.getContext());
        mParent.getHostView().addView(mHost);
    }

    public T getHostView() {
        return mHost;
    }

    public void destroy() {
        mParent.getHostView().removeView(mHost);
    }
}
