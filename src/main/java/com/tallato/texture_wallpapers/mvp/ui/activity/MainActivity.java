/*
 * Hosts the main screen, made of a toolbar, a navigation drawer and a fragment container that
 * starts with the wallpaper pager. The drawer list has a non-selectable header and a settings
 * footer. onViewReady wires the drawer, builds the navigation items and the first fragment, and
 * registers click listeners that either swap the container fragment or open another screen.
 * onResume runs one-time work driven by preference flags, and onDestroy re-arms the drawer flag.
 * Back presses first pop the fragment back stack, then close the drawer, and only then require a
 * second press within AppProperties.BACK_PRESS_DELAY to leave.
 */
package com.tallato.texture_wallpapers.mvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.background_process.InsertWallpapers;
import com.tallato.texture_wallpapers.mvp.presenters.MainActivityPresenter;
import com.tallato.texture_wallpapers.mvp.ui.fragment.ViewPagerWallpaper;
import com.tallato.texture_wallpapers.mvp.view.MainActivityView;
import com.tallato.texture_wallpapers.navigation.NavigationAdapter;
import com.tallato.texture_wallpapers.navigation.NavigationItem;
import com.tallato.texture_wallpapers.prefs.AppProperties;
import com.tallato.texture_wallpapers.utils.RequestPermissions;
import com.tallato.texture_wallpapers.utils.Utils;

import java.util.ArrayList;

/*
 * Use presenter to interact with this view.
 */
public class MainActivity extends BaseActivity implements MainActivityView {

