package com.ak.base.http;

/**
 * An HTTP POST of a text body.
 */
public class HttpRequest extends Request {
    private final String body;

    public HttpRequest(String url, String body) {
        super(url);
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
