/*
 * Supplies ViewPager pages by index from a fragment list owned by the caller, with titles from a
 * matching array when one is given. destroyItem is inherited, so FragmentStatePagerAdapter removes
 * pages that scroll out of range and saves their state.
 */
package com.ralleno.squaredance.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseTitleFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList;
    private String[] strTitle;

    public BaseTitleFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mFragmentList = list;
    }

    public BaseTitleFragmentAdapter(FragmentManager supportFragmentManager, List<Fragment> mFragmentList, String[] title) {
        super(supportFragmentManager);
        this.mFragmentList = mFragmentList;
        this.strTitle = title;
    }

    public Fragment getItem(int position) {

        return mFragmentList.get(position);
    }
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * A null title array gives the inherited default title; otherwise the array must cover every
     * page index.
     */
    public CharSequence getPageTitle(int position) {
        if (strTitle != null) {
            return strTitle[position];
        }
        return super.getPageTitle(position);
    }
}
