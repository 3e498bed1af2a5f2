/*
 * Each check loads one class of that plug-in by name and answers whether loading succeeded.
 */
package com.ak.torch.base.plugin;

/**
 * A network's plug-in is available when its classes load.
 */
public final class PluginStatus {
    private PluginStatus() {
    }

    public static boolean isAkAvailable() {
        return isLoadable("com.ak.torch.plak.bean.AkAdBean");
    }

    public static boolean isGdtApiAvailable() {
        return isLoadable("com.ak.torch.plgdtapi.bean.GdtApiAdBean");
    }

    public static boolean isOppoAvailable() {
        return isLoadable("com.ak.torch.plopposdk.adapter.req.OppoSplashRequestAdapter");
    }

    public static boolean isCsjAvailable() {
        return isLoadable("com.ak.torch.plcsjsdk.adapter.req.CSJNativeRequestAdapter");
    }

    /**
     * Class.forName also runs static initialisers. Catching Throwable makes a missing class, a
     * missing dependency or a failing initialiser all answer false instead of throwing.
     */
    private static boolean isLoadable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
