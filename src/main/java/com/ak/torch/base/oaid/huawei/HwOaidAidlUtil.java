package com.ak.torch.base.oaid.huawei;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Reads the OAID from the vendor's open-device-id service: binds it, asks its binder for the id
 * and the limit flag, then unbinds.
 */
public class HwOaidAidlUtil {
    static final String SERVICE_ACTION = "com.uodis.opendevice.OPENIDS_SERVICE";
    static final String SERVICE_PACKAGE = "com.huawei.hwid";
    static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
    static final int TRANSACTION_GET_OAID = 1;
    static final int TRANSACTION_IS_LIMITED = 2;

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
                String error = service == null ? "no binder from the OAID service" : null;
                if (service != null) {
                    Parcel idReply = null;
                    Parcel limitReply = null;
                    try {
                        idReply = call(service, TRANSACTION_GET_OAID);
                        oaid = idReply.readString();
                        limitReply = call(service, TRANSACTION_IS_LIMITED);
                        limited = limitReply.readInt() != 0;
                    } catch (Exception e) {
                        error = "OAID service call failed: " + e;
                    } finally {
                        if (idReply != null) idReply.recycle();
                        if (limitReply != null) limitReply.recycle();
                    }
                }
                context.unbindService(this);
                if (error == null) {
                    callback.onSuccuss(oaid, limited);
                } else {
                    callback.onFail(error);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
        boolean bound;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            bound = false;
        }
        if (!bound) {
            callback.onFail("cannot bind the OAID service");
        }
    }

    /** Runs one call on the service and returns its reply, read past the exception header. */
    private static Parcel call(IBinder service, int code) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            service.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (Exception e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
