/*
 * Shows the settings screen. onViewReady creates the presenter, titles the action bar and places a
 * SettingsPreferenceFragment into the window's content container. The home item closes the screen.
 */
package com.tallato.texture_wallpapers.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.mvp.presenters.SettingsActivityPresenter;
import com.tallato.texture_wallpapers.mvp.ui.fragment.SettingsPreferenceFragment;
import com.tallato.texture_wallpapers.mvp.view.SettingsActivityView;

/*
 * Use presenter to interact with this view.
 */
public class SettingsActivity extends BaseActivity implements SettingsActivityView {

    private SettingsActivityPresenter presenter;

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        presenter = new SettingsActivityPresenter(this);
        restoreActionBar(getString(R.string.settings));
        // Uses the framework FragmentManager, not the support one, and targets
        // android.R.id.content rather than an id inside R.layout.settings.
        getFragmentManager().beginTransaction().replace(android.R.id.content,new SettingsPreferenceFragment()).commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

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
        return R.layout.settings;
    }

}
