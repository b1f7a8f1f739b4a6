/*
 * Holds the SettingsActivityView passed to its constructor; it has no other members.
 */
package com.tallato.texture_wallpapers.mvp.presenters;

import com.tallato.texture_wallpapers.mvp.view.SettingsActivityView;

public class SettingsActivityPresenter {

    private SettingsActivityView view;

    public SettingsActivityPresenter(SettingsActivityView view) {
        this.view = view;
    }
}
