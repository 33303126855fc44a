/*
 * Hosts a web page inside the app and acts on the page's result to route the user to the next
 * screen. initView configures the WebView, reads the starting url and request data from the Intent
 * extras, and loads the page. Links and camera or microphone requests are allowed only for the
 * page's own origin, checked by isPageOrigin. Page script reports back through the "androidObj"
 * bridge by calling h5Callback with a JSON string. On success, h5Callback picks a matching HTTP
 * call by the stored KEY_API value and, once it answers, opens a product, list, success or login
 * screen.
 */
package com.lorrovio.app.ui.info;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.lorrovio.app.R;
import com.lorrovio.app.Utils.SettingUtil;
import com.lorrovio.app.apiurl1.Api1HttpPost;
import com.lorrovio.app.apiurl27.TianXiaFenQiBody;
import com.lorrovio.app.apiurl27.TianXiaFenQiHttpPost;
import com.lorrovio.app.apiurl27.TianXiaFenQiProductBean;
import com.lorrovio.app.apiurl28.YuanRongHuaHttpPost;
import com.lorrovio.app.apiurl28.YuanRongHuaProductBean;
import com.lorrovio.app.apiurl29.DaEQBBody;
import com.lorrovio.app.apiurl29.DaEQBHttpPost;
import com.lorrovio.app.apiurl29.DaEQBProductBean;
import com.lorrovio.app.apiurl6.JiDaiHttpPost;
import com.lorrovio.app.apiurl7.Api7HttpPost;
import com.lorrovio.app.apiurl7.SRProductBean;
import com.lorrovio.app.bean.ApiProductBean;
import com.lorrovio.app.bean.BaseBean;
import com.lorrovio.app.bean.JiGouListBean;
import com.lorrovio.app.ui.base.BaseActivity;
import com.lorrovio.app.ui.login.LoginActivity;
import com.lorrovio.app.ui.product.ProductListActivity;
import com.lorrovio.app.ui.product.ProductSuccessActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen that loads an H5 page and turns its JSON callback into one follow-up request and one
 * onward screen.
 */
public class LiveWebActivity extends BaseActivity {
    /**
     * Created from the layout in initView; onDestroy destroys it before the activity goes away.
     */
    private BridgeWebView webView;
    private ProgressBar progressBar;
    /**
     * Request code shared by the runtime permission calls in onPermissionRequest and the check in
     * onRequestPermissionsResult.
     */
    private static final int WEB_PERMISSION_QUEST_CODE = 1;
    /**
     * Holds the last web permission request so onRequestPermissionsResult can grant it after the
     * user answers the system dialog.
     */
    private PermissionRequest web_request;
    /**
     * The url field is the page loaded in initView and the base for every same-origin check; the
     * other fields are filled from extras only when KEY_API is "1" and are sent in the follow-up
     * request.
     */
    private String url, name, idcard, citycode, othercode, zhimacode;
    /**
     * Deserialized from the "tianfenqi" extra when KEY_API is "29" and passed to
     * TianXiaFenQiHttpPost.info on success.
     */
    private TianXiaFenQiBody tianXiaFenQiBody;
    /**
     * Deserialized from the "daeqainbao" extra when KEY_API is "31" and passed to
     * DaEQBHttpPost.info on success.
     */
    private DaEQBBody daEQBBody;

    @Override
    protected int setLayout() {
        return R.layout.activity_liveweb;
    }

    /**
     * Sets up views, WebView settings and clients, then reads the extras and loads the page; the
     * extras must be read here because h5Callback relies on these fields later.
     */
    @Override
    public void initView() {
        progressBar = findViewById(R.id.pb_web);
        webView = findViewById(R.id.webview);
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);

        // The app cache limit is 8 * 1024 * 1024 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        // LOAD_NO_CACHE fetches every resource from the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        // Mixed content settings exist only from API 21, so older devices keep the WebView
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setJavaScriptEnabled(true);
        // Exposes this activity to page script as window.androidObj; only methods marked
        // @JavascriptInterface, here h5Callback, can be called from the page.
        webView.addJavascriptInterface(this, "androidObj");

