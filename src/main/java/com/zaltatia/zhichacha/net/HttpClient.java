package com.zaltatia.zhichacha.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous form POST and query GET. Replies and failures are handed to the handler on the
 * main thread. The system property "zhichacha.server" (e.g. http://127.0.0.1:8765), when set,
 * sends every request to that server, keeping path and query.
 */
public class HttpClient {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Context context, String url, Map<String, Object> params, HttpResponseHandler handler) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        send(new Request.Builder().url(server(HttpUrl.get(url))).post(body.build()).build(), handler);
    }

    public static void get(Context context, String url, Map<String, Object> params, HttpResponseHandler handler) {
        HttpUrl.Builder builder = server(HttpUrl.get(url)).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        send(new Request.Builder().url(builder.build()).build(), handler);
    }

    //设置的服务器地址
    private static HttpUrl server(HttpUrl url) {
        String server = System.getProperty("zhichacha.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl base = HttpUrl.get(server);
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private static void send(final Request request, final HttpResponseHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> handler.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(() -> handler.onSuccess(body));
            }
        });
    }
}
