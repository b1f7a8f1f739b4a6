/*
 * Checks the first main screen and what happens on a later one. The first run imports 30
 * wallpapers, requests permissions with code 10, opens the drawer (one header and eight rows),
 * shows three tabs and shows the terms dialog. A second main screen started after the first is
 * destroyed neither imports again nor shows the terms. A separate test checks that a database
 * upgrade empties the wallpaper table.
 */
package com.tallato.texture_wallpapers;

import static com.tallato.texture_wallpapers.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallato.texture_wallpapers.mvp.models.MySQLiteHelper;
import com.tallato.texture_wallpapers.mvp.models.Wallpaper;
import com.tallato.texture_wallpapers.mvp.ui.activity.MainActivity;
import com.tallato.texture_wallpapers.prefs.AppProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void firstRunImportsTheWallpapersAndShowsTheTabsDrawerAndTerms() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(main.getString(R.string.app_name), toolbar.getTitle());

        // The drawer opens by itself on the main screen.
        waitForDrawer(main, true);
        ListView navigation = main.findViewById(R.id.navigationListView);
        assertEquals(1, navigation.getHeaderViewsCount());
        assertEquals(1 + 8, navigation.getCount());
        // Adapter positions include the header at 0, so position 3 is the third row, the rate-app
        // row.
        View rateRow = navigation.getAdapter().getView(3, null, navigation);
        assertEquals(main.getString(R.string.nav_rate_app), ((TextView) rateRow.findViewById(R.id.tvTitle)).getText());
        assertNotNull(main.findViewById(R.id.footerNavigation));

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(main.getString(R.string.offline), tabs.getTabAt(OFFLINE).getText());
        assertEquals(main.getString(R.string.online), tabs.getTabAt(ONLINE).getText());
        assertEquals(main.getString(R.string.favourite), tabs.getTabAt(FAVOURITE).getText());

        assertEquals(10, shadowOf(main).getLastRequestedPermission().requestCode);
        // The import stores 30 wallpapers; the offline grid shows them all and the favourite grid
        // shows none.
        assertEquals(30, new Wallpaper(main).getAll().size());
        assertEquals(30, grid(main, OFFLINE).getCount());
        assertEquals(0, grid(main, FAVOURITE).getCount());

        assertEquals(main.getString(R.string.conditions_guide), dialogMessage());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // once: a later screen neither imports again nor shows the terms, but opens the drawer
        latestDialog().dismiss();
        // After a full destroy, the dialog count stays at 1 and the grid stays at 30, not 60,
        // which proves that neither the terms nor the import ran again.
        controller.pause().stop().destroy();
        MainActivity later = startMain().get();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(30, grid(later, OFFLINE).getCount());
        waitForDrawer(later, true);
    }

    @Test
    public void aNewDatabaseVersionStartsTheWallpaperTableAgain() {
        MainActivity main = startMain().get();
        MySQLiteHelper helper = new MySQLiteHelper(main);
        SQLiteDatabase database = helper.getWritableDatabase();
        // Moving up one version leaves the wallpaper table with no rows.
        helper.onUpgrade(database, AppProperties.DATABASE_VERSION, AppProperties.DATABASE_VERSION + 1);
        assertEquals(0, new Wallpaper(main).getAll().size());
    }
}
