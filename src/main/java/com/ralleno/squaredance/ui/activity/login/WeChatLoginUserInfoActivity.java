/*
 * Collects a nickname, sex, age and avatar from a user described by the WX_USER_INFO intent bean
 * and hands them on to phone registration. onCreate inflates and binds the layout and fills the
 * pick lists in initData. It then reads the bean, prefills the nickname and sex, and downloads the
 * remote head image, which goes to upLoadImg and then to addUserAvatar. Tapping the avatar row
 * starts picture picking; crop results come back through onActivityResult and are uploaded the
 * same way. The sex and age dialogs write mSex and age, and the complete button posts a sticky
 * UserRegisterInfoEvent and opens PhoneLoginActivity.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.User;
import com.ralleno.squaredance.model.apkload.OkGoLoadUtil;
import com.ralleno.squaredance.model.apkload.OnFileLoadListenner;
import com.ralleno.squaredance.model.bean.ImgUploadBean;
import com.ralleno.squaredance.model.bean.RegisterReturnBean;
import com.ralleno.squaredance.model.bean.WXUserInfoBean;
import com.ralleno.squaredance.model.eventbus.UserRegisterInfoEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.utils.CommonUtil;
import com.ralleno.squaredance.utils.GetPictureUtil;
import com.ralleno.squaredance.utils.GlideUtils;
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

/**
 * Form state is held in fields shared between methods. mSex, age, mOpenid and mImgPath are filled
 * by intent parsing or by the dialogs, and they are read only when the user submits.
 */
public class WeChatLoginUserInfoActivity extends BaseActivity
{

    @InjectView(R.id.rl_my_headimg)
    CircleImageView mHeadIcon;
    /**
     * Defaults to "18" so that a user who never opens the age dialog still passes the age check in
     * checkCommitState.
     */
    private String age = "18";
    private Context mContext = this;
    private Gson mGson;

    //==================微信验证===============
    private String mPassWord; //注册所需要的密码
    private String mVerCode; //验证码
    /**
     * Holds the sex as a code: "1" for 男 and "2" for 女. It stays null when the bean's sex is
     * neither 1 nor 2, and checkCommitState then falls back to "2".
     */
    private String mSex; //微信验证获取的性别
    private String mUserName; // 注册所需要的账号
    private String mImgPath; //头像的URL
    private String mOpenid;  //微信openid
    private String nickName; //微信昵称
    private View parentView;
    private static final String UMENG_CHANNEL = "UMENG_CHANNEL";
    protected static final int TAKE_PICTURE = 1;
    protected static final int CHOOSE_PICTURE = 0;
    /**
     * This is the only request code this class starts itself. Both startBigPhotoZoom overloads use
     * it, so the cropped file is uploaded when the result returns.
     */
    private static final int CROP_SMALL_PICTURE = 2;
    public static final String INVIT_CODE = "INVIT_CODE";
    public static final String WCHAT_REGISTER = "WCHAT_REGISTER";

    protected static Uri tempUri;
    private Bitmap bitmapResult;
    private final int SEND = 1005;
    private String sendavatar;
    private String membersex;
    /**
     * Crop output target set by the most recent startBigPhotoZoom call. It keeps its previous
     * value, or null, when external storage is not mounted, and onActivityResult uploads whatever
     * path it holds.
     */
    private Uri mImageUri;

