/*
 * Provides a home-page footer row with two text buttons, "change batch" and "view more", inflated
 * from item_chang_refresh. The view registers itself as the click listener for both buttons and
 * forwards each click by view id to its own callback interface. Callers attach those callbacks
 * through setters that return this, so they can be chained. A click with no callback set is
 * ignored.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralleno.squaredance.R;

/**
 * 自定义换一批和查看更多
 */

public class HomeMoreAndChangeView extends LinearLayout implements View.OnClickListener {
    private TextView mTvChange;
    private TextView mTvLookMore;

    public HomeMoreAndChangeView(Context context) {
        this(context,null);
    }

    public HomeMoreAndChangeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
 
    /**
     * The two-argument constructor delegates here, and so does the one-argument constructor
     * through it, so the buttons are always looked up and wired regardless of how the view is
     * created.
     */
    public HomeMoreAndChangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View contentView = inflate(context, R.layout.item_chang_refresh, this);
        mTvLookMore = (TextView) contentView.findViewById(R.id.mTvLookMore);
        mTvChange= (TextView) contentView.findViewById(R.id.mTvChange);
        mTvLookMore.setOnClickListener(this);
        mTvChange.setOnClickListener(this);
    }

    private onChangeDataClickListenner onChangeDataClickListenner;
    public interface onChangeDataClickListenner{
        void onChangeDataClick();
    }

    /**
     * Returns this so that both listener setters can be chained in one expression. Passing null
     * detaches the callback.
     */
    public HomeMoreAndChangeView setOnChangeDataClickListenner(HomeMoreAndChangeView.onChangeDataClickListenner onChangeDataClickListenner) {
        this.onChangeDataClickListenner = onChangeDataClickListenner;
        return this;
    }



    public interface onLookMoreClickListenner{
        void onLookMoreClick();
    }
    private onLookMoreClickListenner onLookMoreClickListenner;
    public HomeMoreAndChangeView setOnLookMoreClickListenner(HomeMoreAndChangeView.onLookMoreClickListenner onLookMoreClickListenner) {
        this.onLookMoreClickListenner = onLookMoreClickListenner;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view. An id matching neither button falls through
        // with no effect.
        switch (view.getId()){
            case R.id.mTvChange:
                if (onChangeDataClickListenner!=null)
                    onChangeDataClickListenner.onChangeDataClick();
                break;
            case R.id.mTvLookMore:
                if (onLookMoreClickListenner!=null)
                    onLookMoreClickListenner.onLookMoreClick();
                break;
        }
    }
}
