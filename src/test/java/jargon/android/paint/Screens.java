/*
 * Test base class that puts the app's singletons and Robolectric's media hooks back to a known
 * state before each test, then lets a test open screens one at a time and drive them by touch.
 * Screens are held in one ActivityController, so open and recreate always act on the screen opened
 * last, and open tears the previous one down first. Touch helpers map bitmap points through a
 * view's drawMatrix before dispatch, and the readers (started, played, field) report what the app
 * did.
 */
package jargon.android.paint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test helper: puts the app's singletons back as a fresh start finds them, opens screens the way
 * the app does, touches views at bitmap points, and reads what was played and started.
 */
abstract class Screens {

    /** The last MediaPlayer the app created. */
    MediaPlayer music;

    @Before
    public void freshStart() throws InterruptedException {
        // a stop that left the app in an earlier test still has its music check pending
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Joining here blocks until that thread ends, so its pending work cannot touch the
            // singletons after they are reset below.
            if (thread.getName().equals("CWBApplication.exitpending")) {
                thread.join();
            }
        }
        // The singletons outlive a single test in the same JVM, so each is put back before any
        // screen is opened.
        Controller controller = Controller.getInstance();
        controller.reset(true);
        controller.setUnlocked(false);
        controller.setZoom(0);
        SoundEffects.getInstance().release();
        MusicPlayer.getInstance().stop();
        // Every media source reports a 1000 ms duration and a zero preparation delay, so prepare
        // completes without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each new player replaces the one held before, so music always points at the newest
        // player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
    }

    /** The screen shown now. */
    private ActivityController<? extends Activity> current;

    /** Closes the dialogs a test left open, so that the next one starts with none shown. */
    @After
    public void closeDialogs() {
        // Dismissing every dialog still shown keeps ShadowDialog.getLatestDialog in the next test
        // from returning one of these.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    /** Shows a screen: the one shown before stops and goes, as when the system hands over. */
    <T extends Activity> T open(Class<T> screen) {
        if (current != null) {
            // The old screen goes through pause, stop and destroy in lifecycle order before the
            // new one is built.
            current.pause().stop().destroy();
        }
        // Clears the queue of started intents so that a later read does not return an intent left
        // by an earlier screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // setup runs create, start, resume and makes the window visible, so the screen can be
        // touched at once.
        ActivityController<T> next = Robolectric.buildActivity(screen).setup();
        current = next;
        // Runs tasks the screen posted during setup before the test reads its state.
        ShadowLooper.idleMainLooper();
        return next.get();
    }

    /** Rebuilds the screen shown now, as a configuration change does. */
    Activity recreate() {
        // Only the screen opened last is rebuilt; calling this before open would hit a null
        // controller.
        current.recreate();
        ShadowLooper.idleMainLooper();
        return current.get();
    }

    /** The class name of the screen that activity started last, or null. */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An explicit intent gives its class name; one without a component, such as an ACTION_VIEW
        // link, gives its action instead.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    static boolean played(SoundClip clip) {
        // The sound pool is a private field, read by reflection; when it is null, nothing counts
        // as played.
        SoundPool pool = (SoundPool) field(SoundEffects.getInstance(), "soundPool");
        return pool != null && shadowOf(pool).wasResourcePlayed(clip.resourceId);
    }

    static Object field(Object owner, String name) {
        // Searches the owner's class, then each superclass up to Object, so a field in a subclass
        // hides one of the same name above it.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new AssertionError("no field " + name);
    }

    /** Sends a touch to the view at a point of its background bitmap, as the screen shows it. */
    static void touch(VBaseView view, int action, int x, int y) {
        float[] point = { x, y };
        // Turns a bitmap point into view coordinates; with a matrix that scales by 2, bitmap (10,
        // 20) becomes (20, 40).
        view.drawMatrix.mapPoints(point);
        touchScreen(view, action, point[0], point[1]);
    }

    /**
     * A down then an up at the same point, each mapped through drawMatrix.
     */
    static void tap(VBaseView view, int x, int y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void touchScreen(View view, int action, float x, float y) {
        // Down time and event time are both 0 and the meta state is empty; only the action and
        // position matter to the views under test.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once dispatch returns, so it must not be kept.
        event.recycle();
    }

    /** A finger's down and up at the middle of the view where the screen shows it, through the window's decor view. */
    static void fingerTap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view placed at (100, 200) in the window, 50 wide and 30 high, is tapped at (125, 215).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Dispatching from the root lets the normal hit test pick the view under the point.
        touchScreen(view.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        touchScreen(view.getRootView(), MotionEvent.ACTION_UP, x, y);
        // A click is posted to run after the up, so the looper is run to let it happen.
        ShadowLooper.idleMainLooper();
    }

    static int integer(Activity activity, int id) {
        return activity.getResources().getInteger(id);
    }
}
