/*
 * Hands a downloaded wallpaper bitmap back to the code that requested it.
 */
package com.tallato.texture_wallpapers.background_process.callback;

import android.graphics.Bitmap;

public interface DownloadWallpaperCallback {

    void onSuccess(Bitmap image);
}
