/*
 * Base of the app's screens. onCreate sets the layout from getContentView, binds the ButterKnife
 * fields, makes the preferences and the connection helper, then hands over to onViewReady. It
 * also implements the dialogs, toasts and action bar calls that every screen shares.
 */
package com.tallato.texture_wallpapers.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.ads.MobileAds;
import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.mvp.view.BaseActivityView;
import com.tallato.texture_wallpapers.prefs.PrefShared;
import com.tallato.texture_wallpapers.utils.Connection;

/**
 * Subclasses only supply the layout; the protected fields are set in onCreate before onViewReady,
 * so they can be used from there on but not earlier.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseActivityView {

    protected PrefShared prefShared;
    protected Connection connection;
    /**
     * Holds only the dialog shown last, so a second displayProgressDialog call replaces the
     * reference and only that one can be dismissed.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds views in the layout that is already set, so binding must come after
        // setContentView.
        setContentView(getContentView());
        ButterKnife.bind(this);
        prefShared = new PrefShared(this);
        connection = new Connection(this);
        // Called last, so views, prefShared and connection are all ready, and it gets the intent
        // that launched the screen.
        onViewReady(savedInstanceState, getIntent());
    }

    protected abstract int getContentView();

    /**
     * Does nothing by default, so screens with no setup need not override it.
     */
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public boolean testConnection() {
        // Uses the helper made in onCreate, so calling it earlier would throw a
        // NullPointerException.
        return connection.testConnection();
    }

    @Override
    public void restoreActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and then no title is
        // set.
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initializeAds() {
        MobileAds.initialize(this);
    }

    @Override
    public void closeCurrentActivity() {
        finish();
    }

    @Override
    public void displayCustomOkDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // A null listener leaves the OK button only closing the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, listener).show();
    }

    @Override
    public void displayCustomOkDialog(int title, String message) {
        // Resolves the title resource id to text and shows the dialog with no listener.
        displayCustomOkDialog(getString(title), message, null);
    }

    /**
     * Builds on the given context rather than this activity.
     */
    public void displayCustomOkDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }

    @Override
    public void displayProgressDialog(String title, String message) {
        // The last argument makes the dialog indeterminate, with no progress value.
        progressDialog = ProgressDialog.show(this, title, message, true);
    }

    @Override
    public void hideProgressDialog() {
        // Null until the first displayProgressDialog, so hiding before any show does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void displayLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void displayShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
