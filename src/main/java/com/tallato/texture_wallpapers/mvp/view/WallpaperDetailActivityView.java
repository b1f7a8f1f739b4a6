package com.tallato.texture_wallpapers.mvp.view;

// All methods needed to control changes in WallpaperDetailActivity
public interface WallpaperDetailActivityView extends BaseActivityView {

}
