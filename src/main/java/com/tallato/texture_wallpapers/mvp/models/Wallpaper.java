/*
 * Wallpaper record that also acts as its own database access object. Getters and setters hold one
 * row of the wallpaper table. Parcelable support carries the row between components as four
 * strings. The create, update, delete and query methods each open a database through the helper,
 * run one statement or query, and close it again. Query results are built row by row through
 * cursorToObject, and getById copies its row into this instance. Only the two constructors that
 * take a Context set the helper, so database methods need an instance made by one of them.
 */
package com.tallato.texture_wallpapers.mvp.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.tallato.texture_wallpapers.mvp.models.entry.WallpaperEntry;

import java.util.ArrayList;

public class Wallpaper implements Parcelable, ModelInterface<Wallpaper> {

    /** Fields. */
    private Long id;
    private String smallImage;
    /**
     * The background changer parses this with Integer.parseInt and passes it to
     * WallpaperManager.setResource, so on that path it must hold a numeric resource id.
     */
    private String bigImage;
    /**
     * Compared with the value passed to getAllFavourites; the background changer asks for 1.
     */
    private Long favourite;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public Long getFavourite() {
        return favourite;
    }

    public void setFavourite(Long favourite) {
        this.favourite = favourite;
    }

    @Override
    public String toString() {
        return "Wallpaper{" +
                "id=" + id +
                ", smallImage='" + smallImage + '\'' +
                ", bigImage='" + bigImage + '\'' +
                ", favourite=" + favourite +
                '}';
    }

    /** Constructors. */
    public Wallpaper() {
    }

    public Wallpaper(String smallImage, String bigImage, Long favourite) {
        this.smallImage = smallImage;
        this.bigImage = bigImage;
        this.favourite = favourite;
    }

    /**
     * Copies all four fields of another wallpaper and also creates a helper, so the copy can run
     * database methods.
     */
    public Wallpaper(Wallpaper wallpaper, Context context) {
        dbHelper = new MySQLiteHelper(context);
        this.id = wallpaper.getId();
        this.smallImage = wallpaper.getSmallImage();
        this.bigImage = wallpaper.getBigImage();
        this.favourite = wallpaper.getFavourite();
    }

    /**
     * Empty record with a helper, used to run queries such as getAllFavourites, whose results are
     * new objects.
     */
    public Wallpaper(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them, then turns id and favourite
     * back into Long with Long.parseLong.
     */
    public Wallpaper(Parcel source) {
        String[] data = new String[4];
        source.readStringArray(data);
        this.id = Long.parseLong(data[0]);
        this.smallImage = data[1];
        this.bigImage = data[2];
        this.favourite = Long.parseLong(data[3]);
    }

    /** Parcelable implementation. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id and favourite are written as decimal text, and the order here must match what the
        // Parcel constructor reads.
        dest.writeStringArray(new String[] {
                this.id.toString(),
                this.smallImage,
                this.bigImage,
                this.favourite.toString()
        });
    }

    /**
     * Raw-typed creator the platform uses to rebuild instances; both methods delegate to the typed
     * helpers below.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public Wallpaper parseParcel(Parcel source) {
            return new Wallpaper(source);
        }

        public Wallpaper[] createArray(int size) {
            return new Wallpaper[size];
        }
    };

    /** Database */
    private SQLiteDatabase database;
    /**
     * Each database method opens a database through this helper and keeps it in database until it
     * closes it.
     */
    private MySQLiteHelper dbHelper;


    /** Returns content values. */
    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // A null id is put as a null value, and on insert SQLite then assigns the next key for the
        // AUTOINCREMENT column.
        values.put(WallpaperEntry.ID, this.id);
        values.put(WallpaperEntry.SMALL_IMAGE, this.smallImage);
        values.put(WallpaperEntry.BIG_IMAGE, this.bigImage);
        values.put(WallpaperEntry.FAVOURITE, this.favourite);

        return values;
    }

    /**
     * Same mapping as the method above, but for another wallpaper's fields, so createAll can
     * insert many records through one instance.
     */
    public ContentValues getContentValues(Wallpaper wallpaper) {
        ContentValues values = new ContentValues();

        values.put(WallpaperEntry.ID, wallpaper.id);
        values.put(WallpaperEntry.SMALL_IMAGE, wallpaper.smallImage);
        values.put(WallpaperEntry.BIG_IMAGE, wallpaper.bigImage);
        values.put(WallpaperEntry.FAVOURITE, wallpaper.favourite);

        return values;
    }

