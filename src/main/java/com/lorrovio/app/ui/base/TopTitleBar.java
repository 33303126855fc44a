/*
 * A platform Toolbar subclass that has only the constructor layout inflation calls, so it can be
 * declared in XML.
 */
package com.lorrovio.app.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

/**
 * The screens' title bar; setTitle comes from Toolbar.
 */
public class TopTitleBar extends Toolbar {

    public TopTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
