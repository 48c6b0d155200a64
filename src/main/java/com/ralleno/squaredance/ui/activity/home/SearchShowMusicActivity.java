/*
 * Runs a music search screen. On creation it loads the full keyword list and a hot-music list from
 * DanceServer. As the user types, it filters the keywords locally and shows the matches with the
 * typed word highlighted. Past searches are stored newest-first in one preference string joined by
 * splitFlag and shown as tags; tapping a tag puts its text back into the field, which fires the
 * text watcher and reruns the filter. Choosing a match, pressing the keyboard search key or
 * tapping the result bar opens SearchShowActivity with the word under SEARCH_KEY. One MediaPlayer
 * is shared with the hot-music adapter: onPause stops playback through that adapter, onResume
 * resets the adapter's state and onDestroy releases the player.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetHotMusicBean;
import com.ralleno.squaredance.model.bean.MusicResultBean;
import com.ralleno.squaredance.model.bean.MusicWordsVerCodeBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.SearchShowActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.SearchShowAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.utils.KeywordUtil;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.RecycleViewDivider;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchShowMusicActivity extends BaseActivity {

    @InjectView(R.id.mEdSeach)
    EditText mEdSeach;
    @InjectView(R.id.mCancel)
    TextView mCancel;
    @InjectView(R.id.mHotSearchListView)
    ListView mHotSearchListView;
    @InjectView(R.id.mClearHistory)
    TextView mClearHistory;
    @InjectView(R.id.mTvNoSearch)
    TextView mTvNoSearch;
    @InjectView(R.id.mFlowLayout)
    TagFlowLayout mFlowLayout;

    private Context mContext;


    @InjectView(R.id.mIvDelete)
    ImageView mIvDelete;
    @InjectView(R.id.mSearchResult)
    CommonTextView mSearchResult;

    private CommonAdapter<String> mAdpter;
    private ArrayList<String> mKeyWordsList;
    /**
     * Holds every keyword from the server. searchByKeyWord filters it into mKeyWordsList, which is
     * the list the match adapter is bound to, so mKeyWordsList has to be cleared and refilled in
     * place rather than replaced.
     */
    private List<MusicWordsVerCodeBean.DataBean> mKeyWordsList1;

    private Gson mGson;
    private List<String> mHistory;
    private List<MusicResultBean.DataBean> mDatas;

    private BaseAdapter mHistoryAdapter;
    private TagAdapter mAdapter;
    private MyTextWatcher watcher;
    /**
     * Separates the entries in the stored history string, which is read back with String.split.
     */
    private String splitFlag = "=@==!%#@!=";
    public static final String SEARCH_KEY = "SEARCH_KEY";
    /**
     * Longest input the watcher searches on; afterTextChanged cuts anything longer back to this
     * many characters.
     */
    private static final int MAX_LIMIT = 14 ;

    /**
     * Static handle on the running instance, set in onCreate and cleared in onDestroy only while
     * it still points to that instance.
     */
    public static Activity search;

    private String mWordsVersion;
    private String mStringKeyWords;
    private MediaPlayer mediaPlayer;
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ArrayList<GetHotMusicBean.DataBean> mMusicList;
    private SearchShowAdapter mHotMusicAdpter;
    private BaseAdapter mHotMusicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_show_music);
        // Injection has to follow setContentView and come before the setup calls below, which use
        // mRecyclerView and mEdSeach.
        ButterKnife.inject(this);
        mContext=this;
        search=this;
        mGson = new Gson();
        mHistory = new ArrayList<>();
        mDatas = new ArrayList<>();
        mKeyWordsList = new ArrayList<>();
        mKeyWordsList1 = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        mMusicList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 5, getResources().getColor(R.color.littlelight)));

        // Both requests are asynchronous. Until the keyword list arrives, typing finds nothing,
        // because searchByKeyWord returns early on an empty list.
        requestKeyWords();
        getHotMusic();
        initEdText();//输入框
        initHistory();


    }
    /**
     * Replaces mKeyWordsList1 with the server data only when the return code is 0. On any other
     * code the empty list from onCreate stays, and a null data field is caught by the null check
     * in searchByKeyWord.
     */
    private void requestKeyWords() {

        DanceServer.getInstance().getMusicKeywords(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = MyBaseRequst.getReturnCode(s);
                if (code == 0) {
                    MusicWordsVerCodeBean bean = mGson.fromJson(s, MusicWordsVerCodeBean.class);
                    mKeyWordsList1 = bean.getData();
                }
            }
        });
    }

    /**
     * Collects titles that contain word into mKeyWordsList, up to 20. When a 21st match turns up,
     * it saves history and refreshes the views at once, skipping the rest of the scan. History is
     * saved only when something matched, but the result bar and list refresh even with no match
     * and show a count of 0. Example: typing "ab" against "abc", "xab" and "b" gives two matches.
     */
    private void searchByKeyWord(String word){
        if (mKeyWordsList1==null||mKeyWordsList1.size()==0){
            return;
        }
        mKeyWordsList.clear();
        for (int i = 0; i <mKeyWordsList1.size() ; i++) {
            String title = mKeyWordsList1.get(i).getTitle();
            if (title.contains(word)){
                if (mKeyWordsList.size()==20) {
                    saveHistory(word);
                    setSearchSpan();
                    setSearchAdapter();
                    return;
                }
                mKeyWordsList.add(title);
            }
        }
        if (mKeyWordsList.size()>0){
            saveHistory(word);
        }
        setSearchSpan();
        setSearchAdapter();
    }
    /**
     * Builds the result-bar label from the current field text, with the word highlighted in the
     * color parsed from #efa016; the right side shows the number of matches in mKeyWordsList.
     */
    private void setSearchSpan(){
        String word=mEdSeach.getText().toString();
        SpannableString span= KeywordUtil.matcherSearchTitle(
                Color.parseColor("#efa016"),"搜索“"+word+"”的结果",word);
        mSearchResult.setLeftTextString(span);
        mSearchResult.setRightTextString("共"+mKeyWordsList.size()+"条结果");
    }
    /**
     * Shows at most the first 8 stored entries, which are the newest because saveHistory prepends.
     * When nothing is stored, the no-history text is shown instead of the tag layout.
     */
    private void initHistory() {
        String history = PreferencesUtils.getString(mContext, "HOSTORYMUSICSEARCH");
        if (!StringUtils.isEmpty(history)) {
            mTvNoSearch.setVisibility(View.GONE);
            mFlowLayout.setVisibility(View.VISIBLE);
            int maxHostory=8;
            String[] split = history.split(splitFlag);
            for (int i = 0; i <split.length ; i++) {
                if (i<maxHostory){
                    mHistory.add(split[i]);
                }
            }
            setHositoryAdapter();
        } else {
            //没有搜索
            mFlowLayout.setVisibility(View.GONE);
            mTvNoSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering only while watcher is null keeps a repeated resume from adding a second
        // listener. onPause removes the listener again.
        if (mEdSeach!=null&&watcher==null) {
            watcher = new MyTextWatcher();
            mEdSeach.addTextChangedListener(watcher);
        }
        if (mediaPlayer!=null){
            // mHotMusicAdpter stays null until the hot-music request succeeds.
            if (mHotMusicAdpter!=null){
                mHotMusicAdpter.stateReset();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mEdSeach!=null&&watcher!=null) {
            mEdSeach.removeTextChangedListener(watcher);
            watcher=null;
        }
        if (mediaPlayer!=null){
            // Stops only when something is playing, and only once the hot-music adapter exists.
            if (mediaPlayer.isPlaying()){
                if (mHotMusicAdpter!=null){
                    mHotMusicAdpter.stopCurrentPlay();
                }
            }
        }
    }

    private void setHositoryAdapter(){
        // The adapter is bound to mHistory itself, so later changes to that list appear after
        // notifyDataChanged without building a new adapter. Each tag is a TextView styled in code
        // with 16sp text.
        mAdapter = new TagAdapter(mHistory) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = new TextView(mContext);
                String keyword = mHistory.get(position);
                tv.setText(keyword);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv.setBackground(getResources().getDrawable(R.drawable.shape_dance_sort_choesd_gray));
                tv.setTextColor(getResources().getColor(R.color.text_hei_3a));
                return tv;
            }
        };
        mFlowLayout.setAdapter(mAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String history = mHistory.get(position);
                // Setting the text fires MyTextWatcher, which reruns the keyword filter for the
                // tag's word; the cursor is then moved to the end.
                mEdSeach.setText(history);
                mEdSeach.setSelection(history.length());
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clears the static handle only if no newer instance has replaced it.
        if (search == this) {
            search = null;
        }
    }

    private void initEdText() {


        mEdSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.v("------------->","");
                // Only the search action with non-blank trimmed text opens the results and saves
                // history. Returning false leaves the keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = mEdSeach.getText().toString().trim();
                    if (!StringUtils.isEmpty(s)) {
                        Intent intent = new Intent(mContext, SearchShowActivity.class);
                        intent.putExtra(SEARCH_KEY, s);
                        startActivity(intent);
                        saveHistory(s);

                    }
                }
                return false;
            }
        });

    }

    /**
     * The adapter is created once over mKeyWordsList, and later calls only notify it; this works
     * because searchByKeyWord clears and refills that same list. Each row highlights the current
     * field text inside its title.
     */
    private void setSearchAdapter() {
        mSearchResult.setVisibility(View.VISIBLE);
        mHotSearchListView.setVisibility(View.VISIBLE);
        if (mAdpter == null) {
            mAdpter = new CommonAdapter<String>(mContext, mKeyWordsList, R.layout.item_search_keywords) {
                @Override
                public void convert(ViewHolder holder, String s) {
                    String etWord = mEdSeach.getText().toString();
                    SpannableString span= KeywordUtil.matcherSearchTitle(Color.parseColor("#efa016"),s,etWord);
                    TextView tv=holder.getView(R.id.mTvTitle);
                    tv.setText(span);
                }
            };
            mHotSearchListView.setAdapter(mAdpter);
            mHotSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A row id of -1 is ignored; any other id is used directly as an index into
                    // mKeyWordsList.
                    if (id==-1) {
                        return;
                    }
                    String s = mKeyWordsList.get((int) id);
                    Intent intent = new Intent(mContext, SearchShowActivity.class);
                    intent.putExtra(SEARCH_KEY, s);
                    startActivity(intent);
                }
            });
        } else {
            mAdpter.notifyDataSetChanged();
        }


    }

    /**
     * Prepends the word both to the in-memory tag list and to the stored string, so both stay
     * newest-first. Example: with "a" stored, saving "b" stores "b" + splitFlag + "a". The
     * in-memory list holds at most 12 entries; at 12, the oldest is dropped before the insert.
     */
    private void saveHistory(String history) {
        String hos = PreferencesUtils.getString(mContext, "HOSTORYMUSICSEARCH");
        if (hos != null) {//去重
            // Duplicates are detected by comparing the word with each stored entry. A word that
            // is already saved as an entry counts as saved, so nothing is stored or shown for
            // it.
            if (Arrays.asList(hos.split(splitFlag)).contains(history)) {
                return;
            }
        }
        if (mHistory.size() < 12) {
            mHistory.add(0, history);
        } else {
            mHistory.remove(mHistory.size() - 1);
            mHistory.add(0, history);
        }
        // When nothing is stored yet, the word is written alone, so the string never starts with a
        // separator.
        if (hos == null) {
            PreferencesUtils.putString(mContext, "HOSTORYMUSICSEARCH",history);
        } else {
            PreferencesUtils.putString(mContext, "HOSTORYMUSICSEARCH", history + splitFlag + hos);

        }
        if (mAdapter!=null){
            mAdapter.notifyDataChanged();
        }else {
            setHositoryAdapter();
            mAdapter.notifyDataChanged();
        }
        mTvNoSearch.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.VISIBLE);
    }

    private void getHotMusic() {
        // The progress dialog is hidden in both onSuccess and onError.
        showProgressDialog();
        DanceServer.getInstance().getHotMusicList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                GetHotMusicBean bean = mGson.fromJson(s, GetHotMusicBean.class);
                List<GetHotMusicBean.DataBean> data = bean.getData();
                // A null data field leaves the earlier list and adapter as they were. Otherwise
                // the list is refilled, any playback is stopped and a new adapter is built.
                if (data != null) {
                    mMusicList.clear();
                    mMusicList.addAll(data);
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    setAdpter();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }

    /**
     * Back acts like the cancel button: it first closes an open match list and finishes the
     * activity only when none is shown.
     */
    @Override
    public void onBackPressedSupport() {
        hideSearchListView(1);
    }

    //////////////////////////////////内部方法///////////////////////////////////////
    private void initTextView(TextView tv, int posit) {

        int width = CommonUtil.dip2px(mContext, 20);
        int padding = CommonUtil.dip2px(mContext, 5);
        if (posit == 0) {
            tv.setBackgroundResource(R.drawable.shape_msg_proit_red);
        } else if (posit == 1) {
            tv.setBackgroundResource(R.drawable.shape_msg_proit_red_d1);

        }else if (posit == 2) {
            tv.setBackgroundResource(R.drawable.shape_msg_proit_red_d2);

        }else {
            tv.setBackgroundResource(R.drawable.shape_msg_proit_gray);
        }

        tv.setText(""+(posit+1));
        tv.setMinWidth(width);
        tv.setMinHeight(width);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(padding, 0, padding, 0);
        tv.setGravity(Gravity.CENTER);

    }

    @OnClick({R.id.mCancel, R.id.mClearHistory, R.id.mIvDelete,R.id.mSearchResult})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCancel:
                hideSearchListView(1);
                break;
            case R.id.mClearHistory:
                // Removes the stored key and empties mHistory in place, so the tag adapter sees an
                // empty list after notifyDataChanged.
                PreferencesUtils.cleanKey(mContext, "HOSTORYMUSICSEARCH");
                mHistory.clear();
                if (mAdapter!=null)
                mAdapter.notifyDataChanged();

                mTvNoSearch.setVisibility(View.VISIBLE);
                mFlowLayout.setVisibility(View.GONE);
                break;
            case R.id.mIvDelete:
                // Clearing the text fires the watcher with empty text, which hides this icon and
                // the match views.
                mEdSeach.getText().clear();
                break;
            case R.id.mSearchResult:
                // Unlike the keyboard search action, this sends the text untrimmed; only a
                // completely empty field is ignored.
                String word=mEdSeach.getText().toString();
                if (word.length()==0)   return;

                Intent intent = new Intent(mContext, SearchShowActivity.class);
                intent.putExtra(SEARCH_KEY, word);
                startActivity(intent);
                break;
        }
    }

    private void setAdpter() {
        // The adapter gets the activity's MediaPlayer, the same one that onDestroy later releases.
        mHotMusicAdpter = new SearchShowAdapter(mMusicList,mediaPlayer,"1");
        mRecyclerView.setAdapter(mHotMusicAdpter);
    }

    private void hideSearchListView(int posit) {

        // Checks whether either the match list or the result bar is visible; if so, both are
        // hidden and the list is animated out. Otherwise posit 1 (from back or cancel) finishes
        // the activity, and any other value, such as 2 from an emptied field, just hides both.
        boolean show=mHotSearchListView.getVisibility()==View.VISIBLE |  mSearchResult.getVisibility()==View.VISIBLE;
        if (show) {
            mSearchResult.setVisibility(View.GONE);
            Animation up = AnimationUtils.loadAnimation(mContext, R.anim.layout_anim_hide);
            mHotSearchListView.setAnimation(up);
            mHotSearchListView.setVisibility(View.GONE);
        } else if (posit==1){
                finish();
        } else {
            mSearchResult.setVisibility(View.GONE);
            mHotSearchListView.setVisibility(View.GONE);
        }
    }
    /**
     * Registered in onResume and removed in onPause, so it reacts only while the screen is in the
     * foreground.
     */
    public class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e(">>>onTextChanged",">>>>>>>>>>>>>>>");
            String changed = s.toString();
            // Text longer than MAX_LIMIT is not searched. afterTextChanged cuts it to 14
            // characters, and that setText fires this method again with 14 characters, which runs
            // the search. Example: pasting 20 characters searches only on the first 14.
            if (changed.length()>MAX_LIMIT){
                return;
            }
            if (changed.length()>0&&changed.length()<=MAX_LIMIT){
                searchByKeyWord(changed);
                mIvDelete.setVisibility(View.VISIBLE);
            }else  if (changed.length()==0){
                mIvDelete.setVisibility(View.GONE);
                hideSearchListView(2);
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
            Editable editable = mEdSeach.getText();
            int len = editable.length();
            if(len > MAX_LIMIT)
            {
                String newStr = editable.toString().substring(0, MAX_LIMIT);
                // Replacing the text re-enters the watcher. The new length is 14, so this branch
                // does not run a second time.
                mEdSeach.setText(newStr);
                mEdSeach.setSelection(newStr.length());
                ToastUtils.showShort("超过字数限制");
            }
        }
    }

}
