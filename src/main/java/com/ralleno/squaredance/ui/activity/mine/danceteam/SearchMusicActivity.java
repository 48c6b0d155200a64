/*
 * Music search screen built from four sources: a hot-music list fetched on start, a keyword
 * dictionary saved to a text file whenever the server's version differs from the one in
 * preferences, typed-text suggestions matched against that file, and a search history kept both in
 * preferences and in mHistory. onCreate starts both requests and loads the history. The text
 * watcher is attached only between onResume and onPause. On each edit it runs searchByKeyWord,
 * which fills mKeyWordsList, may record history, and refreshes the result header and suggestion
 * list. The keyboard search action, a suggestion tap, a hot item tap and a header tap each start
 * MusicSResultActivity with the keyword under SEARCH_KEY.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.gh.ghdownload.DownloadConfig;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetKeyWordsVerCodeBean;
import com.ralleno.squaredance.model.bean.HotMusicBean;
import com.ralleno.squaredance.model.bean.KeywordBean;
import com.ralleno.squaredance.model.bean.MusicResultBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.utils.FileIOUtils;
import com.ralleno.squaredance.utils.KeywordUtil;
import com.ralleno.squaredance.utils.PreferencesUtils;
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

public class SearchMusicActivity extends BaseActivity {

    /**
     * Extra key under which the chosen keyword is handed to MusicSResultActivity.
     */
    public static final String SEARCH_KEY = "SEARCH_KEY";
    @InjectView(R.id.mEdSeach)
    EditText mEdSeach;
    @InjectView(R.id.mCancel)
    TextView mCancel;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mHotSearchListView)
    ListView mHotSearchListView;
    @InjectView(R.id.mClearHistory)
    TextView mClearHistory;
    @InjectView(R.id.mTvNoSearch)
    TextView mTvNoSearch;
    @InjectView(R.id.mFlowLayout)
    TagFlowLayout mFlowLayout;
    @InjectView(R.id.mIvDelete)
    ImageView mIvDelete;
    @InjectView(R.id.mSearchResult)
    CommonTextView mSearchResult;

    private Context mContext;
    private Gson mGson;
    private List<MusicResultBean.DataBean> mDatas;
    private List<String> mHistory;
    private BaseAdapter mHotMusicAdapter;
    private TagAdapter mAdapter;


    private static final int MAX_LIMIT=14; //搜索框限制14个字输入
    private MyTextWatcher watcher;
    private BaseAdapter mHistoryAdapter;
    /**
     * Suggestions for the current text. The suggestion adapter holds this same list object, so it
     * is cleared and refilled, never replaced.
     */
    private ArrayList<String> mKeyWordsList;
    private CommonAdapter<String> mAdpter;
    /**
     * Whole dictionary text, read from the file on the first search and reused after that.
     */
    private String mStringKeyWords;
    /**
     * Version reported by the server; it is saved to preferences only after the dictionary file is
     * written.
     */
    private String mWordsVersion;
    /**
     * Points at the live instance. onDestroy clears it only if it still points here, so a newer
     * instance stored by its own onCreate is kept.
     */
    public static Activity search;
    /**
     * Separator between history entries in the stored string. It has no regex metacharacters, so
     * String.split matches it literally.
     */
    private String splitFlag="=@==!%#@!=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchmusic_1);
        ButterKnife.inject(this);
        mContext = this;
        search = this;
        mGson = new Gson();
        mHistory = new ArrayList<>();
        mDatas = new ArrayList<>();
        mKeyWordsList = new ArrayList<>();
        getWordsVersion(); //通过词库版本号比较是否更新词库
        getHotMusic();     //请求热门搜索
        initEdText();      //监听搜索事件
        initHistory();     //初始化搜索历史数据
        }

    //通过词库版本号比较是否更新词库
    private void getWordsVersion() {
        DanceServer.getInstance().getWordsVersion(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // A nonzero return code is ignored: nothing is fetched and the stored
                        // version is kept.
                        if (MyBaseRequst.getReturnCode(s) == 0) {
                            GetKeyWordsVerCodeBean getKeyWordsVerCodeBean = mGson.fromJson(s,GetKeyWordsVerCodeBean.class);
                            mWordsVersion = getKeyWordsVerCodeBean.getData().getWordsVersion();
                            //从本地取
                            String wordVersion = PreferencesUtils.getString(mContext, "KEY_WORD_VERSION");
                            // No stored version means the dictionary has never been saved, so it
                            // is fetched.
                            if(wordVersion==null){
                                //第一次请求
                                requestKeyWords();
                            }else {
                                if (!wordVersion.equals(mWordsVersion)) { //服务器上的版本号和本地不一致，更新
                                    requestKeyWords();
                                }
                            }
                        }
                    }
        });

    }



    //请求所有词的集合,保存为txt文件
    private void requestKeyWords() {
        DanceServer.getInstance().getAboutSearchList(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (MyBaseRequst.getReturnCode(s) == 0) {
                            KeywordBean keywordBean = mGson.fromJson(s, KeywordBean.class);
                            String data = keywordBean.getData();
                            if(data!=null){
                                boolean writeFileFromString = FileIOUtils.writeFileFromString(DownloadConfig.TXT_FILE_PATH,data);
                                // The version is stored only after a successful write. A failed
                                // write leaves the old version, so the next launch compares again
                                // and retries.
                                if(writeFileFromString==true){
                                    if(mWordsVersion!=null){
                                        PreferencesUtils.putString(mContext,"KEY_WORD_VERSION",mWordsVersion);
                                    }
                                }
                            }
                        }

                    }
          });
    }

    //搜索文本框反馈提示
    private void searchByKeyWord(String keyWord) {

        // The file is read once per activity instance, so a rewrite by requestKeyWords after that
        // read is not seen here.
        if(mStringKeyWords==null){
            mStringKeyWords = FileIOUtils.readFile2String(DownloadConfig.TXT_FILE_PATH);
        }
        // With no file yet, nothing on screen changes.
        if(mStringKeyWords==null){
            return;
        }
        mKeyWordsList.clear();
        // The dictionary is a ';'-separated list. A word matches when it contains the typed text
        // anywhere; for example, typing 'ab' matches both 'cab' and 'abc'.
        String[] splitWords = mStringKeyWords.split(";");
        //从所有关键词中筛选出相对应的关键词
        for (int i = 0; i < splitWords.length; i++) {
            String word = splitWords[i];
            if(word.contains(keyWord)){
                // The check runs before adding, so at most 20 matches are kept. A 21st match ends
                // the scan early, with the same refresh steps as the normal exit.
                if(mKeyWordsList.size()==20){ // 最大展示20个关键词
                    saveHistory(keyWord);
                    setSearchSpan();
                    setSearchAdapter();
                    return;
                }
                mKeyWordsList.add(word); //筛选出相对应的关键词
            }
        }

        // Text with at least one match is recorded as history on every edit, so typing 'a' and
        // then 'ab' can store both.
        if(mKeyWordsList.size()>0){
            saveHistory(keyWord);
        }
        setSearchSpan();
        setSearchAdapter();
    }



    private void setSearchSpan() {
        // Reads the edit box rather than a parameter, so it reflects the current text. The right
        // side shows the size of mKeyWordsList, at most 20.
        String keyWord = mEdSeach.getText().toString();
        int color = Color.parseColor("#efa016");
        SpannableString spannableString = KeywordUtil.matcherSearchTitle(color, "搜索“"+keyWord+"”的结果", keyWord);
        mSearchResult.setLeftTextString(spannableString);
        StringBuffer sb = new StringBuffer();
        sb.append("共").append(mKeyWordsList.size()).append("条结果");
        mSearchResult.setRightTextString(sb.toString());
    }


    //初始化搜索历史数据
    private void initHistory() {
        // Stored entries are newest first because saveHistory prepends them. Only the first 8 are
        // loaded into mHistory, though more may be stored.
        String historyrecord = PreferencesUtils.getString(mContext, "HOSTORYRECORD");
        if (!StringUtils.isEmpty(historyrecord)) {
            mTvNoSearch.setVisibility(View.GONE);
            mFlowLayout.setVisibility(View.VISIBLE);
            String[] historys = historyrecord.split(splitFlag); //最多显示8条历史记录
            for (int i = 0; i < historys.length; i++) {
                if(i<8){
                    mHistory.add(historys[i]);
                }
            }
            setHositoryAdapter();

        } else {
            mFlowLayout.setVisibility(View.GONE);
            mTvNoSearch.setVisibility(View.VISIBLE);
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // The watcher exists only while the activity is resumed; the null check prevents adding a
        // second one.
        if (mEdSeach != null &&  watcher == null ) {
            watcher = new MyTextWatcher();
            mEdSeach.addTextChangedListener(watcher);
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Detached on pause, so text changes made while not resumed run no search.
        if (mEdSeach != null &&  watcher != null ) {
            mEdSeach.removeTextChangedListener(watcher);
            watcher = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (search == this) {
            search = null;
        }
    }


    /**
     * Trace for typing past the limit: at 15 chars onTextChanged returns at once. afterTextChanged
     * then cuts the text to 14 and calls setText, which fires onTextChanged again with 14 chars.
     */
    public class MyTextWatcher implements TextWatcher {


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e(">>>onTextChanged",">>>>>>>>>>>>>>>");
            String keyWord = s.toString();
            //限制输入长度
            if (keyWord.length() > MAX_LIMIT){
                return;
            }
            // Exactly MAX_LIMIT (14) chars matches neither branch, so no search runs and the
            // delete icon keeps its state.
            if(keyWord.length()>0 && keyWord.length() <MAX_LIMIT ){
                searchByKeyWord(keyWord);
                mIvDelete.setVisibility(View.VISIBLE);
            }else if(keyWord.length()==0){
                mIvDelete.setVisibility(View.GONE);
                hideSearchListView(2);
            }



        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable edit) {
            // Reads the box itself. The setText below re-enters the watcher, and the second pass
            // sees 14 chars and changes nothing.
            Editable editText = mEdSeach.getText();
            if (editText.length() > MAX_LIMIT) {
                String cutStr = editText.toString().substring(0,MAX_LIMIT);
                mEdSeach.setText(cutStr);
                mEdSeach.setSelection(cutStr.length());

               ToastUtils.showShort("超过字数限制");
            }

        }
    }


    //初始化搜索历史标签
    private void setHositoryAdapter() {
         // The adapter wraps mHistory itself, so saveHistory and the clear button change that list
         // in place and then call notifyDataChanged.
         mAdapter = new TagAdapter<String>(mHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag view is created anew with the history text at that position.
                TextView textView = new TextView(mContext);
                textView.setText(mHistory.get(position));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
                textView.setBackground(getResources().getDrawable(R.drawable.shape_dance_sort_choesd_gray));
                textView.setTextColor(getResources().getColor(R.color.text_hei_3a));
                return textView;
            }
        };
        mFlowLayout.setAdapter(mAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String keyWord = mHistory.get(position);
                // Setting the text fires the watcher, which runs the suggestion search for the
                // tapped entry.
                mEdSeach.setText(keyWord);
                mEdSeach.setSelection(keyWord.length()); //游标移动到文字的最后

                return true;
            }
        });
    }

    //监听键盘搜索键，进入搜索结果页面
    private void initEdText() {
        mEdSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                Log.v("------------->", "");

                // Only the keyboard's search action acts, and the trimmed text must be non-empty.
                // Returning false lets the default editor handling continue.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEdSeach.getText().toString().trim();
                    if (!StringUtils.isEmpty(key)) {
                        Intent intent = new Intent(mContext, MusicSResultActivity.class);
                        intent.putExtra(SEARCH_KEY, key);//跳到音乐搜索结果页面
                        startActivity(intent);
                        saveHistory(key);
                    }
                }
                return false;
            }
        });
    }


    //初始化搜索关键词列表
    private void setSearchAdapter() {
        mSearchResult.setVisibility(View.VISIBLE);
        mHotSearchListView.setVisibility(View.VISIBLE);
        // The adapter and click listener are built once. Later calls only refresh, since the
        // adapter wraps mKeyWordsList.
        if(mAdpter==null){
            mAdpter = new CommonAdapter<String>(mContext, mKeyWordsList, R.layout.item_search_keywords) { //从匹配出来的关键词
                @Override
                public void convert(ViewHolder holder, String keyWord) {
                    // Each row highlights the current box text inside the suggestion.
                    String et_keyword = mEdSeach.getText().toString();
                    SpannableString spannableString = KeywordUtil.matcherSearchTitle(Color.parseColor("#efa016"), keyWord, et_keyword);
                    TextView tv_title = (TextView) holder.getView(R.id.mTvTitle);
                    tv_title.setText(spannableString);
                }
            };

            mHotSearchListView.setAdapter(mAdpter);
            mHotSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The id l, not the position i, indexes mKeyWordsList; an id of -1 is ignored.
                    if(l==-1){
                        return;
                    }

                    String match_keyword = mKeyWordsList.get((int) l);
                    Intent intent = new Intent(mContext, MusicSResultActivity.class);
                    intent.putExtra(SEARCH_KEY, match_keyword);//跳到音乐搜索结果页面
                    startActivity(intent);
                }
            });

        }else {
            mAdpter.notifyDataSetChanged();
        }

    }





    //保存历史数据
    private void saveHistory(String key) {

        //首先从本地取数据
        String historyrecord = PreferencesUtils.getString(mContext, "HOSTORYRECORD");

        // Each stored entry is compared with the key as a whole. A key that is already saved as
        // an entry is not saved again.
        if (historyrecord != null  && Arrays.asList(historyrecord.split(splitFlag)).contains(key)){ //如果文件存在，并且存在此记录，则不保存
            return;
        } else {
            // The in-memory list holds at most 12 entries. With 12 already present, the last
            // (oldest) is removed and the new key goes to index 0. The stored string is not
            // trimmed; every new key is prepended to it.
            if (mHistory.size() < 12) {
                mHistory.add(0, key);  //添加到第一个位置
            } else {
                mHistory.remove(mHistory.size() - 1);
                mHistory.add(0, key);
            }
            if(historyrecord==null){
                PreferencesUtils.putString(mContext, "HOSTORYRECORD",  key);
            }else {
                // New keys are prepended: adding 'b' to stored 'a' gives 'b' + splitFlag + 'a'.
                String allKeys = key+splitFlag+ historyrecord;
                PreferencesUtils.putString(mContext, "HOSTORYRECORD",  allKeys);
            }
        }
        // setHositoryAdapter assigns mAdapter, so the notify call after it does not run on null.
        if(mAdapter!=null){
            mAdapter.notifyDataChanged();
        }else {
            //第一次
            setHositoryAdapter();
            mAdapter.notifyDataChanged();
        }

        // Reached only when a key was added, so the tag area replaces the empty-history text.
        mTvNoSearch.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.VISIBLE);
    }

    //请求热门搜索
    private void getHotMusic() {
        // The progress dialog is hidden in both onSuccess and onError.
        showProgressDialog();
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        UserServer.getInstance().GetHotMusic(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                // The body is parsed without checking the return code, and the list is shown only
                // when data is non-empty.
                HotMusicBean hotMusicBean = mGson.fromJson(s, HotMusicBean.class);
                List<HotMusicBean.DataBean> datas = hotMusicBean.getData();
                if (datas != null && datas.size() > 0) {
                    setAdapter(datas);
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
     * datas is final so the click listener can read the tapped item by position.
     */
    private void setAdapter(final List<HotMusicBean.DataBean> datas) {
        mHotMusicAdapter = new CommonAdapter<HotMusicBean.DataBean>(mContext,datas,R.layout.item_search ){

            @Override
            public void convert(ViewHolder holder, HotMusicBean.DataBean o) {
                TextView mMusicName = (TextView) holder.getView(R.id.mMusicName);
                TextView mTvNum = (TextView) holder.getView(R.id.mTvNum);
                mMusicName.setText(""+o.getTitle());

                // The row's position sets its rank badge; see initTextView.
                int position = holder.getPosition();
                initTextView(mTvNum, position);

            }
        };
        mListView.setAdapter(mHotMusicAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String title = datas.get(i).getTitle();
                // Titles over 14 chars are cut to 13, below MAX_LIMIT, so the watcher still runs a
                // search on the set text. For example, a 20-char title becomes its first 13 chars.
                if(title.length()>MAX_LIMIT){
                    title = title.substring(0,MAX_LIMIT-1);
                }
                mEdSeach.setText(title);
                mEdSeach.setSelection(title.length());//光标移动到最后跳到搜索页
                Intent intent = new Intent(mContext, MusicSResultActivity.class);
                intent.putExtra(SEARCH_KEY, title);
                startActivity(intent);
                saveHistory(title); //保存搜索记录
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Back hides any open suggestions first and finishes only when none are showing.
        hideSearchListView(1);
    }

    /**
     * Styles the rank number for the hot item at position i. The first three get distinct red
     * backgrounds and the rest gray, and the text is i + 1, so position 3 shows a gray '4'. The
     * badge is at least 20dp square, with 5dp of side padding.
     */
    private void initTextView(TextView mTvNum, int i) {
        int dimension = 20;
        int padding = 5;
        int minSizePx = CommonUtil.dip2px(mContext, dimension);
        int paddingPx = CommonUtil.dip2px(mContext, padding);
        if(i==0){
            mTvNum.setBackgroundResource(R.drawable.shape_msg_proit_red);
        }else if (i==1){
            mTvNum.setBackgroundResource(R.drawable.shape_msg_proit_red_d1);
        }else if (i==2){
            mTvNum.setBackgroundResource(R.drawable.shape_msg_proit_red_d2);
        }else {
            mTvNum.setBackgroundResource(R.drawable.shape_msg_proit_gray);
        }
        mTvNum.setText(""+(i+1));
        mTvNum.setMinWidth(minSizePx);
        mTvNum.setMinHeight(minSizePx);
        mTvNum.setTextColor(Color.WHITE);
        mTvNum.setPadding(paddingPx,0,paddingPx,0);
        mTvNum.setGravity(Gravity.CENTER);
    }


    @OnClick({R.id.mCancel, R.id.mClearHistory, R.id.mIvDelete,R.id.mSearchResult})
    public void onClick(View view) {
        // Reached through the listeners set at injection; the views are told apart by id.
        switch (view.getId()) {
            case R.id.mCancel:
                  hideSearchListView(1);

                break;
            case R.id.mClearHistory:
                // Clears both the stored string and the shared mHistory list, so the tag adapter
                // shows nothing.
                PreferencesUtils.cleanKey(mContext, "HOSTORYRECORD");
                mHistory.clear();
                if(mAdapter!=null){
                   mAdapter.notifyDataChanged();
                }
                mTvNoSearch.setVisibility(View.VISIBLE);
                mFlowLayout.setVisibility(View.GONE);
                break;
            case R.id.mIvDelete:
                // Clearing fires the watcher with empty text, which hides the delete icon and the
                // suggestions.
                mEdSeach.getText().clear();
                break;
            case R.id.mSearchResult:
                // The text is used untrimmed here, unlike in the keyboard action, and empty text
                // does nothing. This path does not save history.
                String keyword = mEdSeach.getText().toString();
                if(keyword.length() == 0){
                    return;
                }
                Intent intent = new Intent(mContext, MusicSResultActivity.class);
                intent.putExtra(SEARCH_KEY, keyword);//跳到音乐搜索结果页面
                startActivity(intent);
                break;
        }
    }


    private void hideSearchListView(int type) {

        // Either the suggestion list or the result header being visible counts as a list being
        // shown.
        boolean showSearchView = mHotSearchListView.getVisibility() == View.VISIBLE;
        boolean showSearchResult = mSearchResult.getVisibility() == View.VISIBLE;
        boolean isShowList = showSearchView | showSearchResult; //搜索列表和搜索结果 有一个显示就进入

        // With a list shown, both callers just hide it, the list with the hide animation. With
        // nothing shown, type 1 finishes the activity, while type 2 hides both views, which are
        // already gone.
        if(isShowList){ //如果列表显示，退回到本页面
            mSearchResult.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.layout_anim_hide);
            mHotSearchListView.setAnimation(animation);
            mHotSearchListView.setVisibility(View.GONE);
        }else {
            if(type==1){
                SearchMusicActivity.this.finish();
            }else{
                mSearchResult.setVisibility(View.GONE);
                mHotSearchListView.setVisibility(View.GONE);
            }
        }

    }
}
