package com.ak.base.http;

/**
 * A request's address and how it is sent: timeouts in milliseconds, retries after the first try.
 */
public abstract class Request {
    private final String url;
    private int retryCount;
    private int connectTimeout = 10000;
    private int readTimeout = 10000;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
