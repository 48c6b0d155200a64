/*
 * Lets a team's album be reordered and pruned. The photo list, team id and a status string arrive
 * through the intent, and the photos are shown in a grid whose drag events reorder ImageList in
 * place. The "完成" action sends the current id order through setTeamAlbumSort and closes the
 * screen. Choose-all toggles every photo's checked flag. Delete sends the checked ids to
 * delTeamAlbum and, on return code 0, opens TeamAlbumActivity. ImageList is the shared state that
 * drags, checks, sort and delete all read or change.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.TeamAlbum;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.ManageAlbumAdpter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.XGridView;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ManageAlbumActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mIvNodata)
    ImageView mIvNodata;
    @InjectView(R.id.mItemDeletePicList)
    CommonTextView mItemDeletePicList;
    @InjectView(R.id.mListView)
    XGridView mListView;
    @InjectView(R.id.tv_chooseAll)
    TextView tvChooseAll;
    @InjectView(R.id.rl_allchoose)
    RelativeLayout rlAllchoose;
    private Context mContext = this;
    /**
     * This adapter stays null when the intent carries no photos, which makes chooseAll and
     * deleteAll do nothing.
     */
    private ManageAlbumAdpter managerMusicAdpter;
    /**
     * isFrist set to true means the next choose-all tap checks every photo; each tap flips it.
     */
    private boolean isFrist = true;
    /**
     * mStatus is not used here except to be forwarded to TeamAlbumActivity after a delete.
     */
    private String mStatus;
    private Gson mGson;
    private List<TeamAlbum.DataBean> ImageList;
    private MyBaseRequst request;
    private String teamid = "";
    /**
     * imgpath is reset at the start of each deleteAll and rebuilt from the checked photos.
     */
    String imgpath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_album);
        ButterKnife.inject(this);
        getIntent2Load();
    }

    private void getIntent2Load() {
        mGson = new Gson();
        mActionBar.setTitle("管理相册");
        mActionBar.setRightTextButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortList();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            mStatus = intent.getStringExtra("mStatus");
            // The "DANCE_LIST" extra is cast to the bean list without a check. The adapter is
            // built only when the list is non-null and non-empty.
            ImageList = (List<TeamAlbum.DataBean>) intent.getSerializableExtra("DANCE_LIST");
            teamid = intent.getStringExtra("teamid");
            if (ImageList != null && ImageList.size() > 0) {
                setAdpter();
            }
        }
    }

    private void setAdpter() {
        managerMusicAdpter = new ManageAlbumAdpter(mContext, ImageList);
        mListView.setAdapter(managerMusicAdpter);
        // A drag from index to position moves that photo by swapping neighbours one step at a
        // time, shifting the photos between them by one place. For example, [A,B,C,D] with index 0
        // and position 2 becomes [B,A,C,D] and then [B,C,A,D].
        mListView.setOnItemChangeListener(new XGridView.OnItemChangeListener() {
            @Override
            public void onChange(int index, int position) {
                Toast.makeText(mContext, "From:" + index + "  To:" + position, Toast.LENGTH_LONG);
                TeamAlbum.DataBean bean = ImageList.get(index);
                if (index < position) {
                    for (int i = index; i < position; i++) {
                        Collections.swap(ImageList, i, i + 1);
                    }
                } else if (index > position) {
                    for (int i = index; i > position; i--) {
                        Collections.swap(ImageList, i, i - 1);
                    }
                }
                ImageList.set(position, bean);
                managerMusicAdpter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Joins every photo id in current display order with commas and no trailing comma, so ids 7, 3
     * and 9 give "7,3,9". An empty list gives "" and only shows a toast.
     */
    private void sortList() {
        String idList = "";
        for (int i = 0; i < ImageList.size(); i++) {
            if (i == ImageList.size() - 1) {
                idList += ImageList.get(i).getId();
            } else {
                idList += ImageList.get(i).getId() + ",";
            }
        }
        if (idList.length() == 0) {
            ToastUtils.showShort("请选择照片");
            return;
        }

        MyBaseRequst requst = new MyBaseRequst();
        requst.setIdlist(idList);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setTeamID(teamid);
        // Only success is handled, and it finishes the activity without reading the response body.
        DanceServer.getInstance().setTeamAlbumSort(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                finish();
            }
        });
    }

    /**
     * The same method is bound through the annotation and through the injector's listeners; the
     * switch on view id picks delete or choose-all.
     */
    @OnClick({R.id.mItemDeletePicList, R.id.tv_chooseAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mItemDeletePicList:
                deleteAll();
                break;
            case R.id.tv_chooseAll:
                chooseAll();
                break;
        }
    }

    /**
     * Flips the label and every photo's checked flag together, then notifies the adapter so the
     * check marks redraw.
     */
    private void chooseAll() {
        if (managerMusicAdpter != null) {
            if (isFrist) {
                tvChooseAll.setText("取消全选");
                for (int i = 0; i < ImageList.size(); i++) {
                    ImageList.get(i).setChecked(true);
                }
                managerMusicAdpter.notifyDataSetChanged();
                isFrist = false;
            } else {
                tvChooseAll.setText("全选");
                for (int i = 0; i < ImageList.size(); i++) {
                    ImageList.get(i).setChecked(false);
                }
                managerMusicAdpter.notifyDataSetChanged();
                isFrist = true;
            }
        }
    }

    private void deleteAll() {
        if (managerMusicAdpter != null) {
            imgpath = "";
            // Checked ids are joined by commas, with none before the first or after the last.
            // Checking the first and third of three gives "a,c".
            for (int i = 0; i < ImageList.size(); i++) {
                if (ImageList.get(i).isChecked()) {
                    if (imgpath.length() == 0) {
                        imgpath = imgpath + ImageList.get(i).getId();
                    } else {
                        imgpath = imgpath + "," + ImageList.get(i).getId();
                    }
                }
            }
            if (imgpath.length() == 0) {
                ToastUtils.showShort("请选择照片");
                return;
            }
            // The dialog is hidden when the request succeeds or fails.
            showProgressDialog();
            MyBaseRequst requst = new MyBaseRequst();
            requst.setIdlist(imgpath);
            requst.setUid(MyApplication.getInstance().getProperty("UID"));
            requst.setTeamID(teamid);
            DanceServer.getInstance().delTeamAlbum(requst, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    hideProgressDialog();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    hideProgressDialog();
                    Logger.json(s);
                    int mRequestCode = requst.getReturnCode(s);
                    String mRequestMessage = requst.getReturnMessage(s);
                    // Code 0 opens TeamAlbumActivity with the team id and status and closes this
                    // screen. Any other code only shows the server's message and keeps the
                    // selection.
                    if (mRequestCode == 0) {
                        ToastUtils.showShort(mRequestMessage);
                        Intent intent = new Intent(mContext, TeamAlbumActivity.class);
                        intent.putExtra("TEAM_ID", teamid);
                        intent.putExtra("mStatus", mStatus);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showShort(mRequestMessage);
                    }
                }
            });
        }
    }
}
