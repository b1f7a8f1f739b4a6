package com.tallato.texture_wallpapers.mvp.view;

// All methods needed to control changes in SettingsActivity
public interface SettingsActivityView extends BaseActivityView {

}
