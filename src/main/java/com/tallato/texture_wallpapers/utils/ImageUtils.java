package com.tallato.texture_wallpapers.utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.prefs.AppProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Loads wallpapers into views, and sets, saves and shares wallpaper bitmaps.
 */
public class ImageUtils {

    public static void loadWallpaperFromResource(Context context, int resourceId, ImageView imageView, ProgressBar progressBar) {
        load(Picasso.with(context).load(resourceId), imageView, progressBar);
    }

    public static void loadWallpaperFromUrl(Context context, String url, ImageView imageView, ProgressBar progressBar) {
        load(Picasso.with(context).load(url), imageView, progressBar);
    }

    /** Loads the image scaled to fit inside the view. */
    public static void loadWallpaperFromResourceResized(Context context, int resourceId, ImageView imageView, ProgressBar progressBar) {
        load(Picasso.with(context).load(resourceId).fit().centerInside(), imageView, progressBar);
    }

    /** Loads the image scaled to fit inside the view. */
    public static void loadWallpaperFromUrlResized(Context context, String url, ImageView imageView, ProgressBar progressBar) {
        load(Picasso.with(context).load(url).fit().centerInside(), imageView, progressBar);
    }

    /** Loads into the view and hides the progress bar once the load has ended, well or not. */
    private static void load(RequestCreator request, ImageView imageView, final ProgressBar progressBar) {
        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /** Makes the bitmap the device wallpaper. */
    public static void setWallpaperAs(Activity activity, Bitmap bitmap) {
        try {
            WallpaperManager.getInstance(activity).setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the bitmap as a JPEG in the public pictures folder, in a folder of the app's name, and
     * tells whether it was written.
     */
    public static boolean downloadWallpaper(Activity activity, Bitmap bitmap) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AppProperties.APP_NAME);
        folder.mkdirs();
        return writeJpeg(bitmap, new File(folder, "wallpaper_" + System.currentTimeMillis() + ".jpg"));
    }

    /** Offers the bitmap as a JPEG to the apps that take ACTION_SEND, through the file provider. */
    public static void shareWallpaper(Activity activity, Bitmap bitmap) {
        File folder = new File(activity.getCacheDir(), "shared");
        folder.mkdirs();
        File file = new File(folder, "wallpaper.jpg");
        if (!writeJpeg(bitmap, file)) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
