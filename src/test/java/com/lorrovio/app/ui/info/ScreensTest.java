/*
 * Runs XieYiActivity and LiveWebActivity under Robolectric and checks their views, toasts and
 * started Intents directly. XieYiActivity's text depends on KEY_API and KEY_PHON in SettingUtil,
 * which xieYi writes before building the activity. LiveWebActivity is checked through the
 * WebView's shadow, which records loaded URLs, clients and listeners, and through direct calls to
 * those callbacks and to the activity's own methods.
 */
package com.lorrovio.app.ui.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrovio.app.R;
import com.lorrovio.app.Utils.SettingUtil;
import com.lorrovio.app.ui.base.TopTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String URL = "https://partner.example/form";

    /**
     * The settings are written before buildActivity because setup runs the activity's creation,
     * which reads them. The name goes in the "url" extra and the ID number in "title", as the
     * expected text below shows.
     */
    private static XieYiActivity xieYi(String keyApi) {
        SettingUtil.pullString("KEY_API", keyApi);
        SettingUtil.pullString("KEY_PHON", "13800001234");
        Intent intent = new Intent().putExtra("url", "<b>Name</b>").putExtra("title", "ID123").putExtra("uid", "U42");
        return Robolectric.buildActivity(XieYiActivity.class, intent).setup().get();
    }

    private static String text(XieYiActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_xieyi)).getText().toString();
    }

    @Test
    public void xieYiFillsItsTemplates() {
        // With KEY_API "15", the template numbers its lines and inserts the name as given, tags
        // included, along with the stored phone twice and the uid.
        String text = text(xieYi("15"));
        assertTrue(text.contains("1.授权人姓名:<b>Name</b>\n2.授权人身份证号:ID123\n3.授权人手机号:13800001234\n"));
        assertTrue(text.contains("5.您的登录账号：13800001234\n6.您的UID：U42\n"));
        // (?s) lets .* span the newlines around the line. The time must be a four-digit year, then
        // a two-digit month, day, hour, minute and second.
        assertTrue(text.matches("(?s).*4\\.授权时间:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n.*"));

        // KEY_API "22" picks another template, which lists the document type and number before the
        // signer's name.
        text = text(xieYi("22"));
        assertTrue(text.contains("证件类型:身份证\n证件号码:ID123\n授权人(电子签章) :<b>Name</b>\n"));
    }

    @Test
    public void xieYiFallbackSetsTheTitleAndRendersHtml() {
        // An empty KEY_API takes neither template: the "title" extra becomes the bar's title, and
        // the "url" extra is rendered as HTML, so "<b>Name</b>" shows as "Name".
        XieYiActivity activity = xieYi("");
        assertEquals("ID123", ((TopTitleBar) activity.findViewById(R.id.top_xieyi)).getTitle());
        assertEquals("Name", text(activity));
    }

    private static LiveWebActivity liveWeb() {
        return Robolectric.buildActivity(LiveWebActivity.class, new Intent().putExtra("url", URL)).setup().get();
    }

    @Test
    public void liveWebLoadsTheUrlAndTakesTheResult() {
        LiveWebActivity activity = liveWeb();
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertEquals(URL, webView.getLastLoadedUrl());
        // The activity registers itself as the JavaScript interface named "androidObj".
        assertEquals(activity, webView.getJavascriptInterface("androidObj"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) activity.findViewById(R.id.webview)).getSettings().getMixedContentMode());

        // A status of "fail" shows msg as a toast and finishes the activity.
        activity.h5Callback("{\"status\":\"fail\",\"msg\":\"refused\"}");
        assertEquals("refused", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveWebHandlesProgressDownloadsAndBack() {
        LiveWebActivity activity = liveWeb();
        WebView webView = activity.findViewById(R.id.webview);
        View progressBar = activity.findViewById(R.id.pb_web);
        // Below 100 the progress bar shows; at 100 it is hidden with GONE, not INVISIBLE.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 50);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progressBar.getVisibility());

        // An https URL is loaded into the same WebView. The http one below is instead passed to a
        // started activity as its data and leaves the last loaded URL unchanged.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, URL + "/next");
        assertEquals(URL + "/next", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://partner.example/form");
        assertEquals(Uri.parse("http://partner.example/form"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(URL + "/next", shadowOf(webView).getLastLoadedUrl());

        // A download is not handled in the page; it becomes an ACTION_VIEW Intent for the file's
        // URL.
        shadowOf(webView).getDownloadListener().onDownloadStart(URL + ".pdf", "agent", "attachment", "application/pdf", 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(URL + ".pdf"), intent.getData());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * A camera request from origin that stores the resources granted, or none when denied.
     */
    private static PermissionRequest cameraRequest(String origin, String[][] granted) {
        // The one-slot array lets the anonymous class report back, since a captured local must be
        // effectively final. deny stores an empty array so that a denial differs from no answer at
        // all, which leaves null.
        return new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse(origin);
            }

            public String[] getResources() {
                // Every request asks only for video capture, which the activity turns into a
                // request for Android's CAMERA permission, as checked below.
                return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            public void grant(String[] resources) {
                granted[0] = resources;
            }

            public void deny() {
                granted[0] = new String[0];
            }
        };
    }

    @Test
    public void liveWebAsksForTheCameraAndGrantsOrReloads() {
        LiveWebActivity activity = liveWeb();
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webview));
        String[][] granted = new String[1][];
        // A request from another host is denied at once, and no Android permission is asked for.
        webView.getWebChromeClient().onPermissionRequest(cameraRequest("https://other.example/", granted));
        assertArrayEquals(new String[0], granted[0]);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        granted[0] = null;
        // From the loaded page's host, the activity asks for CAMERA and leaves the web request
        // open until the permission result comes back.
        PermissionRequest request = cameraRequest("https://partner.example/", granted);
        webView.getWebChromeClient().onPermissionRequest(request);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Request code 1 with a denial shows the toast and reloads the page once, while the web
        // request stays unanswered, so granted[0] remains null.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝授予权限会导致本功能不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(1, webView.getReloadInvocations());
        assertNull(granted[0]);

        // A later grant hands the request exactly the resources it asked for.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(request.getResources(), granted[0]);
    }
}
