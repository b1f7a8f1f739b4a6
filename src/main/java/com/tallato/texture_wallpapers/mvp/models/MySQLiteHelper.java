/*
 * Creates the wallpaper table from WallpaperEntry's create statement when the database file is
 * first made; on any version change it drops that table and builds it again, so every stored
 * wallpaper row is lost on upgrade. The name and version come from AppProperties.
 */
package com.tallato.texture_wallpapers.mvp.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tallato.texture_wallpapers.mvp.models.entry.WallpaperEntry;
import com.tallato.texture_wallpapers.prefs.AppProperties;

/**
 * Opens the app's database, creating the wallpaper table on first use.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    public MySQLiteHelper(Context context) {
        // The null factory means the platform's default cursors are used.
        super(context, AppProperties.DATABASE_NAME, null, AppProperties.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(WallpaperEntry.SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop runs before onCreate so that the create statement does not meet an existing
        // table.
        db.execSQL(WallpaperEntry.SQL_DELETE);
        onCreate(db);
    }
}
