/*
 * Opens the app's private preference file, named by AppProperties.SHARED_PREFS_SETTINGS, and can
 * wipe it. The constants are preference key strings.
 */
package com.tallato.texture_wallpapers.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefSettings {

    // Settings preference keys
    public static final String CONDITIONS = "pref_conditions";
    public static final String VERSION_APPLICATION = "pref_version_application";
    public static final String RATE_APPLICATION = "pref_rate_application";
    public static final String IMPROVEMENT = "pref_improvement";
    public static final String ABOUT_APPLICATION = "pref_about_application";
    public static final String MORE_APPLICATIONS = "pref_more_applications";
    public static final String GUIDE = "pref_guide";
    public static final String SET_TIMER = "pref_set_timer";

    // Shared preferences
    private SharedPreferences preferences;

    public PrefSettings(Context context) {
        preferences = context.getSharedPreferences(AppProperties.SHARED_PREFS_SETTINGS, Context.MODE_PRIVATE);
    }

    public void clearData() {
        // The edit is committed synchronously and removes every key in this file only. The default
        // preferences used by PrefShared are left alone.
        preferences.edit().clear().commit();
    }

}
