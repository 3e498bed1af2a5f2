package com.ak.base.http;

/**
 * A request's address and how it is sent: timeouts in milliseconds, retries after the first try.
 */
public abstract class Request {
    final String url;
    int retryCount;
    int connectTimeout = 10000;
    int readTimeout = 10000;

    protected Request(String url) {
        this.url = url;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
