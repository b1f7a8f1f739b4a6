/*
 * Sets one wallpaper's full-size image as the device wallpaper on a background thread, after a
 * wait toast. An offline wallpaper is decoded from the drawable id in its big image field, and an
 * online one is fetched through RestWallpaper. The bitmap is then passed to
 * ImageUtils.setWallpaperAs. No result is carried to onPostExecute, so no message follows the wait
 * toast.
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

public class SetAsWallpaper extends AsyncTask<Void, Void, Void> {

    private final Activity activity;
    private final Wallpaper wallpaper;
    private final String imageType;
    /**
     * Filled only on the offline path; the online bitmap stays local to the callback.
     */
    private Bitmap bitmap;

    public SetAsWallpaper(Activity activity, Wallpaper wallpaper, String imageType) {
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
            // Decoded with default options, so the resource is scaled to the device density. A big
            // image field that is not a decimal number throws NumberFormatException.
            bitmap = BitmapFactory.decodeResource(activity.getResources(),
                    Integer.parseInt(wallpaper.getBigImage()));

            ImageUtils.setWallpaperAs(activity, bitmap);
        } else if (imageType.equals("online_images")) {
            RestWallpaper.read(wallpaper, new DownloadWallpaperCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            ImageUtils.setWallpaperAs(activity, bitmap);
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
