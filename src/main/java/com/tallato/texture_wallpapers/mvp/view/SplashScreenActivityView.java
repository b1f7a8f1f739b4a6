package com.tallato.texture_wallpapers.mvp.view;

// All methods needed to control changes in SplashScreenActivity
public interface SplashScreenActivityView extends BaseActivityView {

    /**
     * The splash chooses between the main screen and the intro.
     */
    void openMainActivity();
    void openSplashIntroActivity();

}
