/*
 * Collects the details for a new dance team and submits them. The form holds the team name,
 * slogan, user age, dance age, a team avatar, two identity images and a dance-music specialty, and
 * the current city is filled in from a location lookup. Image slots share one flow: onClick
 * records the slot in type and opens a picker popup. onActivityResult routes the pick or camera
 * result to cropping, then uploads the cropped file. upLoadImg stores the returned URL in the slot
 * that type names at the moment the response arrives. The specialty comes back from
 * SearchMusicActivity as a sticky EventBus event, and checkCommitDes refuses to submit until every
 * value is present.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.allen.library.CommonTextView;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceImgCommitBean;
import com.ralleno.squaredance.model.eventbus.MusicResultEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnBimapDataCallback;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;
import com.ralleno.squaredance.utils.CheckPermissionsActivity;
import com.ralleno.squaredance.utils.GDLocationUtil;
import com.ralleno.squaredance.utils.GetPictureUtil;
import com.ralleno.squaredance.utils.SDUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.zhl.cbdialog.CBDialogBuilder;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成立新舞团
 */
public class CreateTeamActivity extends CheckPermissionsActivity {

    protected static Uri tempUri;
    /**
     * Request codes matched in onActivityResult. A picked or captured image goes to cropping
     * first, and only the crop result is uploaded.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.top_btn_right)
    TextView topBtnRight;
    @InjectView(R.id.mIuputTeamName)
    SettingItemEditTextView mIuputTeamName;
    @InjectView(R.id.mHeadIcon)
    CircleImageView mHeadIcon;
    @InjectView(R.id.mRlHeanIcon)
    RelativeLayout mRlHeanIcon;
    @InjectView(R.id.mItemKH)
    SettingItemEditTextView mItemKH;
    @InjectView(R.id.mItemDanceGood)
    CommonTextView mItemDanceGood;
    @InjectView(R.id.mItemDanceAge)
    CommonTextView mItemDanceAge;
    @InjectView(R.id.mItemAge)
    CommonTextView mItemAge;
    @InjectView(R.id.tv1)
    TextView tv1;
    @InjectView(R.id.mUserCardA)
    ImageView mUserCardA;
    @InjectView(R.id.mRlUserCardA)
    RelativeLayout mRlUserCardA;
    @InjectView(R.id.tv2)
    TextView tv2;
    @InjectView(R.id.mUserCardB)
    ImageView mUserCardB;
    @InjectView(R.id.mRlUserCardB)
    RelativeLayout mRlUserCardB;

    /**
     * Server URLs from successful uploads. Each stays null until its upload succeeds, and
     * submission requires all three.
     */
    private String imagePath = null;
    private Context mContext;
    private View paretView;
    private Gson mGson;
    private Bitmap bitmapResult;
    private String mHeadIconPath;
    private String mIDCardAPath;
    private String mIDCardBPath;

