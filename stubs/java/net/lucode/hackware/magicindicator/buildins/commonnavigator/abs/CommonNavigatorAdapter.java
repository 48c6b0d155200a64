// Stand-in for MagicIndicator 1.6.0, written for this app: supplies the titles and the
// indicator of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    /**
     * Number of titles, one per page.
     */
    public abstract int getCount();

    /**
     * The title for page index. It should be a View to be shown.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator drawn with the titles, or null for none. It should be a View to be shown.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
