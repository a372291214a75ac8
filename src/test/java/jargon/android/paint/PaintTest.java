/*
 * Robolectric tests for the paint screen. They open APaintActivity through the Screens helpers,
 * click its buttons and touch VPageView at page coordinates, then read the page and outline
 * bitmaps back. They also check the Controller's tool, colour, zoom and region map, dialogs raised
 * through ShareDialog, shake handling fed through a shadow accelerometer, and the saved PNG. Panel
 * buttons are clicked through a helper that idles the looper so slides finish before the
 * assertions run.
 */
package jargon.android.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The page is drawn for real, so these run on the host's native graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintTest extends Screens {

    /** Region colours of back_c_00 and pose_c_00, and the colours of two colour buttons. */
    static final int SKY = 0xff80c0ff, GROUND = 0xff3ca03c, FIGURE = 0xffe67828;
    static final int WHITE = 0xffffffff, YELLOW = 0xfffff200, BLUE = 0xff0a6ed9;

    private APaintActivity paint;
    private VPageView page;

    /**
     * Keeps the activity and its page view for the helpers; after recreate both must be reassigned
     * before the page is touched again.
     */
    private void openPaint() {
        paint = open(APaintActivity.class);
        page = (VPageView) paint.findViewById(R.id.vpageview);
    }

    private View view(int id) {
        return paint.findViewById(id);
    }

    /**
     * Used wherever a panel may open or close; plain performClick is used where no slide follows.
     */
    private void click(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the panels slide for 250 ms
    }

    /** Touches the page view where it shows page pixel x, y (not zoomed). */
    private void touchPage(int action, int x, int y) {
        // Only the layout offset is added, not the scale, so with zoom on, x and y are view
        // positions past the offset rather than page pixels. zoomIntoQuarter relies on this.
        Offset offset = page.getLayout().getOffset();
        touchScreen(page, action, offset.offsetX + x, offset.offsetY + y);
    }

    /**
     * Reads the page bitmap directly, so results are in page pixels whatever the zoom or screen
     * scale.
     */
    private int pixel(int x, int y) {
        return page.getBitmap().getPixel(x, y);
    }

    /**
     * Opens the tool panel, then picks a tool button inside it.
     */
    private void chooseTool(int id) {
        click(R.id.paint_tool);
        click(id);
    }

    /**
     * Returns the most recently created dialog, so it is called after the action that shows one.
     */
    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A white page over the combined region map; the outline keeps the back's lines outside the figure only. */
    @Test
    public void pageCombinesBackAndPose() {
        openPaint();
        // The region map is the page's 300 by 360 pixels in rows, indexed y * 300 + x. So 30 * 300
        // + 150 is sky at 150, 30, 320 * 300 + 30 is ground at 30, 320, and 250 * 300 + 150 is the
        // figure at 150, 250.
        int[] regions = Controller.getInstance().getPixels();
        assertEquals(300 * 360, regions.length);
        assertEquals(SKY, regions[30 * 300 + 150]);
        assertEquals(GROUND, regions[320 * 300 + 30]);
        assertEquals(FIGURE, regions[250 * 300 + 150]);
        // The visible page starts white everywhere, whatever the regions are.
        assertEquals(WHITE, pixel(150, 30));
        assertEquals(WHITE, pixel(150, 250));

        // Outline pixels are opaque black on a line and 0, fully transparent, elsewhere.
        Bitmap outline = ((VOutlineView) view(R.id.voutlineview)).getBitmap();
        assertEquals(0xff000000, outline.getPixel(21, 250)); // the back's line
        assertEquals(0, outline.getPixel(150, 201)); // the back's line behind the figure is gone
        assertEquals(0xff000000, outline.getPixel(150, 101)); // the pose's line
        assertEquals(0, outline.getPixel(150, 30));
    }

    /** The bucket repaints every page pixel of the touched region's colour; off the page nothing happens. */
    @Test
    public void bucketFillsRegion() {
        openPaint();
        chooseTool(R.id.paint_toolpanel_bucket);
        click(R.id.paint_yellow);

        touchScreen(page, MotionEvent.ACTION_DOWN, 2, 2); // beside the page
        assertEquals(WHITE, pixel(0, 0));

        // A touch on sky at 150, 30 fills every pixel whose region colour is sky, including 0, 0
        // and 295, 190, while ground and figure stay white.
        touchPage(MotionEvent.ACTION_DOWN, 150, 30);
        assertEquals(YELLOW, pixel(150, 30));
        assertEquals(YELLOW, pixel(0, 0));
        assertEquals(YELLOW, pixel(295, 190));
        assertEquals(WHITE, pixel(30, 320));
        assertEquals(WHITE, pixel(150, 250));
        // The model's cache, read by reflection, maps the sky region colour to the yellow fill,
        // with both wrapped in IntKey.
        Map<?, ?> fills = (Map<?, ?>) field(field(Controller.getInstance(), "model"), "cache");
        assertEquals(new IntKey(YELLOW), fills.get(new IntKey(SKY)));

        // a painted region still fills by its region colour
        click(R.id.paint_blue);
        touchPage(MotionEvent.ACTION_DOWN, 10, 10);
        // The second fill turns 295, 190 blue, so it found the sky region through the region map
        // and not through the yellow on the page.
        assertEquals(BLUE, pixel(295, 190));
    }

    /** The big brush strokes 20 px wide, the small one 11 px, in the selected colour. */
    @Test
    public void brushesDrawStrokes() {
        openPaint();
        click(R.id.paint_blue);
        // The big brush is the starting tool, so no tool is picked first.
        assertEquals(CWA.MODE_BIG_BRUSH, Controller.getInstance().getTool());
        touchPage(MotionEvent.ACTION_DOWN, 40, 60);
        touchPage(MotionEvent.ACTION_MOVE, 100, 60);
        touchPage(MotionEvent.ACTION_UP, 160, 60);
        // The stroke runs along row 60 from x 40 to 160. Row 69, nine below, is painted and row 72
        // is not, in keeping with a 20 px width.
        assertEquals(BLUE, pixel(100, 60));
        assertEquals(BLUE, pixel(100, 69));
        assertEquals(WHITE, pixel(100, 72));

        chooseTool(R.id.paint_toolpanel_smallbrush);
        click(R.id.paint_yellow);
        touchPage(MotionEvent.ACTION_DOWN, 40, 150);
        touchPage(MotionEvent.ACTION_UP, 80, 150);
        // The small stroke along row 150 paints row 154, four below, but not row 158, in keeping
        // with 11 px.
        assertEquals(YELLOW, pixel(60, 150));
        assertEquals(YELLOW, pixel(60, 154));
        assertEquals(WHITE, pixel(60, 158));
    }

    /** Every colour button sets its colour and recolours the tool icons; the palette slides the colour bar. */
    @Test
    public void colourButtons() {
        openPaint();
        // ids and colours are parallel arrays, so the button at index i must set colours[i]; their
        // order must be kept in step when a colour is added.
        int[] ids = { R.id.paint_darkred, R.id.paint_yellow, R.id.paint_sand, R.id.paint_brown03, R.id.paint_darkgreen,
                R.id.paint_lightblue, R.id.paint_purple01, R.id.paint_black, R.id.paint_red, R.id.paint_orange02,
                R.id.paint_brown01, R.id.paint_lime, R.id.paint_teal, R.id.paint_blue, R.id.paint_purple02,
                R.id.paint_grey, R.id.paint_orange01, R.id.paint_orange03, R.id.paint_brown02, R.id.paint_green,
                R.id.paint_babyblue, R.id.paint_darkblue, R.id.paint_pink, R.id.paint_white };
        int[] colours = { CWA.COLOR_DARK_RED, CWA.COLOR_YELLOW, CWA.COLOR_SAND, CWA.COLOR_BROWN_03, CWA.COLOR_DARK_GREEN,
                CWA.COLOR_LIGHT_BLUE, CWA.COLOR_PURPLE_01, CWA.COLOR_BLACK, CWA.COLOR_RED, CWA.COLOR_ORANGE_02,
                CWA.COLOR_BROWN_01, CWA.COLOR_LIME, CWA.COLOR_TEAL, CWA.COLOR_BLUE, CWA.COLOR_PURPLE_02,
                CWA.COLOR_GREY, CWA.COLOR_ORANGE_01, CWA.COLOR_ORANGE_03, CWA.COLOR_BROWN_02, CWA.COLOR_GREEN,
                CWA.COLOR_BABY_BLUE, CWA.COLOR_DARK_BLUE, CWA.COLOR_PINK, CWA.COLOR_WHITE };
        for (int i = 0; i < ids.length; i++) {
            view(ids[i]).performClick();
            assertEquals(colours[i], Controller.getInstance().getColor());
            // Pixel 12, 12 of each tool's private icon bitmap must carry the chosen colour, so
            // every icon is recoloured on each click.
            for (int tool : new int[] { R.id.paint_tool, R.id.paint_toolpanel_bigbrush, R.id.paint_toolpanel_smallbrush,
                    R.id.paint_toolpanel_bucket }) {
                assertEquals(colours[i], ((Bitmap) field(view(tool), "icon")).getPixel(12, 12));
            }
        }

        // the palette opens the colour bar and closes the tool panel; a touch on the page closes it
        click(R.id.paint_tool);
        click(R.id.paint_palette);
        assertEquals(View.VISIBLE, view(R.id.paint_colorbar).getVisibility());
        assertTrue(view(R.id.paint_palette).isSelected());
        assertEquals(View.INVISIBLE, view(R.id.paint_toolpanel).getVisibility());
        // A page touch closes the colour bar; the idle lets its slide finish before the checks.
        touchPage(MotionEvent.ACTION_DOWN, 150, 30);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(view(R.id.paint_palette).isSelected());
        assertEquals(View.INVISIBLE, view(R.id.paint_colorbar).getVisibility());
    }

    /** The tool panel's buttons set the tool, close the panel and change the tool button's face. */
    @Test
    public void toolPanel() {
        openPaint();
        // Opening the panel selects the tool button.
        click(R.id.paint_tool);
        assertEquals(View.VISIBLE, view(R.id.paint_toolpanel).getVisibility());
        assertTrue(view(R.id.paint_tool).isSelected());
        // Picking bucket sets the tool, hides the panel, deselects the tool button and swaps its
        // background to the bucket face.
        click(R.id.paint_toolpanel_bucket);
        assertEquals(CWA.MODE_BUCKET, Controller.getInstance().getTool());
        assertEquals(View.INVISIBLE, view(R.id.paint_toolpanel).getVisibility());
        assertFalse(view(R.id.paint_tool).isSelected());
        assertEquals(R.drawable.paint_toolbutton_bucket, shadowOf(view(R.id.paint_tool).getBackground()).getCreatedFromResId());
        assertEquals(CWA.COLOR_DARK_RED, ((Bitmap) field(view(R.id.paint_tool), "icon")).getPixel(4, 4)); // square tip

        // The small brush changes the face again, and its icon's corner pixel is empty.
        chooseTool(R.id.paint_toolpanel_smallbrush);
        assertEquals(CWA.MODE_SMALL_BRUSH, Controller.getInstance().getTool());
        assertEquals(R.drawable.paint_toolbutton_brushsmall, shadowOf(view(R.id.paint_tool).getBackground()).getCreatedFromResId());
        assertEquals(0, ((Bitmap) field(view(R.id.paint_tool), "icon")).getPixel(4, 4)); // round tip

        // a touch on the page closes an open panel
        click(R.id.paint_tool);
        touchPage(MotionEvent.ACTION_DOWN, 150, 30);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, view(R.id.paint_toolpanel).getVisibility());
        assertFalse(view(R.id.paint_tool).isSelected());
    }

    /** A corner of the zoom chooser shows that quarter at twice the scale; the button zooms out again. */
    @Test
    public void zoomIntoQuarter() {
        openPaint();
        // The zoom button opens the corner chooser dialog and stays selected while the dialog
        // shows.
        click(R.id.paint_zoom_button);
        Dialog chooser = dialog();
        assertTrue(chooser.isShowing());
        assertTrue(view(R.id.paint_zoom_button).isSelected());

        // The top right corner gives zoom 2; the dialog closes and the button deselects and
        // switches to the zoom-out face.
        fingerTap(chooser.findViewById(R.id.topright));
        assertFalse(chooser.isShowing());
        assertEquals(2, Controller.getInstance().getZoom());
        assertFalse(view(R.id.paint_zoom_button).isSelected());
        assertEquals(R.drawable.paint_button_zoom_out, shadowOf(view(R.id.paint_zoom_button).getBackground()).getCreatedFromResId());

        // the view's top-left corner now shows page pixel 150, 0, drawn twice as large
        click(R.id.paint_blue);
        // A stroke from view x 0 to 20 at y 10 lands on page x 150 to 160 at y 5. View distances
        // halve and the quarter's x origin of 150 is added, so 155, 5 turns blue and the unzoomed
        // spot 5, 5 stays white.
        touchPage(MotionEvent.ACTION_DOWN, 0, 10);
        touchPage(MotionEvent.ACTION_UP, 20, 10);
        assertEquals(BLUE, pixel(155, 5));
        assertEquals(WHITE, pixel(5, 5));

        // the zoom survives a rotation
        paint = (APaintActivity) recreate();
        page = (VPageView) view(R.id.vpageview);
        assertEquals(R.drawable.paint_button_zoom_out, shadowOf(view(R.id.paint_zoom_button).getBackground()).getCreatedFromResId());
        // Page row 20 from view y 40 shows the same halving, so the zoom is still applied after
        // recreate.
        touchPage(MotionEvent.ACTION_DOWN, 0, 40);
        touchPage(MotionEvent.ACTION_UP, 20, 40);
        assertEquals(BLUE, pixel(155, 20));
        // Clicking the button while zoomed returns to zoom 0 and the zoom-in face.
        click(R.id.paint_zoom_button);
        assertEquals(0, Controller.getInstance().getZoom());
        assertEquals(R.drawable.paint_button_zoom_in, shadowOf(view(R.id.paint_zoom_button).getBackground()).getCreatedFromResId());
    }

    /** On a screen narrower than the page, which cuts the page's foot off: a corner shows that quarter of the shown page. */
    @Test
    @Config(qualifiers = "w240dp-h280dp")
    public void zoomOnNarrowScreen() {
        openPaint();
        // On this screen the page scale is below 1 and fewer than 360 rows are shown.
        ScaleSize size = page.getLayout().getScale();
        IntRect shown = page.getBounds();
        assertTrue(size.scaleX < 1 && shown.height < 360);
        click(R.id.paint_zoom_button);
        Dialog chooser = dialog();
        // The chooser dialog is sized to the scaled page width and to the scaled height of the
        // shown rows only, so its corners match what is on screen.
        assertEquals((int) size.sizeW, chooser.getWindow().getAttributes().width);
        assertEquals((int) (shown.height * size.scaleY), chooser.getWindow().getAttributes().height);

        // The bottom right corner gives zoom 4.
        fingerTap(chooser.findViewById(R.id.bottomright));
        assertEquals(4, Controller.getInstance().getZoom());
        // the view's top-left corner shows the middle of the shown page, on the page and its outline alike
        click(R.id.paint_blue);
        touchPage(MotionEvent.ACTION_DOWN, 0, 2);
        touchPage(MotionEvent.ACTION_UP, 10, 2);
        // The stroke from view x 0 to 10 at y 2 lands at page x 153, one row below half the shown
        // height, which is the middle of the shown page.
        assertEquals(BLUE, pixel(153, shown.height / 2 + 1));
        // The outline view's private transform must map that same page middle to the page's layout
        // offset, keeping the outline aligned with the page within half a pixel.
        float[] middle = { 150, shown.height / 2f };
        ((Matrix) field(view(R.id.voutlineview), "transform")).mapPoints(middle);
        Offset offset = page.getLayout().getOffset();
        assertEquals(offset.offsetX, middle[0], 0.5f);
        assertEquals(offset.offsetY, middle[1], 0.5f);
    }

    /** Back on the chooser leaves the zoom as it was; an open chooser shows again after a rotation. */
    @Test
    public void zoomChooserCancelAndRotation() {
        openPaint();
        click(R.id.paint_zoom_button);
        // Recreating while the chooser is open shows it again, with the zoom button still
        // selected.
        paint = (APaintActivity) recreate();
        Dialog chooser = dialog();
        assertTrue(chooser.isShowing());
        assertTrue(view(R.id.paint_zoom_button).isSelected());

        // Back cancels the dialog. After idling, zoom stays 0, the button is deselected with the
        // zoom-in face, and _zoomOpen is cleared.
        chooser.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(chooser.isShowing());
        assertEquals(0, Controller.getInstance().getZoom());
        assertFalse(view(R.id.paint_zoom_button).isSelected());
        assertEquals(R.drawable.paint_button_zoom_in, shadowOf(view(R.id.paint_zoom_button).getBackground()).getCreatedFromResId());
        assertFalse(paint._zoomOpen);
    }

    /**
     * Sends one accelerometer reading of 0, 0, z to every registered listener through the shadow
     * sensor manager.
     */
    private void accelerate(SensorManager sensors, float z) {
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { 0, 0, z }).build());
    }

    /** Two upward jolts 110 ms apart, with a still reading between them. */
    private void shake(SensorManager sensors) throws InterruptedException {
        // A first jolt, a 110 ms wait past a 100 ms cooldown, a still reading, then a second jolt;
        // this is the same shape as the FlingDetector calls in LayoutRulesTest.
        accelerate(sensors, 30);
        Thread.sleep(110);
        accelerate(sensors, 0);
        accelerate(sensors, 40);
    }

    /** A double shake asks; continue whitens the page and keeps the regions; cancel or Back keep it. */
    @Test
    public void shakeToClear() throws InterruptedException {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the screen opens, so it already exists when the paint
        // activity starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        openPaint();
        // The shake hint shows at first and is hidden once 5000 ms of looper time have passed.
        assertEquals(View.VISIBLE, view(R.id.paint_shake_message).getVisibility());
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, view(R.id.paint_shake_message).getVisibility());

        // The sky is filled yellow first so that a clear shows up at 150, 30.
        chooseTool(R.id.paint_toolpanel_bucket);
        click(R.id.paint_yellow);
        touchPage(MotionEvent.ACTION_DOWN, 150, 30);

        shake(sensors);
        // The shake raises the erase dialog through ShareDialog; cancel closes it and keeps the
        // yellow.
        Dialog erase = dialog();
        assertTrue(ShareDialog.isShown());
        erase.findViewById(R.id.cancel).performClick();
        assertFalse(erase.isShowing());
        assertEquals(YELLOW, pixel(150, 30));

        // A second shake shows the same dialog object again, and Back closes it without clearing.
        shake(sensors);
        assertTrue(erase.isShowing());
        erase.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(erase.isShowing());
        assertEquals(YELLOW, pixel(150, 30));

        shake(sensors);
        // Continue whitens the page. A bucket touch at the same spot still fills the whole sky, so
        // the region map survived the clear.
        erase.findViewById(R.id.bcontinue).performClick();
        assertEquals(WHITE, pixel(150, 30));
        touchPage(MotionEvent.ACTION_DOWN, 150, 30);
        assertEquals(YELLOW, pixel(295, 190));
    }

    /** Only one dialog shows at a time: a request while one is up is dropped. */
    @Test
    public void oneDialogAtATime() {
        openPaint();
        // While the save dialog is up, the main button's request is dropped and the latest dialog
        // is still the save one. After cancel, the main button shows a new dialog.
        view(R.id.paint_save).performClick();
        Dialog save = dialog();
        view(R.id.paint_main).performClick();
        assertSame(save, dialog());
        save.findViewById(R.id.cancel).performClick();
        view(R.id.paint_main).performClick();
        assertNotEquals(save, dialog());
    }

    /** The main button asks; continue goes home, cancel stays. */
    @Test
    public void homeAsks() {
        openPaint();
        view(R.id.paint_main).performClick();
        assertTrue(played(SoundEffects.mainSound));
        Dialog ask = dialog();
        // The dialog's private type field shows which question it asks.
        assertEquals(ShareDialog.typeMain, field(ask, "type"));
        ask.findViewById(R.id.cancel).performClick();
        assertNull(started(paint));

        // The second main click shows the same dialog object again, so the stored reference is
        // used for continue.
        view(R.id.paint_main).performClick();
        ask.findViewById(R.id.bcontinue).performClick();
        assertEquals(AHomeActivity.class.getName(), started(paint));
    }

    /** Save writes the page with its outline as a PNG, scans it and opens the share screen. */
    @Test
    public void saveWritesPng() throws Exception {
        openPaint();
        view(R.id.paint_save).performClick();
        assertTrue(played(SoundEffects.saveSound));
        // Continue on the save dialog writes the file; lastSavedPath gives its location.
        dialog().findViewById(R.id.bcontinue).performClick();

        File saved = new File(ShareUtil.lastSavedPath);
        // The file goes directly into the external storage directory.
        assertEquals(Environment.getExternalStorageDirectory(), saved.getParentFile());
        byte[] bytes = Files.readAllBytes(saved.toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(300, png.getWidth());
        assertEquals(360, png.getHeight());
        // Pixel 21, 250 is black from the outline drawn into the PNG, while 150, 30 keeps the
        // white page.
        assertEquals(0xff000000, png.getPixel(21, 250));
        assertEquals(WHITE, png.getPixel(150, 30));
        // The path is handed to the media scanner, then the share sound plays and the share screen
        // starts.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertTrue(played(SoundEffects.congratsShareSound));
        assertEquals(AShareActivity.class.getName(), started(paint));
    }

    /** A failed write shows the save-error dialog, whose continue goes home. */
    @Test
    public void saveFailureShowsError() throws Exception {
        // The storage directory is set as a child of an ordinary file, so it cannot be created and
        // the write fails.
        File notADirectory = File.createTempFile("storage", ".txt");
        ShadowEnvironment.setExternalStorageDirectory(new File(notADirectory, "pictures").toPath());
        openPaint();
        view(R.id.paint_save).performClick();
        dialog().findViewById(R.id.bcontinue).performClick();
        // The save-error dialog follows the failed save; nothing starts until its continue, which
        // goes home.
        Dialog error = dialog();
        assertEquals(ShareDialog.typeSaveError, field(error, "type"));
        assertNull(started(paint));
        error.findViewById(R.id.bcontinue).performClick();
        assertEquals(AHomeActivity.class.getName(), started(paint));
    }
}
