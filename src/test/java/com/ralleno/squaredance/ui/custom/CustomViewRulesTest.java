/*
 * Exercises three custom views on their own, each built on the test application with AppTheme
 * applied, and checks them through their child views and listeners rather than through any screen.
 * The amount view is clicked and typed into while its reported amounts are collected. The code
 * input's boxes are filled one by one while completions and take-backs are logged. The lottery
 * panel is started, given a prize and run on the main looper's clock until it stops, once for each
 * of the eight cells.
 */
package com.ralleno.squaredance.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ralleno.squaredance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The rules that the gift, login and lottery screens rest on: the gift amount stays within
 * 1..storage, the SMS code is reported once every box holds a digit, and the lottery panel stops
 * on the prize it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomViewRulesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before any view is built, so attributes the views resolve from the theme are found.
        app.setTheme(R.style.AppTheme);
    }

    /**
     * With storage 3, the expected reports are [2, 3, 1]. The two plus clicks give 2 and 3, and
     * the list leaves no room for reports at the limits: the clicks at 1 and at 3, and the clamp
     * of 50 back to 3, add nothing.
     */
    @Test
    public void amountStaysWithinOneAndStorage() {
        AmountView amountView = new AmountView(app);
        final List<Integer> reported = new ArrayList<>();
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                reported.add(amount);
            }
        });
        amountView.setGoods_storage(3);
        Button minus = (Button) amountView.findViewById(R.id.btnDecrease);
        Button plus = (Button) amountView.findViewById(R.id.btnIncrease);
        EditText amount = (EditText) amountView.findViewById(R.id.etAmount);

        // The field starts at 1, so minus starts disabled and its click leaves the value alone.
        assertEquals("1", amount.getText().toString());
        assertFalse("no minus below 1", minus.isEnabled());
        minus.performClick();
        assertEquals("1", amount.getText().toString());

        plus.performClick();
        plus.performClick();
        assertEquals("3", amount.getText().toString());
        assertFalse("no plus above the storage", plus.isEnabled());
        plus.performClick();
        assertEquals("3", amount.getText().toString());

        // A typed value above the storage is brought back to it, one below 1 up to 1.
        amount.setText("50");
        assertEquals("3", amount.getText().toString());
        amount.setText("0");
        assertEquals("1", amount.getText().toString());

        minus.performClick();
        assertEquals("1", amount.getText().toString());
        assertEquals("[2, 3, 1]", reported.toString());
    }

    /**
     * Logs "-" for unComplete and the code for onComplete. Each of the first three digits logs "-"
     * and the fourth logs 1234, so every input event is reported one way or the other.
     */
    @Test
    public void codeIsReportedWhenEveryBoxHoldsADigit() {
        VerificationCodeInput input = new VerificationCodeInput(app);
        final List<String> events = new ArrayList<>();
        input.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                events.add(content);
            }

            @Override
            public void unComplete() {
                events.add("-");
            }
        });
        assertEquals("four boxes by default", 4, input.getChildCount());
        EditText[] boxes = new EditText[4];
        for (int i = 0; i < 4; i++) {
            boxes[i] = (EditText) input.getChildAt(i);
        }
        boxes[0].setText("1");
        boxes[1].setText("2");
        boxes[2].setText("3");
        assertEquals("[-, -, -]", events.toString());
        boxes[3].setText("4");
        assertEquals("1234", events.get(events.size() - 1));

        // Emptying a box takes the completion back.
        boxes[2].setText("");
        assertEquals("-", events.get(events.size() - 1));

        // setTypeText fills every box at once and must end with the whole code reported.
        events.clear();
        input.setTypeText("8888");
        assertEquals("8888", events.get(events.size() - 1));
    }

    /**
     * Each of the prize indexes 0..7 is run on a fresh panel. The listener is attached after
     * tryToStop yet must be told exactly once, so the end is reported when the slowdown finishes,
     * not at the stop call.
     */
    @Test
    public void panelStopsOnTheGivenPrize() {
        for (int prize = 0; prize < 8; prize++) {
            LuckyMonkeyPanelView panel = new LuckyMonkeyPanelView(app);
            final int[] ends = new int[1];
            panel.startGame();
            assertTrue(panel.isGameRunning());
            // The screen asks for the stop a while after the start.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            panel.tryToStop(prize);
            panel.setGameListener(new LuckyMonkeyPanelView.LuckyMonkeyAnimationListener() {
                @Override
                public void onAnimationEnd() {
                    ends[0]++;
                }
            });
            assertTrue("it does not stop at once", panel.isGameRunning());
            // Thirty seconds of looper time is enough for the slowdown to finish, and the panel
            // must have stopped by then.
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

            assertFalse(panel.isGameRunning());
            assertEquals("told once", 1, ends[0]);
            assertEquals("prize " + prize, prize, focusedCell(panel));
        }
    }

    /**
     * The index (clockwise from the top left) of the one cell whose highlight shows.
     */
    private int focusedCell(LuckyMonkeyPanelView panel) {
        // Row and column of each of the eight outer cells of the 3x3 grid, clockwise from the top
        // left. The centre {1,1} is not a prize cell.
        int[][] grid = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
        ViewGroup rows = (ViewGroup) panel.getChildAt(0);
        int found = -1;
        for (int i = 0; i < grid.length; i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(grid[i][0]);
            View cell = row.getChildAt(grid[i][1]);
            if (cell.findViewById(R.id.overlay).getVisibility() == View.VISIBLE) {
                // A second highlighted cell fails the test. When no cell is highlighted, -1 is
                // returned.
                assertEquals("only one cell is highlighted", -1, found);
                found = i;
            }
        }
        return found;
    }
}
