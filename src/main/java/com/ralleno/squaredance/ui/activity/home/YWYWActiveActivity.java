/*
 * Shows a web page in a WebView, taking its URL from the WEB_PATH intent extra. Back, from the
 * action bar or the hardware key, steps through the page history before closing the activity. A
 * share button uses the YWYW_HOST_URL extra, and pages can call Android.startWPActivity to open
 * HomeActivity. Links on the starting page's host load in place, while other links go to an
 * outside app. Page titles fill the action bar, and a progress dialog covers the time from page
 * start to finish.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.utils.ShareDialogUtil;

public class YWYWActiveActivity extends BaseActivity {


    @InjectView(R.id.mWebView)
    WebView mWeb;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    private Context mContext = this;
    private View parentView;
    /**
     * Link used by the share dialog; null if the extra is absent.
     */
    private String ywywHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_h5_banner, null);
        setContentView(parentView);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        if (intent != null) {
            // initWeb loads this path, and MyWebViewClient later compares link hosts against the
            // same extra.
            String webPagerPath = intent.getStringExtra(MyConstants.WEB_PATH);
            initWeb(webPagerPath);
        }
        ywywHost = intent.getStringExtra("YWYW_HOST_URL");

        // Walks back through web history first and closes the activity only when none is left.
        mActionBar.setLeftTextButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWeb.canGoBack()) {
                    mWeb.goBack();
                } else
                    finish();
            }
        });
        mActionBar.setRightTextButton("分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares ywywHost with a fixed title and subtitle, anchored on the root view.
                new ShareDialogUtil(mContext, ywywHost).setParentView(parentView).setActiveSubTitle("成都文化四季风·劲舞暖冬·耀舞扬威·线上视频大赛火热进行中~\n" +
                        "大奖丰厚 , 等你来秀！").setActiveTitle("耀舞扬威【跳吧广场舞】");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initWeb(String webPagerPath) {

        mWeb.getSettings().setJavaScriptEnabled(true);  //启用JavaScript
        mWeb.getSettings().setAppCacheEnabled(true); // 开启Application Caches
        mWeb.getSettings().setUseWideViewPort(true); // 支持viewport
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setDomStorageEnabled(true); // 设置开启DOM存储API功能
        mWeb.getSettings().setDefaultTextEncodingName("utf-8");  //设置编码
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        //这个属性控制View的缩放比例,而且可以进行双指缩放
        mWeb.getSettings().setBuiltInZoomControls(true);
        mWeb.getSettings().setSupportZoom(true);

        // Exposes JSInterface to page scripts as window.Android; only its @JavascriptInterface
        // methods can be called.
        mWeb.addJavascriptInterface(new JSInterface(), "Android");


        //设置缩放比例，并且居中显示
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 加载需要显示的网页
        mWeb.loadUrl(webPagerPath);
        mWeb.setWebViewClient(new MyWebViewClient());
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page title that arrives replaces the action bar title.
                mActionBar.setTitle("" + title);
            }
        });
    }

    /**
     * Non-static so that it can reach mContext and startActivity on the enclosing activity.
     */
    class JSInterface {
        @JavascriptInterface
        public void startWPActivity() {
            startActivity(new Intent(mContext, HomeActivity.class));
        }
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 在当前WebView内只打开本页所在主机的链接，其他链接交给系统浏览器
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra(MyConstants.WEB_PATH)).getHost())) {
                view.loadUrl(url);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the dialog that onPageStarted opened.
            hideProgressDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //启用支持javascript
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(true);
            // Runs for every page start, so every in-place navigation shows the dialog again.
            showProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


    @Override
    protected void onDestroy() {
        // The WebView is torn down before the superclass's onDestroy.
        if (mWeb != null) {
            mWeb.clearHistory();
            mWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as the left button: consume Back while web history remains, otherwise let the
        // activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack()) {
            mWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
