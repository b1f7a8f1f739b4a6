package com.tallato.texture_wallpapers.tabs;

import android.support.v4.app.Fragment;

/**
 * One tab of a pager: its title and the fragment it shows.
 */
public class TabPagerItem {

    private final String title;
    private final Fragment fragment;

    public TabPagerItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
