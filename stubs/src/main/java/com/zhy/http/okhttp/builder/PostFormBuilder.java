// Stands in for zhy okhttputils' PostFormBuilder: a form POST to a URL.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder {

    private String url;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        // Always posts an empty form; the library also sends the params added with addParams.
        return new RequestCall(new Request.Builder().url(url).post(new FormBody.Builder().build()).build());
    }
}
