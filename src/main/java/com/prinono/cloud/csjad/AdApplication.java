/*
 * On application start, sets up the ad manager holder with the Application, then asks that same
 * manager to request any permissions it still needs.
 */
package com.prinono.cloud.csjad;

import android.app.Application;

import com.prinono.cloud.csjad.config.TTAdManagerHolder;

import io.dcloud.weex.AppHookProxy;

public class AdApplication implements AppHookProxy {

    @Override
    public void onCreate(Application application) {
        TTAdManagerHolder.init(application);
        TTAdManagerHolder.get().requestPermissionIfNecessary(application);
    }
}
