/*
 * Posts the channel's body to server/tianfenqi/info. The call runs on an I/O thread, and the
 * TianXiaFenQiProductBean or the error goes to Get on the main thread. The service behind it is
 * created once, when the class loads.
 */
package com.lorrovio.app.apiurl27;

import com.lorrovio.app.MyApplication;
import com.lorrovio.app.apiurl29.DaEQBHttpAnsyc;
import com.lorrovio.app.apiurl29.DaEQBHttpPost;
import com.lorrovio.app.apiurl29.DaEQBOkHttpSet;

public class TianXiaFenQiHttpPost {
    public static final TianXiaFenQiHttpUrl API_SERVICE = DaEQBOkHttpSet.getInstance()
            .createService(TianXiaFenQiHttpUrl.class, MyApplication.getInstance());

    /**
     * Sends the body that the page handed over, unchanged.
     */
    public static void info(TianXiaFenQiBody body, final Get<TianXiaFenQiProductBean> get) {
        API_SERVICE.info(body)
                .compose(DaEQBHttpAnsyc.<TianXiaFenQiProductBean>ioToMainThread())
                .subscribe(get::success, get::error);
    }

    public interface Get<T> extends DaEQBHttpPost.Get<T> {
    }
}
