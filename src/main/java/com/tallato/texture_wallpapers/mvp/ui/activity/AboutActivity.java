/*
 * Shows the about screen using the layout from getContentView. onViewReady creates the presenter
 * with this activity as its view and sets the action bar title, and the action bar's home item
 * closes the screen.
 */
package com.tallato.texture_wallpapers.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.mvp.presenters.AboutActivityPresenter;
import com.tallato.texture_wallpapers.mvp.view.AboutActivityView;

/*
 * Use presenter to interact with this view.
 */
public class AboutActivity extends BaseActivity implements AboutActivityView {

    private AboutActivityPresenter presenter;

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        presenter = new AboutActivityPresenter(this);
        restoreActionBar(getString(R.string.about_application));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home (up) item is handled here: it closes the activity and returns true to
        // consume the event. Every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                closeCurrentActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.about;
    }

}