    private String[] sexx;
    /**
     * Selects which image slot an upload fills: 1 is the avatar, 2 is card A and 3 is card B. It
     * starts at 0, so a crop result that arrives before any slot is tapped builds no upload
     * request.
     */
    private int type;
    private String membersex;
    private String age;
    private String sendavatar;
    private final int SEND = 1005;
    private int index = 0;
    private boolean isRegist = true;
    /**
     * Choices offered by the age dialog, the strings "0" through "98".
     */
    private String[] ages;
    /**
     * Raw numbers picked in the dialog, stored without the unit suffix that is shown on screen.
     */
    private String userAge;
    private String danceAge;
    /**
     * Written asynchronously by the location callback, and null until that callback has run.
     */
    private String mCity;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The inflated root is kept because the picture popups are anchored to it.
        paretView = LayoutInflater.from(this).inflate(
                R.layout.activity_createteam, null);
        setContentView(paretView);
        mContext = this;
        // Injection must follow setContentView, since the finder looks views up in the activity's
        // content.
        ButterKnife.inject(this);
        // Registration lets onMuscieResult receive the music choice; it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        mGson = new Gson();
        // ages must exist before choiceAge can run, because the dialog items are built from it.
        initAgeData();
        // The lookup starts early so that mCity is more likely to be set by the time the user
        // submits.
        initLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 校验舞团信息完整性,并提交创建舞团
     */
    private void checkCommitDes() {
        final String teamName = mIuputTeamName.getText();
        String teamDesc = mItemKH.getText();
        // The specialty is read from the label that onMuscieResult fills.
        String specialty = mItemDanceGood.getCenterTextString().toString();
        // Checks run in order, and the first one that fails shows its message and stops, so the
        // user sees one problem per tap.
        if (StringUtils.isEmpty(teamName)) {
            ToastUtils.showShort("请输入舞团名称");
            return;
        }
        if (StringUtils.isEmpty(teamDesc)) {
            ToastUtils.showShort("请输入舞团口号");
            return;
        }
        if (StringUtils.isEmpty(userAge)) {
            ToastUtils.showShort("请选择您的年龄");
            return;
        }
        if (StringUtils.isEmpty(danceAge)) {
            ToastUtils.showShort("请输入您的龄");
            return;
        }
        // A missing city starts a new location lookup and aborts. The user has to tap submit again
        // once the callback has filled mCity.
        if (StringUtils.isEmpty(mCity)) {
            ToastUtils.showShort("未获取到当前定位城市,定位中...");
            initLocation();
            return;
        }
        if (StringUtils.isEmpty(mHeadIconPath)) {
            ToastUtils.showShort("请选择舞团头像");
            return;
        }
        if (StringUtils.isEmpty(mIDCardAPath)) {
            ToastUtils.showShort("请上传身份认证");
            return;
        }
        if (StringUtils.isEmpty(mIDCardBPath)) {
            ToastUtils.showShort("请上传身份认证");
            return;
        }
        if (StringUtils.isEmpty(specialty)) {
            ToastUtils.showShort("请选择擅长舞曲");
            return;
        }
        showProgressDialog();
        MyBaseRequst request = new MyBaseRequst();
        // The user id is read from an application property rather than from this screen.
        request.setUid(MyApplication.getInstance().getProperty("UID"));
        request.setAge(userAge);
        request.setDanceage(danceAge);
        // Both card URLs travel in one field joined by a comma, for example "a.jpg" and "b.jpg"
        // become "a.jpg,b.jpg".
        request.setCardImg(mIDCardAPath + "," + mIDCardBPath);
        request.setTeamName(teamName);
        request.setTeamCover(mHeadIconPath);
        request.setTeamDesc(teamDesc);
        request.setCity(mCity);
        request.setSpecialty(specialty);
        UserServer.getInstance().CreatTeam(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                // A return code of 0 means the team was created, so the screen closes. Any other
                // code shows the server's message and keeps the form for editing.
                int code = request.getReturnCode(s);
                final String msg = request.getReturnMessage(s);
                if (code == 0) {
                    ToastUtils.showShort(msg);
                    finish();
                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The progress dialog is hidden on both the success and error paths.
                hideProgressDialog();
                ToastUtils.showShort("网络错误,请重试");
            }
        });
    }


    /**
     * 获取拍照结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is RESULT_CANCELED, so a cancelled pick, capture or crop is ignored,
        // while every other result code is processed.
        if (resultCode != 0) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    GetPictureUtil.startPhotoZoom(mContext, data.getData());
                    break;
                case TAKE_PICTURE:// 拍照
                    if (SDUtil.hasSDCard()) {
                        // The captured image is read from face.jpg in the root of external storage
                        // and sent on to cropping.
                        File file = new File(Environment.getExternalStorageDirectory(), "face.jpg");
                        GetPictureUtil.startPhotoZoom(mContext, Uri.fromFile(file));
                    } else {
                        ToastUtils.showShort("未找到存储卡");
                    }
                    break;
                case CROP_SMALL_PICTURE:// 取得裁剪后的图片
                    if (data != null) {
                        // setImageToView returns the saved file path and hands the cropped bitmap
                        // to the callback. bitmapResult is kept so that upLoadImg can show it as
                        // the preview once the upload succeeds.
                        String filePath = GetPictureUtil.setImageToView(data,
                                new OnBimapDataCallback() {
                                    @Override
                                    public void onFetchDoneData(Bitmap bitmap) {
                                        bitmapResult = bitmap;
                                    }
                                });
                        if (filePath != null) {
                            showProgressDialog();
                            MyBaseRequst request = null;
                            // Slots 1 to 3 build the same request with type "4", so the server is
                            // not told which slot the image is for. Any other type value leaves
                            // request null, and nothing is uploaded.
                            switch (type) {
                                case 1:
                                    request = new MyBaseRequst();
                                    request.setFile(filePath);
                                    request.setType("4");
                                    break;
                                case 2:
                                    request = new MyBaseRequst();
                                    request.setFile(filePath);
                                    request.setType("4");
                                    break;
                                case 3:
                                    request = new MyBaseRequst();
                                    request.setFile(filePath);
                                    request.setType("4");
                                    break;
                            }
                            if (request != null) {
                                upLoadImg(request);
                            }
                        }
                    }
                    break;
                // Request code 3 also sends its returned Uri straight to cropping, just as
                // CHOOSE_PICTURE does.
                case 3:// 从系统相册获取
                    GetPictureUtil.startPhotoZoom(mContext, data.getData());
                    break;
                default:
                    break;
            }
        }
        // super runs for every request code, including cancelled results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传头像或身份证图片
     */
    private void upLoadImg(MyBaseRequst requst) {
        // Sets the user id on the request passed in, before it is sent.
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        UserServer.getInstance().ComUpload(requst, mContext, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                int code = requst.getReturnCode(s);
                final String msg = requst.getReturnMessage(s);
                Log.v("---------->", s);
                if (code == 0) {
                    // Only the image URL is taken from the response. A null URL returns without
                    // changing any slot; the progress dialog has already been hidden.
                    String imgurl = mGson.fromJson(s, DanceImgCommitBean.class).getData().getImgurl();
                    if (imgurl == null) {
                        return;
                    }
                    // type is read when the response arrives, not when the upload started. If
                    // another slot is tapped in between, the URL and preview land in that newer
                    // slot.
                    switch (type) {
                        case 1:
                            mHeadIcon.setImageBitmap(bitmapResult);
                            ToastUtils.showShort("上传成功");
                            mHeadIconPath = imgurl;
                            break;
                        case 2:
                            mUserCardA.setImageBitmap(bitmapResult);
                            ToastUtils.showShort("上传成功");
                            mIDCardAPath = imgurl;
                            break;
                        case 3:
                            mUserCardB.setImageBitmap(bitmapResult);
                            ToastUtils.showShort("上传成功");
                            mIDCardBPath = imgurl;
                            break;
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("上传失败,请重试");
            }
        });
    }

    @OnClick({R.id.top_btn_left, R.id.top_btn_right, R.id.mRlHeanIcon,R.id.mRlUserCardA,R.id.mRlUserCardB,R.id.mItemAge,R.id.mItemDanceAge,R.id.mItemDanceGood})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_btn_left://返回
                finish();
                break;
            case R.id.top_btn_right://提交
                checkCommitDes();
                break;
            case R.id.mRlHeanIcon: //上传头像
                // The popup is shown first and type is set immediately after. Both happen before
                // any picture result can come back, and type keeps its value until the next slot
                // is tapped.
                GetPictureUtil.showPopWindows(this, paretView);
                type = 1;
                break;
            case R.id.mRlUserCardA: //上传身份证 A
                GetPictureUtil.showPopWindows(this, paretView);
                type = 2;
                break;
            case R.id.mRlUserCardB: //上传身份证 B
                GetPictureUtil.showPopWindows(this, paretView);
                type = 3;
                break;
            case R.id.mItemAge:  //年龄
                // The argument selects which field the dialog writes: 1 is the user age and 2 is
                // the dance age.
                choiceAge(1);
                break;
            case R.id.mItemDanceAge: //舞龄
                choiceAge(2);
                break;
            case R.id.mItemDanceGood: //舞曲
                // The choice comes back through onMuscieResult, not through onActivityResult.
                startActivity(new Intent(mContext,SearchMusicActivity.class));
                break;
        }
    }

    /**
     * The parameter type shadows the field, so choosing an age never changes the image slot that
     * the field type records.
     */
    private void choiceAge(final int type) {
        new CBDialogBuilder(mContext)
                .setTouchOutSideCancelable(true)/*设置点击屏幕弹框取消*/
                .showConfirmButton(false)/*不显示确定按钮*/
                .setTitle("请选择您的年龄")
                .setDialoglocation(10)/*设置显示的位置*/
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)/*设置显示,隐藏的动画*/
                .setItems(ages, new CBDialogBuilder.onDialogItemClickListener() {//显示item
                    @Override
                    public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter adapter, Context context, CBDialogBuilder cbDialogBuilder, Dialog dialog, int position) {
                        // Items are built from ages, so the position equals the number. For
                        // example, position 25 stores "25" and shows "25岁".
                        String s = ages[position];
                        if(type==1){
                            userAge = s;
                            mItemAge.setCenterTextString(s + "岁");
                            mItemAge.setCenterTextColor(Color.parseColor("#3a3a3a"));
                        }else if(type==2){
                            danceAge = s;
                            mItemDanceAge.setCenterTextString(s + "岁");
                            mItemDanceAge.setCenterTextColor(Color.parseColor("#3a3a3a"));
                        }
                        // The dialog has no confirm button, so picking an item is what closes it.
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    private void initAgeData() {
        // This yields 99 entries, indexes 0 to 98, each holding its own index as text.
        ages = new String[99];
        for (int i = 0; i < ages.length; i++) {
            ages[i] = i+"";
        }
    }


    private void initLocation() {
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // The callback only overwrites mCity. checkCommitDes treats an empty city as not
                // yet located.
                mCity = location.getCity();
            }
        });
    }

    /**
     * Sticky delivery hands over the most recent MusicResultEvent even if it was posted before
     * registration. MAIN runs the handler on the UI thread, which the label update needs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMuscieResult(MusicResultEvent event) {
        String result = event.getResult();
        mItemDanceGood.setCenterTextString(result);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
