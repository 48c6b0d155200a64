// Stand-in for MagicIndicator 1.6.0, written for this app: the indicator a CommonNavigator draws
// with its titles. It gets the title container, to read the title positions, and the page events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {

    /**
     * Gives the container whose children are the titles, in page order. The indicator lies in the
     * same coordinates as this container.
     */
    void setTitleContainer(LinearLayout titleContainer);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
