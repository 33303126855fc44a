/*
 * Keeps the running Application in a static field, set once onCreate runs, so code without a
 * Context can still reach it.
 */
package com.lorrovio.app;

import android.app.Application;

public class MyApplication extends Application {
    private static MyApplication instance;

    /**
     * Returns the running application; null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
