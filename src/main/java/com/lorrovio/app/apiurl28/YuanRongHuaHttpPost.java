/*
 * Builds a DaEQBBody that carries only the stored phone and posts it to server/yuanronghua/match,
 * then delivers the YuanRongHuaProductBean to Get on the main thread.
 */
package com.lorrovio.app.apiurl28;

import com.lorrovio.app.MyApplication;
import com.lorrovio.app.Utils.SettingUtil;
import com.lorrovio.app.apiurl29.DaEQBBody;
import com.lorrovio.app.apiurl29.DaEQBHttpAnsyc;
import com.lorrovio.app.apiurl29.DaEQBHttpPost;
import com.lorrovio.app.apiurl29.DaEQBOkHttpSet;

public class YuanRongHuaHttpPost {
    public static final YuanRongHuaHttpUrl API_SERVICE = DaEQBOkHttpSet.getInstance()
            .createService(YuanRongHuaHttpUrl.class, MyApplication.getInstance());

    /**
     * Asks for the plan matched to the phone stored under "KEY_PHON".
     */
    public static void match(final Get<YuanRongHuaProductBean> get) {
        DaEQBBody body = new DaEQBBody();
        // When no phone was stored, getString yields "", so the field is sent as an empty string
        // rather than left out.
        body.setPhone(SettingUtil.getString("KEY_PHON"));
        API_SERVICE.match(body)
                .compose(DaEQBHttpAnsyc.<YuanRongHuaProductBean>ioToMainThread())
                .subscribe(get::success, get::error);
    }

    public interface Get<T> extends DaEQBHttpPost.Get<T> {
    }
}
