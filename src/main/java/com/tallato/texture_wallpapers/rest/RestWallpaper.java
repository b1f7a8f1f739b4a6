package com.tallato.texture_wallpapers.rest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tallato.texture_wallpapers.background_process.callback.DownloadWallpaperCallback;
import com.tallato.texture_wallpapers.mvp.models.Wallpaper;
import com.tallato.texture_wallpapers.prefs.AppProperties;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches wallpapers from the wallpaper server. It blocks, so it is called off the main thread.
 */
public class RestWallpaper {

    /** Hands the wallpaper's big image to the callback; a failed fetch reports nothing. */
    public static void read(Wallpaper wallpaper, DownloadWallpaperCallback callback) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppProperties.IMAGE_URL + wallpaper.getBigImage()).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return;
                }
                Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap != null) {
                    callback.onSuccess(bitmap);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
