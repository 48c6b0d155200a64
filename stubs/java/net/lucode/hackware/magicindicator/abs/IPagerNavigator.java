// Stand-in for MagicIndicator 1.6.0, written for this app: the navigator a MagicIndicator hosts.
// It is told when it is attached and receives the ViewPager's page events.
package net.lucode.hackware.magicindicator.abs;

/**
 * A navigator shown inside a MagicIndicator. The MagicIndicator forwards the ViewPager's page
 * events to it.
 */
public interface IPagerNavigator {

    /**
     * Called when the navigator is set on a MagicIndicator; the navigator builds its views here.
     */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
