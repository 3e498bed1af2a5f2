/*
 * Stand-in for the host runtime's (io.dcloud) own ad feature: its ad pull only logs.
 */
package io.dcloud.feature.ad.dcloud;

import io.dcloud.common.adapter.util.Logger;

public final class AdFeatureImpl {
    public static void doForFeature(String action, Object obj) {
        Logger.d("AdFeatureImpl", "host ad feature: " + action);
    }
}
