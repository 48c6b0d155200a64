/*
 * Shows and edits the signed-in user's profile: nickname, real name, sex, age, avatar and a QR
 * code for the invite code. On creation it inflates the layout, binds the views, fills the sex and
 * age pick lists and wires the action bar. It then requests the profile from UserServer and copies
 * it into the views and into the fields mSex, mAge, mAvatar and mInvitcode. Changing the avatar
 * runs as a chain: a picture result arrives in onActivityResult, a square 600 by 600 crop is
 * started with request code 2, the cropped file at mImageUri is uploaded, and the returned URL is
 * registered as the avatar. Saving sends the edited fields back and, on success, opens
 * NewUserInfoActivity and closes this screen.
 */
package com.ralleno.squaredance.ui.activity.mine.setting;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ImgUploadBean;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;
import com.ralleno.squaredance.utils.EncodingHandler;
import com.ralleno.squaredance.utils.GetPictureUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.SDUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.zhl.cbdialog.CBDialogBuilder;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Appended to the invite code to form the QR payload; for example, invite code 12345 is
     * encoded as 12345-TBinvitcode.
     */
    private static final String TBINVIT_QR_CONTENT = "-TBinvitcode";
    @InjectView(R.id.rl_my_headimg)
    CircleImageView mHeadIcon;
    @InjectView(R.id.dance_head)
    RelativeLayout danceHead;
    @InjectView(R.id.dance_dancingTime)
    TextView mDanceTime;
    @InjectView(R.id.dance_KaLuLi)
    TextView mUserConsume;
    @InjectView(R.id.userNickName)
    SettingItemEditTextView mUserNickName;
    @InjectView(R.id.userRealName)
    SettingItemEditTextView mUserRealName;
    @InjectView(R.id.userSex)
    TextView mUserSex;
    @InjectView(R.id.rl_userSex)
    RelativeLayout rlUserSex;
    @InjectView(R.id.userAge)
    TextView mUserAge;
    @InjectView(R.id.rl_userAge)
    RelativeLayout rlUserAge;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mTeamCoder)
    CommonTextView mTeamCoder;

    /**
     * Sex code sent on save: "1" for 男 and "2" for 女. It starts at "1" and is overwritten by
     * setPagerInfo and by chooseSex.
     */
    private String mSex = "1";
    private String mNickname;
    private String membersex;
    private String mAge;
    /**
     * Labels offered by chooseSex. The chosen label is mapped back to a code by comparing it with
     * 男, so the order here only affects how the list is displayed.
     */
    private String[] sexx;
    /**
     * Age choices "0" through "98", built in initData; the picked string is stored unchanged in
     * mAge.
     */
    private String[] ages;
    private Context mContext;
    //上传的数据
    private Uri mImageUri;
    private Bitmap bitmapResult;
    private Gson mGson;
    /**
     * Avatar URL from the profile load, reused as the head image in the QR dialog.
     */
    private String mAvatar;
    /**
     * Invite code from the profile load; createQRCode replaces an empty value with "10000".
     */
    private String mInvitcode;
    /**
     * Root view of the inflated layout, kept so the picture popup opened in onClick has a view to
     * attach to.
     */
    private View paretView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand rather than passed by resource ID so that the root view
        // can be held in paretView.
        paretView = LayoutInflater.from(this).inflate(R.layout.activity_userinfo, null);
        setContentView(paretView);
        ButterKnife.inject(this);
        mContext = this;
        // Must follow ButterKnife.inject, because initData calls into mUserNickName and
        // mActionBar, which stay null until they are bound.
        initData();
        //获取用户信息
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The progress dialog is hidden in both onSuccess and onError, so it closes whichever way
        // the request completes.
        showProgressDialog();
        // mGson is created only here. upLoadImg's callback also parses with it, which depends on
        // this method having already run from onCreate.
        mGson = new Gson();
        final MyBaseRequst requst = new MyBaseRequst();
        String uid = MyApplication.getInstance().getProperty("UID");
        requst.setUid(uid);

        // The token is derived from the uid and the endpoint name, so calling a different endpoint
        // requires passing that endpoint's own name.
        String token = Md5Util.apiToken(uid, "User/getUserInfo");
        requst.setToken(token);

        UserServer.getInstance().
                GetUserInfo(requst, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.json(s);
                        hideProgressDialog();
                        Logger.json(s);
                        // The return code and message are read from the raw JSON by the request
                        // object. Only code 0 leads to parsing the full bean; any other code just
                        // shows the server's message.
                        int returnCode = requst.getReturnCode(s);
                        String returnMessage = requst.getReturnMessage(s);
                        if (returnCode == 0) {
                            UserInfoDesBean userInfoDesBean = mGson.fromJson(s, UserInfoDesBean.class);
                            UserInfoDesBean.DataBean data = userInfoDesBean.getData();
                            setPagerInfo(data);

                        } else {
                            ToastUtils.showShort(returnMessage);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        hideProgressDialog();
                        ToastUtils.showShort("获取失败,请重试");
                    }
                });
    }

    /**
     * 加载用户数据
     *
     * @param data
     */
    private void setPagerInfo(UserInfoDesBean.DataBean data) {
        // Copies the profile into both the views and the fields. commitUserInfo and createQRCode
        // read the fields later, so updating the views alone would not be enough.
        mNickname = data.getNickname();
        mUserNickName.setText(mNickname);
        mAvatar = data.getAvatar();
        GlideUtils.getUrlintoImagView(mAvatar, mHeadIcon);
        mInvitcode = data.getInvitcode();
        // Appending an empty string turns a null value into the text "null" instead of failing.
        mTeamCoder.setCenterTextString(mInvitcode + "");
        mUserRealName.setText(data.getName() + "");
        // Only the exact string "1" maps to male. Any other value, including "0", is shown as 女
        // and saved back as "2".
        if (data.getSex().equals("1")) {
            mSex = "1";
            mUserSex.setText("男");
        } else {
            mSex = "2";
            mUserSex.setText("女");
        }
        // mAge keeps the raw value, so saving without touching the age sends back what was loaded.
        // The view adds the 岁 suffix; for example, "30" is shown as 30岁.
        mAge = data.getAge();
        mUserAge.setText(data.getAge() + "岁");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely: no crop or upload starts, and
        // mImageUri keeps whatever value it already had.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //拍照成功后
                case 1:
                    // Expects the captured photo at face.jpg in the root of external storage and
                    // passes that File on to be cropped.
                    if (SDUtil.hasSDCard()) {
                        File tempFile = new File(Environment.getExternalStorageDirectory(), "face.jpg");
                        startBigPhotoZoom(tempFile);
                    } else {
                        Toast.makeText(getApplicationContext(), "未找到存储卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
                //选择图片成功后
                case 0:
                    // A picked image arrives as a content URI in the result intent and goes
                    // straight to the Uri version of the crop.
                    Uri uri = data.getData();
                    startBigPhotoZoom(uri);
                    break;
                // Request code 2 is the crop started by startBigPhotoZoom. Its output was written
                // to mImageUri, a file URI, so getPath gives a filesystem path to upload. No
                // upload happens while mImageUri is null.
                case 2:
                    String path = mImageUri != null ? mImageUri.getPath() : null;
                    if (path != null) {
                        showProgressDialog();
                        upLoadImg(path);
                    }
                    break;
                // Request code 3 is handled like a gallery pick, starting the crop from the
                // returned URI.
                case 3:
                    Uri uurii = data.getData();
                    startBigPhotoZoom(uurii);
                case 4:
                    break;
            }
        }
    }

    /**
     * Crop entry for a camera file. It prepares an output file, converts the input File to a
     * MediaStore content URI, and launches the system crop activity with request code 2;
     * onActivityResult uploads the result.
     */
    public void startBigPhotoZoom(File uri)
    {
        Uri uri11 = null;
        // The output location is prepared only when external storage is mounted. Otherwise uri11
        // stays null and is passed as the crop output.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String storage = Environment.getExternalStorageDirectory().getPath();
            String dirr = storage + "/bigIcon";
            File file = new File(dirr);
            if (!file.exists()) {
                boolean mkdirs = file.mkdirs();
                if (!mkdirs) {
                    Log.e("TAG", "文件夹创建失败");
                } else {
                    Log.e("TAG", "文件夹创建成功");
                }
            }
            // Each crop writes a new file under bigIcon, named by the current time in milliseconds
            // plus .jpg. mImageUri remembers it for the upload in onActivityResult.
            uri11 = Uri.fromFile(new File(file, System.currentTimeMillis() + ".jpg"));
            mImageUri = uri11;

        }


        Intent intent = new Intent("com.android.camera.action.CROP");

        // The crop activity receives a content URI with a read grant rather than the raw file.
        // getImageContentUri returns null when the file is neither indexed nor present.
        Uri contentUri = getImageContentUri(mContext, uri);
        intent.setDataAndType(contentUri, "image/*");
        //添加 Intent.FLAG_GRANT_READ_URI_PERMISSION 权限
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        // With return-data set to false, the crop result is not returned in the intent. It is only
        // written to EXTRA_OUTPUT, which is why the path is kept in mImageUri.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri11);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 2);


    }

    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        // The cursor is closed on both branches before the method returns.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Same crop setup as the File version, except that the input URI (a picked image) is passed to
     * the crop activity unchanged.
     */
    public void startBigPhotoZoom(Uri uri)
    {
        Uri uri11 = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String storage = Environment.getExternalStorageDirectory().getPath();
            String dirr = storage + "/bigIcon";
            //获取文件路径
            File file = new File(dirr);
            //目录不存在，创建目录
            if (!file.exists()) {
                //创建目录
                boolean mkdirs = file.mkdirs();
                if (!mkdirs) {
                    Log.e("TAG", "文件夹创建失败");
                } else {
                    Log.e("TAG", "文件夹创建成功");
                }
            }
            //返回一个Uri实例
            uri11 = Uri.fromFile(new File(file, System.currentTimeMillis() + ".jpg"));
            mImageUri = uri11;

        }

        Intent intent = new Intent("com.android.camera.action.CROP");


        intent.setDataAndType(uri, "image/*");
        //添加 Intent.FLAG_GRANT_READ_URI_PERMISSION 权限
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        /**输出的文件信息，将由调用者应该指定一个Uri在这里MediaStore.EXTRA_OUTPUT关键去确定**/
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri11);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 2);
    }

    /**
     * 上传图片并添加用户头像
     *
     * @param path
     */
    private void upLoadImg(String path) {
        // Uploads the cropped file at path with type "2" and the current uid. A zero return code
        // with a non-null imgurl chains into addUserAvatar, so the avatar changes only after both
        // requests succeed.
        final MyBaseRequst request = new MyBaseRequst();
        request.setPath(path);
        request.setType("2");
        request.setUid(MyApplication.getInstance().getProperty("UID"));

        UserServer.getInstance().update(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Log.v(">>>>", s);
                int returnCode = request.getReturnCode(s);
                String returnMessage = request.getReturnMessage(s);
                if (returnCode == 0) {
                    ImgUploadBean imgUploadBean = mGson.fromJson(s, ImgUploadBean.class);
                    ImgUploadBean.DataBean data = imgUploadBean.getData();
                    String imgurl = data.getImgurl();
                    // A missing imgurl ends the chain silently; the progress dialog was already
                    // hidden at the top of onSuccess.
                    if (imgurl != null) {
                        addUserAvatar(imgurl);
                    }
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideProgressDialog();
                ToastUtils.showShort("获取失败,请重试");
            }
        });
    }

    /**
     * 添加用户头像
     *
     * @param imgUrlPath
     */
    private void addUserAvatar(final String imgUrlPath) {
        // Registers the uploaded image URL as the user's avatar. On success the head view is
        // reloaded from that URL; on a nonzero code only the server's message is shown.
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAvatar(imgUrlPath);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));

        UserServer.getInstance().addUserAvatar(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = requst.getReturnCode(s);
                String returnMessage = requst.getReturnMessage(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    GlideUtils.getUrlintoImagView(mContext, imgUrlPath, mHeadIcon);
                } else {
                    ToastUtils.showShort(returnMessage);
                }

            }
        });
    }


    private void initData() {
        sexx = new String[2];
        sexx[0] = "男";
        sexx[1] = "女";

        // There are 99 entries, so the choices run from "0" to "98"; for example, ages[25] is
        // "25".
        ages = new String[99];
        for (int i = 0; i < ages.length; i++) {
            ages[i] = String.valueOf(i);
        }
        mUserNickName.setSingleLine(16);
        mActionBar.setTitle(getString(R.string.my_info));
        // The left button just closes the screen without saving; the right button set below is the
        // only path to commitUserInfo.
        mActionBar.setLeftTextButton(getString(R.string.my), new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                finish();
            }
        });
        //  保存
        mActionBar.setRightTextButton(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitUserInfo();
            }
        });

    }

    /**
     * One handler serves the four clickable rows, and the view ID picks the action.
     */
    @OnClick({R.id.dance_head, R.id.rl_userSex, R.id.rl_userAge, R.id.mTeamCoder})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.dance_head:
                // Opens the picture source popup anchored to the root view kept in paretView.
                GetPictureUtil.showPopWindows(this, paretView);
                break;
            case R.id.rl_userSex:
                chooseSex();
                break;
            case R.id.rl_userAge:
                chooseAge();
                break;
            case R.id.mTeamCoder:
                createQRCode();
                break;
        }
    }

    private void createQRCode() {
        // When no invite code has been loaded, the placeholder "10000" is stored in mInvitcode and
        // used. Later taps reuse it without showing the toast again.
        if (StringUtils.isEmpty(mInvitcode)) {
            mInvitcode = "10000";
            ToastUtils.showShort("未获邀请码,请刷新当前页面");
        }
        Log.e("UserInfoActivity", "createQRCode>>>>  " + mInvitcode);
        // The layout is set on the dialog's window after show(), which replaces the content the
        // AlertDialog builds when it is shown.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialoa_qr_code);

        CircleImageView headIcon = (CircleImageView) window.findViewById(R.id.mHeadIcon);
        TextView teamName = (TextView) window.findViewById(R.id.mTvTeamName);
        ImageView qrCode = (ImageView) window.findViewById(R.id.mIvQrCode);
        TextView desc = (TextView) window.findViewById(R.id.mTvDesc);
        ProgressBar progressBar = (ProgressBar) window.findViewById(R.id.mProgressBar);
        GlideUtils.getUrlintoImagView(mAvatar, headIcon);
        desc.setText("扫一扫上面的二维码,获取邀请码");
        teamName.setText(mNickname + "的邀请码");
        try {
            // Encodes the invite code plus the suffix with a size argument of 400, passing the
            // progress bar along to the encoder. A WriterException leaves the image empty and
            // shows a toast.
            Bitmap bitmap = EncodingHandler.createQRCode(progressBar, (mInvitcode + TBINVIT_QR_CONTENT), 400);
            qrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            ToastUtils.showShort("获取失败,请重试");
        }
    }


    /**
     * 提交用户数据到服务器
     */
    private void commitUserInfo() {
        MyBaseRequst requst = new MyBaseRequst();

        String uid = MyApplication.getInstance().getProperty("UID");
        String nickName = mUserNickName.getText();
        // An empty nickname stops the save before any request is made. The real name may be empty,
        // and a null real name is sent as an empty string.
        if (StringUtils.isEmpty(nickName)) {
            ToastUtils.showShort("昵称不能为空");
            return;
        }
        String realName = mUserRealName.getText();
        requst.setUid(uid);
        requst.setNickname(isNull(nickName));
        requst.setName(isNull(realName));
        // Sex and age come from the fields set by setPagerInfo or by the pickers, not from the
        // text in the views.
        requst.setSex(mSex);
        requst.setAge(mAge);


        showProgressDialog();
        UserServer.getInstance().updateUserInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = requst.getReturnCode(s);
                String returnMessage = requst.getReturnMessage(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    // The saved nickname is cached locally under NICKNAME before this screen is
                    // replaced by NewUserInfoActivity.
                    PreferencesUtils.putString(mContext, "NICKNAME", mUserNickName.getText());
                    Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                    intent.putExtra("", MyApplication.getInstance().getUid());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideProgressDialog();
                ToastUtils.showShort("获取失败,请重试");
            }
        });
    }


    /**
     * Maps null to the empty string and returns any other value unchanged, including an empty one.
     */
    public String isNull(String value) {
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * A list dialog that slides up from the bottom with no confirm button; tapping an item applies
     * it immediately and dismisses the dialog.
     */
    private void chooseSex() {
        new CBDialogBuilder(mContext)
                .setTouchOutSideCancelable(true)
                .showConfirmButton(false)
                .setTitle("请选择您的性别")
                .setDialoglocation(10)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .setItems(sexx, new CBDialogBuilder.onDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter adapter, Context context, CBDialogBuilder cbDialogBuilder, Dialog dialog, int position) {
                        // The label is mapped back to a code by its text: 男 gives "1" and the
                        // other label gives "2", while the view shows the label itself.
                        String s = sexx[position];
                        if (s.equals("男")) {
                            mSex = "1";
                        } else {
                            mSex = "2";
                        }
                        mUserSex.setText(s);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void chooseAge() {
        new CBDialogBuilder(mContext)
                .setTouchOutSideCancelable(true)
                .showConfirmButton(false)
                .setTitle("请选择您的年龄")
                .setDialoglocation(10)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .setItems(ages, new CBDialogBuilder.onDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter adapter, Context context, CBDialogBuilder cbDialogBuilder, Dialog dialog, int position) {
                        // Stores the chosen age string directly; for example, position 30 sets
                        // mAge to "30" and shows 30岁. Nothing is sent until the save button is
                        // pressed.
                        mAge = ages[position];
                        mUserAge.setText(mAge + "岁");
                        dialog.dismiss();
                    }
                }).create().show();
    }


}
