/*
 * Stand-in for the host runtime's (io.dcloud) base of a feature the page's scripts call.
 */
package io.dcloud.feature.nativeObj;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;

public abstract class FeatureImpl {
    public abstract void getAds(IWebview pWebview, JSONArray pJsArgs) throws Exception;

    public abstract String createAdView(IWebview pWebview, JSONArray array) throws Exception;
}
