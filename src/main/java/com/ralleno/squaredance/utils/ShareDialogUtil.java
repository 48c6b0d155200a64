/*
 * Builds and immediately shows a bottom-anchored share dialog with a two-item grid, then sends
 * either a work (image or video) or an activity page to WeChat friends or Moments through
 * ShareSDK. Each public constructor inflates the dialog and then installs click listeners. Those
 * listeners read the share fields only when an item is tapped, so the chained setters still take
 * effect when called after construction. ShareSDK reports each result back to this object, which
 * turns it into a Handler message. A WeChat or Moments success asks the server to award share
 * experience and may show a reward animation over parentView.
 */
package com.ralleno.squaredance.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.LoginExpBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One instance serves one dialog: it owns the view references, the share fields read by the item
 * listeners, and the Handler that receives ShareSDK results.
 */
public class ShareDialogUtil implements PlatformActionListener {
    private static final String SHARE_IMG_TITLE = "我从【跳吧广场舞】分享了一张照片给您...";
    private static final String SHARE_TITLE = "我从【跳吧广场舞】分享了一个视频给您...";
    /**
     * Default share text, used whenever shareContent is null.
     */
    private static final String SHARE_CONTENT = "最时尚的广场舞互动学习平台，千万广场舞爱好者的移动交流基地,专业致力于广场舞教学各种风格舞曲各种年龄阶段";
    private GridView gridView;
    private SimpleAdapter saImageItems;
    private RelativeLayout cancelButton;
    private Dialog dialog;
    /**
     * Parallel to name: index i of image pairs with index i of name. The order here fixes the grid
     * order, with Moments first and friends second.
     */
    private int[] image = {R.mipmap.share_wechat_friend, R.mipmap.share_wechat};
    /**
     * The click listeners dispatch on these exact strings, so renaming a label here without
     * changing the equals checks makes taps on that item do nothing except dismiss.
     */
    private String[] name = {"朋友圈", "微信好友"};
    private Context mContext;
    /**
     * Built-in fallback thumbnail, decoded by both choiceShare overloads and used when no image
     * URL is available.
     */
    private Bitmap bitmap = null;
    private String imgUrlShare;
    private String activeTitle;
    private String activeSubTitle;
    private String shareContent;
    private String activeHost;
    /**
     * Extra fallback image, decoded only in the activity variant.
     */
    private Bitmap bitmapShare;
    /**
     * Set to the work id on each item tap and sent later by addShareExp; it stays null in the
     * activity variant.
     */
    private String sid;
    private View parentView;


    private ShareDialogUtil() {

    }


    /**
     * @param context
     * @param activeHost
     */
    public ShareDialogUtil(Context context, String activeHost) {
        // The dialog is already on screen when this returns, because initDialogAndLayout calls
        // show before the listeners are attached.
        initDialogAndLayout(context);
        choiceShare(activeHost);
    }

    /**
     * @param context   上下文对象
     * @param imgUrl    分享图片地址url
     * @param sid       作品id
     */
    public ShareDialogUtil(Context context, String imgUrl, String sid) {
        // Shares a work as video content, because isImg is false.
        initDialogAndLayout(context);
        choiceShare(imgUrl, sid, false);
    }

    /**
     * @param context
     * @param imgUrl    分享图片地址url
     * @param sid       作品id
     * @param isImg     是否是图片
     */
    public ShareDialogUtil(Context context, String imgUrl, String sid, boolean isImg) {
        initDialogAndLayout(context);
        choiceShare(imgUrl, sid, isImg);
    }

    /**
     * Returns this so the setters can be chained after the constructor; the value is read when an
     * item is tapped, not here.
     */
    public ShareDialogUtil setActiveTitle(String activeTitle) {
        this.activeTitle = activeTitle;
        return this;
    }


    public ShareDialogUtil setActiveSubTitle(String activeSubTitle) {
        this.activeSubTitle = activeSubTitle;
        return this;
    }

    public ShareDialogUtil setActiveImg(String imgUrlShare) {
        this.imgUrlShare = imgUrlShare;
        return this;
    }


    public ShareDialogUtil setShareContent(String shareContent) {
        this.shareContent = shareContent;
        return this;
    }

    public ShareDialogUtil setParentView(View parentView) {
        this.parentView = parentView;
        return this;
    }


    /**
     * Must run first in every constructor, because choiceShare uses mContext, gridView and
     * cancelButton, which are assigned here.
     */
    private void initDialogAndLayout(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(context, R.style.myNewsDialogStyle);
        View v = inflater.inflate(R.layout.share_dialog, null);
        Window w = dialog.getWindow();
        // Zero decor padding, together with MATCH_PARENT width and bottom gravity below, makes the
        // dialog span the full screen width at the bottom edge.
        w.getDecorView().setPadding(0, 0, 0, 0);
        w.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layout = w.getAttributes();
        layout.width = WindowManager.LayoutParams.MATCH_PARENT;
        layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(layout);
        dialog.setContentView(v);
        dialog.show();
        gridView = (GridView) v.findViewById(R.id.share_gridView);
        cancelButton = (RelativeLayout) v.findViewById(R.id.share_cancel);


        //数据
        List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        // Bounded by image.length, so name must have at least as many entries as image.
        for (int i = 0; i < image.length; i++) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("ItemImage", image[i]);
            item.put("ItemText", name[i]);
            data.add(item);
        }

