package com.tallato.texture_wallpapers.mvp.view;

// All methods needed to control changes in SettingsPreferenceFragment
public interface SettingsPreferenceFragmentView {

    /**
     * Called from the settings screen to show the intro again.
     */
    void openSplashIntroActivity();
    void openAboutActivity();

}
