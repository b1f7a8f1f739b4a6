/*
 * Checks each row of the settings list and the suggestion form. openSettings reaches the settings
 * screen through the drawer footer, and clickPreference clicks a row by position and returns the
 * newest dialog. suggestion fills in the form and submits it. One test sends to a local
 * WallpaperServer and reads what it received; the others cover an empty field and a missing
 * connection.
 */
package com.tallato.texture_wallpapers;

import static com.tallato.texture_wallpapers.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tallato.texture_wallpapers.mvp.ui.activity.AboutActivity;
import com.tallato.texture_wallpapers.mvp.ui.activity.SettingsActivity;
import com.tallato.texture_wallpapers.mvp.ui.activity.SplashIntroActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * These are row positions in the preference list, in display order.
     */
    static final int TIMER = 0, GUIDE = 1, IMPROVEMENT = 2, CONDITIONS = 3, VERSION = 4, RATE = 5, MORE_APPS = 6, ABOUT = 7;

    private WallpaperServer server;

    /**
     * The server is stopped after each test that started one, so it does not outlive that test.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    static SettingsActivity openSettings() {
        startMain().get().findViewById(R.id.footerNavigation).performClick();
        return follow(SettingsActivity.class).get();
    }

    static Dialog clickPreference(SettingsActivity settings, int position) {
        // The settings fragment lives in the platform fragment manager, not the support one, and
        // its rows are in the platform list id.
        ListView list = settings.getFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(android.R.id.list);
        list.performItemClick(null, position, 0);
        idle();
        // This returns the newest dialog even when the clicked row opens none, so callers check
        // only rows that show a dialog.
        return latestDialog();
    }

    static String title(Dialog dialog) {
        // The title view uses the appcompat alert layout's id, so this works only for appcompat
        // AlertDialogs.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void eachPreferenceDoesItsAction() {
        SettingsActivity settings = openSettings();
        assertEquals(settings.getString(R.string.settings), settings.getSupportActionBar().getTitle());
        shadowOf(app()).clearNextStartedActivities();

        assertEquals(settings.getString(R.string.set_timer), title(clickPreference(settings, TIMER)));
        clickPreference(settings, CONDITIONS);
        assertEquals(settings.getString(R.string.conditions_guide), dialogMessage());
        clickPreference(settings, VERSION);
        assertEquals(settings.getString(R.string.version_news_text), dialogMessage());
        clickPreference(settings, RATE);
        assertEquals("market://details?id=com.tallato.texture_wallpapers", shadowOf(app()).getNextStartedActivity().getDataString());

        // Rows and packages pair by index. Each click closes the dialog and opens the market page
        // of that package, so the dialog is opened again on every pass.
        int[] rows = { R.id.llVicevi, R.id.llCitatiIStatusi, R.id.llMozesANeMozes, R.id.llNatureWallpapers, R.id.llLoveWallpapers, R.id.llDogWallpapers };
        String[] packages = { "com.example.vicevi", "com.example.citati", "com.example.manm", "com.example.wallpapers",
                "com.example.love_wallpapers", "com.example.dog_wallpapers" };
        for (int i = 0; i < rows.length; i++) {
            Dialog moreApps = clickPreference(settings, MORE_APPS);
            moreApps.findViewById(rows[i]).performClick();
            assertFalse(moreApps.isShowing());
            assertEquals("market://details?id=" + packages[i], shadowOf(app()).getNextStartedActivity().getDataString());
        }
        Dialog moreApps = clickPreference(settings, MORE_APPS);
        moreApps.findViewById(R.id.btnOk).performClick();
        assertFalse(moreApps.isShowing());

        clickPreference(settings, ABOUT);
        follow(AboutActivity.class);
        // The guide row opens the intro and finishes the settings screen.
        clickPreference(settings, GUIDE);
        follow(SplashIntroActivity.class);
        assertTrue(settings.isFinishing());
    }

    static Dialog suggestion(SettingsActivity settings, String email, String message) {
        Dialog dialog = clickPreference(settings, IMPROVEMENT);
        ((EditText) dialog.findViewById(R.id.etEmail)).setText(email);
        ((EditText) dialog.findViewById(R.id.etMessage)).setText(message);
        dialog.findViewById(R.id.btnSubmit).performClick();
        // The dialog is returned so that callers can check whether submitting closed it.
        return dialog;
    }

    @Test
    public void aFilledSuggestionReachesTheServer() throws Exception {
        server = startServer(images());
        SettingsActivity settings = openSettings();
        // The message must reach the server unchanged, ampersand included, as the single message
        // field.
        Dialog dialog = suggestion(settings, "reader@example.com", "More stone textures & wood");
        assertFalse(dialog.isShowing());
        // Sending is asynchronous, so the test waits for the sent toast before it reads the
        // server.
        waitFor("the sent toast", () -> settings.getString(R.string.suggestion_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.suggestions.size());
        Map<String, String> received = server.suggestions.get(0);
        assertEquals("reader@example.com", received.get("email"));
        assertEquals("More stone textures & wood", received.get("message"));
    }

    @Test
    public void anEmptyFieldKeepsTheSuggestionDialog() {
        SettingsActivity settings = openSettings();
        // An empty message keeps the dialog open, shows a fill-all-fields toast and marks only the
        // message field with an error.
        Dialog dialog = suggestion(settings, "reader@example.com", "");
        assertTrue(dialog.isShowing());
        assertEquals(settings.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertNotNull(((EditText) dialog.findViewById(R.id.etMessage)).getError());
        assertNull(((EditText) dialog.findViewById(R.id.etEmail)).getError());
    }

    @Test
    public void withoutAConnectionTheSuggestionIsNotSent() {
        SettingsActivity settings = openSettings();
        // With no active network the suggestion is not sent; the dialog stays open and asks to
        // check the connection.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Dialog dialog = suggestion(settings, "reader@example.com", "More");
        assertTrue(dialog.isShowing());
        assertEquals(settings.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
    }
}
