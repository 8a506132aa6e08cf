// Stand-in for OkGo (com.lzy.okgo), which no registry serves. It is not the library's code: a small
// replacement, written from the app's calls, that really downloads over OkHttp 3.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

/** Starts requests. */
public class OkGo {
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
