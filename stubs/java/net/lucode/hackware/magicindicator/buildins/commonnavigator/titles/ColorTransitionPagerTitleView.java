// Stand-in for MagicIndicator 1.6.0, written for this app: a text title whose colour blends
// between the normal and the selected colour as the pager scrolls to or from its page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private static final ArgbEvaluator ARGB_EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) ARGB_EVALUATOR.evaluate(leavePercent, getSelectedColor(), getNormalColor()));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) ARGB_EVALUATOR.evaluate(enterPercent, getNormalColor(), getSelectedColor()));
    }

    // The colour follows onEnter and onLeave, which the navigator also sends at 1 when a page
    // settles, so selection alone does not jump the colour in the middle of a scroll.
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
