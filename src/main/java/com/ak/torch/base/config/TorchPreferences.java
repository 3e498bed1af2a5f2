/*
 * Opens the preferences file named by NAME through ContextHolder's context, in private mode so
 * other apps can't read it.
 */
package com.ak.torch.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.ak.base.app.ContextHolder;

/**
 * The SDK's own preferences file.
 */
public final class TorchPreferences {
    private static final String NAME = "torch_sdk";

    private TorchPreferences() {
    }

    public static SharedPreferences get() {
        return ContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
