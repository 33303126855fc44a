/*
 * A success screen whose content is only its layout; it adds no behaviour to BaseActivity.
 */
package com.lorrovio.app.ui.product;

import com.lorrovio.app.R;
import com.lorrovio.app.ui.base.BaseActivity;

/**
 * Tells the person that the application went in.
 */
public class ProductSuccessActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_product_success;
    }
}
