/*
 * Robolectric tests for the background changer. One test shows that picking a period in the
 * Favourite tab's timer dialog saves it, switches changing on and schedules a repeating RTC_WAKEUP
 * alarm aimed at the broadcast receiver, and that turning it off clears both. Another fires the
 * alarm and checks that exactly one favourite becomes the device wallpaper and that the wake lock
 * is released, even with no favourites left. The last checks that a boot broadcast re-arms the
 * alarm only while changing is on.
 */
package com.tallato.texture_wallpapers;

import static com.tallato.texture_wallpapers.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.tallato.texture_wallpapers.background_process.broadcast_receiver.BackgroundChangerBroadcastReceiver;
import com.tallato.texture_wallpapers.mvp.models.Wallpaper;
import com.tallato.texture_wallpapers.mvp.ui.activity.MainActivity;
import com.tallato.texture_wallpapers.prefs.PrefShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class BackgroundChangerTest {

    /**
     * Shadow of the real alarm service, through which the scheduled alarms are inspected and
     * fired.
     */
    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** Marks two wallpapers as favourites and opens the timer dialog from the Favourite tab. */
    static AlertDialog openTimerWithTwoFavourites() {
        ActivityController<MainActivity> controller = startMain();
        // Wallpapers 4 and 9 are marked as favourites in the database, and the assertion below
        // expects the tab to show exactly these two.
        for (long id : new long[] { 4L, 9L }) {
            Wallpaper wallpaper = new Wallpaper(app()).getById(id);
            wallpaper.setFavourite(1L);
            wallpaper.update();
        }
        // Pausing and resuming makes the Favourite tab reload after the database change.
        controller.pause().resume();
        assertEquals(2, grid(controller.get(), FAVOURITE).getCount());
        tab(controller.get(), FAVOURITE).findViewById(R.id.fabSetTimer).performClick();
        return (AlertDialog) latestDialog();
    }

    @Test
    public void theTimerSchedulesTheChangerAndTurnsItOff() {
        AlertDialog timer = openTimerWithTwoFavourites();
        // Row 1 is the second timer entry, which the assertion below expects to be 3 hours.
        timer.getListView().performItemClick(null, 1, 1);
        idle();
        PrefShared prefs = new PrefShared(app());
        assertEquals(3, prefs.getBackgroundPeriodTimer());
        assertTrue(prefs.getIsBackgroundChangingTurned());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The interval is the period in milliseconds: 3 × 3,600,000 = 10,800,000.
        assertEquals(3 * 3600000L, alarm.getIntervalMs());
        assertEquals(BackgroundChangerBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Opens a new main screen to reach the dialog again, then presses the turn-off button.
        tab(startMain().get(), FAVOURITE).findViewById(R.id.fabSetTimer).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prefs.getIsBackgroundChangingTurned());
        // Turning off must cancel the alarm, not only clear the flag.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void theAlarmSetsAFavouriteAsTheDeviceWallpaper() throws Exception {
        openTimerWithTwoFavourites().getListView().performItemClick(null, 0, 0);
        idle();
        // Sending the alarm's PendingIntent delivers the broadcast as the scheduled alarm would.
        alarms().peekNextScheduledAlarm().operation.send();
        idle();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(app());
        int set = 0;
        for (Wallpaper favourite : new Wallpaper(app()).getAllFavourites(1L)) {
            // The big image of these favourites holds a resource id, so the check parses it and
            // asks whether that resource is the wallpaper.
            if (wallpaperManager.hasResourceWallpaper(Integer.parseInt(favourite.getBigImage()))) {
                set++;
            }
        }
        // Exactly one of the two favourites is the wallpaper after a single alarm.
        assertEquals(1, set);
        // The receiver must release its wake lock once the change is done.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // with no favourites left, the alarm sets nothing and still lets the device sleep
        for (Wallpaper favourite : new Wallpaper(app()).getAllFavourites(1L)) {
            // Each favourite is copied into a stored object and unmarked, leaving none.
            Wallpaper stored = new Wallpaper(favourite, app());
            stored.setFavourite(0L);
            stored.update();
        }
        alarms().peekNextScheduledAlarm().operation.send();
        idle();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void afterBootTheAlarmIsArmedOnlyWhenChangingIsOn() {
        PrefShared prefs = new PrefShared(app());
        // Preferences are set directly, without the dialog, as a boot would find them.
        prefs.setBackgroundPeriodTimer(6);
        prefs.setIsBackgroundChangingTurned(true);
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // 6 hours gives 6 × 3,600,000 = 21,600,000 ms.
        assertEquals(6 * 3600000L, alarms().peekNextScheduledAlarm().getIntervalMs());

        prefs.setIsBackgroundChangingTurned(false);
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // With changing off, the boot broadcast must leave no alarm scheduled.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
