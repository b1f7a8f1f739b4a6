/*
 * Holds the AboutActivityView passed to its constructor; it has no other members.
 */
package com.tallato.texture_wallpapers.mvp.presenters;

import com.tallato.texture_wallpapers.mvp.view.AboutActivityView;

public class AboutActivityPresenter {

    private AboutActivityView view;

    public AboutActivityPresenter(AboutActivityView view) {
        this.view = view;
    }
}
