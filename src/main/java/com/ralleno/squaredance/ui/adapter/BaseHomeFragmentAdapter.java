/*
 * Supplies ViewPager pages by index from a fragment list owned by the caller. When a title array
 * is given, each page takes its title from that array at the same index.
 */
package com.ralleno.squaredance.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class BaseHomeFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList;
    private String[] strTitle;

    public BaseHomeFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mFragmentList = list;
    }

    /**
     * The title array is read by page index, so it needs at least as many entries as the fragment
     * list.
     */
    public BaseHomeFragmentAdapter(FragmentManager supportFragmentManager, List<Fragment> mFragmentList, String[] title) {
        super(supportFragmentManager);
        this.mFragmentList = mFragmentList;
        this.strTitle = title;
    }

    public Fragment getItem(int position) {

        return mFragmentList.get(position);
    }

    // Pages are never destroyed, so their fragments stay alive.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Without a title array, this falls back to the superclass's title for the page.
     */
    public CharSequence getPageTitle(int position) {
        if (strTitle != null) {
            return strTitle[position];
        }
        return super.getPageTitle(position);
    }
}
