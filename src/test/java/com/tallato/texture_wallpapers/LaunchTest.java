/*
 * Checks the launch route. On a first launch the splash waits, then opens the intro, whose done
 * button leads to the main screen. A second splash in the same test goes straight to the main
 * screen, and the intro's skip button also leads there.
 */
package com.tallato.texture_wallpapers;

import static com.tallato.texture_wallpapers.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.tallato.texture_wallpapers.mvp.ui.activity.MainActivity;
import com.tallato.texture_wallpapers.mvp.ui.activity.SplashIntroActivity;
import com.tallato.texture_wallpapers.mvp.ui.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsTheIntroThenMainAndLaterLaunchesGoStraightToMain() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash starts nothing at once; the next activity comes only once it finishes.
        assertNull("the splash waits", shadowOf(app()).peekNextStartedActivity());
        waitFor("the splash ends", splash::isFinishing);

        SplashIntroActivity intro = follow(SplashIntroActivity.class).get();
        assertEquals(7, intro.getSlides().size());
        // Idling lets the slide fragments create their views, which the title lookup needs.
        idle();
        TextView title = intro.getSlides().get(0).getView().findViewById(R.id.tvIntroTitle);
        assertEquals(intro.getString(R.string.intro_0_title), title.getText().toString());
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(intro.isFinishing());
        follow(MainActivity.class);

        // The earlier pass through the intro is what sends this second splash to the main screen
        // instead of to the intro.
        SplashScreenActivity later = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitFor("the splash ends", later::isFinishing);
        follow(MainActivity.class);
    }

    @Test
    public void skipLeavesTheIntroForMain() {
        SplashIntroActivity intro = Robolectric.buildActivity(SplashIntroActivity.class).setup().get();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertTrue(intro.isFinishing());
        follow(MainActivity.class);
    }
}
