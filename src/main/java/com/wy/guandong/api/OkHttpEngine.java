package com.wy.guandong.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the fixed URLs that are not ApiService actions. Requests run on OkHttp's threads; the
 * body text or the error is handed to the callback on the main thread. Each request is tagged
 * with the context that started it, so cancelTag(context) drops the requests of a closing screen.
 */
public class OkHttpEngine {

    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void get(Context context, String url, final IHttpCallback callback) {
        Request request = new Request.Builder().url(url).tag(context).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliverError(callback, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, new IOException("HTTP " + response.code() + " for " + call.request().url()));
                        return;
                    }
                    final String body = response.body().string();
                    if (call.isCanceled()) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        deliverError(callback, e);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Cancels every queued or running request that was started with this tag.
     */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private void deliverError(final IHttpCallback callback, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.error(e);
            }
        });
    }
}
