/*
 * Shows a goods share card built from the JSON in the Intent extra "json": picture, title,
 * description, prices, either a normal or a group-buy block, and a QR code of the share URL. The
 * card container llShare is captured as a bitmap and either sent as an image through ShareSDK's
 * Wechat platform or saved to storage. Share outcomes come back through the PlatformActionListener
 * callbacks, which post message codes to handler, and only codes 2 and 3 show a toast.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GoodsShareBean;
import com.ralleno.squaredance.utils.Density;
import com.ralleno.squaredance.utils.EncodingHandler;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.SampleUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.TimeUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.zxing.WriterException;

import java.net.URLDecoder;
import java.util.HashMap;

public class ShareDialogActivity extends Activity implements PlatformActionListener{

    @InjectView(R.id.iv_goods)
    ImageView ivGoods;
    @InjectView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @InjectView(R.id.tv_goods_details)
    TextView tvGoodsDetails;
    @InjectView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @InjectView(R.id.tv_no_price)
    TextView tvNoPrice;
    @InjectView(R.id.ll_normal)
    LinearLayout llNormal;
    @InjectView(R.id.tv_group_price)
    TextView tvGroupPrice;
    @InjectView(R.id.tv_can_join)
    TextView tvCanJoin;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.ll_group_buy)
    LinearLayout llGroupBuy;
    @InjectView(R.id.mIvQrCode)
    ImageView mIvQrCode;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @InjectView(R.id.mRootQr)
    RelativeLayout mRootQr;
    @InjectView(R.id.tv_share_wx)
    TextView tvShareWx;
    @InjectView(R.id.tv_share_save)
    TextView tvShareSave;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.rl_recharge_delete)
    RelativeLayout rlRechargeDelete;
    @InjectView(R.id.ll_share)
    LinearLayout llShare;
    private Context context = this;
    private String json;
    private String content;
    private String title;
    private String shareurl;
    private Gson mGson;
    private Activity mActivity=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_dialog);
        ButterKnife.inject(this);
        mGson = new Gson();
        // initData runs after ButterKnife.inject because it writes straight into the bound views.
        initData();
        Density.setOrientation(mActivity, "height");
    }

    private void initData() {
        json = getIntent().getStringExtra("json");

        // A missing or empty extra leaves the card unfilled and produces no QR code.
        if (!StringUtils.isEmpty(json)){
            GoodsShareBean bean = mGson.fromJson(json, GoodsShareBean.class);

            GlideUtils.getUrlintoConnerImagView(context,MyConstants.IMGHOST + bean.getData().getGoods_pic(),ivGoods);

            tvGoodsTitle.setText(bean.getData().getGoods_title());
            tvGoodsDetails.setText(bean.getData().getGoods_descript());

            tvSalePrice.setText("¥"+bean.getData().getGoods_sale_price());
            tvNoPrice.setText("¥"+bean.getData().getGoods_price());
            // Strike-through is added to the existing paint flags.
            tvNoPrice.getPaint().setFlags(tvNoPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间加线

            // A null active block selects the normal price row. Otherwise the group-buy row shows
            // the team price, the group count and the end time.
            if (bean.getData().getActive() == null){
                llGroupBuy.setVisibility(View.GONE);
                llNormal.setVisibility(View.VISIBLE);
            }else {
                llGroupBuy.setVisibility(View.VISIBLE);
                llNormal.setVisibility(View.GONE);

                tvGroupPrice.setText("¥"+bean.getData().getActive().getTeam_price());
                tvCanJoin.setText(""+bean.getData().getActive().getSepll_group().getCount());
                // The end time string goes through Integer.valueOf before formatting, so a
                // non-numeric value throws NumberFormatException, which nothing here catches.
                String date = TimeUtils.formatDate(Integer.valueOf(bean.getData().getActive().getActive_end_time()));
                tvEndTime.setText("结束时间："+date);
            }

            shareurl = bean.getData().getShare_url();
            Bitmap qrBitmap = null;
            try {
                // The share URL is URL-decoded with the single-argument decode before being
                // encoded into the QR image. On a WriterException the QR image stays empty and a
                // toast asks the user to retry.
                qrBitmap = EncodingHandler.createQRCode(mProgressBar, URLDecoder.decode(shareurl), 316);
                mIvQrCode.setImageBitmap(qrBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
                ToastUtils.showShort("获取失败,请重试");
            }

        }
    }

    @OnClick({R.id.tv_share_wx, R.id.tv_share_save,R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_wx:
                // Captures llShare as a bitmap and shares it as an image to the Wechat platform.
                // This activity is the listener, so the result arrives in onComplete, onError or
                // onCancel.
                Platform.ShareParams weChat = new Platform.ShareParams();

                // 分享图片

                weChat.setShareType(Platform.SHARE_IMAGE);
                Bitmap weChatBitmap = SampleUtil.getCacheBitmapFromView(llShare);
                weChat.setImageData(weChatBitmap);

                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // 设置分享事件回调
                wechat.setPlatformActionListener(this);
                // 执行分享
                wechat.share(weChat);
                break;
            case R.id.tv_share_save:
                // Saves the same snapshot of llShare under the name "goods" followed by the
                // current time in milliseconds, so saves made at different milliseconds get
                // different names, then closes the screen.
                Bitmap sdBitmap = SampleUtil.getCacheBitmapFromView(llShare);

                long nowTime = System.currentTimeMillis();
                SampleUtil.saveBitmapToSdCard(context, sdBitmap, "goods" + nowTime);

                finish();
                break;


            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // 分享成功的回调
        if (platform.getName().equals(SinaWeibo.NAME)) {// 判断成功的平台是不是新浪微博

            handler.sendEmptyMessage(1);

        } else if (platform.getName().equals(Wechat.NAME)) {// 判断成功的平台是不是微信好友

            handler.sendEmptyMessage(2);

        } else if (platform.getName().equals(WechatMoments.NAME)) {//判断成功的平台是不是朋友圈

            handler.sendEmptyMessage(3);

        } else if (platform.getName().equals(QQ.NAME)) {// 判断成功的平台是不是QQ
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // 分享失败的回调
        throwable.printStackTrace();

        // The error posts code 6 with the throwable's message as obj. handler has no case for 6,
        // so no toast follows.
        Message msg = new Message();
        msg.what = 6;
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // 分享取消的回调
        handler.sendEmptyMessage(5);
    }

    /**
     * Created when the activity is constructed on the main thread, so handleMessage and its toasts
     * run on that thread's looper whatever thread posts the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // Only codes 2 and 3 show a long toast. Codes 1, 4, 5 and 6 reach default and do
            // nothing.
            switch (msg.what) {
                case 2:
                    Toast.makeText(context, "微信分享成功", Toast.LENGTH_LONG)
                            .show();
                    break;
                case 3:
                    Toast.makeText(context, "朋友圈分享成功", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };
}
