/*
 * Reads the product extra, swaps the "api29" marker for the answer stored under that settings key,
 * and shows the JSON text as it is. When the stored channel is "31", it parses the product id and
 * shows the apply button. An answer with code 200 opens the success screen and closes this one;
 * any other code, or an error, shows a toast.
 */
package com.lorrovio.app.ui.info;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrovio.app.R;
import com.lorrovio.app.Utils.SettingUtil;
import com.lorrovio.app.apiurl29.DaEQBHttpPost;
import com.lorrovio.app.apiurl29.DaEQBProductBean;
import com.lorrovio.app.bean.BaseBean;
import com.lorrovio.app.ui.base.BaseActivity;
import com.lorrovio.app.ui.product.ProductSuccessActivity;

/**
 * Shows the matched product handed over as the "product" extra. Channel 31 can apply for it here.
 */
public class ApiProductActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_api_product;
    }

    @Override
    public void initView() {
        String product = getIntent().getStringExtra("product");
        // Channel 29 stores its answer in settings and hands over only the key.
        if ("api29".equals(product)) {
            product = SettingUtil.getString("api29");
        }
        ((TextView) findViewById(R.id.tv_product)).setText(product);
        if (SettingUtil.getString("KEY_API").equals("31")) {
            // Parsed once when the screen opens; the click handler reuses this object instead of
            // parsing again.
            DaEQBProductBean productBean = new Gson().fromJson(product, DaEQBProductBean.class);
            View apply = findViewById(R.id.btn_apply);
            apply.setVisibility(View.VISIBLE);
            apply.setOnClickListener(view -> DaEQBHttpPost.apply(productBean.getId(), new DaEQBHttpPost.Get<BaseBean>() {
                @Override
                public void success(BaseBean baseBean) {
                    if (baseBean.getCode() == 200) {
                        startActivity(ProductSuccessActivity.class, null);
                        // finish removes this screen, so pressing back on the success screen does
                        // not return here.
                        finish();
                    } else {
                        showToast(baseBean.getMsg());
                    }
                }

                @Override
                public void error(Throwable e) {
                    showToast(e.getMessage());
                }
            }));
        }
    }
}
