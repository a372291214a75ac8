/*
 * Checks layout and timing rules directly. It covers FlingDetector's double-fling window,
 * ScreenLayout's scale, centring offsets and cropping, VBaseView's fit mode on three screen
 * shapes, and that Back is swallowed while the application's ready flag is cleared.
 */
package jargon.android.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutRulesTest extends Screens {

    /** A double shake is a second fling after the 100 ms cooldown and before the 250 ms deadline. */
    @Test
    public void doubleFlingTiming() throws InterruptedException {
        FlingDetector detector = new FlingDetector();
        // A first fling of 100 counts as the first of a pair and starts the 100 ms cooldown.
        assertFalse(detector.detectDoubleFling(100));
        assertFalse(detector.detectDoubleFling(100)); // still cooling down
        Thread.sleep(110);
        assertFalse(detector.detectDoubleFling(0)); // ends the cooldown
        assertTrue(detector.detectDoubleFling(100));

        // After a detected double fling, the next fling of 100 starts over as the first of a new
        // pair.
        assertFalse(detector.detectDoubleFling(100));
        Thread.sleep(110);
        assertFalse(detector.detectDoubleFling(0));
        // From the first fling, 110 ms plus 200 ms is 310 ms, past the 250 ms deadline, so the
        // next fling only counts as a new first fling.
        Thread.sleep(200);
        assertFalse(detector.detectDoubleFling(100)); // too late: a first fling again
        // A fling of -500 also returns false here.
        assertFalse(detector.detectDoubleFling(-500));
    }

    @Test
    public void screenLayoutFitsPortraitWidthAndLandscapeHeight() {
        ScreenLayout layout = new ScreenLayout();
        // A 300 wide page on a 320 wide screen keeps scale 1, so it is not enlarged. offsetX is
        // (320 - 300) / 2 = 10, and offsetY is (470 - 360 - 60) / 2 = 25, with the last argument
        // taken off the height before centring; all 360 rows fit.
        layout.calculate(320, 470, 300, 360, 60);
        assertEquals(1f, layout.getScale().scaleX, 0f);
        assertEquals(10f, layout.getOffset().offsetX, 0f);
        assertEquals(25f, layout.getOffset().offsetY, 0f);
        assertEquals(360, layout.getRect().height);

        // The width decides: 320 / 640 = 0.5, the scaled height is 400 * 0.5 = 200, and offsetY is
        // (470 - 200) / 2 = 135.
        layout.calculate(320, 470, 640, 400, 0);
        assertEquals(0.5f, layout.getScale().scaleY, 0f);
        assertEquals(200f, layout.getScale().sizeH, 0f);
        assertEquals(135f, layout.getOffset().offsetY, 0f);

        // landscape: the height decides, offsets never go below 0 and overflowing rows are cropped
        layout.calculate(800, 480, 600, 600, 80);
        // The scale is 480 / 600 = 0.8, the scaled width is 480 and offsetX is (800 - 480) / 2 =
        // 160. (480 - 480 - 80) / 2 would be -40, so offsetY stops at 0, and (480 - 80) / 0.8 =
        // 500 of the 600 rows remain.
        assertEquals(0.8f, layout.getScale().scaleX, 0.0001f);
        assertEquals(480f, layout.getScale().sizeW, 0.001f);
        assertEquals(160f, layout.getOffset().offsetX, 0.001f);
        assertEquals(0f, layout.getOffset().offsetY, 0f);
        assertEquals(500, layout.getRect().height);
    }

    @Test
    public void fitModeOnlyShrinks() {
        VHomeView view = (VHomeView) open(AHomeActivity.class).findViewById(R.id.vhomeview);
        float[] m = new float[9];

        view.open(800, 480, VBaseView.MODE_FIT); // landscape, the 320x400 background fits as it is
        // The background keeps scale 1 and is centred at (800 - 320) / 2 = 240 and (480 - 400) / 2
        // = 40.
        view.drawMatrix.getValues(m);
        assertEquals(1f, m[Matrix.MSCALE_X], 0f);
        assertEquals(240f, m[Matrix.MTRANS_X], 0f);
        assertEquals(40f, m[Matrix.MTRANS_Y], 0f);

        view.open(600, 300, VBaseView.MODE_FIT); // landscape, too tall: scaled by height
        // Height 300 against 400 gives 0.75; the scaled width of 240 is centred at (600 - 240) / 2
        // = 180.
        view.drawMatrix.getValues(m);
        assertEquals(0.75f, m[Matrix.MSCALE_Y], 0.0001f);
        assertEquals(180f, m[Matrix.MTRANS_X], 0.001f);

        view.open(200, 300, VBaseView.MODE_FIT); // portrait, too wide: scaled by width
        // Width 200 against 320 gives 0.625; the scaled height of 250 is centred at (300 - 250) /
        // 2 = 25.
        view.drawMatrix.getValues(m);
        assertEquals(0.625f, m[Matrix.MSCALE_X], 0.0001f);
        assertEquals(25f, m[Matrix.MTRANS_Y], 0.001f);
    }

    /** Back is swallowed while a screen is not interactive. */
    @Test
    public void backIgnoredDuringHandOver() {
        AHomeActivity home = open(AHomeActivity.class);
        // With the ready flag cleared, onKeyDown consumes Back and the following up no longer
        // finishes home.
        CWAApplication.instance.setReady(false);
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
    }
}
