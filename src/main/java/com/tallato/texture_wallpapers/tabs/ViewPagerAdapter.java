package com.tallato.texture_wallpapers.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a list of tabs: each page is the tab's fragment, titled with the tab's title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<TabPagerItem> tabs;

    public ViewPagerAdapter(FragmentManager fm, List<TabPagerItem> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
