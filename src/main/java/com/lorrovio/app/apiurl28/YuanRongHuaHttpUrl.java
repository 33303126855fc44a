/*
 * Declares the Retrofit POST to the match endpoint, which sends DaEQBBody as JSON and decodes
 * YuanRongHuaProductBean.
 */
package com.lorrovio.app.apiurl28;

import com.lorrovio.app.apiurl29.DaEQBBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface YuanRongHuaHttpUrl {

    @POST("server/yuanronghua/match")
    Observable<YuanRongHuaProductBean> match(@Body DaEQBBody body);
}
