/*
 * Stand-in for the Fast Android Networking library (not served by the package registries): only the
 * members that this app calls. Requests go over real HTTP through OkHttp on a background thread and
 * answer on the main thread, as the library does.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    public static ANRequest get(String url) {
        return new ANRequest("GET", url);
    }

    public static ANRequest post(String url) {
        return new ANRequest("POST", url);
    }
}
