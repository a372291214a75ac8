/*
 * Checks the load screen's timed hand-over. Idling the main looper by 1700 ms starts nothing, 50
 * ms more starts the home activity, and after pause and stop the load activity is finishing and
 * the application reports ready.
 */
package jargon.android.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The load screen hands on to home 1.75 s later and finishes at its stop. */
    @Test
    public void loadScreenHandsOnToHome() {
        ActivityController<ALoadActivity> load = Robolectric.buildActivity(ALoadActivity.class).setup();
        // Splitting the idle into 1700 and 50 ms brackets the 1.75 s delay, so an early or late
        // start fails one of the two checks.
        ShadowLooper.idleMainLooper(1700, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(load.get()).getNextStartedActivity());

        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals(AHomeActivity.class.getName(),
                shadowOf(load.get()).getNextStartedActivity().getComponent().getClassName());

        load.pause().stop();
        assertTrue(load.get().isFinishing());
        assertTrue(CWAApplication.instance.isReady());
    }
}
