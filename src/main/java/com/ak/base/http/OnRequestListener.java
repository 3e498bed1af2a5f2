package com.ak.base.http;

public interface OnRequestListener {
    void onStart(Request request);

    /** The server answered 200 with this body. */
    void onSuccess(int result, byte[] msg);

    /** The server answered with another status. */
    void onFailed(Request request, int result);

    /** The request could not be sent or read. */
    void onException(Request request, Throwable e, String message);
}
