/*
 * Checks the launch flow. On a first run, the welcome screen moves to the guide after its delay,
 * and the guide's enter button clears the first-run flag and opens the main screen. Leaving the
 * welcome screen before the delay must start nothing. A recreated main screen must still show the
 * fragment tagged "zc".
 */
package com.belridor.client.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.tools.SaveParammeter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: Welcome -> Guide on first run -> Main. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunGoesThroughGuideToMain() {
        WelcomeActivity w = start(WelcomeActivity.class);
        // Advancing the looper by 2.4 seconds lets the welcome screen's delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        GuideActivity g = follow(w, GuideActivity.class);
        assertTrue(w.isFinishing());
        g.findViewById(R.id.guide_btn_enter).performClick();
        // The flag is cleared by the click itself, before the main screen is followed.
        assertFalse(SaveParammeter.getInstance().isIfFirst());
        MainActivity m = follow(g, MainActivity.class);
        assertNotNull(m.findViewById(R.id.main_fream));
    }

    @Test
    public void leavingWelcomeEarlyOpensNothing() {
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Back and then a full teardown happen before the time passes, so the delayed start must
        // not open anything afterwards.
        c.get().onBackPressed();
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    /** A recreated main screen (its state is not saved) still shows the works tab. */
    @Test
    public void mainShowsWorksAfterRecreate() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by its tag. After a recreate it must both exist and be
        // visible.
        Fragment zc = c.get().getSupportFragmentManager().findFragmentByTag("zc");
        assertTrue(zc != null && zc.isVisible());
    }
}
