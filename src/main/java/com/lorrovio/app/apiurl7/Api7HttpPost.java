/*
 * Posts the stored phone in a DaEQBBody to server/api7/into and hands the decoded BaseBean
 * wrapping SRProductBean, or the error, to Get on the main thread. The service is created once,
 * when the class loads.
 */
package com.lorrovio.app.apiurl7;

import com.lorrovio.app.MyApplication;
import com.lorrovio.app.Utils.SettingUtil;
import com.lorrovio.app.apiurl29.DaEQBBody;
import com.lorrovio.app.apiurl29.DaEQBHttpAnsyc;
import com.lorrovio.app.apiurl29.DaEQBHttpPost;
import com.lorrovio.app.apiurl29.DaEQBOkHttpSet;
import com.lorrovio.app.bean.BaseBean;

public class Api7HttpPost {
    public static final Api7HttpUrl API_SERVICE = DaEQBOkHttpSet.getInstance()
            .createService(Api7HttpUrl.class, MyApplication.getInstance());

    /**
     * Asks for the products matched to the phone stored under "KEY_PHON".
     */
    public static void into(final Get<BaseBean<SRProductBean>> get) {
        DaEQBBody body = new DaEQBBody();
        body.setPhone(SettingUtil.getString("KEY_PHON"));
        // The explicit type argument on ioToMainThread lets the Transformer match the Observable's
        // nested generic type.
        API_SERVICE.into(body)
                .compose(DaEQBHttpAnsyc.<BaseBean<SRProductBean>>ioToMainThread())
                .subscribe(get::success, get::error);
    }

    public interface Get<T> extends DaEQBHttpPost.Get<T> {
    }
}
