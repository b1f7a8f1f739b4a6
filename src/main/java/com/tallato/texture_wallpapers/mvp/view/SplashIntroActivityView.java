package com.tallato.texture_wallpapers.mvp.view;

// All methods needed to control changes in SplashIntroActivity
public interface SplashIntroActivityView {

    /**
     * Called when the intro finishes.
     */
    void openMainActivity();

}
