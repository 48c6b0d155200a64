/*
 * Stand-in for the CBDialog library (com.zhl.cbdialog), written for this app.
 * CBDialogBuilder builds a plain android.app.Dialog whose content is made in code: an optional
 * icon and title, a message, an optional item list, and confirm/cancel buttons. Button presses
 * and item taps are reported through the listeners below.
 */
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class CBDialogBuilder {

    // Window animations; framework styles, as the stand-in has no resources of its own.
    public static final int DIALOG_ANIM_SLID_TOP = android.R.style.Animation_Dialog;
    public static final int DIALOG_ANIM_SLID_RIGHT = android.R.style.Animation_Translucent;
    public static final int DIALOG_ANIM_SLID_BOTTOM = android.R.style.Animation_InputMethod;

    // Location values for setDialoglocation: the app always passes 10 (centre).
    private static final int LOCATION_CENTER = 10;
    private static final int LOCATION_TOP = 11;
    private static final int LOCATION_BOTTOM = 12;

    private static final int COLOR_ACCENT = 0xffffb401;

    public interface onDialogbtnClickListener {
        int BUTTON_CONFIRM = 0;
        int BUTTON_CANCEL = 1;

        void onDialogbtnClick(Context context, Dialog dialog, int whichBtn);
    }

    public interface onDialogItemClickListener {
        void onDialogItemClick(DialogItemAdapter adapter, Context context, CBDialogBuilder builder,
                               Dialog dialog, int position);
    }

    private final Context mContext;
    private boolean mTouchOutsideCancelable = true;
    private boolean mShowConfirmButton = true;
    private boolean mShowCancelButton = false;
    private boolean mShowIcon = true;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private String mConfirmText = "确定";
    private String mCancelText = "取消";
    private int mAnimation = DIALOG_ANIM_SLID_TOP;
    private int mLocation = LOCATION_CENTER;
    private boolean mAutoDismiss = true;
    private onDialogbtnClickListener mButtonListener;
    private String[] mItems;
    private int mSelectedItem = -1;
    private onDialogItemClickListener mItemListener;

    public CBDialogBuilder(Context context) {
        mContext = context;
    }

    public CBDialogBuilder setTouchOutSideCancelable(boolean cancelable) {
        mTouchOutsideCancelable = cancelable;
        return this;
    }

    public CBDialogBuilder showCancelButton(boolean show) {
        mShowCancelButton = show;
        return this;
    }

    public CBDialogBuilder showConfirmButton(boolean show) {
        mShowConfirmButton = show;
        return this;
    }

    public CBDialogBuilder showIcon(boolean show) {
        mShowIcon = show;
        return this;
    }

    /** A CharSequence, or a string resource id as Integer. */
    public CBDialogBuilder setTitle(Object title) {
        mTitle = toText(title);
        return this;
    }

    /** A CharSequence, or a string resource id as Integer. */
    public CBDialogBuilder setMessage(Object message) {
        mMessage = toText(message);
        return this;
    }

    private CharSequence toText(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Integer) {
            return mContext.getText((Integer) value);
        }
        if (value instanceof CharSequence) {
            return (CharSequence) value;
        }
        return value.toString();
    }

    public CBDialogBuilder setConfirmButtonText(String text) {
        mConfirmText = text;
        return this;
    }

    public CBDialogBuilder setCancelButtonText(String text) {
        mCancelText = text;
        return this;
    }

    /** One of the DIALOG_ANIM_ constants (a window animation style). */
    public CBDialogBuilder setDialogAnimation(int animation) {
        mAnimation = animation;
        return this;
    }

    /** 10 centres the dialog; 11 puts it at the top and 12 at the bottom of the screen. */
    public CBDialogBuilder setDialoglocation(int location) {
        mLocation = location;
        return this;
    }

    /**
     * autoDismiss: the dialog closes after the listener has handled a button press.
     */
    public CBDialogBuilder setButtonClickListener(boolean autoDismiss, onDialogbtnClickListener listener) {
        mAutoDismiss = autoDismiss;
        mButtonListener = listener;
        return this;
    }

    public CBDialogBuilder setItems(String[] items, onDialogItemClickListener listener) {
        return setItems(items, listener, -1);
    }

    /** selectedPosition: the row shown as the current choice (-1 for none). */
    public CBDialogBuilder setItems(String[] items, onDialogItemClickListener listener, int selectedPosition) {
        mItems = items;
        mItemListener = listener;
        mSelectedItem = selectedPosition;
        return this;
    }

    public Dialog create() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);
        root.setPadding(0, dp(8), 0, 0);

        // Title row, with the optional icon.
        if (mTitle != null && mTitle.length() > 0) {
            LinearLayout titleRow = new LinearLayout(mContext);
            titleRow.setOrientation(LinearLayout.HORIZONTAL);
            titleRow.setGravity(Gravity.CENTER);
            titleRow.setPadding(dp(16), dp(8), dp(16), dp(8));
            if (mShowIcon) {
                ImageView icon = new ImageView(mContext);
                icon.setImageResource(android.R.drawable.ic_dialog_info);
                LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dp(24), dp(24));
                iconLp.rightMargin = dp(8);
                titleRow.addView(icon, iconLp);
            }
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextColor(0xff333333);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setGravity(Gravity.CENTER);
            titleRow.addView(title);
            root.addView(titleRow, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (mMessage != null && mMessage.length() > 0) {
            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setTextColor(0xff666666);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            message.setGravity(Gravity.CENTER);
            message.setPadding(dp(16), dp(8), dp(16), dp(16));
            root.addView(message, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (mItems != null && mItems.length > 0) {
            final DialogItemAdapter adapter = new DialogItemAdapter(mItems, mSelectedItem);
            ListView list = new ListView(mContext);
            list.setAdapter(adapter);
            list.setDivider(new ColorDrawable(0xffe5e5e5));
            list.setDividerHeight(1);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setSelectedPosition(position);
                    if (mItemListener != null) {
                        mItemListener.onDialogItemClick(adapter, mContext, CBDialogBuilder.this,
                                dialog, position);
                    }
                }
            });
            // At most about half the screen high; the list scrolls beyond that.
            int rowHeight = dp(48);
            int maxHeight = mContext.getResources().getDisplayMetrics().heightPixels / 2;
            int height = Math.min(maxHeight, (rowHeight + 1) * mItems.length);
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        if (mShowConfirmButton || mShowCancelButton) {
            View line = new View(mContext);
            line.setBackgroundColor(0xffe5e5e5);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (mShowCancelButton) {
                buttons.addView(createButton(dialog, mCancelText, 0xff666666,
                        onDialogbtnClickListener.BUTTON_CANCEL),
                        new LinearLayout.LayoutParams(0, dp(48), 1));
            }
            if (mShowConfirmButton && mShowCancelButton) {
                View divider = new View(mContext);
                divider.setBackgroundColor(0xffe5e5e5);
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (mShowConfirmButton) {
                buttons.addView(createButton(dialog, mConfirmText, COLOR_ACCENT,
                        onDialogbtnClickListener.BUTTON_CONFIRM),
                        new LinearLayout.LayoutParams(0, dp(48), 1));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mTouchOutsideCancelable);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(mAnimation);
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (metrics.widthPixels * 0.85f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (mLocation == LOCATION_TOP) {
                lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else if (mLocation == LOCATION_BOTTOM) {
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                lp.gravity = Gravity.CENTER;
            }
            window.setAttributes(lp);
        }
        return dialog;
    }

    private TextView createButton(final Dialog dialog, String text, int color, final int which) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonListener != null) {
                    mButtonListener.onDialogbtnClick(mContext, dialog, which);
                    if (mAutoDismiss && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * The rows of the item list: one centred TextView per string, the selected row highlighted.
     */
    public class DialogItemAdapter extends BaseAdapter {

        private final String[] mTexts;
        private int mSelectedPosition;

        DialogItemAdapter(String[] texts, int selectedPosition) {
            mTexts = texts;
            mSelectedPosition = selectedPosition;
        }

        void setSelectedPosition(int position) {
            mSelectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mTexts.length;
        }

        @Override
        public String getItem(int position) {
            return mTexts[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(mContext);
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.setMinHeight(dp(48));
                row.setLayoutParams(new ListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            }
            row.setText(mTexts[position]);
            row.setTextColor(position == mSelectedPosition ? COLOR_ACCENT : 0xff333333);
            return row;
        }
    }
}
