/*
 * Walks the launch path the way a first launch goes, from splash through every intro slide to the
 * main screen. Instead of asserting, it prints the visible text of each screen and of the terms
 * dialog. show prints an activity's window, and print walks a view tree recursively.
 */
package com.tallato.texture_wallpapers;

import static com.tallato.texture_wallpapers.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tallato.texture_wallpapers.mvp.ui.activity.MainActivity;
import com.tallato.texture_wallpapers.mvp.ui.activity.SplashIntroActivity;
import com.tallato.texture_wallpapers.mvp.ui.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part: starts the app from its launcher activity, as Android would, follows it to the
 * main screen and prints what each screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        show(splash);
        waitFor("the splash ends", splash::isFinishing);
        SplashIntroActivity intro = follow(SplashIntroActivity.class).get();
        for (int slide = 0; slide < intro.getSlides().size(); slide++) {
            // Each slide is made current and the looper idled, so the slide's view exists before
            // it is printed.
            intro.getPager().setCurrentItem(slide);
            idle();
            System.out.println("== intro slide " + (slide + 1));
            print(intro.getSlides().get(slide).getView(), "  ");
        }
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        MainActivity main = follow(MainActivity.class).get();
        waitForDrawer(main, true);
        show(main);
        // The terms dialog that the first main screen shows.
        Dialog terms = latestDialog();
        System.out.println("== dialog");
        print(terms.getWindow().getDecorView(), "  ");
    }

    static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    /** The texts of the shown views, and the number of items of each list or grid. */
    static void print(View view, String indent) {
        // A view that is gone or invisible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof AdapterView) {
            System.out.println(indent + "[" + ((AdapterView<?>) view).getCount() + " items]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent grows only under views that have an id, so a wrapper layout without
                // an id adds no depth to its children's lines.
                print(((ViewGroup) view).getChildAt(i), indent + (view.getId() == View.NO_ID ? "" : "  "));
            }
        }
    }
}
