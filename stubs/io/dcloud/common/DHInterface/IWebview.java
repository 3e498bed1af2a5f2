/*
 * Stand-in for the host runtime's (io.dcloud) web view: its activity, and the call that receives
 * the results of script callbacks.
 */
package io.dcloud.common.DHInterface;

import android.app.Activity;

public interface IWebview {
    Activity getActivity();

    void onScriptCallback(String callbackId, String message, int status, boolean isJson, boolean keepCallback);
}
