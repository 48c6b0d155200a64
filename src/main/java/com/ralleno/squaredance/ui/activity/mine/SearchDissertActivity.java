/*
 * Shows a searchable list of video items for an id passed in the launching Intent, filtered by the
 * text in the search box. Each query goes through getDisssourceList, which sends action, id, uid
 * and the trimmed search key to BaseActivity's getNeedRefreshData. Its callback replaces the list
 * for type 1 or appends for type 2, then setAdpter builds the adapter once and only notifies it
 * afterwards. Loads start from the Intent in onCreate, from pull-to-refresh, from load-more and
 * from the keyboard's search action. A text watcher attached in onResume and removed in onPause
 * shows the delete icon and trims input to MAX_LIMIT characters.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DisssourceList;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.DisserationAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.ralleno.squaredance.utils.Utils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchDissertActivity extends BaseActivity {

    @InjectView(R.id.mCancel)
    TextView mCancel;
    @InjectView(R.id.mEdSeach)
    EditText mEdSeach;
    @InjectView(R.id.mIvDelete)
    ImageView mIvDelete;
    @InjectView(R.id.mRootNavegation)
    RelativeLayout mRootNavegation;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;

    /**
     * Rows shown by the list, filled in place by clear and addAll and never reassigned after
     * onCreate. Item clicks index into it by position.
     */
    private List<DisssourceList.DataBean> mHotVideoList;
    private DisserationAdapter mHotVideoAdpter;
    /**
     * Non-null only between onResume and onPause, and used as the flag that stops the watcher
     * being added twice.
     */
    private MyTextWatcher watcher;
    /**
     * Stays null until the first fetch callback reaches setAdpter, which then creates it once.
     */
    private BaseAdapter mAdpter;
    private Gson mGson;
    /**
     * Taken from the Intent extra "id" and sent as the "id" parameter of every query.
     */
    private String Id;
    private String name;
    private Context context = this;
    private static final int MAX_LIMIT = 14;//限制字符数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_dissert);
        ButterKnife.inject(this);
        initView();

        // These are created before getIntent2Load starts a fetch, because the fetch callback uses
        // both mHotVideoList and mGson.
        mHotVideoList = new ArrayList<>();
        mGson = new Gson();

        getIntent2Load();

        initEdText();

    }

    /**
     * Loads only when the Intent carries an "id" extra. Without one the list stays empty until the
     * user refreshes or searches.
     */
    private void getIntent2Load() {
        Intent intent = getIntent();
        if (intent != null) {
            Id = intent.getStringExtra("id");
            if (Id != null) {
                getDisssourceList(1);
            }
        }
    }


    private void initView() {

        setTwinklingRefresh(mTwinkRefresh);
        // Pull-to-refresh asks for type 1, which replaces the rows, and load-more asks for type 2,
        // which appends to them.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getDisssourceList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getDisssourceList(2);
            }
        });

    }

    /**
     * type 1 means replace and any other value means append, as the callback below shows. The
     * search key is the trimmed box text, so an empty box sends an empty string.
     */
    private void getDisssourceList(final int type) {

        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getDisssourceList");
        requst.setId(Id);
        requst.setUid(MyApplication.getInstance().getUid());

        HashMap<String, String> map = new HashMap<>();
        map.put("action", requst.getAction());
        map.put("id", requst.getId());
        map.put("uid", requst.getUid());
        map.put("searchkey", mEdSeach.getText().toString().trim());

        getNeedRefreshData(type, requst, map, new OnFetchDoneDataCallback() {

            @Override
            public void onFetchDoneData(String result) {
                // Worked example: a type 1 result with 5 items leaves 5 rows, and a following type
                // 2 result with 5 more leaves 10. A non-empty result never reaches the empty-data
                // callback.
                List<DisssourceList.DataBean> data = mGson.fromJson(result, DisssourceList.class).getData();
                if (data.size() > 0) {
                    if (type == 1) { //下拉刷新
                        mHotVideoList.clear();

                        mHotVideoList.addAll(data);
                    } else { //加载更多
                        mHotVideoList.addAll(data);
                    }
                    setAdpter();

                } else {
                    // A parsed list of size zero leaves the current rows untouched and only shows
                    // the toast.
                    ToastUtils.showShort("暂无信息");
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                if (type == 1) {
                    mHotVideoList.clear();
                }

                setAdpter();
                hideProgressDialog();
                ToastUtils.showShort("信息已加载完成");
            }

        });
    }


    private void initEdText() {
        // The keyboard's search key starts a fresh type 1 query with the current text. Returning
        // false leaves the editor's default action handling in place.
        mEdSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.v("------------->", "");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getDisssourceList(1);
                }
                return false;
            }
        });
    }


    /**
     * The first call creates the adapter over mHotVideoList and sets the item click listener.
     * Later calls only notify, which works because the rows are changed in place.
     */
    private void setAdpter() {
        if (mAdpter != null) {
            mAdpter.notifyDataSetChanged();

        } else {
            // Each row of R.layout.item_office_video is filled from one DataBean in convert.
            mAdpter = new CommonAdapter<DisssourceList.DataBean>(context, mHotVideoList, R.layout.item_office_video) {

                @Override
                public void convert(ViewHolder helper, DisssourceList.DataBean item) {

                    ImageView view = (ImageView) helper.getView(R.id.mIvCover);
                    // Cover and avatar paths are relative and get MyConstants.IMGHOST put in front
                    // before loading.
                    Glide.with(Utils.getContext())
                            .load(MyConstants.IMGHOST + item.getCover())
                            .centerCrop()
                            .into(view);
                    Log.e("===>>>>>>>Glide", ">>>>>===" + item.getAvatar());


                    // Appending "" turns whatever each getter returns into a String before it is
                    // set as text.
                    helper.setText(R.id.mTvTitle, item.getTitle() + "");
                    helper.setText(R.id.mTvLeavel, "Lv" + item.getUserLevel());

                    CircleImageView iconView = (CircleImageView) helper.getView(R.id.mHeadIcon);

                    GlideUtils.getUrlintoImagView(Utils.getContext(), MyConstants.IMGHOST + item.getAvatar(), iconView);

                    helper.setText(R.id.mTvNickName, item.getNickname() + "");
                    helper.setText(R.id.mTvLikeCount, item.getShareNum() + "");
                    helper.setText(R.id.mTvPlayCount, APPCommonUtils.formatNumber(item.getClickNum() + ""));
                }

            };


            mListView.setAdapter(mAdpter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The clicked position indexes mHotVideoList directly, and that item's id goes
                    // to VideoPlayNewActivity as the "VID" extra.
                    String id = mHotVideoList.get(position).getId();

                    Intent intent = new Intent(context, VideoPlayNewActivity.class);
                    intent.putExtra("VID", id);
                    startActivity(intent);
                }
            });
        }

    }

    @OnClick({R.id.mCancel, R.id.mEdSeach, R.id.mIvDelete})
    public void onViewClicked(View view) {
        // Cancel closes the screen and a tap on the box does nothing. Delete clears the text, and
        // while the watcher is attached that change hides the delete icon again.
        switch (view.getId()) {
            case R.id.mCancel:
                finish();
                break;
            case R.id.mEdSeach:
                break;
            case R.id.mIvDelete:
                mEdSeach.getText().clear();
                break;
        }
    }

    /**
     * Keeps the delete icon and the length limit in step with the search box text.
     */
    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e(">>>onTextChanged", ">>>>>>>>>>>>>>>");
            //长度
            int len = s.length();
            // Over-limit text is left for afterTextChanged to trim. At exactly MAX_LIMIT
            // characters the icon is shown like any other non-empty text.
            if (len > MAX_LIMIT) {
                return;
            }
            if (len > 0 && len <= MAX_LIMIT) {//显示删除搜索图标
                mIvDelete.setVisibility(View.VISIBLE);
            } else if (len == 0) {
                mIvDelete.setVisibility(View.GONE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            Editable mEditable = mEdSeach.getText();
            int len = mEditable.length();

            // Example: pasting 20 characters keeps the first 14. setText fires the watcher again
            // with 14 characters, which is not over the limit, so it doesn't trim again. The
            // cursor is then put at the end. The literal 14 equals MAX_LIMIT.
            if (len > MAX_LIMIT) {
                String newStr = mEditable.toString().substring(0, 14);
                mEdSeach.setText(newStr);
                mEdSeach.setSelection(newStr.length());
                ToastUtils.showShort("超过字数限制");
            }
        }
    }

    @Override
    protected void onResume() {
        // Because of the null check, repeated resumes never stack a second watcher on the box.
        super.onResume();
        /**
         * 重新添加字符串监听
         */
        if (mEdSeach != null && watcher == null) {
            watcher = new MyTextWatcher();
            mEdSeach.addTextChangedListener(watcher);
        }
    }

    @Override
    protected void onPause() {
        // Nulling watcher after removal lets the next onResume attach a fresh one.
        super.onPause();
        /**
         * 当退出当前界面的时候移除掉文本输入框的监听事件
         */
        if (mEdSeach != null && watcher != null) {
            mEdSeach.removeTextChangedListener(watcher);
            watcher = null;
        }
    }

}
