/*
 * Stand-in for the JsBridge library's BridgeWebView, which no registry here serves: the app uses it
 * only as the WebView it is.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context, AttributeSet attrs) {
        // This stub builds only a plain WebView, unlike JsBridge's BridgeWebView, which also
        // enables JavaScript and installs its own bridge WebViewClient.
        super(context, attrs);
    }
}
