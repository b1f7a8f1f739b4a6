/*
 * Names of the wallpaper table and its columns, plus the statements that create and drop it;
 * Wallpaper builds its queries and values from these names.
 */
package com.tallato.texture_wallpapers.mvp.models.entry;

public class WallpaperEntry {

    public static final String TABLE_NAME = "wallpaper";
    public static final String ID= "id";
    public static final String SMALL_IMAGE = "small_image";
    public static final String BIG_IMAGE = "big_image";
    public static final String FAVOURITE = "favourite";

    /**
     * SQLite assigns id, and favourite becomes 0 when an insert leaves that column out.
     */
    public static final String SQL_CREATE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    SMALL_IMAGE + " TEXT, " +
                    BIG_IMAGE + " TEXT, " +
                    FAVOURITE + " INTEGER DEFAULT 0" +
            ")";

    public static final String SQL_DELETE =
            " DROP TABLE IF EXISTS " + TABLE_NAME;
}
