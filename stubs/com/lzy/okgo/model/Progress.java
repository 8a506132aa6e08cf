// Stand-in for OkGo (com.lzy.okgo), which no registry serves. It is not the library's code: a small
// replacement, written from the app's calls, that really downloads over OkHttp 3.
package com.lzy.okgo.model;

/** Download progress. */
public class Progress {
    /** Bytes read / content length, from 0 to 1. */
    public float fraction;
}
