package com.zaltatia.zhichacha.net;

import java.io.IOException;

import okhttp3.Request;

/**
 * Receives the reply of an HttpClient call, on the main thread.
 */
public class HttpResponseHandler {

    /**
     * The reply's body (may be empty).
     */
    public void onSuccess(String response) {
    }

    /**
     * The request could not be made or answered.
     */
    public void onFailure(Request request, IOException e) {
    }
}
