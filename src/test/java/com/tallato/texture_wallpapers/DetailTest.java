/*
 * Drives the wallpaper detail screen from the main screen's grids and checks what it receives and
 * does. openDetail clicks a grid cell and follows the activity that click started, and page looks
 * up the fragment the pager made for one position. Each test starts a fresh main screen. The tests
 * cover the intent extras, the pager position kept in preferences, the crop/fit toggle, and the
 * favourite button together with what the favourite tab then lists. A last test checks that online
 * pages hide that button.
 */
package com.tallato.texture_wallpapers;

import static com.tallato.texture_wallpapers.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.tallato.texture_wallpapers.mvp.models.Wallpaper;
import com.tallato.texture_wallpapers.mvp.ui.activity.MainActivity;
import com.tallato.texture_wallpapers.mvp.ui.activity.WallpaperDetailActivity;
import com.tallato.texture_wallpapers.prefs.PrefShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * The click must start WallpaperDetailActivity, or follow fails; the returned activity is
     * built from the intent that the click started.
     */
    static WallpaperDetailActivity openDetail(MainActivity main, int tab, int position) {
        gridItem(main, tab, position).performClick();
        return follow(WallpaperDetailActivity.class).get();
    }

    static View page(WallpaperDetailActivity detail, int position) {
        // The tag is the one FragmentPagerAdapter gives its fragments, "android:switcher:<pager
        // id>:<item id>". The item id defaults to the position. The page must already have been
        // created as the current page or a neighbour, because findFragmentByTag returns null for
        // any other page.
        return detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    @Test
    public void aTapOpensTheDetailAtThatWallpaperThroughTheAd() {
        MainActivity main = startMain().get();
        WallpaperDetailActivity detail = openDetail(main, OFFLINE, 2);

        Intent intent = detail.getIntent();
        // Cell 2 of the offline tab arrives as position 2, together with the whole list of 30
        // offline wallpapers, so the pager can page past it.
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals("offline_images", intent.getStringExtra("image_type"));
        ArrayList<Wallpaper> wallpapers = intent.getParcelableArrayListExtra("wallpapers");
        assertEquals(30, wallpapers.size());

        ViewPager pager = detail.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        PrefShared prefs = new PrefShared(detail);
        // The stored list position is one more than the pager item: item 2 stores 3, and after the
        // swipe item 5 stores 6.
        assertEquals(3, prefs.getListPosition());
        pager.setCurrentItem(5);
        assertEquals(6, prefs.getListPosition());

        assertEquals(detail.getString(R.string.app_name), detail.getSupportActionBar().getTitle());
        // The home (up) button finishes the detail screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void withoutAConnectionTheDetailOpensAtOnce() {
        MainActivity main = startMain().get();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info means there is no connection; the detail still opens at once
        // at the tapped position 4.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(4, openDetail(main, OFFLINE, 4).getIntent().getIntExtra("position", -1));
    }

    @Test
    public void aTapOnTheImageSwitchesBetweenCropAndFit() {
        WallpaperDetailActivity detail = openDetail(startMain().get(), OFFLINE, 0);
        ImageView image = page(detail, 0).findViewById(R.id.ivWallpaper);
        // The image loads asynchronously, so the test waits for a drawable before it reads the
        // scale type.
        waitFor("the wallpaper shows", () -> image.getDrawable() != null);
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        // Each click flips the scale type: CENTER_CROP becomes FIT_XY, and a second click brings
        // back CENTER_CROP.
        image.performClick();
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
        image.performClick();
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
    }

    @Test
    public void theHeartKeepsTheFavouritesThatTheFavouriteTabLists() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();

        WallpaperDetailActivity detail = openDetail(main, OFFLINE, 2);
        FloatingActionButton heart = page(detail, 2).findViewById(R.id.fabFavourite);
        // The clicks add, remove and add again the wallpaper at item 2; the toast text and the
        // full heart icon show the current state. Tapping item 3's heart then adds it as well, so
        // two favourites remain.
        heart.performClick();
        assertEquals(detail.getString(R.string.add_to_favourite), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_action_heart_white_full, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertEquals(detail.getString(R.string.remove_from_favourite), ShadowToast.getTextOfLatestToast());
        heart.performClick();
        ViewPager pager = detail.findViewById(R.id.pager);
        pager.setCurrentItem(3);
        page(detail, 3).findViewById(R.id.fabFavourite).performClick();
        detail.finish();

        // Pausing and resuming the main screen makes its favourite grid show the changed
        // favourites.
        controller.pause().resume();
        ArrayList<Wallpaper> favourites = new Wallpaper(main).getAllFavourites(1L);
        assertEquals(2, favourites.size());
        assertEquals(2, grid(main, FAVOURITE).getCount());
        // The first favourite has id 3, which belongs to pager item 2, so ids run one above
        // positions.
        assertEquals(3L, (long) favourites.get(0).getId());
        // The timer button shows only on the favourite tab.
        assertEquals(View.VISIBLE, tab(main, FAVOURITE).findViewById(R.id.fabSetTimer).getVisibility());
        assertEquals(View.GONE, tab(main, OFFLINE).findViewById(R.id.fabSetTimer).getVisibility());
        assertEquals(View.GONE, tab(main, ONLINE).findViewById(R.id.fabSetTimer).getVisibility());

        // Favourite cell 1 is the second favourite; tapping its heart removes it and leaves only
        // id 3.
        detail = openDetail(main, FAVOURITE, 1);
        page(detail, 1).findViewById(R.id.fabFavourite).performClick();
        detail.finish();
        controller.pause().resume();
        assertEquals(1, grid(main, FAVOURITE).getCount());
        assertEquals(3L, grid(main, FAVOURITE).getAdapter().getItemId(0));
    }

    @Test
    public void anOnlineWallpaperHasNoHeart() {
        WallpaperDetailActivity detail = openDetail(startMain().get(), ONLINE, 0);
        assertEquals(View.GONE, page(detail, 0).findViewById(R.id.fabFavourite).getVisibility());
    }
}
