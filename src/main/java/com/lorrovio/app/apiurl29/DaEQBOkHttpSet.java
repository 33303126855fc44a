/*
 * Builds the Retrofit services that every HTTP helper uses. One lazily created instance owns a
 * lenient Gson, and createService pairs it with a fresh OkHttpClient that adds the Accept header,
 * logs each call and adapts results to RxJava Observables. The base URL comes from the "api.base"
 * system property, which lets tests send calls to a local server.
 */
package com.lorrovio.app.apiurl29;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrovio.app.apiurl21.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one shared Retrofit setup. SingletonHolder creates the instance lazily and thread-safely
 * through JVM class loading.
 */
public class DaEQBOkHttpSet {

    private static final long DEFAULT_TIMEOUT = 1000L;
    /**
     * Every service this instance creates shares this Gson, for request bodies and for answers
     * alike.
     */
    private final Gson mGsonDateFormat;

    public DaEQBOkHttpSet() {
        // Characters such as < and & are written unescaped, Date fields use this pattern, and
        // loosely formed JSON is still accepted.
        this.mGsonDateFormat = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd hh:mm:ss").setLenient().create();
    }

    public static DaEQBOkHttpSet getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Each call builds a new Retrofit and OkHttpClient, so callers should keep the service it
     * returns.
     */
    public <S> S createService(Class<S> serviceClass, Context ctx) {
        return new Retrofit.Builder()
                // The system property "api.base" points the app at another server.
                .baseUrl(System.getProperty("api.base", "https://api.example/"))
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(serviceClass);
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The write timeout is left at OkHttp's default.
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        // Sixty seconds for connecting and sixty between reads; a slower server ends in a timeout
        // error that reaches Get.error through the Observable.
        builder.readTimeout(60L, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added, so the logger sees the request
        // exactly as HeaderInterceptor passes it on.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(getHttpLoggingInterceptor());
        // Each call builds a separate client with its own connection pool, so services do not
        // share connections.
        return builder.build();
    }

    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // BASIC logs only the request and response lines with timing and size, never headers or
        // bodies. The output goes to error level under this tag.
        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                Log.e("Net_JavaShop", s);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    private static class SingletonHolder {
        private static final DaEQBOkHttpSet INSTANCE = new DaEQBOkHttpSet();
    }
}
