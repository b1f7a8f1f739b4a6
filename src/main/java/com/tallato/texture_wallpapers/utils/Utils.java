/*
 * Opens store pages for this app, any package or the publisher, and shares a store link to this
 * app. It also shows the terms and version dialogs and runs the dialog that sets or clears the
 * background changer. Store links first try the store app's market URI and fall back to the web
 * URL when no activity handles it. Every activity it starts gets FLAG_ACTIVITY_NEW_TASK, so any
 * Context works as caller.
 */
package com.tallato.texture_wallpapers.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.background_process.broadcast_receiver.BackgroundChangerBroadcastReceiver;
import com.tallato.texture_wallpapers.prefs.PrefShared;

/**
 * The app's store links, its information dialogs and the background changer's timer.
 */
public class Utils {

    /**
     * The package name or publisher is appended to these prefixes; the market ones need a store
     * app, and the https ones open in any browser.
     */
    private static final String STORE_APP = "market://details?id=";
    private static final String STORE_WEB = "https://play.google.com/store/apps/details?id=";
    private static final String PUBLISHER_APP = "market://search?q=pub:";
    private static final String PUBLISHER_WEB = "https://play.google.com/store/search?q=pub:";
    private static final String PUBLISHER = "Tallato";

    /** Opens the store page of the package, on the web where no store app takes it. */
    public static void goToMarketApp(Context context, String packageName) {
        openStore(context, STORE_APP + packageName, STORE_WEB + packageName);
    }

    public static void rateApplication(Context context) {
        // Uses this app's own package, so it opens the app's store page.
        goToMarketApp(context, context.getPackageName());
    }

    /** Opens the publisher's page in the store. */
    public static void moreApplications(Context context) {
        // The publisher name is appended to both the app and the web search prefixes.
        openStore(context, PUBLISHER_APP + PUBLISHER, PUBLISHER_WEB + PUBLISHER);
    }

    public static void shareApplication(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share text is filled with the web store link, so it opens even where no store app is
        // installed.
        intent.putExtra(Intent.EXTRA_TEXT,
                context.getString(R.string.share_app_text, STORE_WEB + context.getPackageName()));
        // The chooser lets the user pick the target app each time instead of relying on a default.
        startActivity(context, Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    public static void readConditions(Activity activity) {
        showOkDialog(activity, R.string.terms_of_use, R.string.conditions_guide);
    }

    public static void versionNews(Activity activity) {
        showOkDialog(activity, R.string.version_news, R.string.version_news_text);
    }

    /**
     * Lets the user pick how many hours pass between background changes, or turn changing off,
     * then saves the choice and starts or stops the alarm.
     */
    public static void setTimer(final Activity activity) {
        // Labels are built at the same indexes as hours, so the picked row "which" maps straight
        // to hours[which]; for example, if hours is {1, 3}, then row 1 stores 3.
        final int[] hours = activity.getResources().getIntArray(R.array.timer_hours);
        String[] labels = new String[hours.length];
        for (int i = 0; i < hours.length; i++) {
            labels[i] = activity.getString(R.string.every_hours, hours[i]);
        }
        // Both objects are made once and captured by the two click listeners below.
        final PrefShared prefs = new PrefShared(activity);
        final BackgroundChangerBroadcastReceiver alarmReceiver = new BackgroundChangerBroadcastReceiver();

        new AlertDialog.Builder(activity)
                .setTitle(R.string.set_timer)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The period and the on flag are saved before startAlarm runs; the tests
                        // expect an alarm interval of this many hours in milliseconds.
                        prefs.setBackgroundPeriodTimer(hours[which]);
                        prefs.setIsBackgroundChangingTurned(true);
                        alarmReceiver.startAlarm(activity);
                    }
                })
                .setNegativeButton(R.string.turn_off, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is cleared together with the alarm, so the saved state matches
                        // what is scheduled.
                        prefs.setIsBackgroundChangingTurned(false);
                        alarmReceiver.stopAlarm(activity);
                    }
                })
                .show();
    }

    private static void openStore(Context context, String storeUri, String webUrl) {
        try {
            // Throws ActivityNotFoundException when no installed app handles the market URI, and
            // the catch then opens the web URL.
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)));
        } catch (ActivityNotFoundException e) {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    /** Some callers pass the application context, which can start activities only in a new task. */
    private static void startActivity(Context context, Intent intent) {
        // The flag is also added to the chooser intent, which is what actually gets started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void showOkDialog(Activity activity, int title, int message) {
        // The null listener leaves OK only closing the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }
}
