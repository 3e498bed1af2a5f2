/*
 * Shows a toast through the application context, so the passed context isn't held.
 */
package com.prinono.cloud.csjad.utils;

import android.content.Context;
import android.widget.Toast;

public class TToast {

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
