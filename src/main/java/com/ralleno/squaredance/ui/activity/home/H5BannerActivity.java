/*
 * Shows the web page passed in the WEB_PATH extra and lets its JavaScript call into the app.
 * onCreate builds a three-item PopMenu, sets up the action bar and calls initWeb. initWeb
 * configures the WebView and registers four bridge objects under the JavaScript names and_video,
 * and_upload, exec_add_Android and exec_detail_Android. It then loads the URL and installs clients
 * that keep same-host links in the view, show a progress dialog while a page loads and copy each
 * page title into the action bar. Both the left button and the hardware back key step back through
 * the page history before closing.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.SendImgMoodActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenu;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItem;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItemListener;
import com.ralleno.squaredance.utils.ShareDialogUtil;

public class H5BannerActivity extends BaseActivity {

    @InjectView(R.id.mWebView)
    WebView mWeb;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    private ProgressDialog progressDialog;
    private String host, sharehost;
    private Context mContext = H5BannerActivity.this;
    private PopMenu mPopMenu;


    private Activity _mActivity = H5BannerActivity.this;
    private String titleName;
    private android.view.View parentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is kept in parentView because the share bridges hand it to
        // ShareDialogUtil.
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_h5_banner, null);
        setContentView(parentView);
        ButterKnife.inject(this);
        // The menu is built before the page loads, so the and_upload bridge normally finds it
        // ready. The bridge still checks it for null.
        initialize();
        mActionBar.setOnlyLeftActionBarLayout(this, getString(R.string.active_des), getString(R.string.back));
        Intent intent = getIntent();
        // Goes one step back in the page history when there is one, and otherwise closes the
        // screen. This is the same rule onKeyDown applies.
        mActionBar.setLeftTextButton("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWeb.canGoBack()) {
                    mWeb.goBack();
                } else {
                    finish();
                }
            }
        });
        if (intent != null) {
            sharehost = intent.getStringExtra("sharehost");
            host = intent.getStringExtra("WEB_PATH");
            initWeb(host);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initWeb(String url) {
        // JavaScript has to be on for the page to reach the bridge objects registered below.
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setAppCacheEnabled(true);
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.getSettings().setDefaultTextEncodingName("utf-8");
        // Resources are fetched from the network and the HTTP cache is not used.
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.getSettings().setBuiltInZoomControls(true);
        mWeb.getSettings().setSupportZoom(true);
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Each object's @JavascriptInterface methods become callable from the page under the given
        // name, for example and_video.playVideo(vid) or and_upload.video().
        mWeb.addJavascriptInterface(new AndroidtoJs(), "and_video");
        mWeb.addJavascriptInterface(new AndroidtoJs1(), "and_upload");
        mWeb.addJavascriptInterface(new AndroidtoJs2(), "exec_add_Android");
        mWeb.addJavascriptInterface(new AndroidtoJs4(), "exec_detail_Android");
        mWeb.loadUrl(url);
        mWeb.setWebViewClient(new MyWebViewClient());
        // KitKat and newer draw the WebView on a hardware layer; older releases use a software
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Each page title that arrives replaces the action bar title, including titles of pages
        // reached inside the view.
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleName = title;
                mActionBar.setTitle(titleName);

            }
        });
    }


    private void initialize() {
        // The menu is attached to this activity and stays hidden until the and_upload bridge calls
        // show.
        mPopMenu = new PopMenu.Builder().attachToActivity(_mActivity)
                .addMenuItem(new PopMenuItem("视频", getResources().getDrawable(R.drawable.shi_ping)))
                .addMenuItem(new PopMenuItem("图片", getResources().getDrawable(R.drawable.tu_pian)))
                .addMenuItem(new PopMenuItem("舞拍", getResources().getDrawable(R.drawable.wu_pai)))
                .setOnItemClickListener(new PopMenuItemListener() {
                    @Override
                    public void onItemClick(PopMenu popMenu, int position) {
                        // Positions follow the order of addMenuItem: 0 opens ChoseVideoActivity, 1
                        // opens SendImgMoodActivity and 2 opens ChoseMusicHroztonActivity.
                        switch (position) {
                            case 0:
                                startActivity(new Intent(_mActivity, ChoseVideoActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(_mActivity, SendImgMoodActivity.class));
                                break;
                            case 2:
                                startActivity(new Intent(_mActivity, ChoseMusicHroztonActivity.class));
                                break;
                        }
                    }
                })
                .columnCount(3)
                .build();
        mPopMenu.setmMarginTopRemainSpace(1.2f);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages of the opened page's host load here, beside the bridges; other links go
            // to the app that handles them, such as the browser.
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(host).getHost())) {
                view.loadUrl(url);
            } else {
                // If no installed app resolves the intent, the link is dropped and nothing
                // happens.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
            // true is returned in both branches, so the WebView never navigates by itself and a
            // same-host page loads only through the explicit loadUrl above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgressDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // JavaScript is switched on again at the start of every page.
            view.getSettings().setJavaScriptEnabled(true);
            // Paired with hideProgressDialog in onPageFinished, so the dialog covers each page
            // load.
            showProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    }


    @Override
    protected void onDestroy() {
        // The history is cleared and the WebView destroyed before super.onDestroy, while the view
        // is still attached.
        if (mWeb != null) {
            mWeb.clearHistory();
            mWeb.destroy();
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when there is history to go back to. Otherwise the default
        // handling runs, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWeb.canGoBack()) {
            mWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //从路径中获取文件名
    private String getFilePath(String filepath) {
        // Keeps the part from the last slash on, slash included: "a/b/c.mp4" gives "/c.mp4".
        // Without a slash lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        String filename = filepath.substring(filepath.lastIndexOf("/"), filepath.length());
        return filename;
    }

    private class AndroidtoJs1 {
        @JavascriptInterface
        public void video() {
            // Bridge methods are called on a WebView background thread, so showing the menu is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPopMenu != null) {
                        mPopMenu.show();
                    }
                }
            });

        }
    }

    private class AndroidtoJs2 {
        @JavascriptInterface
        public void share(final String title, final String subTitle, final String shareHost, final String imgUrl) {
            // The share host comes from the page's arguments, not from the sharehost extra read in
            // onCreate. The helper is built on the bridge's thread.
            ShareDialogUtil shareDialogUtil = new ShareDialogUtil(mContext, shareHost);
            shareDialogUtil.setParentView(parentView).setActiveTitle(title).setActiveSubTitle(subTitle).setActiveImg(imgUrl);
        }
    }

    private class AndroidtoJs {
        @JavascriptInterface
        public void playVideo(String vid) {
            // Opens the player screen with the id from the page in the extra VID.
            Intent intent = new Intent(mContext, VideoPlayNewActivity.class);
            intent.putExtra("VID", vid);
            startActivity(intent);
        }
    }

    private class AndroidtoJs3 {
        @JavascriptInterface
        public void share(final String title, final String subTitle, final String shareHost, final String imgUrl) {
            // Same steps as AndroidtoJs2.share: the page's title, subtitle, share host and image
            // are passed to ShareDialogUtil.
            ShareDialogUtil shareDialogUtil = new ShareDialogUtil(mContext, shareHost);
            shareDialogUtil.setParentView(parentView).setActiveTitle(title).setActiveSubTitle(subTitle).setActiveImg(imgUrl);
        }
    }

    private class AndroidtoJs4 {
        @JavascriptInterface
        public void shareDetail(final String title, final String subTitle, final String shareHost, final String imgUrl) {
            // Same steps as the share bridges, reached from the page as
            // exec_detail_Android.shareDetail.
            ShareDialogUtil shareDialogUtil = new ShareDialogUtil(mContext, shareHost);
            shareDialogUtil.setParentView(parentView).setActiveTitle(title).setActiveSubTitle(subTitle).setActiveImg(imgUrl);
        }
    }

}
