/*
 * Shows a dance team's album as a two-column grid loaded from the server and lets the user add
 * photos by camera or gallery. initData fetches the album for the TEAM_ID extra and, when the
 * mStatus extra is "5", adds a manage button and a synthetic entry at index 0 of the list. Adding
 * runs onViewClicked or onItemClick(0), then the picker, then onActivityResult, which compresses
 * each file with Luban; every compression posts an event, and onTeamCompressCompelete starts the
 * uploads once all are back. Each upload adds a returned URL, and when all are in, add2Square
 * joins them and uploadImgFilnalPath2Sever records them on the album, after which initData
 * reloads. Fields carry the lists and counters between these asynchronous callbacks.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ImgUploadBean;
import com.ralleno.squaredance.model.bean.LoginExpBean;
import com.ralleno.squaredance.model.bean.TeamAlbum;
import com.ralleno.squaredance.model.eventbus.OnTeamCompressSucessEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.TeamImageAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.LogUtil;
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
import com.zhl.cbdialog.CBDialogBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 舞队相册
 **/
public class TeamAlbumActivity extends BaseActivity implements TeamImageAdapter.OnRecyclerViewItemClickListener {
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Request codes for the picker and preview screens; onActivityResult checks each one against
     * its matching result code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @InjectView(R.id.ll_no_pic)
    LinearLayout llNoPic;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Context mContext = this;
    private MyBaseRequst request;
    private Gson mGson;
    /**
     * Photos from the current pick; its size is the target count that onTeamCompressCompelete
     * waits for.
     */
    private ArrayList<ImageItem> mSelImageList = new ArrayList<>();
    /**
     * Compressed files, or the originals when compression fails, appended by the Luban callbacks.
     */
    private ArrayList<File> mCompressList;
    /**
     * Server URLs of uploaded images; created fresh when a batch starts uploading and handed to
     * add2Square once its size reaches iUploadedImgSize.
     */
    private List<String> mUploadImgPathList;
    private TeamImageAdapter adapter;
    private String teamid = "";
    /**
     * Album entries from the server; with mStatus "5" it also holds a synthetic type-1 entry at
     * index 0.
     */
    private List<TeamAlbum.DataBean> ImageList;
    private List<TeamAlbum.DataBean> ImageList1;
    /**
     * One ImageItem per real album photo, with src as its path, built before the synthetic entry
     * is added; preview and the 10 - size pick limit use it.
     */
    private List<ImageItem> mshowImageList;
    /**
     * Failed attempts in uploadImg2Server; at 2 the upload gives up and the count goes back to 0.
     */
    private int iErrorConnect;
    /**
     * Number of URLs expected back from uploadImg2Server, set from the selection size after all
     * compressions are launched.
     */
    private int iUploadedImgSize;
    private int iMaxImgCount = 5;//单次最多可选择的图片数量
    /**
     * Value from the launching Intent; "5" enables the manage button and the synthetic first
     * entry.
     */
    private String mStatus;
    /**
     * Inflated root, kept so the reward popup in uploadImgFilnalPath2Sever can anchor to it.
     */
    private View viewParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewParent = LayoutInflater.from(this).inflate(R.layout.activity_team_album, null);
        setContentView(viewParent);
        // Views must be bound before initData, which uses mActionBar, recyclerView and llNoPic.
        ButterKnife.inject(this);
        // Registered before any pick can start, so compression events reach
        // onTeamCompressCompelete; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Last list returned by the picker in onActivityResult.
     */
    ArrayList<ImageItem> images = null;

