/*
 * Robolectric tests for the pose and back choosers. Each opens a chooser through the Screens
 * helpers, drives its VChooseView with taps and swipes placed from layout integer resources, and
 * checks the chosen pose or back in the Controller singleton, the breadcrumb buttons, the sounds
 * and the next started activity. Controller state carries across openChooser calls within a test,
 * which the reopen check in browsePoses depends on.
 */
package jargon.android.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseTest extends Screens {

    private AChooseActivity chooser;
    private VChooseView view;

    /**
     * Stores the activity and its chooser view in fields the other helpers read, so every test
     * calls this first and again after switching to the other chooser.
     */
    private void openChooser(Class<? extends AChooseActivity> screen) {
        chooser = open(screen);
        view = (VChooseView) chooser.findViewById(R.id.vchooseview);
    }

    /**
     * Turns a left and top resource pair into a point 20 units inside that sprite's corner; for
     * example left 100 and top 300 give 120, 320. The point follows the layout resources, so
     * moving a sprite in resources moves the tap with it.
     */
    private int[] at(int left, int top) {
        return new int[] { integer(chooser, left) + 20, integer(chooser, top) + 20 };
    }

    private void tapNextArrow() {
        int[] p = at(R.integer.choose_next_left, R.integer.choose_next_top);
        tap(view, p[0], p[1]);
    }

    private void tapPicture() {
        int[] p = at(R.integer.choose_picture_left, R.integer.choose_picture_top);
        tap(view, p[0], p[1]);
    }

    private Button button(int id) {
        return (Button) chooser.findViewById(id);
    }

    /**
     * Builds a horizontal drag 100 below the picture's top, from fromX to toX in layout
     * coordinates. Both ends are mapped through the view's drawMatrix, so the events land on
     * screen where those layout points are drawn. A down at 0 ms, a move to the midpoint at 50 ms
     * and an up at 100 ms are dispatched straight to the view.
     */
    private void swipe(int fromX, int toX) {
        int y = integer(chooser, R.integer.choose_picture_top) + 100;
        float[] from = { fromX, y };
        float[] to = { toX, y };
        view.drawMatrix.mapPoints(from);
        view.drawMatrix.mapPoints(to);
        // The move keeps from's y, so the gesture has no vertical component.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from[0], from[1], 0);
        MotionEvent move = MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, (from[0] + to[0]) / 2, from[1], 0);
        MotionEvent up = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, to[0], to[1], 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(move);
        view.dispatchTouchEvent(up);
    }

    /** Arrows (hover look while held, tool sound), swipes and picture buttons change the pose. */
    @Test
    public void browsePoses() {
        // The pose chooser opens on pose 00 with music playing. Without setUnlocked, breadcrumbs
        // up to 2 are shown and 3 is gone.
        openChooser(AChoosePoseActivity.class);
        assertTrue(music.isPlaying());
        assertTrue(button(R.id.choose_bread_0).isSelected());
        assertEquals(View.VISIBLE, button(R.id.choose_bread_2).getVisibility());
        assertEquals(View.GONE, button(R.id.choose_bread_3).getVisibility());

        // Holding the next arrow swaps the private nextHover field to the hover sprite. Releasing
        // restores the plain sprite, plays the tool sound and steps one pose, so the closed and
        // open drawables both become 01 and breadcrumb 1 takes the selection from 0.
        int[] p = at(R.integer.choose_next_left, R.integer.choose_next_top);
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        assertTrue(field(view, "nextHover") instanceof NextButtonHoverSprite);
        touch(view, MotionEvent.ACTION_UP, p[0], p[1]);
        assertTrue(field(view, "nextHover") instanceof NextButtonSprite);
        assertTrue(played(SoundEffects.toolSound));
        assertEquals(R.drawable.pose_c_01, Controller.getInstance().getPoseClosed());
        assertEquals(R.drawable.pose_o_01, Controller.getInstance().getPoseOpen());
        assertTrue(button(R.id.choose_bread_1).isSelected());
        assertFalse(button(R.id.choose_bread_0).isSelected());

        // Dragging right to left (250 to 100) steps forward to 02, and the reverse drag steps back
        // to 01.
        swipe(250, 100);
        assertEquals(R.drawable.pose_c_02, Controller.getInstance().getPoseClosed());
        swipe(100, 250);
        assertEquals(R.drawable.pose_c_01, Controller.getInstance().getPoseClosed());

        // A breadcrumb click jumps straight to its pose and selects that breadcrumb.
        button(R.id.choose_bread_0).performClick();
        assertEquals(R.drawable.pose_c_00, Controller.getInstance().getPoseClosed());
        assertTrue(button(R.id.choose_bread_0).isSelected());

        // reopening shows the stored choice
        button(R.id.choose_bread_2).performClick();
        openChooser(AChoosePoseActivity.class);
        assertTrue(button(R.id.choose_bread_2).isSelected());
    }

    /** Unlocked, all twelve poses and eight backs can be chosen. */
    @Test
    public void unlockedShowsAllPictures() {
        // The unlocked flag is set before the chooser opens, so the chooser is built in the
        // unlocked state.
        Controller.getInstance().setUnlocked(true);
        openChooser(AChoosePoseActivity.class);
        // Breadcrumb B is the twelfth, index 11, so clicking it selects pose_c_11.
        assertEquals(View.VISIBLE, button(R.id.choose_bread_B).getVisibility());
        button(R.id.choose_bread_B).performClick();
        assertEquals(R.drawable.pose_c_11, Controller.getInstance().getPoseClosed());

        // The back chooser has eight pictures when unlocked: breadcrumb 7 is shown and 8 is gone,
        // and 7 selects both back_c_07 and back_o_07.
        openChooser(AChooseBackActivity.class);
        assertEquals(View.VISIBLE, button(R.id.choose_bread_7).getVisibility());
        assertEquals(View.GONE, button(R.id.choose_bread_8).getVisibility());
        button(R.id.choose_bread_7).performClick();
        assertEquals(R.drawable.back_c_07, Controller.getInstance().getBackClosed());
        assertEquals(R.drawable.back_o_07, Controller.getInstance().getBackOpen());
    }

    /** The arrows stop at the ends: no step below the first picture or past the last one. */
    @Test
    public void arrowsStopAtTheEnds() {
        openChooser(AChoosePoseActivity.class);
        // On pose 00 the previous arrow does nothing: no tool sound plays and the pose stays 00.
        int[] prev = at(R.integer.choose_prev_left, R.integer.choose_prev_top);
        tap(view, prev[0], prev[1]);
        assertFalse(played(SoundEffects.toolSound));
        assertEquals(R.drawable.pose_c_00, Controller.getInstance().getPoseClosed());
        // Three next taps from 00 end on 02, the last pose shown while locked, so the third tap
        // has no effect and breadcrumb 2 stays selected.
        tapNextArrow();
        tapNextArrow();
        tapNextArrow();
        assertEquals(R.drawable.pose_c_02, Controller.getInstance().getPoseClosed());
        assertTrue(button(R.id.choose_bread_2).isSelected());

        // On the back chooser a next tap leaves back 00 in place, so in this state the first back
        // is already the end.
        openChooser(AChooseBackActivity.class);
        tapNextArrow();
        assertEquals(R.drawable.back_c_00, Controller.getInstance().getBackClosed());
    }

    /** On the pose chooser the picture goes on to the back chooser with the next sound. */
    @Test
    public void poseChooserGoesOn() {
        openChooser(AChoosePoseActivity.class);
        // Tapping the picture itself plays the next sound and starts the back chooser.
        tapPicture();
        assertTrue(played(SoundEffects.nextSound));
        assertEquals(AChooseBackActivity.class.getName(), started(chooser));
        // a second tap during the hand-over does nothing
        button(R.id.choose_next).performClick();
        // No further start is recorded after the first one.
        assertEquals(null, started(chooser));

        openChooser(AChoosePoseActivity.class);
        // A finger down on the next button plays its sound before any click; the click then starts
        // the back chooser.
        touchScreen(button(R.id.choose_next), MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(played(SoundEffects.nextSound));
        button(R.id.choose_next).performClick();
        assertEquals(AChooseBackActivity.class.getName(), started(chooser));

        openChooser(AChoosePoseActivity.class);
        // The main button follows the same pattern with the main sound and goes home.
        touchScreen(button(R.id.choose_main), MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(played(SoundEffects.mainSound));
        button(R.id.choose_main).performClick();
        assertEquals(AHomeActivity.class.getName(), started(chooser));
    }

    /** The back chooser returns to the poses, goes on to paint, or home. */
    @Test
    public void backChooserGoesOn() {
        openChooser(AChooseBackActivity.class);
        // The back chooser shows the back button. Its finger down plays the back sound, and its
        // click returns to the pose chooser.
        assertEquals(View.VISIBLE, button(R.id.choose_back).getVisibility());
        touchScreen(button(R.id.choose_back), MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(played(SoundEffects.backSound));
        button(R.id.choose_back).performClick();
        assertEquals(AChoosePoseActivity.class.getName(), started(chooser));

        openChooser(AChooseBackActivity.class);
        // The next button and a tap on the picture both go on to the paint screen.
        button(R.id.choose_next).performClick();
        assertEquals(APaintActivity.class.getName(), started(chooser));

        openChooser(AChooseBackActivity.class);
        tapPicture();
        assertEquals(APaintActivity.class.getName(), started(chooser));

        openChooser(AChooseBackActivity.class);
        // The main button goes home from the back chooser as well.
        button(R.id.choose_main).performClick();
        assertEquals(AHomeActivity.class.getName(), started(chooser));
    }
}
