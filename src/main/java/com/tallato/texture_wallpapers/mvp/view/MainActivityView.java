package com.tallato.texture_wallpapers.mvp.view;

// All methods needed to control changes in MainActivity
public interface MainActivityView extends BaseActivityView {

    void initializeNavigationItems();
    void initializeFirstView();
    /**
     * Shows the intro again on request.
     */
    void openSplashIntroActivity();
    void openAboutActivity();
    void openSettingsActivity();

}
