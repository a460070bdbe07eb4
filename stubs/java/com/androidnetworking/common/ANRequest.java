/*
 * Stand-in for the Fast Android Networking library's request and its builder (see
 * AndroidNetworking): collects headers, query and form parameters, then sends the request through
 * OkHttp and hands the parsed JSON, or an ANError, to the listener on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String method;
    private final HttpUrl.Builder url;
    private final Headers.Builder headers = new Headers.Builder();
    private final FormBody.Builder body = new FormBody.Builder();

    public ANRequest(String method, String url) {
        this.method = method;
        this.url = HttpUrl.get(url).newBuilder();
    }

    public ANRequest addHeaders(String key, String value) {
        headers.add(key, value);
        return this;
    }

    public ANRequest addQueryParameter(String key, String value) {
        url.addQueryParameter(key, value);
        return this;
    }

    public ANRequest addBodyParameter(String key, String value) {
        body.add(key, value);
        return this;
    }

    /**
     * Returns this same object. The library's request builder instead builds a new ANRequest, so
     * here any builder call made after build() still changes the request.
     */
    public ANRequest build() {
        return this;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        send(new Answer() {
            @Override
            Object parse(String text) throws JSONException {
                return new JSONObject(text);
            }

            @Override
            void respond(Object response) {
                listener.onResponse((JSONObject) response);
            }

            @Override
            void fail(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        send(new Answer() {
            @Override
            Object parse(String text) throws JSONException {
                return new JSONArray(text);
            }

            @Override
            void respond(Object response) {
                listener.onResponse((JSONArray) response);
            }

            @Override
            void fail(ANError error) {
                listener.onError(error);
            }
        });
    }

    private void send(final Answer answer) {
        Request request = new Request.Builder()
                .url(url.build())
                .headers(headers.build())
                .method(method, method.equals("GET") ? null : body.build())
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer.failLater(new ANError(0, null, "connectionError"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    answer.failLater(new ANError(response.code(), text, "responseFromServerError"));
                    return;
                }
                try {
                    final Object parsed = answer.parse(text);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            answer.respond(parsed);
                        }
                    });
                } catch (JSONException e) {
                    answer.failLater(new ANError(response.code(), text, "parseError"));
                }
            }
        });
    }

    private abstract static class Answer {
        abstract Object parse(String text) throws JSONException;

        abstract void respond(Object response);

        abstract void fail(ANError error);

        void failLater(final ANError error) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    fail(error);
                }
            });
        }
    }
}
