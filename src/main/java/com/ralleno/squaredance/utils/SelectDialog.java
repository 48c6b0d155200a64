/*
 * A dialog that builds its own content in onCreate: a list of the given names and, below it, a
 * separate cancel row on a grey background. Its window is pinned to the bottom at full width. A
 * tap on a list row dismisses the dialog, then forwards the tap to the listener. The cancel row
 * and a tap outside only dismiss it, and the listener is not called.
 */
package com.ralleno.squaredance.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom sheet with one row per choice ("拍照", "相册") and a cancel row. A tap on a choice
 * closes the sheet and tells the listener its position.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * Receives the tapped choice; position follows the order of the names.
     */
    public interface SelectDialogListener {
        /**
         * The arguments are those of the list's own item click: the ListView, the tapped row, its
         * position in names, and its row id. An ArrayAdapter reports the row id as the position.
         */
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final Activity mActivity;
    private final SelectDialogListener mListener;
    private final List<String> mNames;

    /**
     * theme is the window style of the sheet, e.g. R.style.transparentFrameWindowStyle.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used only for the height of the cancel row. The list rows keep the height of the
        // platform row layout.
        int rowHeight = DensityUtil.dip2px(mActivity, 50);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        // This grey shows through the cancel row's top margin, as a strip between the list and the
        // cancel row.
        root.setBackgroundColor(Color.parseColor("#f2f2f2"));

        ListView list = new ListView(mActivity);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, mNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The platform's simple_list_item_1 row is a single TextView, so the cast holds.
                // Gravity is set again on every call because a recycled view comes back through
                // convertView.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                return tv;
            }
        });
        list.setOnItemClickListener(this);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(mActivity);
        cancel.setText("取消");
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(Color.parseColor("#333333"));
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        cancelParams.topMargin = DensityUtil.dip2px(mActivity, 8);
        root.addView(cancel, cancelParams);
        setContentView(root);

        Window window = getWindow();
        // getWindow can return null. In that case the sheet keeps the theme's window placement and
        // size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing first closes the sheet even if the listener throws or opens another screen.
        // With a null listener, the tap simply closes the sheet.
        dismiss();
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
        }
    }
}
