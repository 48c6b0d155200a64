/*
 * Lets a user pick up to nine images from the camera or the album, write text with emoji,
 * optionally attach a match and a topic, and post the result to the square. Pressing send
 * compresses each selected image with Luban; every compression callback, success or error, adds a
 * file to mCompressList and posts an OnCompressSucessEvent. When that list is as long as the
 * selection, each file is uploaded separately, and each returned URL is appended to
 * mUploadImgPathList. Once iUploadedImgSize URLs have arrived they are joined with commas and sent
 * in one addSquare request carrying a token from Md5Util.apiTokenUpdate. onClickState blocks a new
 * send until a failure or the final reply resets it, and the match list and city are fetched at
 * start and read when posting.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.allen.library.CommonTextView;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ImgUploadBean;
import com.ralleno.squaredance.model.bean.LoginExpBean;
import com.ralleno.squaredance.model.bean.MatchListBean;
import com.ralleno.squaredance.model.eventbus.OnCompressSucessEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.mine.ChooseTopicActivity;
import com.ralleno.squaredance.ui.adapter.ActiveListAdpter;
import com.ralleno.squaredance.ui.adapter.ImagePickerAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.GDLocationUtil;
import com.ralleno.squaredance.utils.KeyboardLayout;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.NetworkUtils;
import com.ralleno.squaredance.utils.PupwindowUtil;
import com.ralleno.squaredance.utils.SelectDialog;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.callback.StringCallback;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;
import com.tb.emoji.FaceFragment;
import com.zhl.cbdialog.CBDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

// 用户相册选图
public class SendImgMoodActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, FaceFragment.OnEmojiClickListener {

    /**
     * Filled by ButterKnife.inject in onCreate from the layout set there.
     */
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.mCommonChoseActive)
    CommonTextView mCommonChoseActive;
    @InjectView(R.id.mCommonChoseTopic)
    CommonTextView mCommonChoseTopic;
    @InjectView(R.id.mEdInputCommit)
    EditText mEdInputCommit;
    @InjectView(R.id.mTvSend)
    TextView mTvSend;
    /**
     * Its selected state is used as the flag for whether the emoji panel is open.
     */
    @InjectView(R.id.mIvEmojo)
    ImageView mIvClick;
    /**
     * Container that hosts the FaceFragment added in initEmoji.
     */
    @InjectView(R.id.mContainFL)
    FrameLayout mEmojiView;
    @InjectView(R.id.keyboard_layout)
    KeyboardLayout mKeyboardLayout;
    private Context mContext = this;
    /**
     * onItemClick treats this position as the add tile rather than an image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview screen, whose reply comes back with RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImagePickerAdapter adapter;
    /**
     * Upper bound on selected images, given to the adapter and used to compute picker limits.
     */
    private int iMaxImgCount = 9;
    private ArrayList<ImageItem> mSelImageList;//选图集合
    /**
     * Last list returned by the picker or the preview; the album limit adds its size back.
     */
    ArrayList<ImageItem> images = null;
    private Gson mGson;
    /**
     * True while a new send may start; cleared when compression begins and set again on failure or
     * on the final reply.
     */
    private boolean onClickState = true;
    private View viewParent;
    private List<MatchListBean.DataBean> mActiveList;
    private String mAid;
    /**
     * Index of the chosen match in the dialog list, -1 when none is chosen.
     */
    private int mSeletedPos = -1;
    /**
     * Empty means no topic; sent as sourcecategory and passed to ChooseTopicActivity.
     */
    private String topicid = "";
    private List<String> mUploadImgPathList;
    /**
     * Number of upload URLs that must arrive before the final post is made.
     */
    private int iUploadedImgSize;
    private ArrayList<File> mCompressList;
    /**
     * Allows one automatic retry of the final post request.
     */
    private boolean onError2Connect = true;
    private String mCity;
    private MyBaseRequst request;
    /**
     * Request code for ChooseTopicActivity, whose result is accepted with result code 2.
     */
    private static final int REQUESTCODE = 1;
    private String topicname;
    /**
     * Failed upload attempts, counted across all images of a send.
     */
    private int iErrorConnect;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in viewParent because the reward animation in
        // uploadImgFilnalPath2Sever is anchored to it.
        viewParent = LayoutInflater.from(this).inflate(R.layout.activity_send_img_mood, null);
        setContentView(viewParent);
        // Must follow setContentView so the views exist when they are looked up.
        ButterKnife.inject(this);
        // Created before getMatchList, which clears it straight away.
        mActiveList = new ArrayList<>();
        initEmoji();
        initEvent();
        getMatchList();
        initLocation();
        // Needed for onCompressCompelete to receive compression events; paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }
    private boolean isShowEmoji;
    private FaceFragment faceFragment;

    private void initEmoji() {
        // Puts the emoji picker into mContainFL; the activity implements
        // FaceFragment.OnEmojiClickListener, and onEmojiClick and onEmojiDelete edit
        // mEdInputCommit.
        faceFragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mContainFL, faceFragment)
                .commit();

    }

    /**
     * Asks whether to abandon the upload; the confirm button finishes the activity and the cancel
     * button only closes the dialog.
     */
    private void isCancelRecording() {
        new CBDialogBuilder(this)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("提示")
                .setMessage("是否取消上传?")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_RIGHT)
                .setDialoglocation(10 * 1)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int which) {
                        // which is 0 for the confirm button and 1 for the cancel button.
                        switch (which) {
                            case 0:
                                Log.v("--------", "点击退出");
                                finish();
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create().show();
    }


    private int mKeyboardHeight;

    public void keyBoardClick() {

        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {

                if (isActive) {
                    if (mKeyboardHeight != keyboardHeight) {
                        mKeyboardHeight = keyboardHeight;
                        faceFragment.setInputHeight(mKeyboardHeight);
                    }
                    if (mIvClick.isSelected()) {
                        mEmojiView.setVisibility(View.GONE);
                        mIvClick.setSelected(false);
                    }
                }
            }
        });
    }

    private void initKeyClick() {
        mEdInputCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyboardLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mIvClick.setSelected(false);
                        mEmojiView.setVisibility(View.GONE);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }, 250);
            }
        });
        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {

                if (isActive) {
                    if (mKeyboardHeight != keyboardHeight) {
                        mKeyboardHeight = keyboardHeight;
                        faceFragment.setInputHeight(mKeyboardHeight);
                    }
                    if (mEmojiView.getVisibility() == View.VISIBLE) {
                        mEmojiView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Works on the end of the text, not on the cursor position; a trailing emoji code in brackets
     * is removed as a whole.
     */
    @Override
    public void onEmojiDelete() {
        String text = mEdInputCommit.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        // If the text ends in ']', everything from the last '[' to the end is deleted, so
        // "hi[smile]" becomes "hi".
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                // A ']' with no '[' before it is handled like plain text, by sending a single
                // delete key press.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mEdInputCommit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                return;
            }
            mEdInputCommit.getText().delete(index, text.length());
            return;
        }
        // For any other last character a delete key press is simulated, which removes one
        // character at the cursor.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        mEdInputCommit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = mEdInputCommit.getSelectionStart();
            Editable editable = mEdInputCommit.getEditableText();
            // A negative selection start means there is no cursor, so the overload without an
            // index is used; otherwise the emoji is inserted at the cursor.
            if (index < 0) {
                String emojiCode = emoji.getContent();
                try {
                    EmojiUtil.handlerEmojiEditText(editable, "" + emojiCode, this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    EmojiUtil.handlerEmojiEditText(editable, "" + emoji.getContent(), this, index);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the emoji panel first and consumes the event; otherwise it asks before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIvClick.isSelected()) {
                mEmojiView.setVisibility(View.GONE);
                mIvClick.setSelected(false);
                return true;
            }
            // Runs only when the emoji panel is already closed.
            isCancelRecording();
        }
        return false;
    }


    private void initEvent() {
        mGson = new Gson();
        mActionBar.setTitle(getString(R.string.upload_img));
        mSelImageList = new ArrayList<>();
        // The adapter gets the same mSelImageList object, which onActivityResult later passes back
        // through setImages.
        adapter = new ImagePickerAdapter(this, mSelImageList, iMaxImgCount);
        adapter.setOnItemClickListener(this);
        // Four thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The left bar button shows the same cancel dialog as the back key.
        mActionBar.setLeftTextButton("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancelRecording();
            }
        });
    }

    // 压缩选中的图片，全部压缩完成后再上传
    private void checkStateAndCompressImg() {
        // Nothing happens without at least one image.
        if (mSelImageList.size() == 0) {
            ToastUtils.showShort(R.string.chose_img_promit);
            return;
        }
        // Sending is blocked only when both the connection check and the ping check fail.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isAvailableByPing()) {
            ToastUtils.showShort(R.string.chose_network_promit);
            return;
        }
        // Ignores further taps until the current send ends.
        if (onClickState) {
            onClickState = false;
            // A new list for each send; onCompressCompelete compares its length with the
            // selection.
            mCompressList = new ArrayList<>();
            for (int i = 0; i < mSelImageList.size(); i++) {
                String startPth = mSelImageList.get(i).path;
                Log.e("SendImgMoodActivity", "startPath>> " + startPth);
                final File file = new File(startPth);
                // Compression runs asynchronously, so callbacks can finish in any order and the
                // compressed list may not follow the selection order.
                Luban.with(mContext)
                        .load(file)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                mCompressList.add(file);
                                EventBus.getDefault().post(new OnCompressSucessEvent());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error the original file is added, so the list still reaches
                                // the selection size and the upload can go ahead.
                                mCompressList.add(file);
                                EventBus.getDefault().post(new OnCompressSucessEvent());
                            }

                        }).launch();
            }
            // Each selected image is expected to return one URL from the server.
            iUploadedImgSize = mSelImageList.size();
        }
    }

    // 获取赛事列表
    private void getMatchList() {
        mActiveList.clear();
        DanceServer.getInstance().getMatchList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply is parsed only when getReturnIsArray reports true; otherwise the
                // chooser keeps its current visibility.
                boolean array = MyBaseRequst.getReturnIsArray(s);
                if (array) {
                    MatchListBean matchListBean = mGson.fromJson(s, MatchListBean.class);
                    List<MatchListBean.DataBean> data = matchListBean.getData();
                    if (data.size() > 0) {
                        // The fetched list replaces mActiveList, and the chooser is shown only
                        // when it has at least one entry.
                        mActiveList = data;
                        mCommonChoseActive.setVisibility(View.VISIBLE);
                    } else {
                        mCommonChoseActive.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Lists matches for the user to pick one; the choice is stored as soon as an item is tapped,
     * so both buttons only close the dialog.
     */
    public void showActivePromit(final List<MatchListBean.DataBean> data) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is set, so the custom layout replaces the
        // default dialog view.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_activeshow_promit);
        Button btnUpload = (Button) window.findViewById(R.id.mBtnUpload);
        ListView listView = (ListView) window.findViewById(R.id.mListView);
        ImageView ivClose = (ImageView) window.findViewById(R.id.mIvClose);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // mSeletedPos is passed so the last choice appears marked when the dialog opens again.
        final ActiveListAdpter adapter = new ActiveListAdpter(mContext, data, mSeletedPos);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // onItemClickAID reports whether the tapped row is now selected; tapping the
                // chosen row again clears mAid and the label.
                boolean isSelected = adapter.onItemClickAID(position);
                if (isSelected) {
                    mAid = data.get(position).getId();
                    mSeletedPos = position;
                    mCommonChoseActive.setRightTextString("已选活动");
                } else {
                    mAid = null;
                    mSeletedPos = -1;
                    mCommonChoseActive.setRightTextString("");
                }
            }
        });
    }

    /**
     * Runs on the main thread once for each compressed file; only the event that makes the counts
     * equal starts the uploads. With three images the first two events do nothing and the third
     * starts three uploads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompressCompelete(OnCompressSucessEvent event) {
        if (mCompressList.size() == mSelImageList.size()) {
            // Starts an empty list that gathers the URLs returned for this send.
            mUploadImgPathList = new ArrayList<>();
            for (int i = 0; i < mCompressList.size(); i++) {
                String path = mCompressList.get(i).getPath();
                uploadImg2Server(path);
            }
        }
    }


    // 上传图片至服务器
    private void uploadImg2Server(final String path) {
        // Called once for each compressed file, using upload type "4" with the user id and the
        // file path.
        showProgressDialog("正在上传...");
        request = new MyBaseRequst();
        request.setPath(path);
        request.setType("4");
        //参数 uid type path
        String uid = MyApplication.getInstance().getProperty("UID");
        request.setUid(uid);
        UserServer.getInstance().update(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.v(">>>>", s);
                // A return code of 0 means success; any other code resets onClickState, shows the
                // server message and hides the progress dialog.
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    String imgurl = mGson.fromJson(s, ImgUploadBean.class).getData().getImgurl();
                    mUploadImgPathList.add(imgurl);
                    // URLs are appended in the order replies arrive, so the final post waits for
                    // the last one.
                    if (mUploadImgPathList.size() == iUploadedImgSize) {
                        add2Square(mUploadImgPathList);
                    }
                } else {
                    onClickState = true;
                    ToastUtils.showShort(returnMessage);
                    hideProgressDialog();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The first failure retries the same path; the second failure of this send shows a
                // message, resets the counter and allows sending again. With one image failing
                // twice: the count goes 1 and retries, then 2 and stops.
                iErrorConnect++;
                if(iErrorConnect==2){
                    ToastUtils.showShort("上传失败,请重试");
                    iErrorConnect =0;
                    onClickState = true;
                    hideProgressDialog();
                    return;
                }
                uploadImg2Server(path);
            }
        });
    }

    /**
     * Joins the URLs with commas and no trailing comma, so ["a","b","c"] becomes "a,b,c" and an
     * empty list becomes "".
     */
    private void add2Square(List<String> paths) {
        //addSquare?aid&cover&describe&playTime&site&sourcecategory&images&type&uid&vtype
        String addImgPath = "";
        for (int i = 0; i < paths.size(); i++) {
            if (i == paths.size() - 1) {
                addImgPath += paths.get(i);
            } else {
                addImgPath += paths.get(i) + ",";
            }
        }
        Log.e("SendImgMoodActivity", "add2Square>>>" + addImgPath);
        uploadImgFilnalPath2Sever(addImgPath);
    }

    /**
     * Posts the square entry with type "3", the image list, the chosen match, the text, the city
     * and the topic, leaving cover, play time and vtype empty.
     */
    private void uploadImgFilnalPath2Sever(final String addImgPath) {
        request = new MyBaseRequst();
        request.setUid(MyApplication.getInstance().getUid());
        request.setsImages(addImgPath);
        request.setType("3");
        request.setAid(mAid);
        request.setDescribe(mEdInputCommit.getText().toString());
        request.setSite(mCity);
        request.setSourcecategory(topicid);
        request.setCover("");
        request.setPlayTime("");
        request.setVtype("");
        // The token is computed over the same values, with isNull turning a missing match, text,
        // topic or city into "", in the order apiTokenUpdate expects.
        String addSquareUpdate = Md5Util.apiTokenUpdate
                ("Square/addSquareUpdate", "", "", MyApplication.getInstance().getUid(), isNull(mAid), ""
                        , isNull(mEdInputCommit.getText().toString()), isNull(topicid), isNull(mCity), "3", "", addImgPath);
        request.setToken(addSquareUpdate);
        DanceServer.getInstance().addSquare(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("SendImgMoodActivity", "onSuccess" + s);
                hideProgressDialog();
                onClickState = true;
                // A reply that getReturnIsArray accepts counts as plain success; any other reply
                // is read as a LoginExpBean that may carry points earned.
                boolean array = MyBaseRequst.getReturnIsArray(s);
                if (array) {
                    onClickState = true;
                    ToastUtils.showShort("上传成功!");
                    finish();
                } else {
                    LoginExpBean bean = mGson.fromJson(s, LoginExpBean.class);
                    LoginExpBean.DataBean data = bean.getData();
                    // With no points value the post still counts as done and the screen closes at
                    // once.
                    if (StringUtils.isEmpty(data.getIntegral())) {
                        ToastUtils.showShort("上传成功!");
                        finish();
                        return;
                    }
                    Integer integral = Integer.valueOf(data.getIntegral());
                    String returnMsg = bean.getReturnMsg();
                    int earnings = data.getFlowers();
                    // A non-zero points value shows the reward animation over viewParent;
                    // finishing is delayed 2000 ms so the animation can be seen first.
                    if (integral != 0) {
                        PupwindowUtil pupwindowUtil = new PupwindowUtil();
                        pupwindowUtil.showExpAnim((Activity) mContext, viewParent, integral, earnings, returnMsg);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("上传成功!");
                            finish();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The first failure re-sends the same post once; a later failure resets
                // onClickState and shows an error.
                if (onError2Connect) {
                    uploadImgFilnalPath2Sever(addImgPath);
                    onError2Connect = false;
                } else {
                    onClickState = true;
                    ToastUtils.showShort("上传失败!请重试");
                    hideProgressDialog();
                }
            }
        });
    }

    /**
     * The add tile opens a camera or album chooser; any other tile opens the preview at that
     * position.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机
                            // The camera may add only the remaining slots: with 3 of 9 selected,
                            // the limit is 6.
                            ImagePicker.getInstance().setSelectLimit(iMaxImgCount - mSelImageList.size());        //选中数量限制
                            Intent intent = new Intent(mContext, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            // The album gets the remaining slots plus the previous picker result, so
                            // it reopens with that selection.
                            ImagePicker.getInstance().setSelectLimit(iMaxImgCount - mSelImageList.size() + (images == null ? 0 : images.size()));
                            Intent startAlbum = new Intent(mContext, ImageGridActivity.class);
                            startAlbum.putExtra("IMAGES", images);
                            startActivityForResult(startAlbum, REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }
                }
            }, names);
        } else {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current list, and its reply replaces mSelImageList in
            // onActivityResult.
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            intentPreview.putExtra("extra_from_type", 0);
            intentPreview.putExtra("extra_isvisibility", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
        // Any tile tap closes the emoji panel and clears the toggle's selected state.
        if (mEmojiView.getVisibility() == View.VISIBLE) {
            mEmojiView.setVisibility(View.GONE);
            mIvClick.setSelected(false);
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    //成功获取到图片集合
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS carries picked items and is accepted only for REQUEST_CODE_SELECT;
        // RESULT_CODE_BACK comes from preview.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Entries equal to any returned item are dropped before all returned items are
                    // added, so the album result merges with images already chosen.
                    mSelImageList.removeAll(images);
                    mSelImageList.addAll(images);
                    adapter.setImages(mSelImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // A preview reply replaces the whole selection with the returned list.
                    mSelImageList.clear();
                    mSelImageList.addAll(images);
                    adapter.setImages(mSelImageList);
                }
            }
        }else if(resultCode ==2){
            if(requestCode ==REQUESTCODE){
                topicid = data.getStringExtra("topicid");
                topicname = data.getStringExtra("topicname");
                if(!StringUtils.isEmpty(topicid)) {
                        if (topicid.equals("cancel")) {
                            mCommonChoseTopic.setRightTextString("");
                        } else {
                            mCommonChoseTopic.setRightTextString("#" + topicname + "#");
                        }
                }else{
                        mCommonChoseTopic.setRightTextString("");
                }
            }
        }


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops compression events from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sending starts compression; the match chooser shows mActiveList as it stands; the topic
     * chooser gets the current topicid.
     */
    @OnClick({R.id.mTvSend, R.id.mIvEmojo, R.id.mCommonChoseActive, R.id.mCommonChoseTopic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvSend:
                checkStateAndCompressImg();
                break;
            case R.id.mIvEmojo:
                // This toggle follows the panel's visibility and keeps mIvClick's selected state in
                // step with it.
                isShowEmoji = mEmojiView.getVisibility() != View.VISIBLE;
                mIvClick.setSelected(isShowEmoji);
                mEmojiView.setVisibility(isShowEmoji?View.VISIBLE:View.GONE);

                break;
            case R.id.mCommonChoseActive:
                showActivePromit(mActiveList);
                break;
            case R.id.mCommonChoseTopic:
                Intent intent = new Intent(mContext, ChooseTopicActivity.class);
                intent.putExtra("topicid", topicid);
                startActivityForResult(intent,REQUESTCODE);
                break;
        }
    }
    private void initClick(View view) {
        mIvClick.setSelected(!mIvClick.isSelected());
        if (mKeyboardLayout.isKeyboardActive()) {
            if (mIvClick.isSelected()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEdInputCommit.getApplicationWindowToken(),
                        0); //强制隐藏输入法
                mEmojiView.setVisibility(View.VISIBLE);
            } else {
                mEmojiView.setVisibility(View.GONE);

                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEdInputCommit.getApplicationWindowToken(),
                        0); //强制隐藏输入法
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            }
        } else {
            if (mIvClick.isSelected()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                mEmojiView.setVisibility(View.VISIBLE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mEmojiView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns null into "" so the token is built from the same text the server gets for absent
     * values.
     */
    private String isNull(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }

    /**
     * Location arrives asynchronously; mCity stays null until the callback runs and is then sent
     * as the site.
     */
    private void initLocation() {
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                mCity = location.getCity();
            }
        });
    }
}
