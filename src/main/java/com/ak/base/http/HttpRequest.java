/*
 * Pairs a URL with the string body that RequestTask posts.
 */
package com.ak.base.http;

public class HttpRequest extends Request {
    final String body;

    public HttpRequest(String url, String body) {
        super(url);
        this.body = body;
    }
}
