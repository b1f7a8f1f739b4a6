/*
 * Waits out the splash time on a background thread and then asks the view to open the main
 * activity.
 */
package com.tallato.texture_wallpapers.mvp.presenters;

import com.tallato.texture_wallpapers.mvp.view.SplashScreenActivityView;
import com.tallato.texture_wallpapers.prefs.AppProperties;

public class SplashScreenActivityPresenter {

    private SplashScreenActivityView view;
    private int elapsedTime = 0;

    public SplashScreenActivityPresenter(SplashScreenActivityView view) {
        this.view = view;
    }

    public void waitSplashScreen() {
        new Thread() {
            public void run() {
                try {
                    // Counts up in steps of 100 ms, so with a SPLASH_TIME of 250 it sleeps three
                    // times and stops at 300.
                    while (AppProperties.SPLASH_TIME > elapsedTime) {
                        sleep(100);
                        elapsedTime = elapsedTime + 100;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so the main activity opens even if the sleep is
                    // interrupted; the call is made from this background thread.
                    view.openMainActivity();
                }
            }
        }.start();
    }

}