        settings.setDatabaseEnabled(true);
        // Stores geolocation data in the app-private "database" directory.
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the page start camera or audio playback without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose scheme does not start with "http" (for example tel: or intent:) are
                // consumed and nothing is opened.
                if (!url.startsWith("http")) {
                    return true;
                }
                // A link to another origin goes to the system browser, so that page never reaches
                // the androidObj bridge.
                if (!isPageOrigin(Uri.parse(url))) {
                    //其他网站用系统浏览器打开，不带androidObj
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // A same-origin link loads in this WebView and keeps bridge access.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("tag", "" + view.getUrl());
                if (null != progressBar) {
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("TAG", "onJsAlert");
                result.confirm();
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                //如果web调用相机或者麦克风 在这里处理
                if (!isPageOrigin(request.getOrigin())) {
                    request.deny();
                    return;
                }
                web_request = request;
                // Maps each web resource to an Android permission, e.g. RESOURCE_VIDEO_CAPTURE
                // becomes CAMERA and RESOURCE_AUDIO_CAPTURE becomes RECORD_AUDIO.
                List<String> permissions = new ArrayList<String>();
                String[] needAndoridPermissions = null;
                String[] webrequestPermission = request.getResources();
                if (webrequestPermission != null && webrequestPermission.length > 0) {
                    for (String requestPermission : webrequestPermission) {
                        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(requestPermission)) {
                            permissions.add(Manifest.permission.CAMERA);
                        } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(requestPermission)) {
                            permissions.add(Manifest.permission.RECORD_AUDIO);
                        } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(requestPermission)) {
                            permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
                        }

                    }
                }
                Boolean needRequest = true;
                needAndoridPermissions = permissions.toArray(new String[0]);
                // Each missing permission gets its own system request under the same code; if any
                // is missing, granting waits for onRequestPermissionsResult. Example: the page
                // asks for video and audio and only CAMERA is missing, so one dialog for CAMERA
                // opens and nothing is granted yet.
                for (String per : needAndoridPermissions) {
                    if (ContextCompat.checkSelfPermission(LiveWebActivity.this, per) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(LiveWebActivity.this, new String[]{per}, WEB_PERMISSION_QUEST_CODE);
                        needRequest = false;
                    }
                }
                // All mapped permissions are already held, or none were mapped, so the web request
                // is granted at once with every resource it asked for.
                if (needRequest) {
                    request.grant(request.getResources());
                    request.getOrigin();
                }
            }
        });

        //支持文件下载
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                //s 表示文件的下载地址
                //系统默认浏览器下载
                Uri uri = Uri.parse(s);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });

        // With no extras, url stays null and no page is loaded.
        Bundle strart = getIntent().getExtras();
        if (null != strart) {
            url = strart.getString("url");

            String title = strart.getString("title");
            // Which extras are read depends on the stored KEY_API value, and h5Callback uses the
            // same value to choose the request, so both must agree for one session.
            if (SettingUtil.getString("KEY_API").equals("1")) {
                name = getIntent().getExtras().getString("name");
                // The "namecode" extra is stored in idcard.
                idcard = getIntent().getExtras().getString("namecode");
                citycode = getIntent().getExtras().getString("citycode");
                othercode = getIntent().getExtras().getString("othercode");
                zhimacode = getIntent().getExtras().getString("zhimacode");
            } else if (SettingUtil.getString("KEY_API").equals("29")) {
                tianXiaFenQiBody = new Gson().fromJson(getIntent().getExtras().getString("tianfenqi"), TianXiaFenQiBody.class);
            } else if (SettingUtil.getString("KEY_API").equals("31")) {
                daEQBBody = new Gson().fromJson(getIntent().getExtras().getString("daeqainbao"), DaEQBBody.class);
            }
            if (null != title) {
                title.isEmpty();
            }
            // Loads the starting URL exactly as passed, without formatUrl.
            webView.loadUrl(url);
        }
    }


    /**
     * Called by page script through androidObj with JSON such as {"status":"fail","msg":"..."}. A
     * status of "fail" shows msg and closes the screen. A status of "success" fires one request
     * chosen by KEY_API. Any other status does nothing. A missing "status" or "msg" key throws
     * JSONException, rethrown below.
     */
    @JavascriptInterface
    public void h5Callback(String stu) {
        try {
            JSONObject json = new JSONObject(stu);
            String status = json.getString("status");
            if (status.equals("fail")) {
                showToast(json.getString("msg"));
                finish();
            } else if (status.equals("success")) {
                // Each KEY_API branch below ends the same two ways: ApiProductActivity with a
                // "product" extra when a usable result comes back, or else ProductSuccessActivity
                // with an empty "json" and type 2, which also covers every network error.
                if (SettingUtil.getString("KEY_API").equals("1")) {
                    Api1HttpPost.setinfo(name, idcard, citycode, zhimacode, othercode, new Api1HttpPost.Get<ApiProductBean>() {
                        @Override
                        public void error(Throwable e) {
                            Bundle bundle = new Bundle();
                            bundle.putString("json", "");
                            bundle.putInt("type", 2);
                            startActivity(ProductSuccessActivity.class, bundle);
                            finish();
                        }

                        @Override
                        public void success(ApiProductBean apiProductBean) {
                            if (apiProductBean.getStatus() == 1) {
                                // A product counts as matched only when product_info exists and
                                // has a name; MainDian("table") still runs after either screen is
                                // started, as long as status is 1.
                                if (apiProductBean.getData().getMatch_info().getProduct_info() != null && apiProductBean.getData().getMatch_info().getProduct_info().getName() != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("product", new Gson().toJson(apiProductBean.getData()));
                                    startActivity(ApiProductActivity.class, bundle);
                                    finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", "");
                                    bundle.putInt("type", 2);
                                    startActivity(ProductSuccessActivity.class, bundle);
                                    finish();
                                }
                                MainDian("table");
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);
                                finish();
                            }

                        }
                    });
                } else if (SettingUtil.getString("KEY_API").equals("8")) {
                    // This request is sent only when KEY_API is "8"; it takes no data from this
                    // screen's fields.
                    JiDaiHttpPost.jidaiapigetjg(new JiDaiHttpPost.Get<JiGouListBean>() {
                        @Override
                        public void error(Throwable e) {
                            Bundle bundle = new Bundle();
                            bundle.putString("json", "");
                            bundle.putInt("type", 2);
                            startActivity(ProductSuccessActivity.class, bundle);
                            finish();
                        }

                        @Override
                        public void success(JiGouListBean jiGouListBean) {
                            if (jiGouListBean.getCode() == 200) {
                                // Only the first entry, subList(0, 1), goes to
                                // ProductListActivity; a list of three items sends a one-item JSON
                                // array.
                                if (jiGouListBean.getData() != null && jiGouListBean.getData() != null && jiGouListBean.getData().size() != 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", new Gson().toJson(jiGouListBean.getData().subList(0, 1)));
                                    startActivity(ProductListActivity.class, bundle);
                                    finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", "");
                                    bundle.putInt("type", 2);
                                    startActivity(ProductSuccessActivity.class, bundle);
                                    finish();
                                }

                            } else if (jiGouListBean.getCode() == 401) {
                                Intent intent = new Intent(LiveWebActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);
                                finish();
                            }

                        }
                    });
                }else if (SettingUtil.getString("KEY_API").equals("9")) {
                    Api7HttpPost.into(new Api7HttpPost.Get<BaseBean<SRProductBean>>() {
                        @Override
                        public void error(Throwable e) {
                            Bundle bundle = new Bundle();
                            bundle.putString("json", "");
                            bundle.putInt("type", 2);
                            startActivity(ProductSuccessActivity.class, bundle);
                            finish();
                        }

                        @Override
                        public void success(BaseBean<SRProductBean> body) {
                            if (body.getCode() == 200) {
                                // Sends the whole product list, not just the first entry; code 401
                                // again goes to a fresh login task.
                                if (body.getData() != null && body.getData().getProducts().size() != 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("product", new Gson().toJson(body.getData().getProducts()));
                                    startActivity(ApiProductActivity.class, bundle);
                                    finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", "");
                                    bundle.putInt("type", 2);
                                    startActivity(ProductSuccessActivity.class, bundle);
                                    finish();
                                }

                            } else if (body.getCode() == 401) {
                                Intent intent = new Intent(LiveWebActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);
                                finish();
                            }

                        }
                    });
                } else if (SettingUtil.getString("KEY_API").equals("29")) {
                    TianXiaFenQiHttpPost.info(tianXiaFenQiBody, new TianXiaFenQiHttpPost.Get<TianXiaFenQiProductBean>() {
                        @Override
                        public void error(Throwable e) {
                            Bundle bundle = new Bundle();
                            bundle.putString("json", "");
                            bundle.putInt("type", 2);
                            startActivity(ProductSuccessActivity.class, bundle);
                            finish();
                        }

                        @Override
                        public void success(TianXiaFenQiProductBean tianfenqi) {
                            // MainDian("table") runs on any code-200 answer, before the push
                            // check.
                            if (tianfenqi.getCode() == 200) {
                                MainDian("table");
                                if (tianfenqi.getData().getHasPushSuccess() == 1) {
                                    // The whole response is stored under "api29" and only that key
                                    // is passed, so ApiProductActivity reads the product from
                                    // SettingUtil.
                                    SettingUtil.pullString("api29", new Gson().toJson(tianfenqi));
                                    Bundle bundle = new Bundle();
                                    bundle.putString("product", "api29");
                                    startActivity(ApiProductActivity.class, bundle);
                                    finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", "");
                                    bundle.putInt("type", 2);
                                    startActivity(ProductSuccessActivity.class, bundle);
                                    finish();
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);
                                finish();
                            }
                        }
                    });
                } else if (SettingUtil.getString("KEY_API").equals("30")) {
                    YuanRongHuaHttpPost.match(new YuanRongHuaHttpPost.Get<YuanRongHuaProductBean>() {
                        @Override
                        public void success(YuanRongHuaProductBean body) {
                            if (body.getErrcode() == 200) {
                                MainDian("table");
                                // Fallback when both organs and platforms are null, or when there
                                // are no organs and the platform type is not 1. Example: organs
                                // null, platform type 2 goes to the fallback; organs present, or
                                // platform type 1, goes to ApiProductActivity.
                                if (body.getData().getPlanMatchOrgans() == null && body.getData().getPlanMatchPlatforms() == null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", "");
                                    bundle.putInt("type", 2);
                                    startActivity(ProductSuccessActivity.class, bundle);
                                    finish();
                                } else if (body.getData().getPlanMatchOrgans() == null && body.getData().getPlanMatchPlatforms().getPlatformType() != 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", "");
                                    bundle.putInt("type", 2);
                                    startActivity(ProductSuccessActivity.class, bundle);
                                    finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("product", new Gson().toJson(body.getData()));
                                    startActivity(ApiProductActivity.class, bundle);
                                    finish();
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);
                                finish();
                            }
                        }

                        @Override
                        public void error(Throwable e) {
                            Bundle bundle = new Bundle();
                            bundle.putString("json", "");
                            bundle.putInt("type", 2);
                            startActivity(ProductSuccessActivity.class, bundle);
                            finish();
                        }
                    });
                } else if (SettingUtil.getString("KEY_API").equals("31")) {
                    DaEQBHttpPost.info(daEQBBody, new DaEQBHttpPost.Get<BaseBean<DaEQBProductBean>>() {
                        @Override
                        public void error(Throwable e) {
                            Bundle bundle = new Bundle();
                            bundle.putString("json", "");
                            bundle.putInt("type", 2);
                            startActivity(ProductSuccessActivity.class, bundle);
                            finish();
                        }

                        @Override
                        public void success(BaseBean<DaEQBProductBean> body) {
                            // 200 and 201 both count as answers and both call MainDian("table");
                            // only 200 opens ApiProductActivity, while 201 goes to the fallback
                            // screen.
                            if (body.getCode() == 200 || body.getCode() == 201) {
                                MainDian("table");
                                if (body.getCode() == 201) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", "");
                                    bundle.putInt("type", 2);
                                    startActivity(ProductSuccessActivity.class, bundle);
                                    finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("product", new Gson().toJson(body.getData()));
                                    startActivity(ApiProductActivity.class, bundle);
                                    finish();
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);
                                finish();
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            // A malformed callback string ends in an unchecked exception instead of being ignored.
            throw new RuntimeException(e);
        }
    }

    /**
     * 是否与打开的页面同源（协议、域名、端口）
     */
    private boolean isPageOrigin(Uri uri) {
        Uri page = Uri.parse(url);
        return uri.getHost() != null && uri.getHost().equals(page.getHost()) && uri.getScheme().equals(page.getScheme()) && uri.getPort() == page.getPort();
    }

    private String formatUrl(String url) {
        if (isUrl(url)) {
            return url;
        }
        return "http://" + url;

    }

    private boolean isUrl(String urls) {
        // Needs an http or https scheme, at least one dotted host label, and an optional path made
        // of word characters and - space . / ? % & =; matches() tests the whole string.
        Pattern pattern = Pattern.compile("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?");
        return pattern.matcher(urls).matches();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the activity's own teardown.
        if (null != webView) {
            webView.destroy();
        }

        super.onDestroy();
    }

    /**
     * 处理web权限回调的方法
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, so the stored web request is granted with all its
        // resources when the first permission asked for in the last request was allowed.
        if (requestCode == WEB_PERMISSION_QUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                web_request.grant(web_request.getResources());
                web_request.getOrigin();
            } else {
                // On denial the user is told that the feature will not work, and the page reloads
                // so it can ask again.
                Toast.makeText(LiveWebActivity.this, "拒绝授予权限会导致本功能不可用", Toast.LENGTH_SHORT).show();
                webView.reload();
            }
        }
    }
}
