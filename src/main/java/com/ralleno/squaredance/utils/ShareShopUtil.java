package com.ralleno.squaredance.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ralleno.squaredance.ui.activity.mine.ShareDialogActivity;

import java.util.HashMap;

/**
 * Bottom share sheet of a goods item (group buy): WeChat friends, WeChat Moments, and a share card
 * with a QR code (ShareDialogActivity). The constructor builds and shows the sheet at once; the
 * setters only fill what a later tap shares, so they may be chained right after it.
 */
public class ShareShopUtil implements PlatformActionListener {

    /** ShareSDK's share type of a web page with title, text and picture. */
    private static final int SHARE_WEBPAGE = 4;

    private final Context mContext;
    private final String mUrl;
    private final String mImgUrl;
    private final String mJson;
    private final Dialog mDialog;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mActiveTitle;
    private String mActiveSubTitle;
    private String mActiveImg;
    private View mParentView;

    /**
     * @param url            the goods page to share
     * @param imgUrl         picture of the share; when empty the one given to setActiveImg is used
     * @param showCommission whether the sheet tells the commission range
     * @param json           the goods share reply (GoodsShareBean), handed to the share card
     * @param minCoin        lowest commission, in coins
     * @param maxCoin        highest commission, in coins
     */
    public ShareShopUtil(Context context, String url, String imgUrl, boolean showCommission, String json,
                         int minCoin, int maxCoin) {
        mContext = context;
        mUrl = url;
        mImgUrl = imgUrl;
        mJson = json;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(buildSheet(showCommission, minCoin, maxCoin));
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    public ShareShopUtil setActiveTitle(String activeTitle) {
        mActiveTitle = activeTitle;
        return this;
    }

    public ShareShopUtil setActiveSubTitle(String activeSubTitle) {
        mActiveSubTitle = activeSubTitle;
        return this;
    }

    public ShareShopUtil setActiveImg(String activeImg) {
        mActiveImg = activeImg;
        return this;
    }

    /**
     * The screen's root view. Goods shares earn no reward notice, so nothing is shown over it.
     */
    public ShareShopUtil setParentView(View parentView) {
        mParentView = parentView;
        return this;
    }

    private View buildSheet(boolean showCommission, int minCoin, int maxCoin) {
        int padding = DensityUtil.dip2px(mContext, 16);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, padding, 0, 0);
        if (showCommission) {
            TextView commission = row("分享成功下单可得 " + minCoin + "~" + maxCoin + " 跳币", 14, Color.parseColor("#efa016"));
            root.addView(commission);
        }
        LinearLayout targets = new LinearLayout(mContext);
        targets.setOrientation(LinearLayout.HORIZONTAL);
        targets.addView(target("微信好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(Wechat.NAME);
            }
        }));
        targets.addView(target("朋友圈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(WechatMoments.NAME);
            }
        }));
        targets.addView(target("分享海报", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Intent intent = new Intent(mContext, ShareDialogActivity.class);
                intent.putExtra("json", mJson);
                mContext.startActivity(intent);
            }
        }));
        root.addView(targets);
        TextView cancel = row("取消", 16, Color.parseColor("#333333"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    private TextView row(String text, int sp, int color) {
        int padding = DensityUtil.dip2px(mContext, 12);
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private TextView target(String text, View.OnClickListener listener) {
        TextView tv = row(text, 15, Color.parseColor("#333333"));
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        tv.setOnClickListener(listener);
        return tv;
    }

    /**
     * Shares the goods page to the platform: the active title and sub-title, the picture given to
     * the constructor or else the active picture, and the goods link.
     */
    private void share(String platformName) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(SHARE_WEBPAGE);
        sp.setContentType(SHARE_WEBPAGE);
        sp.setTitle(mActiveTitle);
        sp.setText(mActiveSubTitle);
        sp.setImageUrl(!StringUtils.isEmpty(mImgUrl) ? mImgUrl : mActiveImg);
        sp.setUrl(mUrl);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(this);
        platform.share(sp);
        mDialog.dismiss();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        toast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        toast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        toast("取消分享");
    }

    /**
     * ShareSDK may answer on another thread.
     */
    private void toast(final String text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(text);
            }
        });
    }
}