    /**
     * 弹出是否取消上传的确认对话框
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
                .setDialoglocation(10)  //设置弹出框位置
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int which) {
                        // Button index 0 finishes the activity; index 1 only dismisses the dialog.
                        switch (which) {//获取第几个button
                            case 0:
                                Log.v("--------", "点击退出");
                                TeamAlbumActivity.this.finish();
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * Runs at creation and again after each successful upload, so it rebuilds ImageList and
     * mshowImageList and sets up the action bar again before refetching.
     */
    private void initData() {
        mGson = new Gson();
        this.ImageList = new ArrayList<>();
        this.mshowImageList = new ArrayList<>();
        Intent intent = getIntent();
        mStatus = intent.getStringExtra("mStatus");
        if (!StringUtils.isEmpty(mStatus)) {
            if (mStatus.equals("5")) {
                mActionBar.setBothActionBarLayout(TeamAlbumActivity.this, "舞队相册", "", "管理", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//管理
                        // Copies ImageList without its first, synthetic entry and opens
                        // ManageAlbumActivity only when a real photo remains; this screen finishes
                        // once that activity has started.
                        ImageList1 = new ArrayList<>();
                        ImageList1.addAll(ImageList);
                        if (ImageList1.size() > 0) {
                            ImageList1.remove(0);
                        }
                        if (ImageList1.size() > 0) {
                            Intent intent = new Intent(mContext, ManageAlbumActivity.class);
                            intent.putExtra("DANCE_LIST", (Serializable) ImageList1);
                            intent.putExtra("teamid", teamid);
                            intent.putExtra("mStatus", mStatus);
                            startActivity(intent);
                            finish();//销毁当前活动
                        } else {
                            ToastUtils.showShort("当前没有照片");
                        }
                    }
                });
            } else {
                // Same manage handler as above, registered with an empty right-button label.
                mActionBar.setBothActionBarLayout(this, "舞队相册", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//管理
                        ImageList1 = new ArrayList<>();
                        ImageList1.addAll(ImageList);
                        ImageList1.remove(0);
                        if (ImageList1.size() > 0) {
                            Intent intent = new Intent(mContext, ManageAlbumActivity.class);
                            intent.putExtra("DANCE_LIST", (Serializable) ImageList1);
                            intent.putExtra("teamid", teamid);
                            intent.putExtra("mStatus", mStatus);
                            startActivity(intent);
                            finish();//销毁当前活动
                        } else {
                            ToastUtils.showShort("当前没有照片");
                        }
                    }
                });
            }
        }
        // Read after the action bar setup; the click handlers read teamid only when clicked, so
        // they see this value.
        teamid = intent.getStringExtra("TEAM_ID");
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setTeamID(teamid);

        // On success the reply is parsed into the album list; an empty list hides the grid and
        // shows the no-photo view.
        DanceServer.getInstance().getTeamAlbumList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.v(s);
                TeamAlbum teamAlbum = mGson.fromJson(s, TeamAlbum.class);
                ImageList = teamAlbum.getData();
                if (ImageList.size() != 0) {
                    for (int i = 0; i < ImageList.size(); i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = ImageList.get(i).getSrc();
                        mshowImageList.add(imageItem);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    llNoPic.setVisibility(View.VISIBLE);
                }
                // With status "5", a type-1, status "1" entry goes in at index 0 after
                // mshowImageList is built, so grid positions run one ahead of it; grid position 3
                // is mshowImageList index 2.
                if (!"5".equals(mStatus)) {
                    initEvent(ImageList);
                } else {
                    TeamAlbum.DataBean dataBean = new TeamAlbum.DataBean();
                    dataBean.setType(1);
                    dataBean.setStatus("1");
                    ImageList.add(0, dataBean);
                    initEvent(ImageList);
                }
            }
        });

    }

    /**
     * Needs a non-empty selection and a network connection, checked first by state and then by
     * ping; if either is missing it shows a toast and stops.
     */
    private void checkStateAndCompressImg() {
        if (mSelImageList.size() == 0) {
            ToastUtils.showShort(R.string.chose_img_promit);
            return;
        }

        // 网络不可用时提醒用户打开网络
        if (!NetworkUtils.isConnected() && !NetworkUtils.isAvailableByPing()) {
            ToastUtils.showShort(R.string.chose_network_promit);
            return;
        }
        //操作：压缩图片
        mCompressList = new ArrayList<>();
        for (int i = 0; i < mSelImageList.size(); i++) {
            final String startPath = mSelImageList.get(i).path;
            Log.e("SendImgMoodActivity", "startPath>> " + startPath);
            final File file = new File(startPath);

            Luban.with(mContext)
                    .load(file)
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            mCompressList.add(file);
                            EventBus.getDefault().post(new OnTeamCompressSucessEvent());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the uncompressed original is added instead, so the count
                            // still reaches the selection size and uploading goes ahead.
                            mCompressList.add(file);
                            EventBus.getDefault().post(new OnTeamCompressSucessEvent());
                        }
                    }).launch();    //启动压缩

        }
        // Expected upload count for uploadImg2Server's completion check.
        iUploadedImgSize = mSelImageList.size();
    }


    /**
     * Each call resets the selection and builds a new adapter on the given list in a two-column
     * grid; the left action bar button becomes a plain back button.
     */
    private void initEvent(List<TeamAlbum.DataBean> list) {
        this.mSelImageList = new ArrayList<>();
        this.adapter = new TeamImageAdapter(mContext, list, iMaxImgCount);
        this.adapter.setOnItemClickListener(this);
        this.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        this.recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        mActionBar.setLeftTextButton("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_CODE_ITEMS carries picked items under "extra_result_items". RESULT_CODE_BACK
        // carries the preview list under "extra_image_items".
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            if (data != null && requestCode == REQUEST_CODE_SELECT) {

                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // This branch compresses and uploads right away. The RESULT_CODE_BACK branch
                    // below only replaces the selection.
                    mSelImageList.removeAll(images);     //居然要先remove，再全部add，否则有2份
                    mSelImageList.addAll(images);    //使用 extra_result_items
                    checkStateAndCompressImg();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    mSelImageList.clear();
                    mSelImageList.addAll(images);
                }
            }
        }
    }

    /**
     * Clears the previous selection, then offers camera at position 0 or gallery at position 1
     * through SelectDialog; both open ImageGridActivity for REQUEST_CODE_SELECT.
     */
    @OnClick(R.id.mTvConfirm)
    public void onViewClicked() {
        mSelImageList.clear();
        final List<String> arrays = new ArrayList<>();
        arrays.add("拍照");
        arrays.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The camera path caps the pick at the smaller of iMaxImgCount and 10
                        // minus the shown photos: with 3 shown, 7 > 5 gives 5; with 7 shown, it
                        // gives 3.
                        int ableImgCount = 10 - mshowImageList.size();
                        if (ableImgCount > iMaxImgCount) {
                            ImagePicker.getInstance().setSelectLimit(iMaxImgCount);
                        } else {
                            ImagePicker.getInstance().setSelectLimit(10 - mshowImageList.size());
                        }
                        Intent intentTake = new Intent(mContext, ImageGridActivity.class);
                        intentTake.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intentTake, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        // The gallery path here always allows iMaxImgCount.
                        ImagePicker.getInstance().setSelectLimit(iMaxImgCount);
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, arrays);
    }


    /**
     * Returns the dialog even when the activity is finishing, in which case it is not shown.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Grid callback from TeamImageAdapter: position 0 starts a new pick, and any other position
     * opens the preview.
     */
    @Override
    public void onItemClick(int position) {
        if (position != 0) {
            //打开预览
            Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mshowImageList);
            // The preview gets every shown photo and starts at position - 1, so grid position 1
            // opens the first item of mshowImageList.
            intentPreview.putExtra("selected_image_position", position - 1);
            intentPreview.putExtra("extra_from_items", true);
            intentPreview.putExtra("extra_is_downloadimg", true);
            intentPreview.putExtra("extra_from_type", 1);
            intentPreview.putExtra("extra_isvisibility", false);
            mContext.startActivity(intentPreview);
        } else {
            mSelImageList.clear();
            final List<String> arrays = new ArrayList<>();
            arrays.add("拍照");
            arrays.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // Unlike onViewClicked, here the camera path uses the fixed limit and
                            // the gallery path the computed one.
                            ImagePicker.getInstance().setSelectLimit(iMaxImgCount);
                            Intent intentTake = new Intent(mContext, ImageGridActivity.class);
                            intentTake.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intentTake, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            int ableImgCount = 10 - mshowImageList.size();
                            if (ableImgCount > iMaxImgCount) {
                                ImagePicker.getInstance().setSelectLimit(iMaxImgCount);
                            } else {
                                ImagePicker.getInstance().setSelectLimit(10 - mshowImageList.size());
                            }

                            Intent intent = new Intent(mContext, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                    }
                }
            }, arrays);
        }


    }


    /**
     * Cleared by the first failed uploadImgFilnalPath2Sever call, which then retries once; while
     * it is false, a failure shows a toast instead.
     */
    private boolean onError2Connect = true;

    /**
     * 上传图片地址到服务器
     */
    private void uploadImgFilnalPath2Sever(final String checkImgpath) {
        // Sends the comma-joined URLs, uid and teamid to addTeamAlbum.
        request = new MyBaseRequst();
        request.setUid(MyApplication.getInstance().getUid());
        request.setsImages(checkImgpath);
        request.setTeamID(teamid);
        DanceServer.getInstance().addTeamAlbum(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("SendImgMoodActivity", "onSuccess" + s);
                // The progress dialog opened by uploadImg2Server closes on any response; a nonzero
                // return code shows the server message.
                hideProgressDialog();
                int returnCode = request.getReturnCode(s);
                String returnMessage = request.getReturnMessage(s);
                if (returnCode != 0) {
                    ToastUtils.showShort(returnMessage);
                    return;
                }
                // A response whose data is not an array carries reward data. An empty integral
                // ends here with a toast and a reload but no popup. Integer.valueOf throws if the
                // value is not numeric.
                if (!request.getReturnIsArray(s)) {
                    LoginExpBean loginExpBean = mGson.fromJson(s, LoginExpBean.class);
                    LoginExpBean.DataBean dataBean = loginExpBean.getData();
                    if (StringUtils.isEmpty(dataBean.getIntegral())) {
                        ToastUtils.showShort("上传成功!");
                        initData();
                        return;
                    }
                    Integer IntegralType = Integer.valueOf(dataBean.getIntegral());
                    int FlowerType = dataBean.getFlowers();
                    // A nonzero integral shows the reward popup over viewParent; in this branch
                    // the success toast and reload wait 2000 ms either way.
                    if (IntegralType != 0) {
                        PupwindowUtil util = new PupwindowUtil();
                        util.showExpAnim((Activity) mContext, viewParent, IntegralType, FlowerType, returnMessage);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("上传成功!");
                            initData();
                        }
                    }, 2000);
                } else {
                    ToastUtils.showShort("上传成功!");
                    initData();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The first failure retries the same path string; later ones show a toast and
                // close the progress dialog.
                if (onError2Connect) {
                    onError2Connect = false;
                    uploadImgFilnalPath2Sever(checkImgpath);
                } else {
                    ToastUtils.showShort("上传失败!请重试");
                    hideProgressDialog();
                }

            }
        });
    }

    /**
     * 处理为固定格式字段,上传服务器广场
     *
     * @param mUploadImgPathList 上传成功的图片地址集合
     */
    private void add2Square(List<String> mUploadImgPathList) {
        // Joins the URLs with commas and no trailing comma: [a, b, c] gives "a,b,c", and an empty
        // list gives an empty string.
        String checkImgpath = "";
        for (int i = 0; i < mUploadImgPathList.size(); i++) {
            if (i == mUploadImgPathList.size() - 1) {
                checkImgpath = checkImgpath + mUploadImgPathList.get(i);
            } else {
                checkImgpath = checkImgpath + mUploadImgPathList.get(i) + ",";
            }

        }
        Log.e("SendImgMoodActivity", "add2Square>>>" + checkImgpath);
        uploadImgFilnalPath2Sever(checkImgpath);
    }

    /**
     * 上传图片到服务器
     */
    private void uploadImg2Server(final String path) {
        // Shows the progress dialog on every call, retries included; it is hidden by the final
        // record step or by a failure.
        showProgressDialog("正在上传...");
        request = new MyBaseRequst();
        request.setPath(path);
        request.setType("3");
        // The uid comes from getProperty("UID") here, where the other requests use getUid().
        String uid = MyApplication.getInstance().getProperty("UID");
        request.setUid(uid);
        UserServer.getInstance().update(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.v(">>>>", s);
                int returnCode = request.getReturnCode(s);
                String returnMessage = request.getReturnMessage(s);
                if (returnCode == 0) {
                    ImgUploadBean bean = mGson.fromJson(s, ImgUploadBean.class);
                    String imgurl = bean.getData().getImgurl();//获得上传成功后服务器返回的图片地址
                    // URLs are added in response order; when the count equals iUploadedImgSize the
                    // batch goes to add2Square. A nonzero return code for one file closes the
                    // dialog and leaves the batch short, so add2Square is not reached.
                    mUploadImgPathList.add(imgurl);
                    if (mUploadImgPathList.size() == iUploadedImgSize) {
                        add2Square(mUploadImgPathList);
                    }
                } else {
                    hideProgressDialog();
                    ToastUtils.showShort(returnMessage);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The first failure retries the same path; the second resets the counter and gives
                // up. One counter serves every upload in the batch.
                iErrorConnect++;
                if (iErrorConnect == 2) {
                    ToastUtils.showShort("上传失败,请重试");
                    iErrorConnect = 0;
                    hideProgressDialog();
                } else {
                    uploadImg2Server(path);
                }
            }
        });
    }


    /**
     * Maps null to an empty string; any other value passes through.
     */
    private String isNull(String data) {
        return data == null ? "" : data;
    }

    //所有图片压缩完成后逐张上传
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamCompressCompelete(OnTeamCompressSucessEvent event) {
        // Runs on the main thread for each compression event and acts only when the counts match;
        // with 3 selected, the first two events do nothing and the third starts 3 uploads in a
        // loop.
        if (mCompressList.size() == mSelImageList.size()) {
            mUploadImgPathList = new ArrayList<>();
            for (int i = 0; i < mCompressList.size(); i++) {
                String path = mCompressList.get(i).getPath();
                uploadImg2Server(path);
            }
        }
    }
}
