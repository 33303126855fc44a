/*
 * Declares four Retrofit POST endpoints, each sending a DaEQBBody as the request body and
 * returning an rx Observable; the paths lack a leading slash, so they resolve beneath the base
 * URL's path.
 */
package com.lorrovio.app.apiurl29;

import com.lorrovio.app.bean.BaseBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface DaEQBHttpUrl {

    @POST("server/deqb/third/foura/send/sms")
    Observable<BaseBean> phoneCode(@Body DaEQBBody daEQBPhoneRegisterCodeBody);

    @POST("server/deqb/third/foura/register")
    Observable<BaseBean> registerPhoneCode(@Body DaEQBBody daEQBPhoneRegisterCodeBody);

    /**
     * Only this endpoint types its response data, as DaEQBProductBean.
     */
    @POST("server/deqb/third/foura/information")
    Observable<BaseBean<DaEQBProductBean>> info(@Body DaEQBBody daEQBApplyBody);

    @POST("server/deqb/third/foura/apply")
    Observable<BaseBean> apply(@Body DaEQBBody daEQBApplyBody);
}
