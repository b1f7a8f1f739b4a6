/*
 * Shows a swipeable pager of wallpapers passed in the start intent, with set-as-wallpaper,
 * download and share actions for the visible one. The visible page is stored in PrefShared as a
 * one-based index, written on creation and on every page change. Each button reads that index back
 * and subtracts one to pick its wallpaper. Set and download check permissions first, then either
 * run their task directly or hand it to AdUtils when a connection is available; share always runs
 * directly.
 */
package com.tallato.texture_wallpapers.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.adapter.SectionsPagerAdapter;
import com.tallato.texture_wallpapers.background_process.DownloadWallpaper;
import com.tallato.texture_wallpapers.background_process.SetAsWallpaper;
import com.tallato.texture_wallpapers.background_process.ShareWallpaper;
import com.tallato.texture_wallpapers.mvp.models.Wallpaper;
import com.tallato.texture_wallpapers.mvp.presenters.WallpaperDetailActivityPresenter;
import com.tallato.texture_wallpapers.mvp.view.WallpaperDetailActivityView;
import com.tallato.texture_wallpapers.prefs.PrefShared;
import com.tallato.texture_wallpapers.utils.AdUtils;
import com.tallato.texture_wallpapers.utils.RequestPermissions;
import com.tallato.texture_wallpapers.utils.ZoomOutPageTransformer;

import java.util.ArrayList;

/*
 * Use presenter to interact with this view.
 */
public class WallpaperDetailActivity extends BaseActivity implements  WallpaperDetailActivityView{

    /**
     * These are static, so every instance shares them and each creation overwrites them.
     * onViewReady replaces the initial values with the intent extras.
     */
    private static int position = 0;
    private static String imageType = "offline_images";

    private WallpaperDetailActivityPresenter presenter;

    private SectionsPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private ImageButton downloadButton, shareButton, setAsButton;
    private PrefShared prefShared;
    private ArrayList<Wallpaper> wallpapers;

    @Override
    protected int getContentView() {
        return R.layout.viewpager;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        presenter = new WallpaperDetailActivityPresenter(this);

        restoreActionBar(getString(R.string.app_name));

        Intent startIntent = getIntent();

        // The starter supplies the list under "wallpapers", the start index under "position" (0 if
        // absent) and the type under "image_type". getStringExtra returns null when that extra is
        // missing, which replaces the default.
        wallpapers = startIntent.getParcelableArrayListExtra("wallpapers");
        position = startIntent.getIntExtra("position",0);
        imageType = startIntent.getStringExtra("image_type");

        prefShared = new PrefShared(getApplicationContext());

        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),wallpapers,imageType);
        viewPager = findViewById(R.id.pager);
        viewPager.setPageTransformer(true,new ZoomOutPageTransformer());
        viewPager.setAdapter(pagerAdapter);
        // The adapter is set first so setCurrentItem has pages to select.
        viewPager.setCurrentItem(position);

        // Stored one-based: opening at index 2 stores 3, and the buttons then read 3 - 1 = 2.
        prefShared.setListPosition(position + 1);

        setAsButton = findViewById(R.id.ibSetAs);
        downloadButton = findViewById(R.id.ibDownload);
        shareButton = findViewById(R.id.ibShare);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the stored index in step with swipes; selecting page 0 stores 1.
                prefShared.setListPosition(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setAsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without permission, the click only requests it, and the user must tap again
                // after granting.
                if(RequestPermissions.checkPermissions(WallpaperDetailActivity.this)){

                    SetAsWallpaper task = new SetAsWallpaper(WallpaperDetailActivity.this,
                            wallpapers.get(prefShared.getListPosition()-1),imageType);


                    // With a connection, the task goes to AdUtils.initializeInterstitialAd instead
                    // of running here; offline, it runs at once.
                    if(connection.testConnection()){
                        AdUtils.initializeInterstitialAd(getApplicationContext(),task);
                    }else{
                        task.execute();
                    }

                }else{
                    RequestPermissions.requestPermissions(WallpaperDetailActivity.this);
                }
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(RequestPermissions.checkPermissions(WallpaperDetailActivity.this)){

                    DownloadWallpaper task = new DownloadWallpaper(WallpaperDetailActivity.this,
                            wallpapers.get(prefShared.getListPosition()-1),imageType);

                    if(connection.testConnection()){
                        AdUtils.initializeInterstitialAd(getApplicationContext(),task);}
                    else{
                        task.execute();
                    }

                }else{
                    RequestPermissions.requestPermissions(WallpaperDetailActivity.this);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share skips both the permission check and the ad path.
                ShareWallpaper task = new ShareWallpaper(WallpaperDetailActivity.this,
                        wallpapers.get(prefShared.getListPosition()-1),imageType);
                task.execute();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                closeCurrentActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
