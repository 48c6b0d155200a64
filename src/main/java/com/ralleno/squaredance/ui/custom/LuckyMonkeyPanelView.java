package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Lottery panel: a 3 x 3 grid of 8 prize cells around an empty centre (where the screen puts its
 * draw button). startGame runs a highlight clockwise around the cells, speeding up; tryToStop
 * gives the prize index, after which the highlight slows down and stops on that cell, and the
 * listener is told. Cells are numbered clockwise from the top left: 0 1 2 on the top row, 3 on the
 * right, 4 5 6 on the bottom row from right to left, 7 on the left.
 */
public class LuckyMonkeyPanelView extends FrameLayout {
    private static final int CELL_COUNT = 8;
    /**
     * Delay between two steps, in ms: the run starts at START_SPEED, speeds up to MIN_SPEED and,
     * once asked to stop, slows down by SPEED_STEP a step until STOP_SPEED.
     */
    private static final int START_SPEED = 150;
    private static final int MIN_SPEED = 50;
    private static final int STOP_SPEED = 250;
    private static final int SPEED_STEP = 10;
    /**
     * Row and column of each cell in the grid, by cell index.
     */
    private static final int[][] CELL_GRID = {
            {0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}
    };

    private final PanelItemView[] mItemViews = new PanelItemView[CELL_COUNT];
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mCurrentIndex = 0;
    private int mStayIndex;
    private int mSpeed = START_SPEED;
    private boolean mIsGameRunning;
    private boolean mIsTryToStop;
    private LuckyMonkeyAnimationListener mListener;

    private final Runnable mStepRunnable = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View[][] cells = new View[3][3];
        for (int i = 0; i < CELL_COUNT; i++) {
            mItemViews[i] = new PanelItemView(context);
            cells[CELL_GRID[i][0]][CELL_GRID[i][1]] = mItemViews[i];
        }
        // The centre stays empty.
        cells[1][1] = new View(context);
        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            grid.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            for (int column = 0; column < 3; column++) {
                line.addView(cells[row][column], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        mItemViews[mCurrentIndex].setFocus(true);
    }

    /**
     * The panel is square: without an exact height it is as high as it is wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isGameRunning() {
        return mIsGameRunning;
    }

    /**
     * Starts the highlight running from the cell it is on. Does nothing while a run is going on.
     */
    public void startGame() {
        if (mIsGameRunning) {
            return;
        }
        mIsGameRunning = true;
        mIsTryToStop = false;
        mSpeed = START_SPEED;
        mHandler.postDelayed(mStepRunnable, mSpeed);
    }

    /**
     * Asks the running highlight to slow down and stop on the cell at position (0 to 7; other
     * values are taken modulo 8).
     */
    public void tryToStop(int position) {
        mStayIndex = ((position % CELL_COUNT) + CELL_COUNT) % CELL_COUNT;
        mIsTryToStop = true;
    }

    public void setGameListener(LuckyMonkeyAnimationListener listener) {
        this.mListener = listener;
    }

    private void step() {
        if (!mIsGameRunning) {
            return;
        }
        mItemViews[mCurrentIndex].setFocus(false);
        mCurrentIndex = (mCurrentIndex + 1) % CELL_COUNT;
        mItemViews[mCurrentIndex].setFocus(true);
        if (mIsTryToStop) {
            // It stops only once slowed down, on the first pass over the prize after that.
            if (mSpeed >= STOP_SPEED && mCurrentIndex == mStayIndex) {
                mIsGameRunning = false;
                mIsTryToStop = false;
                if (mListener != null) {
                    mListener.onAnimationEnd();
                }
                return;
            }
            mSpeed = Math.min(STOP_SPEED, mSpeed + SPEED_STEP);
        } else {
            mSpeed = Math.max(MIN_SPEED, mSpeed - SPEED_STEP);
        }
        mHandler.postDelayed(mStepRunnable, mSpeed);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A panel that leaves the screen stops where it is, without telling the listener.
        mHandler.removeCallbacks(mStepRunnable);
        mIsGameRunning = false;
    }

    public interface LuckyMonkeyAnimationListener {
        /**
         * The highlight has stopped on the prize cell.
         */
        void onAnimationEnd();
    }
}
