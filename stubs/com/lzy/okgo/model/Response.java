// Stand-in for OkGo (com.lzy.okgo), which no registry serves. It is not the library's code: a small
// replacement, written from the app's calls, that really downloads over OkHttp 3.
package com.lzy.okgo.model;

/** Outcome of a request: the converted body on success, the exception on error. */
public class Response<T> {
    private T body;
    private Throwable exception;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<>();
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