    @InjectView(R.id.dance_head)
    RelativeLayout danceHead;
    @InjectView(R.id.userNickName)
    SettingItemEditTextView userNickName;
    @InjectView(R.id.userSex)
    TextView userSex;
    @InjectView(R.id.rl_userSex)
    RelativeLayout rlUserSex;
    @InjectView(R.id.userAge)
    TextView userAge;
    @InjectView(R.id.rl_userAge)
    RelativeLayout rlUserAge;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mBtnCompelete)
    Button mBtnCompelete;
    /**
     * Position 0 is 女 and position 1 is 男. choiceSex compares the picked text rather than the
     * index, so the order only affects how the list is displayed.
     */
    private String[] sexx;
    private String[] ages;
    private String mInvitCode;


    /**
     * Order matters here: views must be injected before initData touches mActionBar. userSex is
     * set to 女 before getIntent2SetPager runs, so a bean sex of 1 or 2 overrides that default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        parentView = LayoutInflater.from(this).inflate(R.layout.activity_compelete_user_info,null);
        setContentView(parentView);
        ButterKnife.inject(this);
        mGson = new Gson();
        initData();
        userSex.setText("女");
        getIntent2SetPager();

    }

    /**
     * Reads the optional WX_USER_INFO bean and the INVIT_CODE extra. Without a bean the fields
     * keep their defaults and mOpenid stays null, so checkCommitState refuses to continue unless
     * mUserName is set.
     */
    private void getIntent2SetPager()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            WXUserInfoBean bean = (WXUserInfoBean) intent.getSerializableExtra("WX_USER_INFO");
            mInvitCode = intent.getStringExtra(INVIT_CODE);
            if (bean != null)
            {
                //===================设置头像===========
                mImgPath = bean.getHeadimgurl();//获取微信的头像地址
                int sex = bean.getSex();
                String nickname = bean.getNickname();
                userNickName.setText(nickname);
                mOpenid = bean.getOpenid();
                // The progress dialog shown here is hidden only in upLoadImg's callbacks, which
                // run after the downloaded head image has been uploaded.
                showProgressDialog();
                OkGoLoadUtil.LoadingWChatPNGURL(mImgPath, new OnFileLoadListenner()
                {
                    @Override
                    public void onFileCompleteFile(File localFile)
                    {
                        // Shows the local copy at once, then uploads it through upLoadImg so the
                        // user's avatar is also set remotely.
                        super.onFileCompleteFile(localFile);
                        String localPath = localFile.getAbsolutePath();
                        Glide.with(WeChatLoginUserInfoActivity.this).load(localFile).into(mHeadIcon);
                        //先把图片上传一遍
                        MyBaseRequst request = new MyBaseRequst();
                        request.setFile(localPath);
                        request.setType("2");
                        upLoadImg(localPath);
                    }

                    @Override
                    public void OnFileLoadding(int progress)
                    {

                    }

                });
                // Any other sex value leaves mSex unset and keeps the 女 label that onCreate set.
                if (sex == 1)
                {
                    mSex = "1";
                    userSex.setText("男");
                }
                else if (sex == 2)
                {
                    mSex = "2";
                    userSex.setText("女");
                }
            }
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startBigPhotoZoom(Uri uri)
    {
        // Chooses the crop output target: a JPEG named by the current milliseconds, such as
        // <millis>.jpg, under bigIcon on external storage. If storage is not mounted, imageUri
        // stays null and EXTRA_OUTPUT carries null.
        Uri imageUri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            String sdCard = Environment.getExternalStorageDirectory().getPath();
            File destDir = new File(sdCard + "/" + "bigIcon");
            if (!destDir.exists())
            {
                boolean result = destDir.mkdirs();
                if (!result)
                {
                    Log.e("TAG", "文件夹创建失败");
                }
                else
                {
                    Log.e("TAG", "文件夹创建成功");
                }
            }
            // mImageUri is saved because the crop asks for return-data false. The result Intent
            // therefore carries no image, and onActivityResult must find the file through this
            // path.
            imageUri = Uri.fromFile(new File(destDir, System.currentTimeMillis() + ".jpg"));
            mImageUri = imageUri;
        }
        // Requests a square 1:1 crop scaled to 600x600 and written as JPEG to imageUri. The result
        // arrives under CROP_SMALL_PICTURE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*"); // uri是已经选择的图片Uri
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600); // 输出图片大小
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled pick or crop leaves the
        // current avatar in place.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {

                case CROP_SMALL_PICTURE:
                    // Uses the path of the file the crop wrote rather than data, because
                    // return-data was false.
                    String imgPath = mImageUri != null ? mImageUri.getPath() : null;
                    if (imgPath != null)
                    {
                        showProgressDialog();
                        upLoadImg(imgPath);
                    }
                    break;
                // 如果是直接从相册获取
                case CHOOSE_PICTURE:
                    startBigPhotoZoom(data.getData());
                    break;
                // 如果是调用相机拍照时
                case TAKE_PICTURE:
                    if (SDUtil.hasSDCard()) // sd卡是否存在
                    {
                        // The camera branch reads the photo from face.jpg in the external storage
                        // root. The File overload turns that file into a content Uri before
                        // cropping.
                        File file = new File(Environment.getExternalStorageDirectory(), "face.jpg");
                        startBigPhotoZoom(file);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "未找到存储卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Request code 3 is handled like a gallery pick: the returned Uri goes straight to
                // cropping.
                case 3:
                    startBigPhotoZoom(data.getData());
                    break;
            }

        }
    }

    //以file的形式
    public void startBigPhotoZoom(File file)
    {
        // Works like the Uri overload, except that the source file is first mapped to a content
        // Uri by getImageContentUri.
        Uri imageUri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            String sdCard = Environment.getExternalStorageDirectory().getPath();
            File destDir = new File(sdCard + "/" + "bigIcon");
            if (!destDir.exists())
            {
                boolean result = destDir.mkdirs();
                if (!result)
                {
                    Log.e("TAG", "文件夹创建失败");
                }
                else
                {
                    Log.e("TAG", "文件夹创建成功");
                }
            }
            imageUri = Uri.fromFile(new File(destDir, System.currentTimeMillis() + ".jpg"));
            mImageUri = imageUri;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getImageContentUri(mContext, file), "image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600); // 输出图片大小
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * 将uri从文件转换成 以content开头的形式
     *
     * @param context
     * @param imageFile
     * @return
     */
    public Uri getImageContentUri(Context context, File imageFile)
    {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{ filePath }, null);
        // The cursor is closed on both branches before the method returns.
        if (cursor != null && cursor.moveToFirst())
        {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        }
        else
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (imageFile.exists())
            {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            else
            {
                return null;
            }
        }
    }


    /**
     * Uploads the image at imgPath with type "2" for the stored UID. On code 0 it parses the reply
     * as ImgUploadBean and passes the server image URL to addUserAvatar; any other code shows the
     * server message. Both success and error hide the progress dialog.
     */
    private void upLoadImg(String imgPath)
    {
        final MyBaseRequst request = new MyBaseRequst();
        request.setPath(imgPath);
        request.setType("2");
        request.setUid(MyApplication.getInstance().getProperty("UID"));
        UserServer.getInstance().update(request, new StringCallback()
        {
            @Override
            public void onSuccess(String s, Call call, Response response)
            {
                hideProgressDialog();
                Log.v(">>>>", s);
                // request only parses the reply string here, supplying its return code and
                // message.
                int code = request.getReturnCode(s);
                String returnMessage = request.getReturnMessage(s);
                if (code == 0)
                {
                    String imgUrl;
                    ImgUploadBean imgUploadBean = mGson.fromJson(s, ImgUploadBean.class);
                    imgUrl = imgUploadBean.getData().getImgurl();
                    if (imgUrl != null)
                    {
                        addUserAvatar(imgUrl);
                    }

                }
                else
                {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e)
            {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }

    /**
     * Second step after an upload: records the uploaded URL as the user's avatar. Only on code 0
     * does it reload mHeadIcon from that URL, so the picture shown is the one stored remotely.
     */
    private void addUserAvatar(final String imgUrlPath)
    {
        final MyBaseRequst request = new MyBaseRequst();
        request.setAvatar(imgUrlPath);
        request.setUid(MyApplication.getInstance().getProperty("UID"));
        UserServer.getInstance().addUserAvatar(request, new StringCallback()
        {
            @Override
            public void onSuccess(String s, Call call, Response response)
            {
                int code = request.getReturnCode(s);
                String returnMessage = request.getReturnMessage(s);
                if (code == 0)
                {
                    ToastUtils.showShort(returnMessage);
                    GlideUtils.getUrlintoImagView(mContext, imgUrlPath, mHeadIcon);
                }
                else
                {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }


    /**
     * Sets up the back button and title, then fills the two pick lists. ages has 99 slots, and the
     * loop fills indexes 1 through 98 with their own numbers as text.
     */
    private void initData()
    {
        mActionBar.setLeftTextButton("", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        mActionBar.setTitle("完善资料");
        sexx = new String[2];
        sexx[1] = "男";
        sexx[0] = "女";
        ages = new String[99];
        for (int i = 1; i < ages.length; i++)
        {
            ages[i] = "" + i;
        }

    }

    /**
     * One handler serves the four clickable views. The annotation's id list, the injector's
     * listeners and this switch must all cover the same ids.
     */
    @OnClick({ R.id.rl_userSex, R.id.rl_userAge, R.id.dance_head, R.id.mBtnCompelete })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.dance_head:
                // parentView is kept from onCreate so the picture pop-up has a view to attach to.
                // The chosen picture returns through onActivityResult.
                GetPictureUtil.showPopWindows(this,parentView);
                break;
            case R.id.rl_userSex:
                choiceSex();
                break;
            case R.id.rl_userAge:
                choiceAge();
                break;
            case R.id.mBtnCompelete:
                checkCommitState();
                break;
        }
    }

    /**
     * Checks the form, then forwards it. Sex defaults to "2", an age is required, and either
     * mUserName or mOpenid must be set. Only an empty mUserName posts the event with register type
     * "3" and opens phone login; a non-empty one passes the checks but starts nothing.
     */
    private void checkCommitState()
    {
        String nickname = userNickName.getText();
        if (StringUtils.isEmpty(mSex))
        {
            mSex = "2";
        }
        if (StringUtils.isEmpty(age))
        {
            ToastUtils.showShort("请选择您的年龄");
            return;
        }
        if (StringUtils.isEmpty(mUserName) && StringUtils.isEmpty(mOpenid))
        {
            ToastUtils.showShort("未知异常请重试");
            return;
        }

        if (StringUtils.isEmpty(mUserName))
        {
            // Posted sticky so the event is still delivered when PhoneLoginActivity subscribes
            // after this call.
            EventBus.getDefault().postSticky(new UserRegisterInfoEvent(nickname, "", mSex, age, mOpenid, mImgPath, "3"));
            Intent intent = new Intent(mContext, PhoneLoginActivity.class);
            intent.putExtra("REGISTER_TYPE", "3");
            startActivity(intent);
        }
    }


    private void doJumpInfo()
    {
    }

    /**
     * Sends the full profile in one request, together with the channel and invite code. Its guard
     * checks the mUserName field, not the userName argument. On code 0 it builds a User from the
     * reply, saves it through MyApplication, opens HomeActivity and finishes this screen; any
     * other code only shows the message.
     */
    private void commit2UserRegInfo(String nickName, String realName, String sex,
            String age, String avatar, String userName, String userPass)
    {
        if (mUserName == null)
        {
            ToastUtils.showShort("用户不能为空");
            return;
        }

        showProgressDialog();
        final MyBaseRequst request = new MyBaseRequst();
        request.setSex(sex);
        String channelValue = getChannel();
        request.setAge(age);
        request.setNickname(nickName);
        request.setName(realName);
        request.setAvatar(avatar);
        request.setType("2");
        request.setUserName(userName);
        request.setUserPass(userPass);
        request.setUmengChannel(channelValue);
        request.setInvitcode(mInvitCode);

        UserServer.getInstance().CommitUserInfo(request, new StringCallback()
        {
            @Override
            public void onSuccess(String s, Call call, Response response)
            {
                hideProgressDialog();
                Logger.json(s);
                int code = request.getReturnCode(s);
                String returnMessage = request.getReturnMessage(s);
                if (code == 0)
                {
                    RegisterReturnBean registerReturnBean = new Gson().fromJson(s, RegisterReturnBean.class);
                    RegisterReturnBean.DataBean data = registerReturnBean.getData();
                    //保存用户信息
                    User user = new User();
                    user.sex = CommonUtil.isNull(data.getSex());
                    user.age = CommonUtil.isNull(data.getAge());
                    user.avatar = CommonUtil.isNull(data.getAvatar());
                    user.nickName = CommonUtil.isNull(data.getNickname());
                    user.uid = Long.valueOf(data.getUid());
                    Log.v("-------->", user.toString());
                    MyApplication.getInstance().saveUserInfo(user);
                    //首页
                    Intent home = new Intent(mContext, HomeActivity.class);
                    startActivity(home);
                    ToastUtils.showShort(returnMessage);

                    finish();
                }
                else
                {

                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e)
            {
                super.onError(call, response, e);
                Log.e("BaseInfoActivity", "onError    " + response.message());
            }
        });
    }

    /**
     * Reads UMENG_CHANNEL from the application's manifest meta-data and returns "" when the key is
     * absent.
     */
    private String getChannel()
    {
        ApplicationInfo appInfo = null;
        try
        {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        String appChannel = appInfo.metaData.getString(UMENG_CHANNEL);
        if (appChannel == null)
        {
            appChannel = "";
        }
        return appChannel;
    }

    /**
     * Shows a list of ages that slides in from the bottom. Picking one stores its text in age and
     * shows it in userAge. There is no confirm button, so the dialog closes on a pick or on a
     * touch outside.
     */
    private void choiceAge()
    {

        CBDialogBuilder cbuilder = new CBDialogBuilder(mContext).setTouchOutSideCancelable(true).showConfirmButton(false)
                .setTitle("请选择您的年龄").setDialoglocation(10).setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM);

        cbuilder.setItems(ages, new CBDialogBuilder.onDialogItemClickListener()
        {
            @Override
            public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter imgTextTextitemAdapter, Context context, CBDialogBuilder cbDialogBuilder, Dialog dialog, int position)
            {
                age = ages[position];
                userAge.setText(age);
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Maps the chosen label back to a code: 男 gives "1" and anything else gives "2". For example,
     * position 0 (女) sets mSex to "2" and the label to 女.
     */
    private void choiceSex()
    {
        CBDialogBuilder cbuilder = new CBDialogBuilder(mContext).setTouchOutSideCancelable(true).showConfirmButton(false)
                .setTitle("请选择您的性别").setDialoglocation(10)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM);

        cbuilder.setItems(sexx, new CBDialogBuilder.onDialogItemClickListener()
        {
            @Override
            public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter imgTextTextitemAdapter, Context context, CBDialogBuilder cbDialogBuilder, Dialog dialog, int position)
            {
                String sex = sexx[position];
                if (sex.equals("男"))
                {
                    mSex = "1";
                }
                else
                {
                    mSex = "2";
                }
                userSex.setText(sex);
                dialog.dismiss();
            }
        }).create().show();
    }

}
