/*
 * Declares the Retrofit POST whose answer Gson decodes as a BaseBean with SRProductBean in its
 * data field.
 */
package com.lorrovio.app.apiurl7;

import com.lorrovio.app.apiurl29.DaEQBBody;
import com.lorrovio.app.bean.BaseBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface Api7HttpUrl {

    @POST("server/api7/into")
    Observable<BaseBean<SRProductBean>> into(@Body DaEQBBody body);
}
