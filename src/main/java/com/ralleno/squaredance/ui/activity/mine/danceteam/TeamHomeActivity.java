/*
 * Shows a dance team's home page: a list of the team's posts under a header with the team's
 * details, filled by one server call. That call either replaces the list (mode 1, first load and
 * pull to refresh) or appends to it (mode 2, load more). onCreate sets the layout, injects views
 * and reads the TEAM_ID extra; when the extra is present it starts the first fetch and wires the
 * refresh layout, then builds the header and attaches it to the list. The fetch callback copies
 * the team's details into string fields, which the header, the QR dialog and the member-list
 * button read later. Header buttons send like and join requests, open a QR dialog and launch three
 * other team screens, each keyed by the same team id.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GiftListBean;
import com.ralleno.squaredance.model.bean.TeamHomeBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.TeamHomeAdapter;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.test.StatusBarUtil;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.EncodingHandler;
import com.ralleno.squaredance.utils.GiftPopWindow;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ShareDialogUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
*
* @Description: 舞队首页
*/
public class TeamHomeActivity extends BaseActivity {

    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    /**
     * Both context and _mActivity hold this activity itself, so anonymous listeners and helpers
     * can use it directly.
     */
    private Context context = this;
    private TeamHomeAdapter mAdapter;
    /**
     * The backing list handed to TeamHomeAdapter, created in initEvent. After that it is only
     * cleared and refilled in place, so the adapter keeps the same instance and
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<TeamHomeBean.DataBean.SourceListBean> listBeanList;
    /**
     * Created in initEvent; parses both the team page response and the gift list response.
     */
    private Gson mGson;
    private View headView;
    private View parentView;
    /**
     * Team details are copied here from each successful fetch and stay null until the first one
     * arrives; createQRCode checks teamNum for that case.
     */
    private String teamCover;
    /**
     * The team number from the server, shown as "ID:". It is separate from mTeamId, which is the
     * value sent with every request.
     */
    private String teamId;
    private String teamName;
    private String leaderId;
    private String teamNum;
    private String commitNum;
    private String historyNum;
    private String teamType;
    private String teamAddress;
    private String teamLeader;
    private CircleImageView mHeadIcon;
    private TextView topcenter;
    private Activity _mActivity = this;
    @InjectView(R.id.bar)
    View bmStateBarFixer;
    private TextView topright;
    private TextView tv_team_id;
    private TextView tv_team_leader;
    private TextView tv_team_dancetype;
    private TextView tv_team_num;
    private TextView tv_commit_num;
    private TextView tv_history_num;
    private TextView tv_team_address;
    /**
     * Taken from the TEAM_ID extra; every request and every launched team screen uses this value.
     */
    private String mTeamId;
    private ImageView mRootZan;
    /**
     * Appended to mTeamId to form the QR text, so a team id of "57" encodes as "57-TBteamID".
     */
    private static final String TEAM_QR_CONTENT = "-TBteamID";
    /**
     * The optional "type" extra; it is only checked for emptiness after a successful join, to
     * decide whether to return a result.
     */
    private String type;
    /**
     * When the server reports "2", the join button in the header's top right is made visible.
     */
    private String joinState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_team_home, null);
        setContentView(parentView);
        // Injection must come before setBarHeight and initHeadView, because both use injected
        // views (bmStateBarFixer and mListView).
        ButterKnife.inject(this);
        Intent intent = getIntent();
        StatusBarUtil.translucentStatusBar(TeamHomeActivity.this, false);
        setBarHeight();//改变状态栏颜色

        // Without a TEAM_ID extra, no fetch is made and no refresh listener is set, but the header
        // is still built below.
        if (intent != null) {
            type = intent.getStringExtra("type");
            mTeamId = intent.getStringExtra("TEAM_ID");
            if (null != mTeamId) {
                // The first load runs in mode 1, so it fills the header and replaces the list
                // rather than appending to it.
                loaddingSquareVideoInfo(1, mListView);
                initEvent(mTwinkRefresh);
            } else {
                ToastUtils.showShort("未获取到舞队ID,请重试");
            }
        }

        // Translucent bars need API 19. On 21 and up only the navigation bar is flagged
        // translucent and the status bar is coloured transparent; on 19 and 20 both bars are
        // flagged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                attributes.flags |= flagTranslucentNavigation;
                window.setAttributes(attributes);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                // setStatusBarColor exists only from API 21, so here the status bar is made
                // translucent by flag instead.
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                attributes.flags |= flagTranslucentStatus;
                attributes.flags |= flagTranslucentNavigation;
                window.setAttributes(attributes);
            }
        }
        // The header is added last with addHeaderView, which makes list position 0 the header and
        // shifts every post down by one.
        initHeadView();
    }

    /**
    *
    * @Description: 当前页面销毁时，释放播放器
    */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both the main video manager's players and the preview manager's media player.
        GSYVideoManager.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();
    }

    /**
    *
    * @Description: 俱乐部点赞
    */
    private void addLike() {
        // Without a team id no request is sent; otherwise a progress dialog stays up until success
        // or error hides it.
        if (null == mTeamId)
            return;
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mTeamId);
        DanceServer.getInstance().addDanceteamLike(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int code = MyBaseRequst.getReturnCode(s);
                String message = MyBaseRequst.getReturnMessage(s);
                // Code 0 switches the header icon to its filled form. Any other code only shows
                // the server's message and leaves the icon as it was.
                if (code == 0) {
                    mRootZan.setImageResource(R.drawable.dt_icon_zan_pre);
                    ToastUtils.showShort(message);
                } else
                    ToastUtils.showShort(message);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("请求失败,请重试");
            }
        });
    }

    private void applayJionDanceTeams(String teamId) {
        showProgressDialog("处理中...");
        MyBaseRequst requst = new MyBaseRequst();
        requst.setId(teamId);
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        DanceServer.getInstance().joinDanceTeam(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int code = MyBaseRequst.getReturnCode(s);
                String message = MyBaseRequst.getReturnMessage(s);
                // On code 0 the activity always closes. If it was started without a "type" extra
                // it simply finishes; otherwise it first sets result code 2 with an empty intent
                // so the caller can react.
                if (code == 0) {
                    ToastUtils.showShort(message);
                    if (StringUtils.isEmpty(type)) {
                        finish();
                    } else {
                        Intent intent = new Intent();
                        setResult(2, intent);
                        finish();
                    }
                } else
                    ToastUtils.showShort(message);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("请求失败,请重试");
            }
        });
    }

    private void createQRCode() {
        // The dialog is shown before its window content is replaced, since AlertDialog installs
        // its own layout when first shown and would cover content set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialoa_qr_code);
        CircleImageView head = (CircleImageView) window.findViewById(R.id.mHeadIcon);
        TextView mTvTeamName = (TextView) window.findViewById(R.id.mTvTeamName);
        ImageView mIvQrCode = (ImageView) window.findViewById(R.id.mIvQrCode);
        ProgressBar mProgressBar = (ProgressBar) window.findViewById(R.id.mProgressBar);

        // teamNum is set only by a successful fetch, so before that the dialog stays open with its
        // layout unfilled.
        if (null == teamNum) return;
        GlideUtils.getUrlintoImagView(teamCover, head);
        mTvTeamName.setText(teamName + "");

        try {
            // The dialog's own progress bar is passed to the encoder along with the QR text. On a
            // WriterException the image stays empty and a toast is shown.
            Bitmap qrCodeBitmap = EncodingHandler.createQRCode(mProgressBar, mTeamId + TEAM_QR_CONTENT, 400);
            mIvQrCode.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            ToastUtils.showShort("获取失败,请重试");
        }
    }

    private void setBarHeight() {
        // Gives the spacer view the status bar's height and keeps it transparent, so the page
        // content starts below the translucent status bar.
        bmStateBarFixer.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        APPCommonUtils.getStatusBarHeight(_mActivity))
        );
        bmStateBarFixer.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
    *
    * @Description: 初始化头部布局
    */
    private void initHeadView() {
        // Inflated with no parent because it is added to the list as a header view rather than
        // into a layout.
        headView = LayoutInflater.from(context).inflate(R.layout.home_header_view, null, false);
        topcenter = (TextView) headView.findViewById(R.id.tv_top_center);
        topright = (TextView) headView.findViewById(R.id.tv_top_right);
        tv_team_id = (TextView) headView.findViewById(R.id.tv_team_id);

        tv_team_leader = (TextView) headView.findViewById(R.id.tv_team_leader);
        tv_team_dancetype = (TextView) headView.findViewById(R.id.tv_team_dancetype);
        tv_team_num = (TextView) headView.findViewById(R.id.tv_team_num);
        tv_commit_num = (TextView) headView.findViewById(R.id.tv_commit_num);
        tv_history_num = (TextView) headView.findViewById(R.id.tv_history_num);
        tv_team_address = (TextView) headView.findViewById(R.id.tv_team_address);

        ImageView mRootQrCode = (ImageView) headView.findViewById(R.id.mRootQrCode);
        mRootZan = (ImageView) headView.findViewById(R.id.mRootZan);
        // The like icon, the QR icon and the top-right text each call one action method: addLike,
        // createQRCode and applayJionDanceTeams respectively.
        mRootZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLike();
            }
        });
        mRootQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createQRCode();
            }
        });

        mHeadIcon = (CircleImageView) headView.findViewById(R.id.mHeadIcon);
        topright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applayJionDanceTeams(mTeamId);
            }
        });

        // Each of the three counter blocks opens another team screen with TEAM_ID. The member list
        // also gets leaderId, which is null until the first fetch succeeds.
        LinearLayout llTeamNum = (LinearLayout) headView.findViewById(R.id.ll_team_num);
        LinearLayout llCommit = (LinearLayout) headView.findViewById(R.id.ll_team_commit);
        LinearLayout llQr = (LinearLayout) headView.findViewById(R.id.ll_team_history);

        llCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LeaveMessageActivity.class);
                intent.putExtra("TEAM_ID", mTeamId);
                startActivity(intent);
            }
        });
        llQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PvListActivity.class);
                intent.putExtra("TEAM_ID", mTeamId);
                startActivity(intent);
            }
        });
        llTeamNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, TeamMemberListActivity.class);
                i.putExtra("TEAM_ID", mTeamId);
                i.putExtra("leaderId", leaderId);
                startActivity(i);
            }
        });

        // mListView must already be injected here; the header occupies position 0 from now on.
        mListView.addHeaderView(headView);

    }

    /**
    *
    * @Description: 把获取到的数据传给头部布局显示出来
    */
    private void setHeadViewData() {
        // Called only for mode 1 results, so a load-more response updates the fields but not the
        // header text.
        topcenter.setText(teamName);
        tv_team_id.setText("ID:" + teamId);
        tv_team_leader.setText("领队:" + teamLeader);
        tv_team_dancetype.setText("舞种:" + teamType);
        tv_team_address.setText("地点:" + teamAddress);

        // The three counts are shown as the raw strings the server returned, without labels.
        tv_team_num.setText(teamNum);
        tv_commit_num.setText(commitNum);
        tv_history_num.setText(historyNum);

        GlideUtils.getUrlintoImagView(context, teamCover, mHeadIcon);
    }

    /**
    *
    * @Description: 初始化Adapter，并设置适配器
    */
    private void setAdpter(List<TeamHomeBean.DataBean.SourceListBean> dataList, ListView mListView) {
        // The adapter gets dataList itself, which is listBeanList at every call site here, so
        // later in-place changes to that list reach it.
        mAdapter = new TeamHomeAdapter(context, dataList, "2");
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("SquareFragmentHomeInner", "onItemClick>>>> ");
                // Reading the item through parent's adapter keeps the header offset right:
                // ListView wraps the adapter when a header exists, so position 1 maps to the first
                // post. The header's own position yields a null item, because addHeaderView(View)
                // stores null as its data.
                TeamHomeBean.DataBean.SourceListBean item = (TeamHomeBean.DataBean.SourceListBean) parent.getAdapter().getItem(position);
                if (null == item)
                    return;

                // A stype of "1" opens the video player with "VID"; any other value opens the
                // image detail screen with "VIDEO_ID".
                if (item.getStype().equals("1")) {
                    Intent intent = new Intent(context, VideoPlayNewActivity.class);
                    intent.putExtra("VID", item.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, SquareImgInfoActivity.class);
                    intent.putExtra("VIDEO_ID", item.getId());
                    startActivity(intent);
                }

            }
        });
        mAdapter.setOnItemSquareClickListenner(new TeamHomeAdapter.onItemSquareClickListenner() {

            @Override
            public void clickShare(String id, String title, String content, int type) {
                // Type 1 uses the constructor with the extra true argument; every other type uses
                // the three-argument form.
                if (type == 1)//视频
                {
                    new ShareDialogUtil(context, title, id, true).setParentView(parentView).setShareContent(content);
                } else//默认为图文
                {
                    new ShareDialogUtil(context, title, id).setParentView(parentView).setShareContent(content);
                }
            }

            @Override
            public void clickAttion(String id, TextView sender) {
            }

            @Override
            public void clickLike(String id, String uid, TextView sender, TeamHomeBean.DataBean.SourceListBean mData) {
                // A like here sends a gift: it fetches the gift list and then opens the gift popup
                // for this item's id and the given uid.
                if (parentView != null)
                    getGiftData(id, uid);

            }

            @Override
            public void onThumImgClick(String vid) {
                // A null video id is ignored, so no player is launched.
                if (null == vid) return;
                Intent intent = new Intent(context, VideoPlayNewActivity.class);
                intent.putExtra("VID", vid);
                startActivity(intent);
            }
        });
    }

    /**
    *
    * @Description: 获取礼物列表
    */
    private void getGiftData(final String vid, final String receiveUid) {

        // Only success is handled. When the parsed list is non-null, the popup is anchored to
        // parentView and carries vid and receiveUid for sending a gift.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getGiftList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                Logger.v(s);
                GiftListBean giftListBean = mGson.fromJson(s, GiftListBean.class);

                if (null != giftListBean) {
                    new GiftPopWindow().showGiftList(TeamHomeActivity.this, context, parentView, giftListBean, vid, receiveUid, "sendGiftMethod");
                }
            }
        });
    }

    /**
    *
    * @Description: 获取舞队信息列表
    */
    private void loaddingSquareVideoInfo(final int isFlesh, final ListView mListView) {
        // The params map repeats the request's action, uid and id. getHomeNeedRefreshData receives
        // the mode along with them and decides which of the three callbacks below runs.
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getTeamhomeInfo");
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mTeamId);

        HashMap<String, String> params = new HashMap<>();
        params.put("action", requst.getAction());
        params.put("uid", requst.getUid());
        params.put("id", requst.getId());

        getHomeNeedRefreshData(isFlesh, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String datas) {
                hideProgressDialog();
                // Every detail field is overwritten on each response, load-more responses
                // included.
                TeamHomeBean teamHomeBean = mGson.fromJson(datas, TeamHomeBean.class);
                teamName = teamHomeBean.getData().getTeamName();
                teamId = teamHomeBean.getData().getTeamNo();
                teamLeader = teamHomeBean.getData().getNickname();
                teamNum = teamHomeBean.getData().getTeamNum();
                commitNum = teamHomeBean.getData().getLeaveMessNum();
                teamType = teamHomeBean.getData().getDanceTypes();
                historyNum = teamHomeBean.getData().getPv();
                teamAddress = teamHomeBean.getData().getArea();
                leaderId = teamHomeBean.getData().getLeadID();
                teamCover = teamHomeBean.getData().getTeamCover();
                joinState = teamHomeBean.getData().getJoinState();

                /**
                *
                * @Description: 显示标题栏申请
                */
                if (joinState.equals("2")) {
                    topright.setVisibility(View.VISIBLE);
                }
                /**
                *
                * @Description: 根据点赞状态设置点赞图标
                */
                if (teamHomeBean.getData().getLikeStatus().equals("2")) {

                    mRootZan.setImageResource(R.drawable.dt_icon_zan_pre);
                } else {
                    mRootZan.setImageResource(R.drawable.dt_icon_zan);
                }
                List<TeamHomeBean.DataBean.SourceListBean> sourceList = teamHomeBean.getData().getSourceList();
                // Mode 1 refreshes the header and replaces the list contents; mode 2 appends. For
                // example, with 10 posts shown, a refresh returning 8 leaves 8, and a later load
                // more returning 5 makes 13.
                if (isFlesh == 1) {

                    setHeadViewData();
                    listBeanList.clear();
                    listBeanList.addAll(sourceList);

                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    else {
                        setAdpter(listBeanList, mListView);
                    }

                } else {
                    // Appending builds mAdapter if no earlier refresh has created it.
                    listBeanList.addAll(sourceList);
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    else {
                        setAdpter(listBeanList, mListView);
                    }
                }
            }

            @Override
            public void onError() {
                hideProgressDialog();
            }

            @Override
            public void onFetchEmptyData(Context context) {
                // An empty result hides the progress bar. In mode 1 it also empties the list,
                // building the adapter if none exists, so the page shows no posts; in mode 2 it
                // leaves the list alone and shows a toast.
                hideProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (isFlesh == 1) {
                    listBeanList.clear();
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    else
                        setAdpter(listBeanList, mListView);
                }

                if (isFlesh == 2)
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
            }
        });
    }

    /**
    *
    * @Description: 各种事件
    */
    private void initEvent(TwinklingRefreshLayout mRefreshLayout) {

        // The list and Gson are created here and nowhere else, and the fetch callbacks use both.
        listBeanList = new ArrayList<>();
        mGson = new Gson();
        setTwinklingRefresh(mRefreshLayout);
        // Refresh reloads in mode 1 and load more in mode 2. Both send the same request fields,
        // with no page value.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loaddingSquareVideoInfo(1, mListView);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loaddingSquareVideoInfo(2, mListView);
            }
        });
    }

    /**
    *
    * @Description: 当前页面暂停时，暂停播放器
    */
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the page is paused; onDestroy releases the players later.
        GSYVideoManager.onPause();
    }
}
