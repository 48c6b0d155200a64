// Stand-in for MagicIndicator 1.6.0, written for this app: a title of a CommonNavigator, told
// when it is selected or deselected and how far it is entered or left while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /**
     * The page of this title became the selected one.
     */
    void onSelected(int index, int totalCount);

    /**
     * The page of this title stopped being the selected one.
     */
    void onDeselected(int index, int totalCount);

    /**
     * The pager is scrolling away from this title's page; leavePercent goes from 0 (fully
     * selected) to 1 (fully left).
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The pager is scrolling towards this title's page; enterPercent goes from 0 (not entered)
     * to 1 (fully selected).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
