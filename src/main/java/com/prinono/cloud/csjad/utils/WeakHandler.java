/*
 * Messages are handled on the main thread whichever thread builds the handler. The owner is held
 * weakly so it can be collected while messages are queued, and any message handled after that is
 * dropped.
 */
package com.prinono.cloud.csjad.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-looper handler that hands messages to its owner while the owner lives.
 */
public class WeakHandler extends Handler {
    private final WeakReference<IHandler> mRef;

    public WeakHandler(IHandler handler) {
        super(Looper.getMainLooper());
        mRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = mRef.get();
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }

    public interface IHandler {
        void handleMsg(Message msg);
    }
}
