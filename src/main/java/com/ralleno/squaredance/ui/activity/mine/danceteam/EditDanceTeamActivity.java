/*
 * Screen for editing a dance team's name, slogan, region, address and cover image. onCreate reads
 * the team id from the TEAM_ID extra and fetches the current data, which fills the inputs and
 * loads the cover. Tapping the header opens a picture popup. onActivityResult sends gallery and
 * camera results to a crop activity, then uploads the cropped file and replaces mImgurl with the
 * server's path. The region text opens a city picker that rewrites province, city and region.
 * Submitting validates the form and sends mTid, mImgurl and the place names to updateDanceTeam.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetEditTeam;
import com.ralleno.squaredance.model.bean.UpdateImg;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;
import com.ralleno.squaredance.utils.GetPictureUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.SDUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class EditDanceTeamActivity extends BaseActivity {
    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.mTvEditer)
    TextView mTvEditer;
    @InjectView(R.id.mTvTeamName)
    TextView mTvTeamName;
    @InjectView(R.id.mHeadIcon)
    CircleImageView mHeadIcon;
    @InjectView(R.id.dance_head)
    RelativeLayout danceHead;
    @InjectView(R.id.mInputDanceName)
    SettingItemEditTextView mInputDanceName;
    @InjectView(R.id.mInputSlogan)
    SettingItemEditTextView mInputSlogan;
    @InjectView(R.id.mInputType)
    SettingItemEditTextView mInputType;
    @InjectView(R.id.mInputRegion)
    TextView mInputRegion;
    @InjectView(R.id.mInputArea)
    SettingItemEditTextView mInputArea;

    private Context mContext = this;
    /**
     * Team id from the TEAM_ID extra, sent as the id in both the fetch and the update request.
     */
    private String mTid;
    /**
     * Cover path as the server knows it: set on load, replaced after a successful upload, and sent
     * as the team cover on submit.
     */
    private String mImgurl;
    private Gson mGson;
    private View parentView;
    /**
     * Local path of the last cropped image, handed to the upload request.
     */
    private String mImgPath;

    // 裁剪结果的保存位置
    private Uri mImageUri;
    /**
     * Place names set by setPagerInfo or the city picker; submit requires city to be non-empty,
     * and all three are joined for display in mInputRegion.
     */
    private String province;
    private String city;
    private String region;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in parentView because the picture popup opened from onClick is
        // anchored to it.
        parentView = getLayoutInflater().inflate(R.layout.activity_edit_dance_team, null);
        setContentView(parentView);
        // Injection must come after setContentView so that the ids resolve inside the inflated
        // layout.
        ButterKnife.inject(this);
        mGson = new Gson();
        Intent myIntent = getIntent();
        if (myIntent != null) {
            mTid = myIntent.getStringExtra("TEAM_ID");
        }
        getEditDanceInfo();
    }

    /**
     * 获取舞队的待修改信息
     */
    private void getEditDanceInfo() {
        // The dialog shown here is hidden in both onSuccess and onError.
        showProgressDialog();
        final MyBaseRequst request = new MyBaseRequst();
        request.setId(mTid);
        request.setUid(MyApplication.getInstance().getProperty("UID"));
        DanceServer.getInstance().editDanceTeam(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                // Return code 0 means success, and the whole body is then parsed again as
                // GetEditTeam to read its data; any other code only shows the server's message.
                int code = request.getReturnCode(s);
                String msg = request.getReturnMessage(s);
                if (code == 0) {
                    GetEditTeam.DataBean dataBean = mGson.fromJson(s, GetEditTeam.class).getData();
                    setPagerInfo(dataBean);
                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });

    }

    private void setPagerInfo(GetEditTeam.DataBean dataBean) {
        mImgurl = dataBean.getTeamCover();
        String tname = dataBean.getTeamName();
        String tslogan = dataBean.getTeamSlogan();
        String marea = dataBean.getArea();
        province = dataBean.getProvince();
        city = dataBean.getCity();
        region = dataBean.getRegion();
        mInputDanceName.setText(tname);
        mInputSlogan.setText(tslogan);
        mInputArea.setText(marea);
        // Trim is called on each of the three values, so all must be non-null here; they are
        // joined with no separator, e.g. " Hubei", "Wuhan ", "Hongshan" gives
        // "HubeiWuhanHongshan".
        mInputRegion.setText(province.trim() + city.trim() + region.trim());
        // The image host prefix is added only for display, while mImgurl keeps the relative value
        // that submit sends back.
        GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + mImgurl, mHeadIcon);
    }

    @OnClick({R.id.dance_head, R.id.mHeadIcon, R.id.top_btn_left, R.id.mTvEditer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_btn_left:   //返回
                finish();
                break;
            case R.id.mTvEditer:       //提交
                checkUpdateState();
                break;
            // dance_head falls through to mHeadIcon, so tapping either the header row or the
            // avatar opens the same picture popup.
            case R.id.dance_head:      //头像
            case R.id.mHeadIcon:
                GetPictureUtil.showPopWindows(this, parentView);
                break;
        }
    }

    /**
     * 拍照后的裁剪
     *
     * @param file
     */
    public void startBigPhotoZoom(File file) {
        // Crops a photo taken with the camera into a 200 by 200 JPEG. If external storage is not
        // mounted, uri stays null and mImageUri keeps whatever value it had before.
        Uri uri = null;
        // 判断是否挂载了SD卡
        String savePath = null;
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getPath();
            File savedir = new File(savePath + "/bigIcon");
            if (!savedir.exists()) {
                boolean mkdirs = savedir.mkdirs();
                if (!mkdirs) {
                    Log.e("TAG", "文件夹创建失败");
                } else {
                    Log.e("TAG", "文件夹创建成功");
                }
            }
            // 照片的命名，目标文件夹下，以当前时间数字串为名称
            uri = Uri.fromFile(new File(savedir, System.currentTimeMillis() + ".jpg"));
            // onActivityResult reads the cropped file from mImageUri when the crop returns, so it
            // has to be set before the crop starts.
            mImageUri = uri;
        }

        // 开始利用Intent对图片进行剪裁操作
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The camera file is turned into a media-store content Uri because the crop activity
        // receives the image as intent data, with read permission granted.
        intent.setDataAndType(getImageContentUri(mContext, file), "image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);    // X方向上的比例
        intent.putExtra("aspectY", 1);    // Y方向上的比例
        intent.putExtra("outputX", 200);//这两项为输出图片的宽高
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Request code 2 sends the crop result to the upload branch of onActivityResult.
        startActivityForResult(intent, 2);    // 剪切成功返回码为2
    }

    /**
     * 通过文件获取其在媒体库中的content Uri
     *
     * @param context
     * @param imageFile
     * @return
     */
    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both branches before returning.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // If no media row exists, an existing file is inserted into the media store and the
            // Uri from the insert is returned; a missing file gives null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 从相册选取图片后，利用Intent进行图片的剪裁。
     *
     * @param uri
     */
    public void startBigPhotoZoom(Uri uri) {
        // Works like the File overload, except that the chosen Uri is used as is and the output is
        // 600 by 600 instead of 200 by 200.
        Uri myUri = null;
        // 判断是否挂载了SD卡
        String savePath = null;
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getPath();
            File savedir = new File(savePath + "/bigIcon");
            if (!savedir.exists()) {
                boolean mkdirs = savedir.mkdirs();
                if (!mkdirs) {
                    Log.e("TAG", "文件夹创建失败");
                } else {
                    Log.e("TAG", "文件夹创建成功");
                }
            }
            // 照片的命名，目标文件夹下，以当前时间数字串为名称
            myUri = Uri.fromFile(new File(savedir, System.currentTimeMillis() + ".jpg"));
            mImageUri = myUri;
        }

        // 开始利用Intent对图片进行剪裁操作
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);    // X方向上的比例
        intent.putExtra("aspectY", 1);    // Y方向上的比例
        intent.putExtra("outputX", 600);//这两项为输出图片的宽高
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, myUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, 2);    // 剪切成功返回码为2
    }

    /**
     * 校验输入并提交修改
     */
    private void checkUpdateState() {
        // The checks run in order and stop at the first failure: name, then slogan, then city,
        // then the trimmed address. Only the address text is trimmed, both here and when it is
        // sent.
        String name = mInputDanceName.getText();
        String slogan = mInputSlogan.getText();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入名称");
            return;
        }
        if (StringUtils.isEmpty(slogan)) {
            ToastUtils.showShort("请输入口号");
            return;
        }
        // The region is judged by city alone; province and region are not checked.
        if (StringUtils.isEmpty(city)) {
            ToastUtils.showShort("请选择所在地区");
            return;
        }
        if (StringUtils.isEmpty(mInputArea.getText().trim())) {
            ToastUtils.showShort("请输入舞队详细地址");
            return;
        }

        final MyBaseRequst request = new MyBaseRequst();
        request.setId(mTid);
        request.setUid(MyApplication.getInstance().getProperty("UID"));
        request.setTeamName(name);
        request.setTeamSlogan(slogan);
        // Sends whatever cover path is current, so a cover uploaded on this screen is saved to the
        // team only through this submit.
        request.setTeamCover(mImgurl);
        request.setProvince(province);
        request.setCity(city);
        request.setRegion(region);
        request.setArea(mInputArea.getText().trim());
        DanceServer.getInstance().updateDanceTeam(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = request.getReturnCode(s);
                String msg = request.getReturnMessage(s);
                // On code 0 the screen closes and the server's message is shown; otherwise only
                // the message is shown and the form stays open.
                if (code == 0) {
                    finish();
                    ToastUtils.showShort(msg);
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled pick, photo or crop leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            // Codes 0 and 3 carry a chosen image Uri in data and go to the Uri crop. Code 1 crops
            // face.jpg from the external storage root. Code 2 is the crop's return and starts the
            // upload.
            switch (requestCode) {
                case 0:
                    // 相册选择后的图片进行剪切
                    startBigPhotoZoom(data.getData());
                    break;
                case 1:
                    // 判断SD卡是否可用
                    if (SDUtil.hasSDCard()) {
                        // 裁剪拍摄的照片
                        startBigPhotoZoom(
                                new File(Environment.getExternalStorageDirectory(), "face.jpg"));
                    } else {
                        Toast.makeText(getApplicationContext(), "未找到存储卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // 剪切结果
                    String path = mImageUri != null ? mImageUri.getPath() : null;// 得到照片的保存路径
                    // The path comes from the file Uri set when the crop started; without one, the
                    // crop result is dropped.
                    if (path != null) {
                        mImgPath = path;
                        showProgressDialog();
                        final MyBaseRequst request = new MyBaseRequst();
                        request.setFile(mImgPath);
                        Log.v("--------》", mImgPath);
                        request.setType("3");
                        if (request != null) {
                            //上传图片
                            upLoadImg(request);
                        }
                    }
                    break;
                case 3:
                    //获取手机相册的路径
                    Uri uri = data.getData();
                    startBigPhotoZoom(uri);
                    break;
            }
        }
    }

    /**
     * 图片上传
     *
     * @param request
     */
    private void upLoadImg(final MyBaseRequst request) {
        // On code 0, the response's imgurl replaces mImgurl and is loaded into the avatar without
        // the IMGHOST prefix that setPagerInfo adds. The team record itself only changes when the
        // form is submitted.
        UserServer.getInstance().UploadImg(request, mContext, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.json(s);
                // The dialog opened in onActivityResult before the upload is hidden here on any
                // successful response, whatever its code.
                hideProgressDialog();
                int code = request.getReturnCode(s);
                String msg = request.getReturnMessage(s);
                if (code == 0) {
                    Log.v(">>>", s);
                    UpdateImg.DataBean dataBean = mGson.fromJson(s, UpdateImg.class).getData();
                    mImgurl = dataBean.getImgurl();
                    GlideUtils.getUrlintoImagView(mContext, mImgurl, mHeadIcon);
                    ToastUtils.showShort(msg);
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }


    /**
     * 地址选择
     */
    private void selectAddress() {
        // The picker opens preset to the current province, city and region. Only the province list
        // wraps around, and each column shows 7 rows.
        final CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province(province)
                .city(city)
                .district(region)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            // Indexes 0 to 2 hold province, city and district. They overwrite the fields that
            // submit sends, and the display text is rebuilt the same way as in setPagerInfo.
            @Override
            public void onSelected(String... citySelected) {
                //省份
                province = citySelected[0];
                //城市
                city = citySelected[1];
                //区县
                region = citySelected[2];
                String code = citySelected[3];
                mInputRegion.setText(province.trim() + city.trim() + region.trim());
            }
        });
    }

    /**
     * Reached through the injector's listener on mInputRegion, which calls this method without the
     * tapped view.
     */
    @OnClick(R.id.mInputRegion)
    public void onViewClicked() {
        selectAddress();
    }
}
