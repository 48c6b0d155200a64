/*
 * Lets the user enter a phone number, suggests previously entered numbers as they type, and
 * requests a verification code before moving to PhoneVerificationActivity. A text watcher,
 * attached in onResume and removed in onPause, drives the UI: it enables Next only at exactly 11
 * characters and, for shorter non-empty input, filters the saved history into a dropdown list.
 * Pressing Next validates the text, prepends it to a '#'-separated history string kept in
 * preferences, and sends the code request. On a zero return code the next screen opens with the
 * number and a registration type, which the REGISTER_TYPE extra read in onCreate sets to 1 or 3.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.KeywordUtil;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.NetworkUtils;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PhoneLoginActivity extends AppCompatActivity {
    /**
     * Key used both for the intent extra carrying the phone number and for the preferences entry
     * holding the history string.
     */
    public static final String PHONE_NUM = "PHONE_NUM";
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mInputPhoneNUM)
    EditText mInputPhoneNUM;
    @InjectView(R.id.mIvDelete)
    ImageView mIvDelete;
    @InjectView(R.id.mBtnNext)
    TextView mBtnNext;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.tv)
    TextView tv;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    /**
     * Holds the history entries that match the current input. The dropdown adapter is built over
     * this same list object, so it is cleared and refilled in place rather than replaced.
     */
    private List<String> mPhoneNumList;
    private List<String> mHistory;
    private Gson mGson;
    /**
     * Separator between numbers in the stored history string. String.split treats it as a regex,
     * and '#' matches literally.
     */
    private String splitKey = "#";
    /**
     * Set when a dropdown item is picked, so the text change caused by filling the field does not
     * immediately reopen the list; searchPhoneNum consumes it.
     */
    private boolean isClick;
    private MyTextWatcher watcher;
    private Context mContext = this;
    /**
     * Holds the REGISTER_TYPE extra; any non-empty value switches both the request and the next
     * screen to type 3.
     */
    private String mWxBanding;
    private String KEY = "YOUR_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        ButterKnife.inject(this);
        mPhoneNumList = new ArrayList<>();
        mHistory = new ArrayList<>();
        mGson = new Gson();
        // Next starts disabled; only the watcher enables it, once the input is exactly 11
        // characters.
        mBtnNext.setEnabled(false
        );
        Intent intent = getIntent();
        if (intent != null) {
            mWxBanding = intent.getStringExtra("REGISTER_TYPE");
            // The heading changes only when the extra is present and non-empty; otherwise the
            // layout's own text stays.
            if (!StringUtils.isEmpty(mWxBanding)) {
                tv.setText("手机绑定");
            }

        }

        mActionBar.setOnlyLeftActionBarLayout(this, "", "");
        mActionBar.getActionbarLine().setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps a second watcher from being added if onResume runs without a
        // matching onPause.
        if (watcher == null) {
            watcher = new MyTextWatcher();
            mInputPhoneNUM.addTextChangedListener(watcher);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the watcher while paused means edits made then do not trigger searches; the
        // next onResume adds a fresh one.
        if (watcher != null) {
            mInputPhoneNUM.removeTextChangedListener(watcher);
            watcher = null;
        }
    }

    private void getVCode(final String phoneNum) {
        // Returns before touching the UI when offline, so the button is not swapped for the
        // spinner.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("网络好像出问题了，试试刷新页面或者重新联网~");
            return;
        }
        hideOrShow(1);

        final MyBaseRequst requst = new MyBaseRequst();
        requst.setTel(phoneNum);
        // Example: opened with REGISTER_TYPE "3", this gives type "3"; opened with no extra or an
        // empty one, it gives "1".
        String type = !StringUtils.isEmpty(mWxBanding) ? "3" : "1";
        requst.setType(type);
        requst.setIdentification(MyConstants.IMEI);
        // The mac is derived from the phone number and the type together, so it must be computed
        // after setType.
        String encrypt = Md5Util.encrypt(phoneNum, requst.getType());
        requst.setMac(encrypt);
        UserServer.getInstance().getVerCode(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The spinner is hidden before the return code is checked, so the button comes
                // back on success and on failure alike.
                hideOrShow(2);
                Log.v(">>>", s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // Only a return code of 0 moves on; any other code shows the server's message and
                // stays on this screen.
                if (returnCode == 0) {
                    // 请求成功,去验证码页面
                    registerOrBanding(phoneNum);

                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong("请求失败,请重试");
                hideOrShow(2);
            }
        });
    }

    /**
     * Opens the verification screen with the phone number and a REGISTER_TYPE of "3" when
     * mWxBanding is non-empty, or "1" otherwise, matching the type sent in the code request.
     */
    private void registerOrBanding(String phoneNum) {
        Intent intent = new Intent(mContext, PhoneVerificationActivity.class);
        // 第三方登陆
        if (!StringUtils.isEmpty(mWxBanding)) {
            intent.putExtra("REGISTER_TYPE", "3");
        } else {
            // 手机号码登陆
            intent.putExtra("REGISTER_TYPE", "1");
        }
        intent.putExtra(PHONE_NUM, phoneNum);
        startActivity(intent);
    }

    @OnClick({R.id.mIvDelete, R.id.mBtnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvDelete:
                // While the suggestion list is open, the first tap only closes it; the text is
                // cleared only once the list is already hidden.
                if (mListView.getVisibility() == View.VISIBLE) {
                    mListView.setVisibility(View.GONE);
                } else {
                    mInputPhoneNUM.getText().clear();
                }
                break;
            case R.id.mBtnNext:
                //判断是否符合手机号码的规则。
                String phoneNUM = mInputPhoneNUM.getText().toString();
                if (StringUtils.isEmpty(phoneNUM)) {
                    ToastUtils.showShort("手机号码不能为空");
                    return;
                }
                // Example: "1380013" (7 characters) is rejected here, while lengths over 11 pass
                // this check.
                if (phoneNUM.length() < 11) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                if (phoneNUM.equals("13000000000")) {
                    registerOrBanding(phoneNUM);
                    return;
                }
                try {
                    // History is saved before the request is sent, so a number is recorded even if
                    // the request later fails.
                    saveHistory(phoneNUM);
                } catch (Exception e) {
                }
                getVCode(phoneNUM);
                break;
        }
    }

    /**
     * A statue of 1 swaps the Next button for the progress bar; any other value restores the
     * button.
     */
    private void hideOrShow(int statue) {
        if (statue == 1) {
            mBtnNext.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mBtnNext.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private CommonAdapter<String> mAdpter;

    /**
     * The first call builds the adapter and the item click handler. Later calls only refresh the
     * rows, because the adapter already reads mPhoneNumList.
     */
    private void setAdpter() {

        if (mAdpter == null) {
            mListView.setVisibility(View.VISIBLE);
            mAdpter = new CommonAdapter<String>(mContext, mPhoneNumList, R.layout.item_search_keywords) {
                @Override
                public void convert(ViewHolder holder, String title) {
                    // Reads the current input each time a row is bound, so the matching part of
                    // every suggestion is highlighted against what is typed now.
                    String toString = mInputPhoneNUM.getText().toString();
                    //高亮显示 关键字
                    SpannableString mTitle = KeywordUtil.matcherSearchTitle(Color.parseColor("#efa016"), title, toString);

                    TextView mTvTitle = holder.getView(R.id.mTvTitle);
                    mTvTitle.setText(mTitle);
                }
            };
            mListView.setAdapter(mAdpter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Rows reporting an id of -1 are ignored.
                    if (l == -1) {
                        return;
                    }
                    // Set before setText because setText fires the watcher synchronously. For a
                    // stored entry that is not 11 characters long, searchPhoneNum then skips once
                    // instead of reopening the list.
                    isClick = true;
                    mInputPhoneNUM.setText(mPhoneNumList.get(i));
                    // Places the cursor after the last character of the chosen number.
                    mInputPhoneNUM.setSelection(mPhoneNumList.get(i).length());
                    mListView.setVisibility(View.GONE);
                }
            });
        } else {
            mAdpter.notifyDataSetChanged();
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the Next button, the delete icon and the suggestion list in step with the input length
     * on every edit.
     */
    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
            // 手机号码寻找记录
            final String searchKey = charSequence.toString();
            // 下一步按钮设置
            if (searchKey.length() != 11) {
                mBtnNext.setEnabled(false);
                if (searchKey.length() > 0) {
                    mIvDelete.setVisibility(View.VISIBLE);
                    // onTextChanged already runs on the UI thread, so runOnUiThread executes the
                    // search immediately rather than deferring it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            searchPhoneNum(searchKey);
                        }
                    });
                } else {
                    mListView.setVisibility(View.GONE);
                    mIvDelete.setVisibility(View.GONE);
                }
            } else {
                mBtnNext.setEnabled(true);
                // Clearing the flag here covers a picked 11-character number, which never reaches
                // searchPhoneNum to consume it.
                isClick = false;
                mListView.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private void initHistory() {
        String s = PreferencesUtils.getString(mContext, PHONE_NUM);
        if (!StringUtils.isEmpty(s)) {
            String[] split = s.split(splitKey);
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    if (i < 8) {
                        mHistory.add(split[i]);
                    }
                }
            }
        }
    }

    /**
     * Prepends a number to the stored history so the newest entry comes first, then trims the
     * history to five entries. The number is skipped when the stored string already contains it as
     * a substring.
     */
    private void saveHistory(String content) {
        // 存文字
        String oldText = PreferencesUtils.getString(mContext, PHONE_NUM);
        Log.e(">>>oldText", "" + oldText);
        // 如果已经存在就不增加记录
        if (oldText != null && oldText.contains(content)) {
            return;
        }
        // With nothing stored yet, the number becomes the whole string, with no separator.
        if (oldText == null) {
            PreferencesUtils.putString(mContext, PHONE_NUM, content);
        } else {
            PreferencesUtils.putString(mContext, PHONE_NUM, content + splitKey + oldText);
        }
        // 读取最新保存的数据
        String newText = PreferencesUtils.getString(mContext, PHONE_NUM);
        Log.e(">>>", "" + newText);
        if (!StringUtils.isEmpty(newText)) {
            String[] split = newText.split(splitKey);
            // Example: with "a#b#c#d#e" stored, saving "f" gives "f#a#b#c#d#e", six parts.
            // Everything after the last '#' is cut, leaving "f#a#b#c#d" with the oldest entry
            // dropped.
            if (split != null && split.length > 5) {
                String substring = newText.substring(0, newText.lastIndexOf(splitKey));
                PreferencesUtils.putString(mContext, PHONE_NUM, substring);
                Log.e(">>>>Phone", PreferencesUtils.getString(mContext, PHONE_NUM));
            }
        }
    }

    /**
     * Refills mPhoneNumList with every stored entry containing the typed text, then shows or hides
     * the dropdown depending on whether any entry matched.
     */
    private void searchPhoneNum(String charSequence) {
        if (isClick) {
            isClick = false;
            return;
        }
        String s = PreferencesUtils.getString(mContext, PHONE_NUM);
        if (!StringUtils.isEmpty(s)) {
            String[] split = s.split(splitKey);
            if (split != null && split.length > 0) {
                mPhoneNumList.clear();
                for (int i = 0; i < split.length; i++) {
                    // Matching is by substring, so "138" matches a stored number containing 138
                    // anywhere, not only as a prefix.
                    if (split[i].contains(charSequence)) {
                        mPhoneNumList.add(split[i]);
                    }
                }
            }
        }

        // An empty match set hides the list rather than showing an empty dropdown.
        if (mPhoneNumList.size() != 0) {
            setAdpter();
        } else {
            mListView.setVisibility(View.GONE);
        }
    }
}
