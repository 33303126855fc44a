/*
 * Sends channel 1's form values as a JSON map to server/api1/setinfo and hands the ApiProductBean
 * answer, or the error, to the caller's Get on the main thread. The Retrofit service behind this
 * is built once, when the class is first used.
 */
package com.lorrovio.app.apiurl1;

import com.lorrovio.app.MyApplication;
import com.lorrovio.app.apiurl29.DaEQBHttpAnsyc;
import com.lorrovio.app.apiurl29.DaEQBHttpPost;
import com.lorrovio.app.apiurl29.DaEQBOkHttpSet;
import com.lorrovio.app.bean.ApiProductBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class Api1HttpPost {
    /**
     * Built when the class is first used, so MyApplication should already be created by then.
     */
    public static final Api1HttpUrl API_SERVICE = DaEQBOkHttpSet.getInstance()
            .createService(Api1HttpUrl.class, MyApplication.getInstance());

    /**
     * Sends the five values of the form in this order; a value left null is not sent.
     */
    public static void setinfo(String name, String idcard, String citycode, String zhimacode, String othercode, final Get<ApiProductBean> get) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("name", name);
        body.put("idcard", idcard);
        body.put("citycode", citycode);
        body.put("zhimacode", zhimacode);
        body.put("othercode", othercode);
        API_SERVICE.setinfo(body)
                .compose(DaEQBHttpAnsyc.<ApiProductBean>ioToMainThread())
                .subscribe(get::success, get::error);
    }

    public interface Get<T> extends DaEQBHttpPost.Get<T> {
    }
}
