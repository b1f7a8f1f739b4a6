package com.tallato.texture_wallpapers.background_process.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tallato.texture_wallpapers.prefs.PrefShared;

/**
 * Receives the boot broadcast and re-arms or cancels the repeating wallpaper alarm according to
 * the saved preference.
 */
public class AutoStart extends BroadcastReceiver {

    // shared preferences
    private PrefShared prefs;

    // alarm receiver
    private BackgroundChangerBroadcastReceiver alarmReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        prefs = new PrefShared(context);
        alarmReceiver = new BackgroundChangerBroadcastReceiver();

        // start the alarm after boot if background changing is turned on, otherwise stop it
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED") && prefs.getIsBackgroundChangingTurned()) {
            alarmReceiver.startAlarm(context);
        } else {
            // Any other action, or boot with changing turned off, cancels the alarm.
            alarmReceiver.stopAlarm(context);
        }
    }
}
