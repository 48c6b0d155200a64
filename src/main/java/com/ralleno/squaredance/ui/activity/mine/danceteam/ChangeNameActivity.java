/*
 * Lets the user edit a card name for the id passed as the "cid" extra and send it to the server.
 * onCreate sets up the action bar with a listener that calls checkInputState2Commit, and guards
 * the input with a filter and a length watcher. checkInputState2Commit rejects empty input, shows
 * a progress dialog, sends uid, card text and cid through DanceServer.addUserCard, and hides the
 * dialog in both callbacks. The activity closes only when the reply's return code is 0.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeNameActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mEidtInputListName)
    EditText mEidtInputListName;

    private String cid;

    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.inject(this);
        // The listener passed here is the one that starts the submit.
        mActionBar.setBothActionBarLayout(this, "修改名片", "取消", getString(R.string.compelte), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkInputState2Commit();
            }
        });

        // getStringExtra returns null when the intent has no "cid" extra, and that value goes into
        // the request unchanged.
        cid = getIntent().getStringExtra("cid");
        // setFilters replaces every filter already on the field, so this filter ends up as the
        // only one.
        mEidtInputListName.setFilters(new InputFilter[]{emojiFilter});
        mEidtInputListName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;//光标开始位置
            private int selectionEnd;//光标结束位置
            // afterTextChanged compares the text length with this value.
            private final int charMaxNum = 8;//限制8个,可自定义
            private boolean isEdit = true;//是否改变文本的标志位

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //编辑框的内容发生改变之前的回调方法
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //编辑框内容改变过程中的回调方法
            }

            @Override
            public void afterTextChanged(Editable s) {
                //编辑框内容改变之后的回调方法
                //获取光标的开始和结束位置
                selectionStart = mEidtInputListName.getSelectionStart();
                selectionEnd = mEidtInputListName.getSelectionEnd();

                if (temp.length() > charMaxNum) {
                    //大于最大限制,做删除处理
                    ToastUtils.showShort("名片不能超过8个字符");
                    // Removes the character just before the cursor. With 8 characters and the
                    // cursor at 8, typing a ninth moves the cursor to 9, and delete(8, 9) drops
                    // that ninth character.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    // Puts the shortened text back into the field, which also moves the cursor, so
                    // the saved position is applied on the next line.
                    mEidtInputListName.setText(s);
                    mEidtInputListName.setSelection(tempSelection);//恢复光标位置
                }

            }
        });

    }

    //过滤emoji表情、空格和换行
    InputFilter emojiFilter = new InputFilter() {
        // Matches any single character in the listed UTF-16 ranges; the first two ranges are
        // surrogate pairs.
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // The matcher scans the whole source rather than only start..end. Returning "" drops
            // the entire inserted chunk, so pasting text that holds even one matching character
            // inserts nothing.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }

            // Only an insertion that is exactly one space or exactly one newline is rejected.
            // Typing "a b" in one chunk passes, because the chunk as a whole is not " ".
            if (source.equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }

            // Returning null tells the framework to accept the inserted text unchanged.
            return null;
        }
    };

    /**
     * 检查输入状态
     */
    private void checkInputState2Commit() {
        final String inputContent = mEidtInputListName.getText().toString();
        // Returns before the dialog is shown, so an empty field never starts a request.
        if (StringUtils.isEmpty(inputContent)) {
            ToastUtils.showShort("请输入名片");
            return;
        }

        // The dialog is hidden in both onSuccess and onError.
        showProgressDialog();

        final MyBaseRequst requst = new MyBaseRequst();
        // The user id is read from the application property "UID".
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setDescCard(inputContent);
        requst.setCid(cid);


        DanceServer.getInstance().addUserCard(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // A return code of 0 counts as success and closes the screen. Any other code keeps
                // the screen open so the user can edit and retry, and in both cases the server's
                // message is shown.
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    finish();
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The superclass handler runs first, then the dialog is hidden and a generic
                // failure toast is shown.
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("网络请求失败,请稍后重试");
            }
        });
    }



}
