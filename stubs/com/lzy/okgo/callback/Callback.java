// Stand-in for OkGo (com.lzy.okgo), which no registry serves. It is not the library's code: a small
// replacement, written from the app's calls, that really downloads over OkHttp 3.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * What a request reports to. All methods but convertResponse run on the main thread;
 * convertResponse runs on the network thread and turns a successful HTTP response into the body.
 */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);

    T convertResponse(okhttp3.Response response) throws Throwable;
}
