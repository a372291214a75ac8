/*
 * Robolectric tests for the home screen. They tap VHomeView at offsets from layout integer
 * resources and check sprite fields read by reflection, the sounds played, the started activity,
 * the unlock state in Controller and its CWAPreferences entry, the looping music that continues
 * into the choosers, and key handling. A fresh open of ALoadActivity is used to show that a new
 * start clears the in-memory unlock.
 */
package jargon.android.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Screens {

    private AHomeActivity home;
    private VHomeView view;

    private void openHome() {
        home = open(AHomeActivity.class);
        view = (VHomeView) home.findViewById(R.id.vhomeview);
    }

    /**
     * Taps 50, 90 inside the first pose frame's resource corner, the spot the secret count listens
     * to.
     */
    private void tapPose() {
        tap(view, integer(home, R.integer.home_pose_left) + 50, integer(home, R.integer.home_pose_top) + 90);
    }

    /** The start button shows its pressed look while held; release plays letscolor and opens the pose chooser. */
    @Test
    public void startGoesToPoseChooser() {
        openHome();
        // The point is 10 inside the start button's corner, used for both down and up so the
        // release lands on the button.
        int x = integer(home, R.integer.home_start_left) + 10;
        int y = integer(home, R.integer.home_start_top) + 10;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // While the finger is held, currentSprite is the ChoosePoseButton sprite, which gives the
        // pressed look.
        assertTrue(field(view, "currentSprite") instanceof ChoosePoseButton);

        // Releasing restores StartButton, plays letscolor, starts the pose chooser and finishes
        // home.
        touch(view, MotionEvent.ACTION_UP, x, y);
        assertTrue(field(view, "currentSprite") instanceof StartButton);
        assertTrue(played(SoundEffects.letsColorSound));
        assertEquals(AChoosePoseActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());
    }

    /** Three taps in a row on the first pose frame animate the poses, then unlock for good. */
    @Test
    public void threeSecretTapsUnlock() {
        openHome();
        // Each hit plays the next secret sound and advances activeSprite from pose 1 to pose 2.
        // The unlock arrives only on the third hit, which also plays the congratulations sound,
        // starts the Controller's timer and writes unlocked true to the CWAPreferences file.
        tapPose();
        assertTrue(played(SoundEffects.secret00Sound));
        assertTrue(field(view, "activeSprite") instanceof Pose1Frame1);
        tapPose();
        assertTrue(played(SoundEffects.secret01Sound));
        assertTrue(field(view, "activeSprite") instanceof Pose2Frame1);
        assertFalse(Controller.getInstance().isUnlocked());
        tapPose();
        assertTrue(played(SoundEffects.secret02Sound));
        assertTrue(played(SoundEffects.congratsSound));
        assertTrue(Controller.getInstance().getTimerState().running);
        assertTrue(Controller.getInstance().isUnlocked());
        assertTrue(home.getSharedPreferences("CWAPreferences", Context.MODE_PRIVATE).getBoolean("unlocked", false));

        // a new start clears it, and the next home screen reads it back
        open(ALoadActivity.class);
        assertFalse(Controller.getInstance().isUnlocked());
        openHome();
        assertTrue(Controller.getInstance().isUnlocked());
    }

    /** A touch elsewhere resets the secret count, so only three hits in a row unlock. */
    @Test
    public void missResetsSecretCount() {
        openHome();
        tapPose();
        tapPose();
        // The point 5, 200 misses the pose frame, so the count drops to 0 and activeSprite clears;
        // two more hits then reach only two of three and do not unlock.
        tap(view, 5, 200);
        assertEquals(0, Controller.getInstance().getTimerState().count);
        assertNull(field(view, "activeSprite"));
        tapPose();
        tapPose();
        assertFalse(Controller.getInstance().isUnlocked());
    }

    /** The home song loops on home and goes on through the choosers; the paint screen stops it. */
    @Test
    public void musicPlaysUntilPaint() {
        openHome();
        // The player is kept so the test can prove the same instance is still playing after the
        // choosers.
        MediaPlayer song = music;
        assertTrue(song.isPlaying());
        assertTrue(song.isLooping());
        // Start, then next on both choosers, is the normal path to paint; the song is neither
        // replaced nor restarted on the way.
        tap(view, integer(home, R.integer.home_start_left) + 10, integer(home, R.integer.home_start_top) + 10);
        open(AChoosePoseActivity.class).nextButton.performClick();
        open(AChooseBackActivity.class).nextButton.performClick();
        assertSame(song, music);
        assertTrue(song.isPlaying());
        open(APaintActivity.class);
        // Once the paint screen opens, the shadow reports that the player is no longer really
        // playing.
        assertFalse(Shadows.shadowOf(song).isReallyPlaying());
    }

    /** The links stop the music and open the browser on their strings. */
    @Test
    public void linksStopMusicAndOpenBrowser() {
        openHome();
        assertTrue(music.isPlaying());

        // The web link stops the music and fires an ACTION_VIEW intent whose data is the weblink
        // string. The digital link does the same with the digitallink string.
        tap(view, integer(home, R.integer.home_weblink_left) + 10, integer(home, R.integer.home_weblink_top) + 10);
        assertFalse(Shadows.shadowOf(music).isReallyPlaying());
        Intent web = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(home.getString(R.string.weblink), web.getDataString());

        tap(view, integer(home, R.integer.home_digitallink_left) + 10, integer(home, R.integer.home_digitallink_top) + 10);
        assertEquals(home.getString(R.string.digitallink), Shadows.shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Leaving the app stops the music about 250 ms later. */
    @Test
    public void leavingTheAppStopsMusic() throws InterruptedException {
        ActivityController<AHomeActivity> screen = Robolectric.buildActivity(AHomeActivity.class).setup();
        // The music is still playing right after pause and stop; 600 ms of real time leaves margin
        // over the roughly 250 ms delay before it stops.
        screen.pause().stop();
        assertTrue(music.isPlaying());
        Thread.sleep(600);
        assertFalse(Shadows.shadowOf(music).isReallyPlaying());
    }

    /** Back sets the exit flag and leaves; Menu and Search are swallowed. */
    @Test
    public void backLeavesWithExitFlag() {
        openHome();
        // Menu and Search return true from onKeyDown, so they are consumed and home stays open.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
        assertFalse(home.isFinishing());

        // Back is dispatched as a down and then an up. Afterwards the Controller model's exitFlag,
        // read by reflection, is true and home is finishing.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue((Boolean) field(field(Controller.getInstance(), "model"), "exitFlag"));
        assertTrue(home.isFinishing());
    }
}
