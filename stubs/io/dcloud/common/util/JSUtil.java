/*
 * Stand-in for the host runtime's (io.dcloud) script helper: execCallback hands a result to the
 * webview for the page's callback id, with the status OK or ERROR.
 */
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

public final class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 2;

    public static void execCallback(IWebview webview, String callbackId, String msg, int status, boolean isJson, boolean keepCallback) {
        webview.onScriptCallback(callbackId, msg, status, isJson, keepCallback);
    }
}
