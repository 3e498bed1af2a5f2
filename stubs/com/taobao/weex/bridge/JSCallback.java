/*
 * Stand-in for the host UI engine (com.taobao.weex): a script callback the host hands in.
 */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
