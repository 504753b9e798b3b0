/*
 * A full-screen Activity that hosts a WebView, loads the page named by the "url" extra and exposes
 * itself to that page's JavaScript as "js2java". Page scripts call login, pay, close and
 * errorToast: login forwards the credentials through BrideLixSdk, and pay requests an order
 * through BrideLixDefaultSDK, then moves to checkOrder.html when the order succeeds. When launched
 * with a "price" extra, every finished page load pushes the pay data into the page through payWay.
 * viewType and jsonData decide whether closing counts as a cancelled login.
 */
package com.brideLix.sdk.brideLixDefault;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brideLix.sdk.BrideLixSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrideLixGameActivity extends Activity {
    /**
     * 0 means the login view. It becomes 1 once a page finishes loading with a "price" extra, and
     * only dismissView reads it.
     */
    private int viewType = 0;
    LinearLayout containerviewLayout;
    /**
     * Set by the JavaScript login call as soon as the JSON parses; a non-null value stops
     * dismissView from reporting a cancelled login.
     */
    private JSONObject jsonData;
    WebView mWebView;
    /**
     * The URL of the last page that finished loading; onBackPressed uses it.
     */
    String loadUrl;

    WebViewClient mViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            // Runs for every page, including checkOrder.html, so in pay mode payWay is injected
            // again after each load.
            loadUrl = url;
            Intent intent=getIntent();
            if(intent.hasExtra("price")){
                String subject=intent.getStringExtra("subject");
                String account=intent.getStringExtra("account");
                String price=intent.getStringExtra("price");
                setPayParams(subject,account,"￥"+price);
                viewType=1;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (view != null && !TextUtils.isEmpty(url)) {
                // tel: links are handed to an external app through ACTION_VIEW; if none can handle
                // them, the exception is caught.
                if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                        return true;
			}
                if (isAssetPage(url)) {
                    view.loadUrl(url);
                } else {
                    // 非本地页面交给系统浏览器打开，不在带有 js2java 接口的 WebView 中加载
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
			// Returning true for every URL, including a null view or an empty URL, means the
			// WebView never navigates on its own; asset pages are loaded explicitly above.
			return true;
		}
	};

    private static final String ASSET_PAGE_PREFIX = "file:///android_asset/";

    private static boolean isAssetPage(String url) {
        return url != null && url.startsWith(ASSET_PAGE_PREFIX) && !url.contains("..");
    }
    static final String TAG = "BrideLixGameActivity";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the order check page is showing. The match uses endsWith, so a URL
		// with a query string after "checkOrder.html" does not match.
		if (loadUrl != null && loadUrl.endsWith("checkOrder.html")) {
			return;
		}
        dismissView();
	}

	/**
	 * Reports code 5 only for a login view where no login JSON arrived, and then always finishes
	 * the Activity.
	 */
	private void dismissView() {
        destroyWebView();
        if (viewType == 0 && jsonData == null) {
            BrideLixSdk.getInstance().onResult(5, "用户关闭登陆界面");
        }
        finish();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(setContainerView());
        // Both values are reset on create, so a new instance starts in login mode with no login
        // data.
        viewType = 0;
        jsonData = null;

        Intent i = getIntent();
		String url = i.getStringExtra("url");
		BrideLixSdk.wLog(TAG, "url=" + url);
		mWebView.loadUrl(url);
	}

	private View setContainerView() {

		mWebView = new WebView(this);
		// Only methods marked @JavascriptInterface are reachable from page scripts as
		// js2java.method(...).
		mWebView.addJavascriptInterface(this, "js2java");
		mWebView.requestFocusFromTouch();
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.setWebViewClient(mViewClient);
			// Software rendering is used so the transparent background is drawn without a hardware
			// layer.
			mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			WebSettings webSettings = mWebView.getSettings();
			// 修改编码方式
			webSettings.setDefaultTextEncodingName("utf-8");
			// 打开 JavaScript 支持
			webSettings.setJavaScriptEnabled(true);
			// 适应内容大小
			webSettings.setDomStorageEnabled(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
			// 数据库支持
			webSettings.setDatabaseEnabled(true);
			String dir = this.getApplicationContext()
					.getDir("database", Context.MODE_PRIVATE).getPath();
			webSettings.setDatabasePath(dir);// 设置数据库路径
			webSettings.setGeolocationEnabled(true);// 开启地理定位
			// 1024 * 1024 * 8 = 8,388,608 bytes.
			webSettings.setAppCacheMaxSize(1024 * 1024 * 8);// 设置缓冲大小，8M
			String appCacheDir = this.getApplicationContext().getCacheDir()
					.getAbsolutePath();
			webSettings.setAppCachePath(appCacheDir);
			webSettings.setAllowFileAccess(true); // 允许访问文件
			webSettings.setAppCacheEnabled(true); // H5缓存支持

        containerviewLayout = new LinearLayout(this);
        containerviewLayout.setBackgroundColor(Color.TRANSPARENT);
        containerviewLayout.addView(mWebView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return containerviewLayout;
    }

    /**
     * Example: subject "Gems", account "Hero" and price "￥18.0" become a JSON object string passed
     * to payWay as one JavaScript string argument.
     */
    private void setPayParams(String subject, String account, String price) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("price",price);
            obj.put("subject", subject);
            obj.put("account", account);
            BrideLixSdk.dLog(TAG, "数据：" + obj.toString());
            // 以转义后的字符串字面量传入，避免数据中的引号破坏脚本
            mWebView.loadUrl("javascript:payWay(" + JSONObject.quote(obj.toString()) + ");");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	@JavascriptInterface
    public void errorToast(String error) {
        Toast.makeText(this, "错误提示:" + error, Toast.LENGTH_SHORT).show();
    }

	@JavascriptInterface
    public void pay(String data) {
        BrideLixDefaultSDK.getInstance().requestOrder(new RequestCallBack() {
            @Override
            public void onResult(int code, JSONObject data) {
                super.onResult(code, data);
                // The callback runs on the main thread from onPostExecute, so loading a page into
                // the WebView here is allowed.
                if (code == 1) {
                    mWebView.loadUrl("file:///android_asset/fdsdk/html/checkOrder.html");
                } else {
                    BrideLixSdk.getInstance().onResult(11, "BrideLixSdk order fail");
                }
            }
        });

    }
    @JavascriptInterface
    public void close() {
        // JavaScript bridge calls arrive off the UI thread, so dismissView, which touches views
        // and finishes the Activity, is posted to the main thread.
        BrideLixSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dismissView();
            }
        });

    }

	@JavascriptInterface
	public void login(String loginRs) {
		try {
			// jsonData is set before the keys are read, so a reply missing username or password
			// still counts as a login for dismissView, even though no login result is sent.
			jsonData = new JSONObject(loginRs);
			final String username = jsonData.getString("username");
			final String password = jsonData.getString("password");
			BrideLixSdk.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
                    // Code 4 and onLoginResult are sent before dismissView; because jsonData is
                    // non-null, dismissView does not also report code 5.
                    BrideLixSdk.getInstance().onResult(4, "BrideLixSdk login success");
                    // uid and username are both filled from the username field of the page's JSON.
                    Map<String, String> map = new HashMap<String, String>() {{
						put("uid", username);
						put("username", username);
						put("password", password);
					}};
					BrideLixSdk.getInstance().onLoginResult(map);
					dismissView();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


    public void destroyWebView() {
        // The guard covers calls made before setContainerView has created the views. The WebView
        // is removed from its parent before destroy is called.
        if (mWebView != null && containerviewLayout != null) {
            containerviewLayout.removeAllViews();
            mWebView.destroy();
        }
    }

}
