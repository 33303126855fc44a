/*
 * Posts a body that holds just the stored phone to server/jidai/jigou, then hands the
 * JiGouListBean, or the error, to Get on the main thread. The service is built once, when the
 * class loads.
 */
package com.lorrovio.app.apiurl6;

import com.lorrovio.app.MyApplication;
import com.lorrovio.app.Utils.SettingUtil;
import com.lorrovio.app.apiurl29.DaEQBBody;
import com.lorrovio.app.apiurl29.DaEQBHttpAnsyc;
import com.lorrovio.app.apiurl29.DaEQBHttpPost;
import com.lorrovio.app.apiurl29.DaEQBOkHttpSet;
import com.lorrovio.app.bean.JiGouListBean;

public class JiDaiHttpPost {
    public static final JiDaiHttpUrl API_SERVICE = DaEQBOkHttpSet.getInstance()
            .createService(JiDaiHttpUrl.class, MyApplication.getInstance());

    /**
     * Asks for the institutions matched to the phone stored under "KEY_PHON".
     */
    public static void jidaiapigetjg(final Get<JiGouListBean> get) {
        DaEQBBody body = new DaEQBBody();
        // If no phone was stored, an empty string goes out.
        body.setPhone(SettingUtil.getString("KEY_PHON"));
        API_SERVICE.jidaiapigetjg(body)
                .compose(DaEQBHttpAnsyc.<JiGouListBean>ioToMainThread())
                .subscribe(get::success, get::error);
    }

    public interface Get<T> extends DaEQBHttpPost.Get<T> {
    }
}
