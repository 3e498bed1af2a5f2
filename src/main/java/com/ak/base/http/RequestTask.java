/*
 * Each pass of the loop opens a new connection, posts the body as UTF-8 JSON, and reads the
 * response only on status 200. A pass is repeated while no body was read and retries remain. With
 * retryCount 2 there are at most three tries, and only the last one is reported.
 */
package com.ak.base.http;

import com.ak.base.io.FileUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one request and reports to its listener: onStart, then onSuccess on 200, onFailed on
 * another status or onException; a failed try is repeated up to the request's retry count.
 */
public class RequestTask implements Runnable {
    private final HttpRequest request;
    private OnRequestListener listener;

    public RequestTask(HttpRequest request) {
        this.request = request;
    }

    public void setListener(OnRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Called once before the first try, not again on retries.
        if (listener != null) listener.onStart(request);
        for (int attempt = 0; ; attempt++) {
            // Reset on each try, so nothing from a failed try leaks into the next.
            int status = 0;
            byte[] body = null;
            Exception error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                try {
                    connection.setConnectTimeout(request.connectTimeout);
                    connection.setReadTimeout(request.readTimeout);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.body.getBytes("UTF-8"));
                    }
                    status = connection.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = connection.getInputStream()) {
                            body = FileUtils.readBytes(in);
                        }
                    }
                } finally {
                    // In finally, so the connection is released even when the write or read
                    // throws.
                    connection.disconnect();
                }
            } catch (Exception e) {
                error = e;
            }
            // A non-200 status is retried just as an exception is; with retryCount 0 there is a
            // single try.
            if (body == null && attempt < request.retryCount) continue;
            // With no listener the tries are still made, but nothing is reported.
            if (listener == null) return;
            if (body != null) {
                listener.onSuccess(status, body);
            } else if (error != null) {
                listener.onException(request, error, error.getMessage());
            } else {
                // Reached only for a non-200 status with no exception.
                listener.onFailed(request, status);
            }
            return;
        }
    }
}
