/*
 * Test helpers that start screens, follow the activities the app launches and reach the tabs'
 * grids. They also run the main looper and wait for background work, grant storage permission and
 * read the newest dialog. They build a folder of test JPEGs, start a wallpaper server on the
 * configured port and list saved pictures. startMain clears static Picasso and FileProvider state
 * each time, so every test starts fresh even though the JVM is shared.
 */
package com.tallato.texture_wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tallato.texture_wallpapers.mvp.ui.activity.MainActivity;
import com.tallato.texture_wallpapers.prefs.AppProperties;

import stubs.server.WallpaperServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Drives the app as Android would: starts what it asks to start, waits for its background work. */
final class AppDriver {

    /**
     * Page indexes in the main pager, passed to tab, grid and gridItem.
     */
    static final int OFFLINE = 0, ONLINE = 1, FAVOURITE = 2;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the main screen in a new process: what Picasso and FileProvider keep of an earlier
     * test's application, whose folders are gone, is not carried over.
     */
    static ActivityController<MainActivity> startMain() {
        try {
            // Picasso keeps its instance in a static field; setting it to null makes the next
            // Picasso.with build a new one for the current application.
            Field picasso = Picasso.class.getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
            // FileProvider caches path strategies per authority; clearing the cache makes it read
            // the current application's folders again.
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts the activity that the app asked for last, which must be of this class. */
    static <T extends Activity> ActivityController<T> follow(Class<T> activityClass) {
        // Each call takes and removes the newest recorded start, so two calls in a row see
        // different intents.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup();
    }

    static View tab(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Asks the pager's adapter for the fragment at this index and returns its root view, which
        // is null if the fragment has no view yet.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    static GridView grid(MainActivity main, int tab) {
        return tab(main, tab).findViewById(R.id.gridView);
    }

    static View gridItem(MainActivity main, int tab, int position) {
        GridView grid = grid(main, tab);
        // A null convertView makes the adapter inflate a fresh row view.
        return grid.getAdapter().getView(position, null, grid);
    }

    static void idle() {
        // Runs every task already due on the main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // At most 300 rounds; each moves the main looper clock 50 ms and sleeps 20 ms of real
        // time, so background threads can finish. That is about 6 s real and 15 s of looper time
        // before the assertion fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Waits for the drawer to open or close: its slide advances only as frames are drawn. */
    static void waitForDrawer(Activity activity, boolean open) {
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so the decor view must already be
        // laid out.
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(open ? "the drawer opens" : "the drawer closes", () -> {
            // Drawing a frame advances the drawer's slide, and the open state is checked after
            // each draw.
            decor.draw(frame);
            return drawer.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    static void grantStorage() {
        // Grants only to the shadow application; no request dialog takes part.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static String dialogMessage() {
        // Reads the standard message view of the newest dialog.
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** A folder of JPEGs as the server holds them, "<n>-min.jpg" and "min/<n>-min.jpg", each n its own size. */
    static Path images(int... numbers) throws Exception {
        Path folder = Files.createTempDirectory("wallpapers");
        Files.createDirectories(folder.resolve("min"));
        for (int n : numbers) {
            // Each number gets its own width, 20 + n by 40, so a loaded image can be matched to
            // its number: n = 4 gives 24 by 40.
            BufferedImage image = new BufferedImage(imageWidth(n), 40, BufferedImage.TYPE_INT_RGB);
            // The same image is written at the top level and under min.
            ImageIO.write(image, "jpg", folder.resolve(n + "-min.jpg").toFile());
            ImageIO.write(image, "jpg", folder.resolve("min/" + n + "-min.jpg").toFile());
        }
        return folder;
    }

    static int imageWidth(int n) {
        return 20 + n;
    }

    /** The server stand-in, on the port of the app's wallpaper.server setting. */
    static WallpaperServer startServer(Path folder) throws Exception {
        // Only the port is taken from the wallpaper.server property; the server serves the given
        // folder.
        return new WallpaperServer(URI.create(System.getProperty("wallpaper.server")).getPort(), folder);
    }

    static File[] savedPictures() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AppProperties.APP_NAME);
        File[] files = folder.listFiles();
        // listFiles returns null when the folder does not exist, for example before any save, and
        // that is turned into an empty array.
        return files == null ? new File[0] : files;
    }
}
