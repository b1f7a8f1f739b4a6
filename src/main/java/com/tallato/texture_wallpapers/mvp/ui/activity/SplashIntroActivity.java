/*
 * Runs the onboarding intro on the AppIntro library. onCreate adds seven image slides in display
 * order and then styles the pager. Both Skip and Done start MainActivity and finish this screen,
 * so back does not return to the intro. No presenter is used; openMainActivity from the view
 * interface is implemented directly.
 */
package com.tallato.texture_wallpapers.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.mvp.ui.fragment.IntroSlide;
import com.tallato.texture_wallpapers.mvp.view.SplashIntroActivityView;
import com.github.paolorotolo.appintro.AppIntro;

public class SplashIntroActivity extends AppIntro implements SplashIntroActivityView{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides appear in the order they are added. Each pairs a drawable with the title and
        // description strings of the same index.
        addSlide(IntroSlide.newInstance(R.drawable.intro0,
                getString(R.string.intro_0_title),getString(R.string.intro_0_description)));

        addSlide(IntroSlide.newInstance(R.drawable.intro1,
                getString(R.string.intro_1_title), getString(R.string.intro_1_description)));

        addSlide(IntroSlide.newInstance(R.drawable.intro2,
                getString(R.string.intro_2_title), getString(R.string.intro_2_description)));

        addSlide(IntroSlide.newInstance(R.drawable.intro3, getString(R.string.intro_3_title),
                getString(R.string.intro_3_description)));

        addSlide(IntroSlide.newInstance(R.drawable.intro4, getString(R.string.intro_4_title),
                getString(R.string.intro_4_description)));

        addSlide(IntroSlide.newInstance(R.drawable.intro5,getString(R.string.intro_5_title),
                getString(R.string.intro_5_description)));

        addSlide(IntroSlide.newInstance(R.drawable.intro6,getString(R.string.intro_6_title),
                getString(R.string.intro_6_description)));


        // Styling runs after the slides are added. Colors are resolved through ContextCompat so
        // the same call works across API levels.
        applyStyling();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        openMainActivity();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        openMainActivity();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        // Only delegates to AppIntro; no per-slide behaviour is added.
        super.onSlideChanged(oldFragment, newFragment);
    }

    private void applyStyling(){
        setSeparatorColor(ContextCompat.getColor(getApplicationContext(),R.color.app_white));
        setNextArrowColor(ContextCompat.getColor(getApplicationContext(),R.color.app_secondary_light));
        setColorDoneText(ContextCompat.getColor(getApplicationContext(),R.color.app_secondary_light));
        setColorSkipButton(ContextCompat.getColor(getApplicationContext(),R.color.app_secondary_light));
        setBarColor(ContextCompat.getColor(getApplicationContext(),R.color.app_color_primary));
        setFadeAnimation();
        setSkipText(getString(R.string.skip));
        setDoneText(getString(R.string.done));


    }

    @Override
    public void openMainActivity() {
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }
}
