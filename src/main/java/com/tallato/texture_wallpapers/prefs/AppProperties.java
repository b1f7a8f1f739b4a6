package com.tallato.texture_wallpapers.prefs;

public class AppProperties {

    // App properties
    public static final String APP_NAME = "Texture Wallpapers";

    // Database name and version
    public static final String DATABASE_NAME = "Wallpaper.db";
    /**
     * Raise this whenever the database schema changes, so the upgrade path runs.
     */
    public static final int DATABASE_VERSION = 1;

    // Formats for date and time
    public static final String DEFAULT_DATE = "0000-00-00";
    public static final String DEFAULT_TIME = "00:00:00";
    public static final String DEFAULT_DATE_TIME = "0000-00-00 00:00:00";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm:ss";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // Properties for shared preferences
    public static final String SHARED_PREFS_SETTINGS = "pref_settings";

    // Time delays
    public static final Long SPLASH_TIME = 1000L;
    public static final Long BACK_PRESS_DELAY = 2000L;

    // App url and server; the system property "wallpaper.server" points it at another server
    public static final String BASE_URL = System.getProperty("wallpaper.server", "http://www.wallpaper-server.example/app/wallpapers/");
    /**
     * Built by plain concatenation, so BASE_URL must keep its trailing slash.
     */
    public static final String IMAGE_URL = BASE_URL + "texture/";

}
