/*
 * The code button asks the server to send an SMS code to the typed phone and toasts the reply's
 * message. The login button sends the phone and the code, and only a code of 200 stores the phone
 * and closes the screen. Other answers and errors show a toast and leave the screen open.
 */
package com.lorrovio.app.ui.login;

import android.widget.EditText;

import com.lorrovio.app.R;
import com.lorrovio.app.Utils.SettingUtil;
import com.lorrovio.app.apiurl29.DaEQBHttpPost;
import com.lorrovio.app.bean.BaseBean;
import com.lorrovio.app.ui.base.BaseActivity;

/**
 * Logs in with the phone and its SMS code; on success the phone is stored under "KEY_PHON".
 */
public class LoginActivity extends BaseActivity {
    private EditText et_phone, et_code;

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        findViewById(R.id.btn_code).setOnClickListener(view -> DaEQBHttpPost.phoneCode(et_phone.getText().toString(), new DaEQBHttpPost.Get<BaseBean>() {
            @Override
            public void success(BaseBean baseBean) {
                showToast(baseBean.getMsg());
            }

            @Override
            public void error(Throwable e) {
                showToast(e.getMessage());
            }
        }));
        findViewById(R.id.btn_login).setOnClickListener(view -> {
            // Read at click time, so the phone stored on success is the one that was sent, even if
            // the field is edited while the call runs.
            String phone = et_phone.getText().toString();
            DaEQBHttpPost.registerPhoneCode(phone, et_code.getText().toString(), new DaEQBHttpPost.Get<BaseBean>() {
                @Override
                public void success(BaseBean baseBean) {
                    if (baseBean.getCode() == 200) {
                        // Later requests read KEY_PHON, so this is what ties the other calls to
                        // the logged-in phone.
                        SettingUtil.pullString("KEY_PHON", phone);
                        finish();
                    } else {
                        showToast(baseBean.getMsg());
                    }
                }

                @Override
                public void error(Throwable e) {
                    showToast(e.getMessage());
                }
            });
        });
    }
}
