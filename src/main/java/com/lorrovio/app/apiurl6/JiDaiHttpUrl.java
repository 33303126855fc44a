/*
 * Declares the Retrofit POST that sends DaEQBBody as JSON and decodes the institution list into
 * JiGouListBean.
 */
package com.lorrovio.app.apiurl6;

import com.lorrovio.app.apiurl29.DaEQBBody;
import com.lorrovio.app.bean.JiGouListBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface JiDaiHttpUrl {

    @POST("server/jidai/jigou")
    Observable<JiGouListBean> jidaiapigetjg(@Body DaEQBBody body);
}
