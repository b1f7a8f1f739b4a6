/*
 * Holds the MainActivityView passed to its constructor; it has no other members.
 */
package com.tallato.texture_wallpapers.mvp.presenters;

import com.tallato.texture_wallpapers.mvp.view.MainActivityView;

public class MainActivityPresenter {

    private MainActivityView view;

    public MainActivityPresenter(MainActivityView view) {
        this.view = view;
    }


}
