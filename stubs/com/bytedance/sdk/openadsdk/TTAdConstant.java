/*
 * Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk): constants the callers use.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int INTERACTION_TYPE_BROWSER = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 2;

    public enum RitScenes { CUSTOMIZE_SCENES, GAME_GIFT_BONUS }
}
