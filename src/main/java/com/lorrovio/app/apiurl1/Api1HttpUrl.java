/*
 * Declares the Retrofit endpoint that posts a string map as the JSON body and emits the decoded
 * ApiProductBean.
 */
package com.lorrovio.app.apiurl1;

import com.lorrovio.app.bean.ApiProductBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface Api1HttpUrl {

    @POST("server/api1/setinfo")
    Observable<ApiProductBean> setinfo(@Body Map<String, String> body);
}
