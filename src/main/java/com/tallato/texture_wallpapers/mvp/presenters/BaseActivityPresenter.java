/*
 * Holds the BaseActivityView passed in, in a protected field that subclasses can read.
 */
package com.tallato.texture_wallpapers.mvp.presenters;

import com.tallato.texture_wallpapers.mvp.view.BaseActivityView;

public class BaseActivityPresenter {

    protected BaseActivityView view;

    public BaseActivityPresenter(BaseActivityView view) {
        this.view = view;
    }
}
