/*
 * Declares the Retrofit POST that sends a TianXiaFenQiBody as JSON and decodes a
 * TianXiaFenQiProductBean.
 */
package com.lorrovio.app.apiurl27;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TianXiaFenQiHttpUrl {

    @POST("server/tianfenqi/info")
    Observable<TianXiaFenQiProductBean> info(@Body TianXiaFenQiBody body);
}
