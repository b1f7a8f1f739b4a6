package com.tallato.texture_wallpapers.background_process.broadcast_receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.tallato.texture_wallpapers.mvp.models.Wallpaper;
import com.tallato.texture_wallpapers.prefs.PrefShared;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Sets a random favourite as the system wallpaper on each alarm, and schedules or cancels that
 * alarm.
 */
public class BackgroundChangerBroadcastReceiver extends BroadcastReceiver {

    // preferences
    private PrefShared prefs;

    private WallpaperManager wallpaperManager;

    private ArrayList<Wallpaper> favourites;

    private Random random;

    private int currentIndex = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // trigger wallpaper changing and prevent the system from sleeping during that
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the wallpaper is set; it is tagged with
        // the package name.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, context.getPackageName());
        wakeLock.acquire();

        // initialize preferences
        prefs = new PrefShared(context);

        // initialize random
        random = new Random();

        // get all favourites images
        favourites = new Wallpaper(context).getAllFavourites(1L);

        // get wallpaper manager that allows to set OS wallpaper
        wallpaperManager = WallpaperManager.getInstance(context);

        // An empty favourites list (nextInt(0)) or a non-numeric big image throws an
        // IllegalArgumentException; it is caught with IOException, so the wake lock below is
        // always released.
        try {
            // get random position in favourites
            currentIndex = random.nextInt(favourites.size());

            // set new background
            wallpaperManager.setResource(Integer.parseInt(favourites.get(currentIndex).getBigImage()));
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // release awake status
        wakeLock.release();
    }

    public void startAlarm(Context context) {
        prefs = new PrefShared(context);

        Intent intent = new Intent(context, BackgroundChangerBroadcastReceiver.class);
        // Request code 0 with the same explicit intent yields the same PendingIntent that
        // stopAlarm cancels, so both must stay in step.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        // repeat every getBackgroundPeriodTimer() hours, starting one second from now
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The interval is in milliseconds; with a timer value of 2 it is two hours.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000L,
                AlarmManager.INTERVAL_HOUR * prefs.getBackgroundPeriodTimer(),
                pendingIntent);
    }

    /**
     * Cancels the alarm set by startAlarm; the matching PendingIntent must use the same request
     * code and target class.
     */
    public void stopAlarm(Context context) {
        Intent intent = new Intent(context, BackgroundChangerBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pendingIntent);
    }
}
