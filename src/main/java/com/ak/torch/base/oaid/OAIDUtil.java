/*
 * Obtains the device's OAID and stores it in DeviceUtils. initOAID first checks that the JLibrary
 * class can be loaded, initializes it, and asks MiitHelper for device ids with this object as the
 * updater, so the result comes back through OnIdsAvalId. A non-empty id is set and cached in
 * TorchPreferences under "device_oaid". An empty id falls back to the cached value; without one,
 * Huawei-brand devices get an asynchronous HwOaidAidlUtil lookup that reports through onSuccess or
 * onFail, and other devices get an empty string.
 */
package com.ak.torch.base.oaid;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ak.base.app.ContextHolder;
import com.ak.base.log.Logger;
import com.ak.base.utils.DeviceUtils;
import com.ak.torch.base.config.TorchPreferences;
import com.ak.torch.base.oaid.huawei.HwOaidAidlUtil;
import com.ak.torch.base.oaid.huawei.HwOaidCallback;
import com.bun.miitmdid.core.JLibrary;

public class OAIDUtil implements AppIdsUpdater , HwOaidCallback {

    @Override
    public void OnIdsAvalId(@NonNull String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            DeviceUtils.setOaid(oaid);
            // commit writes synchronously, so the cached id is stored before this callback
            // returns.
            TorchPreferences.get().edit().putString("device_oaid",oaid).commit();
        } else {
            String oaidCacheVal = TorchPreferences.get().getString("device_oaid",null);
            if(!TextUtils.isEmpty(oaidCacheVal)){
                DeviceUtils.setOaid(oaidCacheVal);
            }else {
                if (isHuaWei()) {
                    HwOaidAidlUtil aidlUtil = new HwOaidAidlUtil(ContextHolder.getContext());
                    // The result arrives later through onSuccess or onFail, so the oaid stays
                    // unset until then.
                    aidlUtil.getOaid(this);
                }else{
                    DeviceUtils.setOaid("");
                }
            }
        }
    }

    /**
     * 是否华为
     */
    private boolean isHuaWei(){
        // Only Build.BRAND is compared, ignoring case; any other brand string goes straight to the
        // empty oaid.
        return Build.BRAND.equalsIgnoreCase("Huawei");
    }

    @Override
    public void onSuccess(String oaid,boolean isLimit) {
        DeviceUtils.setOaid(oaid);
    }

    @Override
    public void onFail(String message) {
        DeviceUtils.setOaid("");
    }

    /**
     * The holder class defers creating the single instance until getInstance first touches it, and
     * class initialization makes that creation happen once.
     */
    private static class SingletonHolder{
        static OAIDUtil instance = new OAIDUtil();
    }

    public static OAIDUtil getInstance(){
        return SingletonHolder.instance;
    }

    public  void initOAID(){
        // When the class cannot be loaded, no lookup runs and the oaid is left as DeviceUtils
        // already holds it.
        if(!checkMSAExist()){
            Logger.debug("OAIDUtil initOAID MSA SDK not exist");
            return;
        }
        JLibrary.InitEntry(ContextHolder.getContext());
        MiitHelper mi = new MiitHelper(this);
        mi.getDeviceIds(ContextHolder.getContext());
    }

    private boolean checkMSAExist() {
        try {
            Class.forName("com.bun.miitmdid.core.JLibrary");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