    /** Returns Wallpaper from read data of cursor pointing to wallpaper record. */
    @Override
    public Wallpaper cursorToObject(Cursor cursor) {
        // Columns are found by name, so the column order of SELECT * does not matter; the cursor
        // must already be on a row.
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.setId(cursor.getLong(cursor.getColumnIndex(WallpaperEntry.ID)));
        wallpaper.setSmallImage(cursor.getString(cursor.getColumnIndex(WallpaperEntry.SMALL_IMAGE)));
        wallpaper.setBigImage(cursor.getString(cursor.getColumnIndex(WallpaperEntry.BIG_IMAGE)));
        wallpaper.setFavourite(cursor.getLong(cursor.getColumnIndex(WallpaperEntry.FAVOURITE)));

        return wallpaper;
    }

    /** Sets this object(current object) to same values as passed object. */
    @Override
    public void initialize(Wallpaper wallpaper) {
        this.id = wallpaper.getId();
        this.smallImage = wallpaper.getSmallImage();
        this.bigImage = wallpaper.getBigImage();
        this.favourite = wallpaper.getFavourite();
    }

    /** Create wallpaper i database. */
    @Override
    public void create() {
        // Inserts this object's values as a new row; errors are printed and not thrown to the
        // caller.
        this.database = dbHelper.getWritableDatabase();

        try {
            this.database.insert(WallpaperEntry.TABLE_NAME, null, getContentValues());
            this.database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Create list of wallpapers in database. */
    public void createAll(ArrayList<Wallpaper> wallpapers) {
        this.database = dbHelper.getWritableDatabase();

        try {
            // One insert per list entry, each using that entry's own values; an empty list opens
            // and closes the database without writing.
            for (Wallpaper wallpaper : wallpapers) {
                this.database.insert(WallpaperEntry.TABLE_NAME, null, getContentValues(wallpaper));
            }
            this.database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Update wallpaper. */
    @Override
    public void update() {
        this.database = dbHelper.getWritableDatabase();

        try {
            // Targets the row whose id column equals this.id and writes all four values, id
            // included.
            this.database.update(WallpaperEntry.TABLE_NAME, getContentValues(), "id=" + this.id, null);
            this.database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Delete wallpaper. */
    @Override
    public void delete() {
        this.database = dbHelper.getWritableDatabase();

        try {
            // Removes the row whose id equals this object's id; the fields of this object stay as
            // they were.
            this.database.delete(WallpaperEntry.TABLE_NAME, "id=" + this.id, null);
            this.database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Returns list of all wallpapers saved in database. */
    @Override
    public ArrayList<Wallpaper> getAll() {
        this.database = dbHelper.getReadableDatabase();

        // Reads every row; each cursor position becomes a new Wallpaper, and both the cursor and
        // the database are closed before returning.
        Cursor cursor = this.database.rawQuery("SELECT * FROM wallpaper", null);
        ArrayList<Wallpaper> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(cursorToObject(cursor));
        }

        cursor.close();
        this.database.close();

        return list;
    }

    public ArrayList<Wallpaper> getAllFavourites(Long favourite) {
        this.database = dbHelper.getReadableDatabase();

        // The flag is bound as text and compared against the INTEGER column, so with 1L the rows
        // whose favourite is 1 come back; if none match, the list is empty.
        Cursor cursor = this.database.rawQuery("SELECT * FROM wallpaper WHERE " + WallpaperEntry.FAVOURITE + " = ? ", new String[] { favourite.toString() });
        ArrayList<Wallpaper> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(cursorToObject(cursor));
        }

        cursor.close();
        this.database.close();

        return list;
    }

    /** Returns wallpaper by id. */
    @Override
    public Wallpaper getById(Long id) {
        this.database = dbHelper.getReadableDatabase();

        Cursor cursor = this.database.rawQuery("SELECT * FROM wallpaper WHERE id = ? ", new String[] { String.valueOf(id) });
        cursor.moveToFirst();

        Wallpaper wallpaper = cursorToObject(cursor);
        // Copies the found row into this instance, which is what the method returns, not the
        // object built by cursorToObject.
        this.initialize(wallpaper);

        cursor.close();
        this.database.close();

        return this;
    }
}
