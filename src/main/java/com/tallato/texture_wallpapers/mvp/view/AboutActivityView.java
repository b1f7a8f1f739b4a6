package com.tallato.texture_wallpapers.mvp.view;

// All methods needed to control changes in AboutActivity
public interface AboutActivityView extends BaseActivityView {

}
