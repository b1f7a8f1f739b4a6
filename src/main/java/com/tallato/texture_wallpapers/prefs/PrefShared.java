/*
 * Reads and writes app flags and integers in the default shared preferences, with one getter and
 * setter pair per key. Each getter reads storage directly and supplies its own default, and each
 * setter commits at once, so a value is on disk before the setter returns. The boolean flags
 * default to true, except isUserLogged and isBackgroundChangingTurned, which default to false.
 * Both integers default to 0.
 */
package com.tallato.texture_wallpapers.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefShared {

    // Shared preference keys
    public static final String INTRO = "intro";
    public static final String IS_USER_LOGGED = "is_user_logged";
    public static final String EMAIL = "email";
    public static final String MESSAGE = "message";
    public static final String IS_FIRST_SYNC = "is_first_sync";
    public static final String EVERY_APP_RUN = "every_app_run";
    public static final String IS_APP_RUN = "is_app_run";
    public static final String IS_CONDITIONS_RUN = "is_conditions_run";
    public static final String LIST_POSITION = "list_position";
    public static final String WALLPAPER = "wallpaper";
    public static final String WALLPAPERS = "wallpapers";
    public static final String OFFLINE_IMAGES = "offline_images";
    public static final String ONLINE_IMAGES = "online_images";
    public static final String FAVOURITE = "favourite";
    public static final String IMAGE_TYPE = "image_type";
    public static final String BACKGROUND_PERIOD_TIMER = "background_period_timer";
    public static final String IS_BACKGROUND_CHANGING_TURNED = "is_background_changing_turned";
    public static final String POSITION = "position";


    // Variables
    private Boolean turnIntro;
    private Boolean isFirstSync;
    private Boolean isAppRun;
    private Boolean everyAppRun;
    private Boolean isConditionsRun;
    private int listPosition;
    private Boolean isUserLogged;
    private int backgroundPeriodTimer;
    private Boolean isBackgroundChangingTurned;

    // Shared preferences
    private SharedPreferences sharedPreferences;

    // PrefShared constructor
    public PrefShared(Context context) {
        // The default preferences are a different file from PrefSettings' pref_settings, so
        // clearing one leaves the other untouched.
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void clearData() {
        // Removes every key in the default preferences file, including any written by other code,
        // not only the keys listed here.
        sharedPreferences.edit().clear().commit();
    }

    // Setter and getter for turnIntro
    public Boolean getTurnIntro() {
        // Returns true until false is stored, so on a fresh install the intro counts as on.
        return sharedPreferences.getBoolean(INTRO, true);
    }
    public void setTurnIntro(Boolean turnIntro) {
        // putBoolean takes a primitive, so passing null unboxes and throws NullPointerException;
        // the same holds for every Boolean setter here.
        sharedPreferences.edit().putBoolean(INTRO, turnIntro).commit();
    }

    // Setter and getter for isUserLogged
    public Boolean getIsUserLogged() {
        // Unlike most flags here, this one defaults to false, so a user counts as not logged in
        // until true is stored.
        return sharedPreferences.getBoolean(IS_USER_LOGGED, false);
    }
    public void setIsUserLogged(Boolean isUserLogged) {
        sharedPreferences.edit().putBoolean(IS_USER_LOGGED, isUserLogged).commit();
    }

    // Setter and getter for isFirstSync
    public Boolean getIsFirstSync() {
        // Stays true until the first sync stores false.
        return sharedPreferences.getBoolean(IS_FIRST_SYNC, true);
    }
    public void setIsFirstSync(Boolean isFirstSync) {
        sharedPreferences.edit().putBoolean(IS_FIRST_SYNC, isFirstSync).commit();
    }

    // Setter and getter for isAppRun
    public Boolean getIsAppRun() {
        return sharedPreferences.getBoolean(IS_APP_RUN, true);
    }
    public void setIsAppRun(Boolean isAppRun) {
        sharedPreferences.edit().putBoolean(IS_APP_RUN, isAppRun).commit();
    }

    // Setter and getter for everyAppRun
    public Boolean getEveryAppRun() {
        return sharedPreferences.getBoolean(EVERY_APP_RUN, true);
    }
    public void setEveryAppRun(Boolean everyAppRun) {
        sharedPreferences.edit().putBoolean(EVERY_APP_RUN, everyAppRun).commit();
    }

    // Setter and getter for isConditionsRun
    public Boolean getIsConditionsRun() {
        return sharedPreferences.getBoolean(IS_CONDITIONS_RUN, true);
    }
    public void setIsConditionsRun(Boolean isConditionsRun) {
        sharedPreferences.edit().putBoolean(IS_CONDITIONS_RUN, isConditionsRun).commit();
    }

    // Setter and getter for listPosition
    public int getListPosition() {
        // Returns 0 when no position has been saved.
        return sharedPreferences.getInt(LIST_POSITION, 0);
    }
    public void setListPosition(int listPosition) {
        sharedPreferences.edit().putInt(LIST_POSITION, listPosition).commit();
    }

    // Setter and getter for backgroundPeriodTimer
    public int getBackgroundPeriodTimer() {
        // Returns 0 when no period has been stored; no unit or range is applied here.
        return sharedPreferences.getInt(BACKGROUND_PERIOD_TIMER, 0);
    }
    public void setBackgroundPeriodTimer(int backgroundPeriodTimer) {
        sharedPreferences.edit().putInt(BACKGROUND_PERIOD_TIMER, backgroundPeriodTimer).commit();
    }

    // Setter and getter for isBackgroundChangingTurned
    public Boolean getIsBackgroundChangingTurned() {
        // Defaults to false, so background changing is off until true is stored.
        return sharedPreferences.getBoolean(IS_BACKGROUND_CHANGING_TURNED, false);
    }
    public void setIsBackgroundChangingTurned(Boolean isBackgroundChangingTurned) {
        sharedPreferences.edit().putBoolean(IS_BACKGROUND_CHANGING_TURNED, isBackgroundChangingTurned).commit();
    }

}
