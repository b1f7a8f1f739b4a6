/*
 * Shows the splash layout and asks its presenter to wait. openMainActivity then routes to the
 * intro when the turnIntro preference is set, or to MainActivity otherwise, and both routes close
 * this screen.
 */
package com.tallato.texture_wallpapers.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.mvp.presenters.SplashScreenActivityPresenter;
import com.tallato.texture_wallpapers.mvp.view.SplashScreenActivityView;

/*
 * Use presenter to interact with this view.
 */
public class SplashScreenActivity extends BaseActivity implements SplashScreenActivityView{

    private SplashScreenActivityPresenter presenter;

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        presenter = new SplashScreenActivityPresenter(this);
        presenter.waitSplashScreen();
    }

    @Override
    protected int getContentView() {
        return R.layout.spash_screen;
    }

    @Override
    public void openMainActivity() {
        // The flag is cleared after starting the intro, so later launches go straight to
        // MainActivity. MainActivity's guide menu item clears it as well.
        if(prefShared.getTurnIntro()){
            openSplashIntroActivity();
            prefShared.setTurnIntro(false);
        }else{
            startActivity(new Intent(this,MainActivity.class));
            closeCurrentActivity();
        }
    }

    @Override
    public void openSplashIntroActivity() {
        startActivity(new Intent(this,SplashIntroActivity.class));
        closeCurrentActivity();
    }
}
