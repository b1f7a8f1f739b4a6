/*
 * Builds the thirty offline wallpapers and hands them over in one batch. The list is created in
 * onPreExecute and filled in doInBackground with one entry per pair of drawables minN and bigN,
 * for N from 1 to 30. In onPostExecute it is passed to createAll on a Wallpaper built from the
 * context. Each image field holds a drawable resource id written as decimal text, the form that
 * the offline branches elsewhere parse back with Integer.parseInt.
 */
package com.tallato.texture_wallpapers.background_process;

import android.content.Context;
import android.os.AsyncTask;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.mvp.models.Wallpaper;

import java.util.ArrayList;

public class InsertWallpapers extends AsyncTask<Void, Void, Void> {

    /**
     * Created on the UI thread before doInBackground runs, so it is never null when the background
     * step adds to it.
     */
    private ArrayList<Wallpaper> wallpapers;
    /**
     * Holds each new entry while the list is filled. Afterwards it is replaced by the
     * context-bound Wallpaper that receives the list.
     */
    private Wallpaper wallpaper;
    private Context context;

    public InsertWallpapers(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        wallpapers = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Thumbnail id comes first, full-size id second, and 0L is the third argument for every
        // entry. For example, min1 and big1 become the decimal text of R.drawable.min1 and
        // R.drawable.big1, which the grid later turns back into an int for loading.
        wallpaper = new Wallpaper(String.valueOf(R.drawable.min1), String.valueOf(R.drawable.big1), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min2), String.valueOf(R.drawable.big2), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min3), String.valueOf(R.drawable.big3), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min4), String.valueOf(R.drawable.big4), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min5), String.valueOf(R.drawable.big5), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min6), String.valueOf(R.drawable.big6), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min7), String.valueOf(R.drawable.big7), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min8), String.valueOf(R.drawable.big8), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min9), String.valueOf(R.drawable.big9), 0L);
        wallpapers.add(wallpaper);

        // Entries are added in numeric order, so list index i holds pair number i plus one, from
        // index 0 for pair 1 to index 29 for pair 30.
        wallpaper = new Wallpaper(String.valueOf(R.drawable.min10), String.valueOf(R.drawable.big10), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min11), String.valueOf(R.drawable.big11), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min12), String.valueOf(R.drawable.big12), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min13), String.valueOf(R.drawable.big13), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min14), String.valueOf(R.drawable.big14), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min15), String.valueOf(R.drawable.big15), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min16), String.valueOf(R.drawable.big16), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min17), String.valueOf(R.drawable.big17), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min18), String.valueOf(R.drawable.big18), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min19), String.valueOf(R.drawable.big19), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min20), String.valueOf(R.drawable.big20), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min21), String.valueOf(R.drawable.big21), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min22), String.valueOf(R.drawable.big22), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min23), String.valueOf(R.drawable.big23), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min24), String.valueOf(R.drawable.big24), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min25), String.valueOf(R.drawable.big25), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min26), String.valueOf(R.drawable.big26), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min27), String.valueOf(R.drawable.big27), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min28), String.valueOf(R.drawable.big28), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min29), String.valueOf(R.drawable.big29), 0L);
        wallpapers.add(wallpaper);

        wallpaper = new Wallpaper(String.valueOf(R.drawable.min30), String.valueOf(R.drawable.big30), 0L);
        wallpapers.add(wallpaper);

        // Nothing is returned; the filled list stays in the field for onPostExecute.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Runs on the UI thread after the background step, so the list is complete. The context
        // given to the constructor is used only here.
        wallpaper = new Wallpaper(context);
        wallpaper.createAll(wallpapers);
    }
}
