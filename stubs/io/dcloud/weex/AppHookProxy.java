/*
 * Stand-in for the host runtime (io.dcloud): the hook it calls when the application starts.
 */
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
