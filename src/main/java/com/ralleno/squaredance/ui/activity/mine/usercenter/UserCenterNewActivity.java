/*
 * Shows another user's personal space: a header with profile, counters, badges and a follow
 * button, above a pull-to-refresh list of that user's posts. onCreate binds the annotated views
 * and reads the target user id from the launching intent. With an id, it requests the first page
 * and wires refresh and load-more, then builds the header and adds it to the list. Each reply
 * copies profile values into shared fields that setHeadViewData pushes into the header views. The
 * reply also replaces (flag 1) or extends (flag 2) listBeanList behind the adapter, and click
 * listeners lead to following, fans, messages, post details, sharing and gifts.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GiftListBean;
import com.ralleno.squaredance.model.bean.TeamHomeBean;
import com.ralleno.squaredance.model.bean.UserCenterNewBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.TeamHomeAdapter;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.ui.test.StatusBarUtil;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GiftPopWindow;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ShareDialogUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

public class UserCenterNewActivity extends BaseActivity {


    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    private TeamHomeAdapter mAdapter;
    /**
     * This list is mutated in place, then notifyDataSetChanged is called, so once the adapter is
     * built it is never recreated. initEvent creates the list, and only when a target id exists.
     */
    private List<TeamHomeBean.DataBean.SourceListBean> listBeanList;
    /**
     * Created in initEvent and used by both the space-info and the gift-list callbacks to parse
     * replies.
     */
    private Gson mGson;

    /*headView*/
    private View headView;
    private ImageView iv_daren;
    private ImageView iv_member;
    private TextView topright;
    private TextView topcenter;
    /*关注*/
    private TextView tv_attention_num;
    /*被关注*/
    private TextView tv_battention_num;
    /*留言*/
    private TextView tv_commit_num;

    private TextView mTvNickName;
    /**
     * Follow flag from the server. setHeadViewData treats "2" as already followed and any other
     * value as not followed.
     */
    private String Concern;
    private TextView mTvCoins;
    private TextView mTvFlow;
    private CircleImageView mHeadIcon;
    private IconImagview mIvLeavel;
    private IconImagview mIvUserConner1;
    private IconImagview mIvUserConner2;
    private IconImagview mIvUserConner3;
    private IconImagview mIvUserRank;
    private IconImagview mIvUserDaren;
    private Button mBtnAttion;
    private String Avatar;
    /**
     * daren1, daren2 and daren3 come from the login, share and upload levels, and they feed corner
     * badges 1, 2 and 3 in that order.
     */
    private String daren1;
    private String daren2;
    private String daren3;
    private String leavel;
    /**
     * The rank level as an int; setHeadViewData turns it into a string for the rank badge.
     */
    private int rank;
    private String mingshi;
    private int userlevel;
    /**
     * Id of the user whose space is shown. When it is null, no data is loaded and attionDance does
     * nothing.
     */
    private String buid;
    private String mTvName;
    /**
     * 头像地址
     */
    private List<ImageItem> mPicList;
    private ImageItem mImageItem;
    private String mTvAttentionNum;
    private String mTvBAttentionNum;
    private String mTvCommitNum;
    private String mTvCoinsNum;
    private String mTvFlowNum;
    private ImageView mIvBackgroud;
    @InjectView(R.id.tv_attention)
    TextView tvAttention;
    @InjectView(R.id.rl_attention)
    RelativeLayout rlAttention;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.rl_commit)
    RelativeLayout rlCommit;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    private Activity _mActivity = this;
    private Context context = this;
    private View footView;
    /**
     * Root of the inflated layout, used as the anchor for share dialogs and the gift popup.
     */
    private View parentView;
    /**
     * Spacer inside the header; setBarHeight sizes it to the status bar, because the status bar is
     * made translucent and the header draws under it.
     */
    private View bmStateBarFixer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand so that the root view can be kept as parentView.
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_user_center_new, null);
        setContentView(parentView);
        // Must follow setContentView, since the bound views, including mListView and
        // mTwinkRefresh, are looked up in the content just set.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        StatusBarUtil.translucentStatusBar(this, false);
        if (intent != null) {
            // Only with an id is the first page (flag 1) requested and are the refresh listeners
            // attached. initEvent also creates listBeanList and mGson, which the reply callback
            // uses.
            buid = intent.getStringExtra("");
            if (buid != null) {
                loaddingSquareVideoInfo(1, mListView);
                initEvent(mTwinkRefresh);
            } else {
                // Without an id, the screen shows a retry toast and loads nothing, but the header
                // is still built below.
                ToastUtils.showShort("未获取到ID,请重试");
            }
        }
        initHeadView();

        // Has to run after initHeadView, because the status-bar spacer comes from the header.
        setBarHeight();
    }

    private void initHeadView() {

        // Inflated without attaching to a parent; addHeaderView at the end of this method places
        // it in the list.
        headView = LayoutInflater.from(context).inflate(
                R.layout.user_header_view, null, false);

        bmStateBarFixer = headView.findViewById(R.id.bar);

        iv_daren = (ImageView) headView.findViewById(R.id.iv_daren);
        iv_member = (ImageView) headView.findViewById(R.id.iv_member);
        topright = (TextView) headView.findViewById(R.id.tv_top_right);
        topcenter = (TextView) headView.findViewById(R.id.tv_top_center);

        tv_attention_num = (TextView) headView.findViewById(R.id.tv_attention_num);
        tv_battention_num = (TextView) headView.findViewById(R.id.tv_battention_num);
        tv_commit_num = (TextView) headView.findViewById(R.id.tv_commit_num);
        mTvNickName = (TextView) headView.findViewById(R.id.mTvNickName);
        mBtnAttion = (Button) headView.findViewById(R.id.mBtnAttion);
        mTvCoins = (TextView) headView.findViewById(R.id.mTvCoins);
        mTvFlow = (TextView) headView.findViewById(R.id.mTvFlow);
        mHeadIcon = (CircleImageView) headView.findViewById(R.id.mHeadIcon);
        mIvLeavel = (IconImagview) headView.findViewById(R.id.mIvLeavel);
        mIvUserConner1 = (IconImagview) headView.findViewById(R.id.mIvUserConner1);
        mIvUserConner2 = (IconImagview) headView.findViewById(R.id.mIvUserConner2);
        mIvUserConner3 = (IconImagview) headView.findViewById(R.id.mIvUserConner3);
        mIvUserRank = (IconImagview) headView.findViewById(R.id.mIvUserRank);
        mIvUserDaren = (IconImagview) headView.findViewById(R.id.mIvUserDaren);
        mIvBackgroud = (ImageView) headView.findViewById(R.id.mIvBackgroud);
        // The header button and the bound rl_attention row both call attionDance, which updates
        // both follow labels together.
        mBtnAttion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //attion
                attionDance();
            }
        });
        topright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout ll_attention = (LinearLayout) headView.findViewById(R.id.ll_attention_num);
        LinearLayout ll_battention_num = (LinearLayout) headView.findViewById(R.id.ll_battention_num);
        LinearLayout ll_team_commit = (LinearLayout) headView.findViewById(R.id.ll_team_commit);

        // The message-count area opens the same message screen as the rl_commit row, passing buid
        // as "TEAM_ID".
        ll_team_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserLeaveActivity.class);
                intent.putExtra("TEAM_ID", buid);
                startActivity(intent);
            }
        });
        // Following and fans open the same activity; only the "TYPE" extra differs, "ATTION" here
        // and "FANS" below.
        ll_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyAttionAndFansActivity.class);
                intent.putExtra("", buid);
                intent.putExtra("TYPE", "ATTION");
                startActivity(intent);
            }
        });
        ll_battention_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyAttionAndFansActivity.class);
                intent.putExtra("", buid);
                intent.putExtra("TYPE", "FANS");
                startActivity(intent);
            }
        });

        // The header becomes list position 0, so item clicks also arrive for the header position;
        // onItemClick handles that.
        mListView.addHeaderView(headView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player and the preview player so that no video keeps playing after the
        // screen closes.
        GSYVideoManager.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();
    }


    /**
     * Toggles following of the shown user. On a reply with code 0, the message text decides the
     * labels: exactly "关注成功" shows followed, and any other message shows "+关注". The message is
     * toasted whatever the code.
     */
    private void attionDance() {
        // Without a target id, no request is sent and no progress dialog is shown.
        if (buid == null) {
            return;
        }
        showProgressDialog();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setBuid(buid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int rCode = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);
                // A non-zero code leaves both labels unchanged; only the toast below reports it.
                if (rCode == 0) {
                    if (msg.equals("关注成功")) {
                        mBtnAttion.setText("已关注");
                        tvAttention.setText("√已关注");
                    } else {
                        mBtnAttion.setText("+关注");
                        tvAttention.setText("+关注");
                    }

                }
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request only hides the dialog, with no label change and no toast.
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }


    /**
     * 设置状态栏高度
     */
    private void setBarHeight() {
        // Full width, with a height equal to the status bar height, so the header content starts
        // below the translucent bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, APPCommonUtils.getStatusBarHeight(this));
        bmStateBarFixer.setLayoutParams(params);
        bmStateBarFixer.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onPause() {
        // Pauses video playback while the screen is not in the foreground.
        GSYVideoManager.onPause();
        super.onPause();
    }


    /**
     * description: 加载用户空间数据
     */
    private void loaddingSquareVideoInfo(final int flag_type, final ListView listView) {
        // flag_type 1 is a first load or refresh and replaces the list; 2 is load-more and
        // appends. The reply ends in one of three callbacks, and each of them hides the progress
        // dialog.
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        // The action name, the current user's uid and the target buid go both on the request
        // object and, copied, into the parameter map.
        requst.setAction("getSpaceInfo");
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setBuid(buid);
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("action", requst.getAction());
        mMap.put("uid", requst.getUid());
        mMap.put("buid", requst.getBuid());

        getHomeNeedRefreshData(flag_type, requst, mMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String json) {
                hideProgressDialog();
                // A reply after the user left starts no image load for the closed screen.
                if (isFinishing()) return;
                Logger.v(json);
                // The whole reply is parsed at once, and its profile values are cached in fields
                // until setHeadViewData shows them.
                UserCenterNewBean userCenterNewBean = mGson.fromJson(json, UserCenterNewBean.class);

                mTvAttentionNum = userCenterNewBean.getData().getUsersinfo().getConcernNum();
                mTvBAttentionNum = userCenterNewBean.getData().getUsersinfo().getBconcernNum();
                mTvCommitNum = userCenterNewBean.getData().getUsersinfo().getLeaveMessNum();
                mTvName = userCenterNewBean.getData().getUsersinfo().getNickname();
                // Sex "1" puts the male icon beside the name, and any other non-empty value puts
                // the female icon. An empty value skips this step.
                if (!StringUtils.isEmpty(userCenterNewBean.getData().getUsersinfo().getSex())) {
                    if (userCenterNewBean.getData().getUsersinfo().getSex().equals("1")) {
                        APPCommonUtils.setDrableLeft(context, mTvNickName, R.drawable.male, mTvName);
                    } else {
                        APPCommonUtils.setDrableLeft(context, mTvNickName, R.drawable.female, mTvName);
                    }
                }
                mTvCoinsNum = userCenterNewBean.getData().getUsersinfo().getGet_coin_amount();
                mTvFlowNum = userCenterNewBean.getData().getUsersinfo().getFlower_amount();
                rank = userCenterNewBean.getData().getUsersinfo().getRanklevel();
                daren2 = userCenterNewBean.getData().getUsersinfo().getShareLevel();
                daren1 = userCenterNewBean.getData().getUsersinfo().getLoginLevel();
                daren3 = userCenterNewBean.getData().getUsersinfo().getUploadLevel();
                mingshi = userCenterNewBean.getData().getUsersinfo().getDaren();
                Avatar = userCenterNewBean.getData().getUsersinfo().getAvatar();
                leavel = userCenterNewBean.getData().getUsersinfo().getUserLevel();
                //会员等级
                userlevel = userCenterNewBean.getData().getUsersinfo().getLevel_id();
                //是否关注他
                Concern = userCenterNewBean.getData().getUsersinfo().getConcern();

                // The teacher medal is applied first and the master medal second, so when both
                // flags are "2" the master medal is the one left.
                if (userCenterNewBean.getData().getUsersinfo().getDaren().equals("2")) {
                    iv_daren.setBackground(getResources().getDrawable(R.drawable.space_medal_teacher));
                }
                if (userCenterNewBean.getData().getUsersinfo().getMaster().equals("2")) {
                    iv_daren.setBackground(getResources().getDrawable(R.drawable.space_medal_man));
                }

                int levelID = userCenterNewBean.getData().getUsersinfo().getLevel_id();
                // Level 0 sets no member badge, 1 sets silver, and any other value, for example 3,
                // sets gold.
                switch (levelID) {
                    case 0:
                        break;
                    case 1:
                        iv_member.setBackground(getResources().getDrawable(R.drawable.silver_icon));
                        break;
                    default:
                        iv_member.setBackground(getResources().getDrawable(R.drawable.golden_icon));
                        break;
                }
                // The avatar is wrapped as the only item of the list that the avatar tap opens in
                // the preview screen.
                ImageItem item = new ImageItem();
                item.path = Avatar;
                mPicList = new ArrayList<ImageItem>();
                mPicList.add(item);

                List<TeamHomeBean.DataBean.SourceListBean> sourceList = userCenterNewBean.getData().getSourceList();
                // Only a flag 1 reply refreshes the header views; a load-more reply updates the
                // cached fields but leaves the header as it was.
                if (flag_type == 1) {
                    setHeadViewData();

                    // Clearing and refilling keeps the same list object, so notifying the existing
                    // adapter is enough.
                    listBeanList.clear();
                    listBeanList.addAll(sourceList);

                    // The first non-empty first-page reply creates the adapter; later replies only
                    // notify it.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(listBeanList, listView);
                    }

                } else {
                    // Builds mAdapter if no earlier first-page result has created it.
                    listBeanList.addAll(sourceList);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(listBeanList, listView);
                    }
                }
            }

            @Override
            public void onError() {
                // On a failed fetch, the list and header keep their current content.
                hideProgressDialog();
            }

            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();
                // The progress bar is hidden only on an empty reply.
                mProgressBar.setVisibility(View.GONE);
                // An empty refresh clears the list so that old posts disappear. An empty load-more
                // keeps the list and shows a "no more data" toast.
                if (flag_type == 1) {
                    listBeanList.clear();

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(listBeanList, listView);
                    }

                }
                if (flag_type == 2) {
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                }
            }
        });
    }


    /**
     * Copies the values cached by the last first-page reply into the header views.
     */
    private void setHeadViewData() {
        mTvNickName.setText(mTvName);
        tv_attention_num.setText(mTvAttentionNum);
        tv_battention_num.setText(mTvBAttentionNum);
        // Only the message count falls back to "0" when empty; the other counts are shown as
        // received.
        if (StringUtils.isEmpty(mTvCommitNum)) {
            tv_commit_num.setText("0");
        } else {
            tv_commit_num.setText(mTvCommitNum);
        }
        mTvCoins.setText(mTvCoinsNum);
        mTvFlow.setText(mTvFlowNum);

        // The background is the avatar under the image host prefix, loaded with a blur of radius 3
        // and sampling 3.
        Glide.with(context).load(MyConstants.IMGHOST + Avatar).bitmapTransform(new BlurTransformation(context, 3, 3)).into(mIvBackgroud);

        // Both follow labels are set from the same flag so that they agree, as they do in
        // attionDance.
        mBtnAttion.setText(Concern.equals("2") ? "已关注" : "+关注");
        tvAttention.setText(Concern.equals("2") ? "√已关注" : "+关注");
        GlideUtils.getUrlImg2Bitmap(Avatar, mHeadIcon);

        // Registered again on each refresh, which replaces the previous listener on the avatar.
        mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPicList == null) {
                    return;
                }
                if (mPicList.size() == 0)
                    return;

                Intent intent = new Intent(context, ImagePreviewDelActivity.class);

                // The cast holds because mPicList is always created as an ArrayList in the reply
                // callback.
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) mPicList);

                // Opens the preview at index 0, the only item in the list.
                intent.putExtra("selected_image_position", 0);
                intent.putExtra("extra_from_items", true);
                intent.putExtra("extra_from_type", 1);
                intent.putExtra("extra_isvisibility", false);

                startActivity(intent);
            }
        });
        // The badges take the cached levels; the rank is turned into text by concatenation, for
        // example 5 becomes "5".
        mIvLeavel.setLeavelMember(userlevel);
        mIvUserConner1.setConnerRes(daren1, "1");
        mIvUserConner2.setConnerRes(daren2, "2");
        mIvUserConner3.setConnerRes(daren3, "3");
        mIvUserRank.setRankRes(rank + "");
        mIvUserDaren.setMasterOrTeacherBackRes("", mingshi);

    }

    /**
     * description: 初始化组件以及监听器
     */
    private void initEvent(final TwinklingRefreshLayout mTwinkRefresh) {
        // Runs before any reply arrives, so the list and the parser exist when the callbacks use
        // them.
        listBeanList = new ArrayList<>();

        mGson = new Gson();
        setTwinklingRefresh(mTwinkRefresh);
        // Pull-down reloads the first page (flag 1) and pull-up asks for more (flag 2), both for
        // the same buid.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout tkRefreshLayout) {
                super.onRefresh(tkRefreshLayout);
                loaddingSquareVideoInfo(1, mListView);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout tkRefreshLayout) {
                super.onLoadMore(tkRefreshLayout);
                loaddingSquareVideoInfo(2, mListView);

            }
        });
    }


    private void setAdpter(List<TeamHomeBean.DataBean.SourceListBean> listBeanList, ListView listView) {

        mAdapter = new TeamHomeAdapter(context, listBeanList, "1");
        // Called only while mAdapter is null, so the item and square listeners below are installed
        // once.
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.e("SquareFragmentHomeInner", "onItemClick>>>> ");
                // The adapter comes from the list view, which also covers the header position. A
                // header click yields null and is ignored below.
                TeamHomeBean.DataBean.SourceListBean bean = (TeamHomeBean.DataBean.SourceListBean) parent.getAdapter().getItem(position);
                if (bean == null)
                    return;
                // Stype "1" opens the video player with "VID"; any other stype opens the image
                // detail screen with "VIDEO_ID".
                if (bean.getStype().equals("1")) {
                    Intent intent = new Intent(context, VideoPlayNewActivity.class);
                    intent.putExtra("VID", bean.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, SquareImgInfoActivity.class);
                    intent.putExtra("VIDEO_ID", bean.getId());
                    startActivity(intent);
                }

            }
        });

        mAdapter.setOnItemSquareClickListenner(new TeamHomeAdapter.onItemSquareClickListenner() {
            @Override
            public void clickAttion(String szUid, TextView tvAttion) {

            }

            @Override
            public void clickShare(String url, String dynamicId, String szContent, int stype) {
                // Stype 1 uses the four-argument dialog with true, and other types use the
                // three-argument one. Both are anchored to parentView and carry the post text.
                if (stype == 1) {
                    new ShareDialogUtil(context, dynamicId, url, true)
                            .setParentView(parentView)
                            .setShareContent(szContent);

                } else {

                    new ShareDialogUtil(context, dynamicId, url)
                            .setParentView(parentView)
                            .setShareContent(szContent);
                }

            }


            @Override
            public void clickLike(String url, String dynamicId, TextView tvLike, TeamHomeBean.DataBean.SourceListBean listBean) {
                // A like tap opens the gift list, which needs parentView as the popup anchor.
                if (parentView != null)
                    getGiftData(url, dynamicId);
            }

            @Override
            public void onThumImgClick(String vid) {

                // A thumbnail without a video id does nothing.
                if (vid == null) {
                    return;
                }
                Intent intent = new Intent(context, VideoPlayNewActivity.class);
                intent.putExtra("VID", vid);
                startActivity(intent);

            }

        });

    }


    /**
     * Fetches the current user's gift list, then shows a gift popup for the tapped post. The
     * post's url and dynamicId are passed through to the popup.
     */
    private void getGiftData(final String url, final String dynamicId) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());

        DanceServer.getInstance().getGiftList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                GiftListBean giftListBean = mGson.fromJson(s, GiftListBean.class);

                // Gson returns null for an empty body, and in that case no popup is shown.
                if (giftListBean != null)
                    new GiftPopWindow().showGiftList(UserCenterNewActivity.this, context, parentView, giftListBean, url, dynamicId, "sendGiftMethod");
            }
        });

    }

    /**
     * Reached through the injector's listeners for both rows. The attention row behaves like the
     * header follow button, and the message row like the header message area.
     */
    @OnClick({R.id.rl_attention, R.id.rl_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_attention:
                attionDance();
                break;
            case R.id.rl_commit:
                Intent intent = new Intent(context, UserLeaveActivity.class);
                intent.putExtra("TEAM_ID", buid);
                startActivity(intent);
                break;
        }
    }
}
