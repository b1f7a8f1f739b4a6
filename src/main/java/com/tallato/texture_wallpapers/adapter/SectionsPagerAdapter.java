/*
 * Supplies a ViewPager with one detail fragment per wallpaper, built from the list entry at the
 * page's position and the shared image type.
 */
package com.tallato.texture_wallpapers.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tallato.texture_wallpapers.mvp.models.Wallpaper;
import com.tallato.texture_wallpapers.mvp.ui.fragment.WallpaperDetailFragment;

import java.util.ArrayList;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private String imageType;
    private ArrayList<Wallpaper> wallpapers;

    public SectionsPagerAdapter(FragmentManager fm, ArrayList<Wallpaper> wallpapers, String imageType) {
        super(fm);
        this.wallpapers = wallpapers;
        this.imageType = imageType;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is stored yet for the position, so
        // a page built once is reused on later swipes.
        return WallpaperDetailFragment.newInstance(wallpapers.get(position), imageType);
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }
}
