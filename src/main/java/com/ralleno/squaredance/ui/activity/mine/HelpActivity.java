package com.ralleno.squaredance.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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

/**
 * @TODO The help document
 */
public class HelpActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mWebView)
    WebView mWeb;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.inject(this);

        // The left button goes back in the page history first. It closes the activity only once
        // there is no page to go back to, matching the hardware back key in onKeyDown.
        mActionBar.setLeftTextButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWeb.canGoBack()) {
                    mWeb.goBack();
                } else {
                    finish();
                }
            }
        });

        // The page address comes from the MyConstants.WEB_PATH extra.
        Intent _intent = getIntent();
        if (_intent != null) {
            initWeb(_intent.getStringExtra(MyConstants.WEB_PATH));
        }
    }


    private void initWeb(String url) {
        mWeb.getSettings().setJavaScriptEnabled(true);// Enable JavaScript support in the WebView
        mWeb.getSettings().setAppCacheEnabled(true);// Enable the Html5 application cache
        mWeb.getSettings().setUseWideViewPort(true);// Honor the page's viewport meta tag
        mWeb.getSettings().setLoadWithOverviewMode(true);// Zoom out so the content fits the screen width
        mWeb.getSettings().setDomStorageEnabled(true);// The setting enables WebView DOM storage capabilities
        mWeb.getSettings().setDefaultTextEncodingName("utf-8");// Default text encoding of the page content, utf-8
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// Don't use the cache, always load from the network
        mWeb.getSettings().setBuiltInZoomControls(true); // Set WebView can be zoomed in and zoomed out effect.
        mWeb.getSettings().setSupportZoom(true);  // Enable zoom support; zooming also needs the built-in zoom controls
        // Uses a hardware layer from KITKAT on and a software layer on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            mWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {

            mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Lay out the content in a single column
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWeb.loadUrl(url);
        mWeb.setWebViewClient(new MyWebViewClient());//设置一个webview的客户端类，可以在这里处理web的监听
        //定义WebChromeClient子类来辅助web
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Concatenating with an empty string keeps the argument non-null. A missing title
                // shows as "null" instead of failing.
                mActionBar.setTitle("" + title);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history. Only when no history is left does the default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack()) { //点击返回键回到上一个页面
            mWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears history and destroys the WebView before super.onDestroy, so its resources go with
        // the activity.
        if (mWeb != null) {
            mWeb.clearHistory();
            mWeb.destroy();
        }
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView instead of being handed to another app.
            view.loadUrl(url);
            return true;// Load the link inside this WebView
        }

        //页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // showProgressDialog in onPageStarted and hideProgressDialog here bracket each page
            // load, including every followed link.
            hideProgressDialog();
        }

        //页面开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            showProgressDialog();
        }

        //加载出现错误
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


}
