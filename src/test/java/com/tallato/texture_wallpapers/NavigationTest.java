/*
 * Checks what each drawer row, the drawer footer, the options menu and the back button do on the
 * main screen, plus how the drawer adapter handles rows added after the list is shown. clickRow
 * and nextStarted are shared by the tests. Started activities are read one at a time from the
 * application's queue, so each test clears that queue before it clicks anything.
 */
package com.tallato.texture_wallpapers;

import static com.tallato.texture_wallpapers.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.tallato.texture_wallpapers.mvp.ui.activity.AboutActivity;
import com.tallato.texture_wallpapers.mvp.ui.activity.MainActivity;
import com.tallato.texture_wallpapers.mvp.ui.activity.SettingsActivity;
import com.tallato.texture_wallpapers.mvp.ui.activity.SplashIntroActivity;
import com.tallato.texture_wallpapers.navigation.NavigationAdapter;
import com.tallato.texture_wallpapers.navigation.NavigationItem;
import com.tallato.texture_wallpapers.prefs.PrefShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Position counts the header as 0. performItemClick needs a view, so a fresh one from the
     * adapter is passed. Idling then runs the posted work, such as closing the drawer.
     */
    static void clickRow(MainActivity main, int position) {
        ListView navigation = main.findViewById(R.id.navigationListView);
        navigation.performItemClick(navigation.getAdapter().getView(position, null, navigation), position, 0);
        idle();
    }

    static Intent nextStarted() {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // start, and it fails when nothing was started.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    @Test
    public void drawerRowsDoTheirActions() {
        MainActivity main = startMain().get();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        waitForDrawer(main, true);
        // This clears the starts that come from opening the main screen, so they are not counted
        // as the rows' own starts.
        shadowOf(app()).clearNextStartedActivities();

        Fragment wallpapers = main.getSupportFragmentManager().findFragmentById(R.id.container);
        clickRow(main, 1);
        // Row 1 swaps the fragment in the container and closes the drawer.
        assertNotSame(wallpapers, main.getSupportFragmentManager().findFragmentById(R.id.container));
        waitForDrawer(main, false);

        clickRow(main, 2);
        // Row 2 wraps an ACTION_SEND in a chooser, and the shared text ends with the app's store
        // details query.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.tallato.texture_wallpapers"));

        // Rows 3 and 4 open market URIs for this app and for the publisher's search.
        clickRow(main, 3);
        assertEquals("market://details?id=com.tallato.texture_wallpapers", nextStarted().getDataString());
        clickRow(main, 4);
        assertEquals("market://search?q=pub:Tallato", nextStarted().getDataString());

        // Row 7 shows the terms; row 8 opens the about screen, whose up button finishes it.
        clickRow(main, 7);
        assertEquals(main.getString(R.string.conditions_guide), dialogMessage());

        clickRow(main, 8);
        AboutActivity about = follow(AboutActivity.class).get();
        assertEquals(about.getString(R.string.about_application), about.getSupportActionBar().getTitle());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());

        main.findViewById(R.id.footerNavigation).performClick();
        follow(SettingsActivity.class);

        drawer.openDrawer(GravityCompat.START);
        waitForDrawer(main, true);
        ListView navigation = main.findViewById(R.id.navigationListView);
        // Child 0 is the header, and clicking it closes the drawer.
        navigation.getChildAt(0).performClick();
        waitForDrawer(main, false);

        // Row 6 opens the intro and finishes the main screen.
        clickRow(main, 6);
        follow(SplashIntroActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionsMenuOpensSettingsGuideAndConditions() {
        MainActivity main = startMain().get();
        shadowOf(app()).clearNextStartedActivities();
        shadowOf(main).clickMenuItem(R.id.settings);
        follow(SettingsActivity.class);
        shadowOf(main).clickMenuItem(R.id.conditions);
        assertEquals(main.getString(R.string.conditions_guide), dialogMessage());
        shadowOf(main).clickMenuItem(R.id.guide);
        follow(SplashIntroActivity.class);
        // Opening the guide from the menu leaves the turn-intro preference false.
        assertFalse(new PrefShared(main).getTurnIntro());
    }

    @Test
    public void backClosesTheDrawerThenLeavesOnASecondPress() {
        MainActivity main = startMain().get();
        waitForDrawer(main, true);

        // The first press only closes the open drawer and shows no toast. The second press shows
        // the press-again toast, and the third finishes the screen.
        main.onBackPressed();
        waitForDrawer(main, false);
        assertNull(ShadowToast.getLatestToast());
        main.onBackPressed();
        assertEquals(main.getString(R.string.back_press_twice), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rowsAddedAfterTheListIsShownAreDrawn() {
        // The list starts with two rows, one of them a separator.
        ArrayList<NavigationItem> items = new ArrayList<>();
        items.add(new NavigationItem("One", R.drawable.ic_action_share_white));
        items.add(new NavigationItem("separator"));
        ListView list = new ListView(app());
        NavigationAdapter adapter = new NavigationAdapter(app(), items);
        list.setAdapter(adapter);
        // Each pass lays the list out at 320x480 and expects one child per item: 2, then 3, then
        // 4. It then adds a row and notifies the adapter, so the next layout must draw the new
        // row.
        for (int rows = 2; rows <= 4; rows++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 480);
            assertEquals(rows, list.getChildCount());
            items.add(new NavigationItem("Row " + (rows + 1), R.drawable.ic_action_share_white));
            adapter.notifyDataSetChanged();
        }
    }
}
