/*
 * Lets the user search dance teams by keyword, open a hot team near their location, browse nearby
 * teams or scan a code. On creation it binds the views, wires the keyboard search action and asks
 * GDLocationUtil for a location. The location result sets mCity and mDistrict and then loads hot
 * teams, saving city and district to preferences as a fallback for when no city is located.
 * Keyword searches and team taps start other screens for a result, and a result code of 2 from
 * either closes this screen. Each hot-team row can send a join request or cancel a pending one,
 * and a successful reply also finishes the activity.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.SeachHotTeamBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.CaptureActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ListViewForScrollView;
import com.ralleno.squaredance.utils.GDLocationUtil;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchTeamActivity extends BaseActivity {

    /**
     * These are the intent extra keys used when opening SearchTeamInfoActivity. The key for the
     * search text is this class's name.
     */
    public static final String SEARCH_KEY = "SearchTeamActivity";
    public static final String CITY       = "CITY";
    public static final String DISTRICT   = "DISTRICT";
    @InjectView(R.id.mEdSeach)
    EditText                         mEdSeach;
    @InjectView(R.id.mListView)
    ListViewForScrollView            mListView;
    @InjectView(R.id.mBtnNearTeam)
    Button mBtnNearTeam;
    private Context                          mContext;
    private Gson                             mGson;
    private CommonAdapter<SeachHotTeamBean.DataBean> mHotTeamAdapter;
    /**
     * The same request code is used for both the search screen and the team screen, so
     * onActivityResult treats a result of 2 from either one the same way.
     */
    private static final int REQUESTCODE = 1;
    public static final String TEAM_ID = "TEAM_ID";
    @InjectView(R.id.mIvScaner)
    ImageView mIvScaner;
    @InjectView(R.id.mTvSearch)
    TextView  mTvSearch;
    private static final int SCANNER_ZXFOR_RESULET = 1000;
    /**
     * Holds the most recently created instance, set in onCreate and cleared in onDestroy.
     */
    public    static Activity activity;
    // 定位结果城市
    private String                        mCity;
    /**
     * Set by the location callback, or read from preferences in getHotDanceTeam when no city was
     * located. It may be null before then and is passed as-is in search intents.
     */
    private String mDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchteam);
        ButterKnife.inject(this);
        activity = SearchTeamActivity.this;
        mContext = this;
        mGson = new Gson();
        initEdText();
        initLocation();
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points at this instance, so a newer
        // instance's reference survives the destruction of an older one.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }


    private void initEdText() {
        mEdSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.v("------------->", "");
                // Only the keyboard's search action with non-blank text opens the results screen.
                // A missing city just shows a toast, and the search still starts with an empty or
                // null city.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = mEdSeach.getText().toString().trim();
                    if (!StringUtils.isEmpty(searchKey)) {
                        if (StringUtils.isEmpty(mCity)) {
                            ToastUtils.showShort("未定位到当前城市");
                        }
                        Intent intent = new Intent(mContext, SearchTeamInfoActivity.class);
                        intent.putExtra(SEARCH_KEY, searchKey);
                        intent.putExtra(CITY, mCity);
                        intent.putExtra(DISTRICT, mDistrict);
                        startActivityForResult(intent, REQUESTCODE);
                    }
                }
                // Returning false also leaves the event to the default editor handling.
                return false;
            }
        });
    }



    private void getHotDanceTeam() {
        showProgressDialog();
        String city = "";
        // Without a located city, the cached LOCAL_CITY and LOCAL_DISTRICT are used instead. If
        // either one is missing, the dialog is closed and no request is sent.
        if (StringUtils.isEmpty(mCity)) {
            ToastUtils.showShort("未获取到当前定位信息,请重试");
            String locCity = PreferencesUtils.getString(mContext, "LOCAL_CITY");
            mDistrict = PreferencesUtils.getString(mContext, "LOCAL_DISTRICT");
            if (locCity == null | mDistrict == null) {
                hideProgressDialog();
                return;
            } else {
                city = locCity;
            }
        } else {
            // The located city loses its last character before it is used and cached, so a
            // four-character name becomes three. The trimmed city and the district are then saved
            // for later fallbacks.
            city = mCity.substring(0, mCity.length() - 1);
            if (city != null && mDistrict != null) {
                PreferencesUtils.putString(mContext, "LOCAL_CITY", city);
                PreferencesUtils.putString(mContext, "LOCAL_DISTRICT", mDistrict);
            }
        }

        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setCity(city+"");
        myBaseRequst.setUid(MyApplication.getInstance().getUid());
        // String concatenation turns a null district into the text null instead of passing null
        // along.
        myBaseRequst.setRegion(mDistrict+"");
        myBaseRequst.setType("2");
        UserServer.getInstance().GetHotTeam(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                // The adapter is rebuilt only when the return code is 0 and the list is non-empty.
                // Any other reply leaves the earlier list on screen.
                if (returnCode == 0) {
                    SeachHotTeamBean hotTeamBean = mGson.fromJson(s, SeachHotTeamBean.class);
                    List<SeachHotTeamBean.DataBean> data = hotTeamBean.getData();
                    if (data.size() > 0) {
                        setAdapter(data);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });

    }

    private void setAdapter(final List<SeachHotTeamBean.DataBean> data) {
        // A new adapter is built for each response. The row click listener reads from the same
        // data list, so a position maps directly to its team.
        mHotTeamAdapter = new CommonAdapter<SeachHotTeamBean.DataBean>(mContext, data, R.layout.item_hot_dance_tem) {
            @Override
            public void convert(ViewHolder holder, final SeachHotTeamBean.DataBean dataBean) {
                final String gxStatus = dataBean.getGxStatus();
                // A status of "1" hides the waiting label and shows the join text; any other
                // status shows the waiting label and the cancel text. The status captured here
                // decides which request the row's button sends.
                if (gxStatus.equals("1")) {
                    holder.setVisible(R.id.mTvWaitAlipy, View.GONE);
                    holder.setText(R.id.mTvJoinTeam, "申请加入");
                } else {
                    holder.setVisible(R.id.mTvWaitAlipy, View.VISIBLE);
                    holder.setText(R.id.mTvJoinTeam, "取消申请");
                }
                holder.setText(R.id.mTeamNickName, dataBean.getTeamName());
                holder.setImageByUrl(R.id.mHeadIcon, dataBean.getTeamCover(), 0);
                holder.setText(R.id.mTeamNo, "舞队编号: " + dataBean.getTeamNo());
                holder.setText(R.id.mTeamLeaderMembers, "领队:" + dataBean.getNickname() + "   成员:" + dataBean.getTeamNum() + "人");
                holder.setOnClickListener(R.id.mTvJoinTeam, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applayJoinDanceTeamOrCancel(dataBean.getId(), gxStatus);
                    }
                });
            }
        };
        mListView.setAdapter(mHotTeamAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               String teamName = data.get(position).getTeamName();
                String id1 = data.get(position).getId();
                // A tap puts the team name into the search box and opens that team's home page
                // with its id and type "1". The city check here only warns.
                mEdSeach.setText(teamName);
                if (StringUtils.isEmpty(mCity)) {
                    ToastUtils.showShort("未定位到当前地理位置信息");
                }
                Intent intent = new Intent(mContext, TeamHomeActivity.class);
                intent.putExtra(TEAM_ID,id1);
                intent.putExtra("type","1");
                startActivityForResult(intent, REQUESTCODE);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 from either screen started with REQUESTCODE finishes this screen. All
        // other results are ignored.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            finish();
        }
    }


    private void applayJoinDanceTeamOrCancel(String teamId, String Gxstatus) {
        // "1" sends a join request and every other status cancels the application, matching the
        // labels chosen in convert.
        if (Gxstatus.equals("1")) {
            applayJionDanceTeams(teamId);
        } else {
            cancelAliPy(teamId);
        }
    }

    /**
     * 取消申请
     */
    private void cancelAliPy(String teamId) {
        String uid = MyApplication.getInstance().getUid();
        // Returns quietly, before any dialog appears, if either id is missing.
        if (teamId == null) {
            return;
        }
        if (uid == null) {
            return;
        }
        showProgressDialog();
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(uid);
        myBaseRequst.setId(teamId);
        DanceServer.getInstance().cancelTeamApply(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                // On success the server message is shown and the activity finishes; on failure the
                // message is only shown.
                if (returnCode == 0) {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                    finish();
                } else {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Beyond the base class's own handling, an error only closes the progress dialog.
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }

    /**
     * 加入舞队
     */
    private void applayJionDanceTeams(String teamId) {
        showProgressDialog("处理中...");
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setId(teamId);
        // The uid here comes from the application's "UID" property rather than from getUid().
        myBaseRequst.setUid(MyApplication.getInstance().getProperty("UID"));
        DanceServer.getInstance().joinDanceTeam(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // Same outcome rule as cancelling: code 0 shows the message and finishes, and any
                // other code only shows the message.
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    finish();
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }

    @OnClick({R.id.mBtnNearTeam, R.id.mIvScaner, R.id.mTvSearch})
    public void onClick(View view) {
        // All three bound views arrive here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.mBtnNearTeam:
                //周边热门舞队
                startActivity(new Intent(mContext, NearDanceTeamActivty.class));
                break;
            case R.id.mIvScaner:
                //扫一扫
                Intent intent = new Intent(mContext, CaptureActivity.class);
                // The scanner screen receives "3" under REQURST_FOR_CODE and is started without
                // waiting for a result.
                intent.putExtra("REQURST_FOR_CODE","3");
                startActivity(intent);
                break;
            case R.id.mTvSearch:
                String searchKey = mEdSeach.getText().toString().trim();
                // Same rule as the keyboard search: blank text does nothing, and a missing city
                // only shows a warning.
                if (!StringUtils.isEmpty(searchKey)) {
                    if (StringUtils.isEmpty(mCity)) {
                        ToastUtils.showShort("未定位到当前城市,请重试");
                    }
                    Intent intent1 = new Intent(mContext, SearchTeamInfoActivity.class);
                    intent1.putExtra(SEARCH_KEY, searchKey);
                    intent1.putExtra(CITY, mCity);
                    intent1.putExtra(DISTRICT, mDistrict);
                    startActivityForResult(intent1, REQUESTCODE);
                }
                break;
        }
    }

    private void initLocation() {
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // Each location result overwrites mCity and mDistrict before loading hot teams,
                // because getHotDanceTeam reads both of them.
                mCity = location.getCity();
                mDistrict = location.getDistrict();
                // 定位后加载本市热门舞队
                getHotDanceTeam();
            }
        });
    }

}
