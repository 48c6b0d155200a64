/*
 * Stand-in for tb.emoji (com.tb.emoji), written for this app: the emoji panel. A grid of the
 * known emojis plus a delete key, built in code. A tap calls the host activity's
 * OnEmojiClickListener, if it implements one. setInputHeight sets the panel's height (the
 * keyboard's height, so the panel can take the keyboard's place).
 */
package com.tb.emoji;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class FaceFragment extends Fragment {

    /** Implemented by the activity that hosts the panel. */
    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji);

        void onEmojiDelete();
    }

    private static final int COLUMNS = 7;
    /** Panel height in dp until setInputHeight is called. */
    private static final int DEFAULT_HEIGHT_DP = 220;

    private List<Emoji> mEmojis;
    private GridView mGrid;
    private int mInputHeight;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    /**
     * Sets the panel height in pixels.
     */
    public void setInputHeight(int height) {
        mInputHeight = height;
        applyHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        mEmojis = EmojiUtil.getEmojiList();
        final int cell = dp(context, 44);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));

        mGrid = new GridView(context);
        mGrid.setNumColumns(COLUMNS);
        mGrid.setGravity(Gravity.CENTER);
        mGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The emojis, then the delete key.
                return mEmojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < mEmojis.size() ? mEmojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (position == mEmojis.size()) {
                    TextView delete = new TextView(context);
                    delete.setText("删除");
                    delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    delete.setTextColor(Color.DKGRAY);
                    delete.setGravity(Gravity.CENTER);
                    delete.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                    return delete;
                }
                ImageView image = new ImageView(context);
                String content = mEmojis.get(position).getContent();
                String name = content.substring(1, content.length() - 1);
                image.setImageDrawable(EmojiUtil.getDrawable(name, dp(context, 28)));
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                return image;
            }
        });
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Activity activity = getActivity();
                if (!(activity instanceof OnEmojiClickListener)) {
                    return;
                }
                OnEmojiClickListener listener = (OnEmojiClickListener) activity;
                if (position == mEmojis.size()) {
                    listener.onEmojiDelete();
                } else {
                    listener.onEmojiClick(mEmojis.get(position));
                }
            }
        });
        root.addView(mGrid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp(context, DEFAULT_HEIGHT_DP)));
        applyHeight();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mGrid = null;
    }

    private void applyHeight() {
        if (mGrid == null || mInputHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = mGrid.getLayoutParams();
        if (params != null) {
            params.height = mInputHeight;
            mGrid.setLayoutParams(params);
        }
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
