/*
 * Base for every screen. onCreate inflates the layout that the subclass names and then calls
 * initView, so the views already exist when initView looks them up.
 */
package com.lorrovio.app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        initView();
    }

    protected abstract int setLayout();

    /**
     * Does nothing by default; subclasses override it to find views and attach listeners.
     */
    public void initView() {
    }

    /**
     * May be called from the web page's script thread, so the toast is shown on the UI thread.
     */
    public void showToast(String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Starts cls with the bundle's entries as extras; a null bundle starts it with none.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Records a tracking point. The tracking service is not part of this code, so the point only
     * goes to the log.
     */
    public void MainDian(String point) {
        Log.i("MainDian", point);
    }
}