    /**
     * MainActivity_ViewBinding sets these fields and its unbind clears them, so they are null
     * outside that window.
     */
    @BindView(R.id.navigationListView) protected ListView navigationListView;
    @BindView(R.id.drawerLayout) protected DrawerLayout drawer;
    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.footerNavigation) protected LinearLayout footerNavigation;

    private ArrayList<NavigationItem> navigationItems;
    private MainActivityPresenter presenter;
    private NavigationAdapter navigationAdapter;
    private ActionBarDrawerToggle drawerToggle;
    private View navigationHeader;

    private FragmentManager fragmentManager;
    /**
     * Holds the fragment picked by the last navigation click. Entries that open another screen or
     * run an action set it to null, which tells the listener to skip the fragment transaction.
     */
    private Fragment currentFragment;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0 and is only updated
     * when the hint is shown.
     */
    private long lastBackPressTime;
    private Toast backPressToast;

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        presenter = new MainActivityPresenter(this);

        setSupportActionBar(toolbar);
        fragmentManager = getSupportFragmentManager();

        restoreActionBar(getString(R.string.app_name));
        initializeAds();

        // The toggle follows drawer slides to animate the toolbar icon, and syncState matches the
        // icon to the drawer's current state.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationHeader = this.getLayoutInflater().inflate(R.layout.navigation_list_header, null, false);
        // The header is added with isSelectable false, before setAdapter. It takes list position 0
        // and shifts every navigation item down by one, and its own listener below closes the
        // drawer.
        navigationListView.addHeaderView(navigationHeader, null, false);

        initializeNavigationItems();
        navigationListView.setSelection(0);
        navigationAdapter = new NavigationAdapter(getApplicationContext(), navigationItems);
        navigationListView.setAdapter(navigationAdapter);

        initializeFirstView();

        navigationHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(GravityCompat.START);
            }
        });

        footerNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingsActivity();
                drawer.closeDrawer(GravityCompat.START);
            }
        });


        // Positions count the header as 0: 1 wallpapers, 2 share, 3 rate, 4 more apps, 5 the
        // separator, 6 guide, 7 conditions, 8 about. Unmatched positions, including the separator,
        // fall to the default and reload the wallpaper pager.
        navigationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                view.setSelected(true);

                switch (position) {
                    case 1:
                        currentFragment = ViewPagerWallpaper.newInstance();
                        break;
                    case 2:
                        currentFragment = null;
                        Utils.shareApplication(getApplicationContext());
                        break;
                    case 3:
                        currentFragment = null;
                        Utils.rateApplication(getApplicationContext());
                        break;
                    case 4:
                        currentFragment = null;
                        Utils.moreApplications(getApplicationContext());
                        break;
                    case 6:
                        currentFragment = null;
                        // openSplashIntroActivity also calls closeCurrentActivity, so the guide
                        // leaves the main screen instead of stacking on it.
                        openSplashIntroActivity();
                        break;
                    case 7:
                        currentFragment = null;
                        Utils.readConditions(MainActivity.this);
                        break;
                    case 8:
                        currentFragment = null;
                        openAboutActivity();
                        break;
                    default:
                        currentFragment = ViewPagerWallpaper.newInstance();
                        break;
                }

                // Action entries leave the displayed fragment in place and only close the drawer.
                if (currentFragment != null) {
                    fragmentManager.beginTransaction().replace(R.id.container, currentFragment).commit();
                }

                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();

        // First-sync block: on API 23 and above, missing permissions are requested. The wallpaper
        // import task then runs, and get() waits on this thread until it finishes. The flag is
        // cleared even if the task threw, so the block runs once.
        if(prefShared.getIsFirstSync()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(!RequestPermissions.checkPermissions(this)){
                    // The request returns at once; its outcome arrives later in
                    // onRequestPermissionsResult while the import below goes ahead.
                    RequestPermissions.requestPermissions(this);
                }
            }

            InsertWallpapers task = new InsertWallpapers(this);
            try{
                task.execute().get();
            }catch (Exception e){
                e.printStackTrace();
            }

            prefShared.setIsFirstSync(false);
        }

        // The terms dialog is shown once, and the flag is cleared right away so later resumes skip
        // it.
        if(prefShared.getIsConditionsRun()){
            displayCustomOkDialog(this,getString(R.string.terms_of_use),getString(R.string.conditions_guide));
            prefShared.setIsConditionsRun(false);
        }

        // Opens the drawer on the first resume after creation. onDestroy sets the flag again, so
        // each new instance shows the drawer once.
        if(prefShared.getEveryAppRun()){
            drawer.openDrawer(GravityCompat.START);
            prefShared.setEveryAppRun(false);
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        prefShared.setEveryAppRun(true);
    }

    @Override
    public void onBackPressed() {

        if(getSupportFragmentManager().getBackStackEntryCount() > 0){
            super.onBackPressed();
            return;
        }else if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
            return;
        }

        if(backPressToast != null){
            backPressToast.cancel();
        }

        long currentTime = System.currentTimeMillis();

        // Example: if the hint was shown at time t, a press before t + BACK_PRESS_DELAY calls
        // super and leaves. A later press instead resets lastBackPressTime and shows the hint
        // again.
        if(currentTime < lastBackPressTime + AppProperties.BACK_PRESS_DELAY){
            super.onBackPressed();
        }else{
            lastBackPressTime = currentTime;
            backPressToast = Toast.makeText(this,getString(R.string.back_press_twice),Toast.LENGTH_SHORT);
            backPressToast.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.settings:
                openSettingsActivity();
                return true;
            case R.id.guide:
                openSplashIntroActivity();
                // Clearing the intro flag makes SplashScreenActivity open MainActivity directly on
                // the next launch.
                prefShared.setTurnIntro(false);
                return true;
            case R.id.conditions:
                displayCustomOkDialog(this,getString(R.string.terms_of_use),getString(R.string.conditions_guide));
                prefShared.setIsConditionsRun(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initializeFirstView() {
        currentFragment = ViewPagerWallpaper.newInstance();
        fragmentManager.beginTransaction().replace(R.id.container, currentFragment).commit();
    }

    @Override
    public void initializeNavigationItems() {
        navigationItems = new ArrayList<>();
        navigationItems.add(new NavigationItem(getString(R.string.nav_all_wallpapers), R.drawable.ic_action_wallpapers_white));
        navigationItems.add(new NavigationItem(getString(R.string.nav_share_app), R.drawable.ic_action_share_white));
        navigationItems.add(new NavigationItem(getString(R.string.nav_rate_app), R.drawable.ic_action_rate_white));
        navigationItems.add(new NavigationItem(getString(R.string.nav_more_apps), R.drawable.ic_action_more_apps_white));
        // The separator sits at index 4, which is list position 5. The last three entries use a
        // transparent color resource in place of an icon. Reordering here means changing the
        // positions in the click listener too.
        navigationItems.add(new NavigationItem("separator"));
        navigationItems.add(new NavigationItem(getString(R.string.nav_app_guide), R.color.app_transparent));
        navigationItems.add(new NavigationItem(getString(R.string.nav_conditions), R.color.app_transparent));
        navigationItems.add(new NavigationItem(getString(R.string.nav_about_app), R.color.app_transparent));
    }

    @Override
    public void openSettingsActivity() {
        startActivity(new Intent(this, SettingsActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void openSplashIntroActivity() {
        startActivity(new Intent(this, SplashIntroActivity.class));
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        closeCurrentActivity();
    }

    @Override
    public void openAboutActivity() {
        startActivity(new Intent(this,AboutActivity.class));
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
                // Only RequestPermissions.REQUEST_CODE is handled, and only the first result is
                // checked. An empty result array or a denial shows a dialog whose positive button
                // repeats the request.
                case RequestPermissions.REQUEST_CODE: {

                    if (grantResults.length <= 0|| grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                        DialogInterface.OnClickListener dialogEvent = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        RequestPermissions.requestPermissions(MainActivity.this);
                                        break;
                                }
                            }
                        };

                        displayCustomOkDialog(getString(R.string.permissions),
                        getString(R.string.permissions_required),
                        dialogEvent);

                    }
                        break;
                    }
                default:
                    break;
            }
        }

}
