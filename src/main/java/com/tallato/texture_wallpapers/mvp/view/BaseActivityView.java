/*
 * Declares the view operations shared by the activity views that extend it: connection checks,
 * action bar, ads, closing, dialogs, progress and toasts.
 */
package com.tallato.texture_wallpapers.mvp.view;

import android.content.DialogInterface;

// All methods use by more than one Activity
public interface BaseActivityView {

    boolean testConnection();
    void restoreActionBar(String title);
    void initializeAds();
    void closeCurrentActivity();
    void displayCustomOkDialog(String title, String message, DialogInterface.OnClickListener listener);
    /**
     * Overload with an int title and no click listener.
     */
    void displayCustomOkDialog(int title, String message);
    void displayProgressDialog(String title, String message);
    void hideProgressDialog();
    void displayLongToast(String message);
    void displayShortToast(String message);

}
