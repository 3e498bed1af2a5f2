/*
 * Stand-in for the device-id (MSA) SDK com.bun.miitmdid: InitEntry and the OAID query, an id
 * derived from the ANDROID_ID; unsupported (null) without one.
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

    /** The OAID, null before InitEntry or when unsupported. */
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
