/*
 * Shares one wallpaper's full-size image from a background thread, after a wait toast. The offline
 * path decodes the drawable whose id is held as text in the big image field, and the online path
 * fetches the image through RestWallpaper. Both hand the bitmap to ImageUtils.shareWallpaper, and
 * onPostExecute adds nothing after that call.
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

public class ShareWallpaper extends AsyncTask<Void, Void, Void> {

    private final Activity activity;
    private final Wallpaper wallpaper;
    private final String imageType;

    public ShareWallpaper(Activity activity, Wallpaper wallpaper, String imageType) {
        this.activity = activity;
        this.wallpaper = wallpaper;
        this.imageType = imageType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        Toast.makeText(activity, activity.getString(R.string.please_wait), Toast.LENGTH_LONG).show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (imageType.equals("offline_images")) {
            // Default decode options apply density scaling. A big image field that is not a
            // decimal number throws NumberFormatException.
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                    Integer.parseInt(wallpaper.getBigImage()));

            ImageUtils.shareWallpaper(activity, bitmap);

        } else if (imageType.equals("online_images")) {
            // As with download and set-as, sharing runs inside onSuccess, so nothing is shared if
            // no bitmap arrives.
            RestWallpaper.read(wallpaper, new DownloadWallpaperCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            ImageUtils.shareWallpaper(activity, bitmap);
                        }
                    }
            );
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
