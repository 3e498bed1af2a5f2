/*
 * getOaid answers asynchronously. A refused or failed bind reports onFail at once. Otherwise
 * onServiceConnected makes both binder calls, unbinds, then reports. call wraps one raw binder
 * transaction, so no generated AIDL interface is needed.
 */
package com.ak.torch.base.oaid.huawei;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Reads the OAID from the vendor's open-device-id service: binds it, asks its binder for the id
 * (call 1) and the limit flag (call 2), then unbinds.
 */
public class HwOaidAidlUtil {
    private static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    private final Context context;

    public HwOaidAidlUtil(Context context) {
        this.context = context;
    }

    public void getOaid(final HwOaidCallback callback) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                String oaid = null;
                boolean limited = false;
                String error = null;
                try {
                    // The id is read before the flag. If either call throws, neither value is
                    // reported and onFail gets the exception's text.
                    oaid = call(service, 1);
                    limited = Boolean.parseBoolean(call(service, 2));
                } catch (Exception e) {
                    error = "OAID service call failed: " + e;
                }
                // Unbinding comes before the callback, so the connection is released whether the
                // calls worked or not.
                context.unbindService(this);
                if (error == null) {
                    callback.onSuccess(oaid, limited);
                } else {
                    callback.onFail(error);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
        boolean bound;
        try {
            // bindService can throw, for example a SecurityException, and that is treated like a
            // refused bind.
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            bound = false;
        }
        if (!bound) {
            callback.onFail("cannot bind the OAID service");
        }
    }

    /** Runs one call on the service's binder: 1 answers the id, 2 whether tracking is limited. */
    private static String call(IBinder service, int code) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            service.transact(code, data, reply, 0);
            // readException rethrows an exception the service wrote into the reply, which ends in
            // onFail.
            reply.readException();
            // The flag arrives as an int and is turned into text: 1 gives "true" and 0 gives
            // "false", which getOaid parses back to a boolean.
            return code == 1 ? reply.readString() : String.valueOf(reply.readInt() != 0);
        } finally {
            // Recycled in finally, so both parcels go back to the pool even when transact throws.
            data.recycle();
            reply.recycle();
        }
    }
}
