/*
 * Stand-in for the host UI engine (com.taobao.weex): the base of script-callable modules.
 */
package com.taobao.weex;

public class WXSDKEngine {

    /** A module the host makes, sets on its page's instance, calls from script and destroys. */
    public abstract static class DestroyableModule {
        public WXSDKInstance mWXSDKInstance;

        public abstract void destroy();
    }
}