        // Each map key is bound to the view id at the same index: ItemImage to imageView1, and
        // ItemText to textView1.
        saImageItems = new SimpleAdapter(context,
                data,
                R.layout.share_item,
                new String[]{"ItemImage", "ItemText"},
                new int[]{R.id.imageView1, R.id.textView1});
        gridView.setAdapter(saImageItems);

    }

    /**
     * 设置点击取消的事件
     *
     * @param onClickListener
     */
    public void setCancelButtonOnClickListener(View.OnClickListener onClickListener) {
        cancelButton.setOnClickListener(onClickListener);
    }

    /**
     * 设置点击物品的事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        gridView.setOnItemClickListener(onItemClickListener);
    }


    /**
     * Work variant: id becomes the link suffix and the sid for experience, and isImg chooses
     * between share type 4 with the image title and share type 6 with the video title.
     */
    private void choiceShare(final String imgUrl, final String id, final boolean isImg) {
        Resources res = mContext.getResources();
        bitmap = BitmapFactory.decodeResource(res, R.mipmap.dance_hd);
        this.setCancelButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id1) {

                // Copies the id at tap time so that addShareExp, called later from the Handler,
                // can report which work was shared.
                sid = id;
                HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
                // The clicked item's label, not its position, selects the platform; any other
                // label skips sharing and only dismisses.
                if (item.get("ItemText").equals("微信好友")) {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    if (isImg) {
                        sp.setShareType(4);
                        sp.setTitle(SHARE_IMG_TITLE);
                        sp.setContentType(4);
                        sp.setShareType(4);
                    } else {
                        sp.setShareType(6);
                        sp.setTitle(SHARE_TITLE);
                        sp.setContentType(6);
                        sp.setShareType(6);
                    }

                    // For example, shareContent "abc" becomes "【跳吧广场舞】abc", while null falls back
                    // to SHARE_CONTENT.
                    sp.setText(shareContent != null ? "【跳吧广场舞】" + shareContent : SHARE_CONTENT);
                    // Image priority: the constructor's imgUrl, then imgUrlShare from
                    // setActiveImg, then the bundled bitmap.
                    if (imgUrl != null) {
                        sp.setImageUrl(imgUrl);
                    } else if (imgUrlShare != null) {
                        sp.setImageUrl(imgUrlShare);
                    } else {
                        sp.setImageData(bitmap);
                    }
                    // For example, an id of "123" gives SHARE_HOST + "123", while a null id links
                    // to SHARE_HOST alone.
                    sp.setUrl(id != null ? MyConstants.SHARE_HOST + id : MyConstants.SHARE_HOST);

                    //分享
                    Platform weibo = ShareSDK.getPlatform(Wechat.NAME);
                    weibo.setPlatformActionListener(ShareDialogUtil.this);
                    weibo.share(sp);
                } else if (item.get("ItemText").equals("朋友圈")) {

                    Platform.ShareParams sp = new Platform.ShareParams();
                    if (isImg) {
                        sp.setShareType(4);
                        sp.setContentType(4);
                        sp.setTitle(SHARE_IMG_TITLE);
                        sp.setText(shareContent != null ? "【跳吧广场舞】" + shareContent : SHARE_CONTENT);
                        sp.setShareType(4);
                    } else {
                        sp.setShareType(6);
                        // Unlike the friends branch, the Moments video title uses the prefixed
                        // shareContent when present. Otherwise it uses the prefix followed by
                        // SHARE_TITLE.
                        sp.setTitle(shareContent != null ? "【跳吧广场舞】" + shareContent : "【跳吧广场舞】"+SHARE_TITLE);
                        sp.setContentType(6);
                        sp.setText(shareContent != null ? "【跳吧广场舞】" + shareContent : SHARE_CONTENT);
                        sp.setShareType(6);
                    }
                    if (imgUrl != null) {
                        sp.setImageUrl(imgUrl);
                    } else if (imgUrlShare != null) {
                        sp.setImageUrl(imgUrlShare);
                    } else {
                        sp.setImageData(bitmap);
                    }
                    sp.setUrl(id != null ? MyConstants.SHARE_HOST + id : MyConstants.SHARE_HOST);
                    //分享
                    Platform weibo = ShareSDK.getPlatform(WechatMoments.NAME);
                    weibo.setPlatformActionListener(ShareDialogUtil.this);
                    weibo.share(sp);
                }

                // Runs for every tap, so the dialog closes right after the share request is handed
                // to ShareDialogUtil, before any result arrives.
                dismiss();
            }

        });

    }

    /**
     * Activity variant: always uses share type 4, takes its title and text from setActiveTitle and
     * setActiveSubTitle, and links to activeHost exactly as given.
     */
    private void choiceShare(final String activeHost) {
        Resources res = mContext.getResources();
        bitmap = BitmapFactory.decodeResource(res, R.mipmap.dance_hd);
        // Decoded alongside the default bitmap so the friends branch has a second fallback before
        // dance_hd.
        bitmapShare = BitmapFactory.decodeResource(res, R.mipmap.sharepic);
        this.setCancelButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
                if (item.get("ItemText").equals("微信好友")) {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(4);
                    sp.setContentType(4);
                    sp.setTitle(activeTitle);
                    sp.setText(activeSubTitle);
                    // Friends priority is imgUrlShare, then bitmapShare, then bitmap. Because
                    // bitmapShare was just decoded, the last branch runs only if that decode
                    // returned null.
                    if (imgUrlShare != null) {
                        sp.setImageUrl(imgUrlShare);
                    } else if (bitmapShare != null) {
                        sp.setImageData(bitmapShare);
                    } else {
                        sp.setImageData(bitmap);
                    }
                    sp.setUrl(activeHost);
                    //分享
                    Platform weibo = ShareSDK.getPlatform(Wechat.NAME);
                    weibo.setPlatformActionListener(ShareDialogUtil.this);
                    weibo.share(sp);
                } else if (item.get("ItemText").equals("朋友圈")) {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(4);
                    sp.setContentType(4);
                    sp.setTitle(activeTitle);
                    sp.setText(activeSubTitle);
                    // Moments checks only imgUrlShare and then falls back to bitmap, so
                    // bitmapShare is not used here.
                    if (imgUrlShare != null) {
                        sp.setImageUrl(imgUrlShare);
                    } else {
                        sp.setImageData(bitmap);
                    }
                    sp.setUrl(activeHost);
                    //分享
                    Platform weibo = ShareSDK.getPlatform(WechatMoments.NAME);
                    weibo.setPlatformActionListener(ShareDialogUtil.this);
                    weibo.share(sp);
                }

                dismiss();
            }

        });
    }

    /**
     * Sends the current uid and sid to the server. A reward is shown only if the response is an
     * object with code 0 and a non-empty integral, and if flowers or integral is positive.
     */
    public void addShareExp() {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setSid(sid);
        DanceServer.getInstance().addShareExp(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                if (!MyBaseRequst.getReturnIsArray(s) && MyBaseRequst.getReturnCode(s) == 0) {

                    LoginExpBean expBean = new Gson().fromJson(s, LoginExpBean.class);
                    LoginExpBean.DataBean dataBean = expBean.getData();
                    // An empty integral ends the callback before Integer.valueOf is reached, so no
                    // animation is shown.
                    if (StringUtils.isEmpty(dataBean.getIntegral())) {
                        return;
                    }
                    Integer integral = Integer.valueOf(dataBean.getIntegral());
                    String msg = expBean.getReturnMsg();
                    int flower = dataBean.getFlowers();
                    // For example, integral 5 with flowers 0 still shows the animation, while 0
                    // and 0 shows nothing.
                    if (flower > 0 || integral > 0) {
                        if (parentView != null) {
                            // Casts mContext to Activity, so this path needs the dialog to have
                            // been built with an Activity context and a parentView set through
                            // setParentView.
                            new PupwindowUtil().showExpAnim((Activity) mContext, parentView, integral, flower, msg);
                        }
                    }
                }
            }
        });

    }

    /**
     * Dismisses the dialog built in initDialogAndLayout; the instance holds no other resources.
     */
    public void dismiss() {
        dialog.dismiss();
    }


    /**
     * Created by the no-argument Handler constructor during field initialisation, so it is bound
     * to the looper of the thread that built this object. The Toast and the server call therefore
     * run there, not on ShareSDK's callback thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only 2 (WeChat friends) and 3 (Moments) act. Codes 1, 4, 5 and 6 from the listener
            // methods reach default and are ignored.
            switch (msg.what) {
                case 2: {
                    //微信好友成功
                    addShareExp();
                    Toast.makeText(mContext, "微信分享成功", Toast.LENGTH_LONG).show();

                }
                break;
                case 3: {
                    //朋友圈成功
                    addShareExp();
                    Toast.makeText(mContext, "朋友圈分享成功", Toast.LENGTH_LONG).show();
                }
                break;
                default:
                    break;
            }

        }

    };

    /**
     * Maps the finished platform's name to a message code; a name outside these four sends
     * nothing.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        if (platform.getName().equals(SinaWeibo.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(2);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(3);
        } else if (platform.getName().equals(QQ.NAME)) {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Carries the error text in msg.obj under code 6, which handleMessage does not act on.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 6;
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    /**
     * A cancelled share posts code 5, so no experience request or Toast follows.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(5);
    }
}
