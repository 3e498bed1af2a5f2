/*
 * Stand-in for the device-id (MSA) SDK com.bun.miitmdid: InitEntry and the one OAID query that
 * MiitHelper uses. The id is derived from the device's ANDROID_ID; with none the device counts as
 * unsupported.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class JLibrary {
    private static volatile boolean sInitialised;

    private JLibrary() {
    }

    public static void InitEntry(Context context) {
        sInitialised = context != null;
    }

    /** The device's OAID, or null when the SDK is not initialised or the device is unsupported. */
    public static String getOAID(Context context) {
        if (!sInitialised) {
            return null;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            return null;
        }
        return UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
