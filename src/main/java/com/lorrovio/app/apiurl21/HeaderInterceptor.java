/*
 * Rewrites each outgoing request to carry a JSON Accept header before passing it down the OkHttp
 * chain; header() replaces any Accept value already present.
 */
package com.lorrovio.app.apiurl21;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the plain headers that every call of the app carries.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .build());
    }
}
