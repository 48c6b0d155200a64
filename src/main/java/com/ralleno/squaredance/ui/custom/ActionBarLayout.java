package com.ralleno.squaredance.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralleno.squaredance.R;

/**
 * Title bar of most screens: a left text button (with a back arrow), a centred title, a right
 * text button or a right image button with its word, and a divider line along the bottom. The
 * buttons stay hidden until one of the setters shows them.
 */
public class ActionBarLayout extends RelativeLayout {
    private Button mLeftTextButton;
    private TextView mTitle;
    private Button mRightTextButton;
    private ImageButton mRightImageButton;
    private TextView mRightImageText;
    private View mActionbarLine;

    public ActionBarLayout(Context context) {
        this(context, null);
    }

    public ActionBarLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_action_bar, this);
        mLeftTextButton = (Button) findViewById(R.id.mLeftTextButton);
        mTitle = (TextView) findViewById(R.id.mTvActionBarTitle);
        mRightTextButton = (Button) findViewById(R.id.mRightTextButton);
        mRightImageButton = (ImageButton) findViewById(R.id.mRightImageButton);
        mRightImageText = (TextView) findViewById(R.id.mRightImageText);
        mActionbarLine = findViewById(R.id.mActionbarLine);
    }

    /**
     * A bar of 48dp (its buttons' height) when the layout leaves the height open: with
     * wrap_content a RelativeLayout takes all the height it is offered once a child (the divider)
     * aligns to its bottom, and the screen below the bar would get none.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = Math.round(48 * getResources().getDisplayMetrics().density);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Title and left button only. The left button closes the activity.
     */
    public void setOnlyLeftActionBarLayout(final Activity activity, String title, String leftText) {
        setTitle(title);
        setLeftTextButton(leftText, new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        mRightTextButton.setVisibility(GONE);
        mRightImageButton.setVisibility(GONE);
    }

    /**
     * Title, a left button that closes the activity, and a right text button that runs
     * rightListener.
     */
    public void setBothActionBarLayout(final Activity activity, String title, String leftText,
                                       String rightText, OnClickListener rightListener) {
        setOnlyLeftActionBarLayout(activity, title, leftText);
        setRightTextButton(rightText, rightListener);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setLeftTextButton(String text, OnClickListener listener) {
        mLeftTextButton.setText(text);
        mLeftTextButton.setOnClickListener(listener);
        mLeftTextButton.setVisibility(VISIBLE);
    }

    public void setLeftTextButton(int resId, OnClickListener listener) {
        setLeftTextButton(getContext().getString(resId), listener);
    }

    /**
     * Shows the right text button in place of the right image button.
     */
    public void setRightTextButton(String text, OnClickListener listener) {
        mRightTextButton.setText(text);
        mRightTextButton.setOnClickListener(listener);
        mRightTextButton.setVisibility(VISIBLE);
        mRightImageButton.setVisibility(GONE);
    }

    /**
     * Shows the right image button, with the word textId under its icon, in place of the right
     * text button.
     */
    public void setRightImageButton(int resId, int textId, OnClickListener listener) {
        mRightImageButton.setImageResource(resId);
        mRightImageText.setText(textId);
        mRightImageButton.setOnClickListener(listener);
        mRightImageButton.setVisibility(VISIBLE);
        mRightTextButton.setVisibility(GONE);
    }

    /**
     * The divider under the bar; screens with a coloured header hide it.
     */
    public View getActionbarLine() {
        return mActionbarLine;
    }

    public Button getLeftTextButotn() {
        return mLeftTextButton;
    }
}
