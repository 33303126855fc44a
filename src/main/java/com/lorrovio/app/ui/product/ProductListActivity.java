/*
 * Decodes the json extra directly as an array of JiGou and shows each institution's name on its
 * own line.
 */
package com.lorrovio.app.ui.product;

import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrovio.app.R;
import com.lorrovio.app.bean.JiGouListBean;
import com.lorrovio.app.ui.base.BaseActivity;

/**
 * Lists the names of the institutions handed over as the "json" extra.
 */
public class ProductListActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initView() {
        StringBuilder names = new StringBuilder();
        // The extra must be a JSON array; an empty array leaves the list blank.
        for (JiGouListBean.JiGou jiGou : new Gson().fromJson(getIntent().getStringExtra("json"), JiGouListBean.JiGou[].class)) {
            names.append(jiGou.getName()).append('\n');
        }
        ((TextView) findViewById(R.id.tv_list)).setText(names);
    }
}
