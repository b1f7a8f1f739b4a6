/*
 * Checks the set-as, download and share buttons on grid cells and on the detail screen, for
 * bundled and for server images. deviceWallpaper reads what the WallpaperManager shadow holds, and
 * savedPictures lists the files that were written. sharedImage reads back the image offered in a
 * chooser, and assertShows compares it with a bundled drawable. Tests that need storage grant it
 * first; one test leaves it ungranted to follow the permission requests.
 */
package com.tallato.texture_wallpapers;

import static com.tallato.texture_wallpapers.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.tallato.texture_wallpapers.mvp.ui.activity.MainActivity;
import com.tallato.texture_wallpapers.mvp.ui.activity.WallpaperDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

import stubs.server.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActionsTest {

    private WallpaperServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * This stays null until some action sets the system wallpaper.
     */
    static Bitmap deviceWallpaper() {
        return shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    static String description(Bitmap bitmap) {
        // The shadow's description names the resource the bitmap was decoded from, so
        // "drawable/big5" identifies the image.
        return shadowOf(bitmap).getDescription();
    }

    /** The image that the last started chooser offers to share. */
    static BufferedImage sharedImage() throws Exception {
        // This takes the next started activity off the queue. It must be a chooser holding a JPEG
        // ACTION_SEND whose stream is a content URI, which is then read through the content
        // resolver.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = app().getContentResolver().openInputStream(stream)) {
            return ImageIO.read(in);
        }
    }

    /** The JPEG shows the bundled drawable: the same size and, up to compression, colour. */
    static void assertShows(int drawable, BufferedImage jpeg) {
        Bitmap original = BitmapFactory.decodeResource(app().getResources(), drawable);
        // Only the width and one pixel at (10,10) are compared.
        assertEquals(original.getWidth(), jpeg.getWidth());
        int expected = original.getPixel(10, 10), actual = jpeg.getRGB(10, 10);
        // Shifts 0, 8 and 16 pick blue, green and red, and alpha is skipped. Each channel may
        // differ by up to 6 for JPEG loss, so an expected 200 passes against 195 and fails against
        // 193.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected >> shift & 0xff, actual >> shift & 0xff, 6);
        }
    }

    @Test
    public void setFromAGridItemMakesItsBigImageTheDeviceWallpaper() {
        grantStorage();
        MainActivity main = startMain().get();
        // Grid cells count from 0 and drawables from 1, so cell 4 sets big5.
        gridItem(main, OFFLINE, 4).findViewById(R.id.ibSetAs).performClick();
        waitFor("the wallpaper is set", () -> deviceWallpaper() != null);
        assertTrue(description(deviceWallpaper()).contains("drawable/big5"));
    }

    @Test
    public void downloadSavesTheBigImageAsAPicture() throws Exception {
        grantStorage();
        MainActivity main = startMain().get();
        gridItem(main, OFFLINE, 0).findViewById(R.id.ibDownload).performClick();
        waitFor("the saved toast", () -> main.getString(R.string.wallpaper_saved).equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one .jpg is saved, and it shows big1 for cell 0.
        assertEquals(1, savedPictures().length);
        assertTrue(savedPictures()[0].getName().endsWith(".jpg"));
        assertShows(R.drawable.big1, ImageIO.read(savedPictures()[0]));
    }

    @Test
    public void shareOffersTheBigImageToOtherApps() throws Exception {
        MainActivity main = startMain().get();
        // This clears earlier starts so that the wait below sees only the share's chooser.
        shadowOf(app()).clearNextStartedActivities();
        gridItem(main, OFFLINE, 1).findViewById(R.id.ibShare).performClick();
        waitFor("the chooser opens", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertShows(R.drawable.big2, sharedImage());
    }

    @Test
    public void withoutTheStoragePermissionSetAndDownloadAskForIt() {
        MainActivity main = startMain().get();
        ShadowActivity shadowMain = shadowOf(main);
        ShadowActivity.PermissionsRequest firstRun = shadowMain.getLastRequestedPermission();
        // Without the storage grant, set-as makes a new request with code 10 instead of setting
        // anything.
        gridItem(main, OFFLINE, 0).findViewById(R.id.ibSetAs).performClick();
        assertNotSame(firstRun, shadowMain.getLastRequestedPermission());
        assertEquals(10, shadowMain.getLastRequestedPermission().requestCode);

        WallpaperDetailActivity detail = DetailTest.openDetail(main, OFFLINE, 0);
        detail.findViewById(R.id.ibSetAs).performClick();
        assertEquals(10, shadowOf(detail).getLastRequestedPermission().requestCode);
        detail.findViewById(R.id.ibDownload).performClick();
        // On the detail screen set-as and download also request, and download asks for write
        // access to external storage.
        assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                shadowOf(detail).getLastRequestedPermission().requestedPermissions);
        // After idling, no wallpaper was set and no picture was saved.
        idle();
        assertNull(deviceWallpaper());
        assertEquals(0, savedPictures().length);

        // a denial shows the permissions dialog, whose OK asks again
        main.onRequestPermissionsResult(10, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_DENIED });
        // The denial sent to the main screen shows the permissions dialog; its positive button
        // requests again with code 10.
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals(main.getString(R.string.permissions_required), dialogMessage());
        ShadowActivity.PermissionsRequest before = shadowMain.getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(before, shadowMain.getLastRequestedPermission());
        assertEquals(10, shadowMain.getLastRequestedPermission().requestCode);

        grantStorage();
        // Once storage is granted, the same detail button now sets the wallpaper.
        detail.findViewById(R.id.ibSetAs).performClick();
        waitFor("the wallpaper is set", () -> deviceWallpaper() != null);
    }

    @Test
    public void theDetailButtonsActOnThePageShownAfterASwipe() throws Exception {
        grantStorage();
        WallpaperDetailActivity detail = DetailTest.openDetail(startMain().get(), OFFLINE, 2);
        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(6);
        detail.findViewById(R.id.ibSetAs).performClick();
        waitFor("the wallpaper is set", () -> deviceWallpaper() != null);
        assertTrue(description(deviceWallpaper()).contains("drawable/big7"));
        detail.findViewById(R.id.ibDownload).performClick();
        waitFor("the picture is saved", () -> savedPictures().length == 1);
        shadowOf(app()).clearNextStartedActivities();
        detail.findViewById(R.id.ibShare).performClick();
        waitFor("the chooser opens", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertShows(R.drawable.big7, sharedImage());
    }

    @Test
    public void onlineWallpapersComeFromTheServer() throws Exception {
        server = startServer(images(1, 2, 3));
        grantStorage();
        MainActivity main = startMain().get();
        // The online grid shows 99 items.
        assertEquals(99, grid(main, ONLINE).getCount());

        View first = gridItem(main, ONLINE, 0);
        // The server has no image for cell 50, so its progress bar hides and its image view stays
        // empty.
        View missing = gridItem(main, ONLINE, 50);
        waitFor("the small image loads", () -> ((ImageView) first.findViewById(R.id.ivWallpaper)).getDrawable() != null);
        waitFor("the missing one stops loading", () -> missing.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNull(((ImageView) missing.findViewById(R.id.ivWallpaper)).getDrawable());

        gridItem(main, ONLINE, 1).findViewById(R.id.ibSetAs).performClick();
        waitFor("the wallpaper is set", () -> deviceWallpaper() != null);
        // Online cell 1 gets server image 2 and cell 0 gets image 1, as the width checks show.
        assertEquals(imageWidth(2), deviceWallpaper().getWidth());

        gridItem(main, ONLINE, 2).findViewById(R.id.ibDownload).performClick();
        waitFor("the picture is saved", () -> savedPictures().length == 1);

        shadowOf(app()).clearNextStartedActivities();
        gridItem(main, ONLINE, 0).findViewById(R.id.ibShare).performClick();
        waitFor("the chooser opens", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(imageWidth(1), sharedImage().getWidth());
    }
}
