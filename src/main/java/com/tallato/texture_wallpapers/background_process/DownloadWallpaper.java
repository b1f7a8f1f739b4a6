/*
 * Saves one wallpaper's full-size image on a background thread, with toasts before and after. An
 * offline wallpaper is decoded from the drawable id held in its big image field, and an online one
 * is fetched through RestWallpaper. Either way the bitmap goes to ImageUtils.downloadWallpaper,
 * whose result sets the saved flag that onPostExecute reads.
 */
package com.tallato.texture_wallpapers.background_process;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.background_process.callback.DownloadWallpaperCallback;
import com.tallato.texture_wallpapers.mvp.models.Wallpaper;
import com.tallato.texture_wallpapers.rest.RestWallpaper;
import com.tallato.texture_wallpapers.utils.ImageUtils;

public class DownloadWallpaper extends AsyncTask<Void, Void, Void> {

    private final Activity activity;
    private final Wallpaper wallpaper;
    private final String imageType;
    /**
     * Starts false, so an unknown image type or a failed fetch ends with the not-saved toast.
     * AsyncTask makes the value written in doInBackground visible in onPostExecute.
     */
    private boolean saved;

    public DownloadWallpaper(Activity activity, Wallpaper wallpaper, String imageType) {
        this.activity = activity;
        this.wallpaper = wallpaper;
        this.imageType = imageType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        Toast.makeText(activity, activity.getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (imageType.equals("offline_images")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Turning off density scaling decodes the resource at its stored pixel size.
            options.inScaled = false;
            // A big image field that is not a decimal number throws NumberFormatException here.
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                    Integer.parseInt(wallpaper.getBigImage()), options);

            saved = ImageUtils.downloadWallpaper(activity, bitmap);
        } else if (imageType.equals("online_images")) {
            // The fetch blocks and hands the image to the callback before it returns; a failed
            // fetch never calls it, so nothing is saved.
            RestWallpaper.read(wallpaper, new DownloadWallpaperCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    saved = ImageUtils.downloadWallpaper(activity, bitmap);
                }
            });
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        Toast.makeText(activity, activity.getString(saved ? R.string.wallpaper_saved : R.string.wallpaper_not_saved),
                Toast.LENGTH_SHORT).show();
    }
}
