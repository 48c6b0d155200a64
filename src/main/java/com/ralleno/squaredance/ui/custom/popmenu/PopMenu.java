/*
 * The Builder collects the activity, the items in order, the column count and the listener, and
 * build passes them to the private constructor. The view tree is made on the first show and kept
 * in mMenuLayout, so later shows reuse it and only add it back to the activity's content view,
 * while hide removes it. mIsShowing guards both calls, so each acts only once per show-and-hide
 * cycle. MenuLayout reads mMarginTopRemainSpace at every layout pass to place the grid.
 */
package com.ralleno.squaredance.ui.custom.popmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen menu laid over an activity: its items (icon and title) in a grid of columnCount
 * columns, with a close mark at the bottom. Tapping an item closes the menu and reports the
 * item's index (the order of addMenuItem); tapping anywhere else closes it.
 */
public class PopMenu {
    private final Activity mActivity;
    private final List<PopMenuItem> mMenuItems;
    private final int mColumnCount;
    private final PopMenuItemListener mListener;
    /**
     * Space above the grid, as a multiple of the space that would centre it: 1 centres the grid,
     * more puts it lower.
     */
    private float mMarginTopRemainSpace = 1f;
    /**
     * Built on the first show and then reused, so the items are read once, when the menu first
     * appears.
     */
    private MenuLayout mMenuLayout;
    /**
     * Keeps show from adding the layout a second time, which a view that already has a parent
     * would refuse, and makes hide do nothing when nothing is shown.
     */
    private boolean mIsShowing;

    private PopMenu(Builder builder) {
        this.mActivity = builder.activity;
        this.mMenuItems = builder.itemList;
        // At least one column, so the row split by i % mColumnCount never divides by zero.
        this.mColumnCount = Math.max(1, builder.columnCount);
        this.mListener = builder.listener;
    }

    /**
     * Read at each layout pass of MenuLayout, so the new value affects the next layout.
     */
    public void setmMarginTopRemainSpace(float marginTopRemainSpace) {
        this.mMarginTopRemainSpace = marginTopRemainSpace;
    }

    /**
     * Lays the menu over the activity's content. Does nothing while it is already shown.
     */
    public void show() {
        // A finishing activity, or a menu never attached to one, shows nothing.
        if (mIsShowing || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The activity's content frame; the menu is added on top of its children and covers them
        // fully.
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (mMenuLayout == null) {
            mMenuLayout = buildMenu(mActivity);
        }
        content.addView(mMenuLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIsShowing = true;
    }

    /**
     * Takes the menu off the screen.
     */
    private void hide() {
        if (!mIsShowing) {
            return;
        }
        // The layout is detached but kept, so the next show adds the same views back.
        ViewGroup parent = (ViewGroup) mMenuLayout.getParent();
        if (parent != null) {
            parent.removeView(mMenuLayout);
        }
        mIsShowing = false;
    }

    private MenuLayout buildMenu(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        MenuLayout menu = new MenuLayout(context);
        menu.setBackgroundColor(Color.parseColor("#f0ffffff"));
        // Clickable so that a tap anywhere outside the items and the close mark is caught here and
        // closes the menu instead of reaching the screen below.
        menu.setClickable(true);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < mMenuItems.size(); i++) {
            // A new row starts every mColumnCount items: with 3 columns, items 0 to 2 fill the
            // first row and item 3 opens the second.
            if (i % mColumnCount == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A width of 0 with weight 1 makes the cells of a row share its width equally.
            row.addView(buildItem(context, i, density), new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // A last row that is not full keeps its cells as wide as in the other rows.
        int rest = mMenuItems.size() % mColumnCount;
        // With 5 items in 3 columns, rest is 2, and a weight sum of 3 gives each of the two last
        // cells a third of the row instead of a half; an empty item list makes no row at all.
        if (row != null && rest != 0) {
            row.setWeightSum(mColumnCount);
        }
        // Kept so MenuLayout can move the grid after the frame's own layout.
        menu.mGrid = grid;
        menu.addView(grid, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(32);
        close.setTextColor(Color.parseColor("#666666"));
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // A 56dp square at the bottom centre, 16dp above the edge.
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                (int) (56 * density), (int) (56 * density), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        closeParams.bottomMargin = (int) (16 * density);
        menu.addView(close, closeParams);
        return menu;
    }

    /**
     * index is final so the click handler can report the item's place in the list.
     */
    private View buildItem(Context context, final int index, float density) {
        PopMenuItem item = mMenuItems.get(index);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (12 * density);
        cell.setPadding(0, padding, 0, padding);

        ImageView icon = new ImageView(context);
        Drawable drawable = item.getDrawable();
        icon.setImageDrawable(drawable);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = (int) (56 * density);
        cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextSize(14);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) (6 * density);
        cell.addView(title, titleParams);

        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is hidden before the listener runs; the listener receives the menu
                // itself and the item's index.
                hide();
                if (mListener != null) {
                    mListener.onItemClick(PopMenu.this, index);
                }
            }
        });
        return cell;
    }

    /**
     * The menu's frame: it places the grid at mMarginTopRemainSpace times the centring space from
     * the top, but never past the bottom.
     */
    private class MenuLayout extends FrameLayout {
        private View mGrid;

        MenuLayout(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // The frame first places the close mark at the bottom and the grid at the top; the
            // grid is then moved down.
            super.onLayout(changed, left, top, right, bottom);
            if (mGrid == null) {
                return;
            }
            int height = bottom - top;
            int gridHeight = mGrid.getMeasuredHeight();
            // Example with a height of 1600 and a grid of 600: the centring space is 500, so a
            // factor of 1 gives 500, 1.5 gives 750 and 3 gives 1500.
            int gridTop = (int) ((height - gridHeight) / 2f * mMarginTopRemainSpace);
            // A value of 1500 is cut back to 1000 so the grid ends at the bottom; a negative
            // result, or a grid taller than the frame, gives 0.
            gridTop = Math.max(0, Math.min(gridTop, height - gridHeight));
            mGrid.layout(mGrid.getLeft(), gridTop, mGrid.getRight(), gridTop + gridHeight);
        }
    }

    /**
     * Defaults are no items, 3 columns and no listener; items get their index in the order of
     * addMenuItem.
     */
    public static class Builder {
        private Activity activity;
        private List<PopMenuItem> itemList = new ArrayList<>();
        private int columnCount = 3;
        private PopMenuItemListener listener;

        public Builder attachToActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder addMenuItem(PopMenuItem menuItem) {
            this.itemList.add(menuItem);
            return this;
        }

        public Builder columnCount(int count) {
            this.columnCount = count;
            return this;
        }

        public Builder setOnItemClickListener(PopMenuItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Without attachToActivity the menu is still built, but show then does nothing.
         */
        public PopMenu build() {
            return new PopMenu(this);
        }
    }
}
