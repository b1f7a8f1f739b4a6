/*
 * Holds the WallpaperDetailActivityView passed to its constructor; it has no other members.
 */
package com.tallato.texture_wallpapers.mvp.presenters;

import com.tallato.texture_wallpapers.mvp.view.WallpaperDetailActivityView;

public class WallpaperDetailActivityPresenter {

    private WallpaperDetailActivityView view;

    public WallpaperDetailActivityPresenter(WallpaperDetailActivityView view) {
        this.view = view;
    }
}
