/*
 * Button that draws a colored tool icon over its normal look. Three static tables map each of the
 * 24 CWA colors to a drawable for the big brush, the small brush and the bucket. setColor picks a
 * table from this view's id, or from Controller's current tool for the paint_tool view, and
 * decodes the matching drawable into a bitmap. It then triggers redraws of this view and the
 * toolbar, and onDraw paints that bitmap over the button.
 */
package jargon.android.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

public class ToolButton extends Button {

    /**
     * Keyed by boxed color int, valued by drawable resource id; all three hold the same 24 colors
     * and are filled once when the class loads.
     */
    private static final Map<Integer, Integer> bigBrushIcons;
    private static final Map<Integer, Integer> smallBrushIcons;
    private static final Map<Integer, Integer> bucketIcons;

    static {
        // A color missing from these tables yields no resource id, and setColor then keeps the
        // current icon.
        bigBrushIcons = new HashMap<Integer, Integer>();
        smallBrushIcons = new HashMap<Integer, Integer>();
        bucketIcons = new HashMap<Integer, Integer>();
        // Each put pairs one CWA color with this tool's tip drawable; a new color needs one line
        // in each of the three tables.
        bigBrushIcons.put(CWA.COLOR_DARK_RED, R.drawable.paint_colortip_bigbrush_darkred);
        bigBrushIcons.put(CWA.COLOR_YELLOW, R.drawable.paint_colortip_bigbrush_yellow);
        bigBrushIcons.put(CWA.COLOR_SAND, R.drawable.paint_colortip_bigbrush_sand);
        bigBrushIcons.put(CWA.COLOR_BROWN_03, R.drawable.paint_colortip_bigbrush_brown03);
        bigBrushIcons.put(CWA.COLOR_DARK_GREEN, R.drawable.paint_colortip_bigbrush_darkgreen);
        bigBrushIcons.put(CWA.COLOR_LIGHT_BLUE, R.drawable.paint_colortip_bigbrush_lightblue);
        bigBrushIcons.put(CWA.COLOR_PURPLE_01, R.drawable.paint_colortip_bigbrush_purple01);
        bigBrushIcons.put(CWA.COLOR_BLACK, R.drawable.paint_colortip_bigbrush_black);
        bigBrushIcons.put(CWA.COLOR_RED, R.drawable.paint_colortip_bigbrush_red);
        bigBrushIcons.put(CWA.COLOR_ORANGE_02, R.drawable.paint_colortip_bigbrush_orange02);
        bigBrushIcons.put(CWA.COLOR_BROWN_01, R.drawable.paint_colortip_bigbrush_brown01);
        bigBrushIcons.put(CWA.COLOR_LIME, R.drawable.paint_colortip_bigbrush_lime);
        bigBrushIcons.put(CWA.COLOR_TEAL, R.drawable.paint_colortip_bigbrush_teal);
        bigBrushIcons.put(CWA.COLOR_BLUE, R.drawable.paint_colortip_bigbrush_blue);
        bigBrushIcons.put(CWA.COLOR_PURPLE_02, R.drawable.paint_colortip_bigbrush_purple02);
        bigBrushIcons.put(CWA.COLOR_GREY, R.drawable.paint_colortip_bigbrush_grey);
        bigBrushIcons.put(CWA.COLOR_ORANGE_01, R.drawable.paint_colortip_bigbrush_orange01);
        bigBrushIcons.put(CWA.COLOR_ORANGE_03, R.drawable.paint_colortip_bigbrush_orange03);
        bigBrushIcons.put(CWA.COLOR_BROWN_02, R.drawable.paint_colortip_bigbrush_brown02);
        bigBrushIcons.put(CWA.COLOR_GREEN, R.drawable.paint_colortip_bigbrush_green);
        bigBrushIcons.put(CWA.COLOR_BABY_BLUE, R.drawable.paint_colortip_bigbrush_babyblue);
        bigBrushIcons.put(CWA.COLOR_DARK_BLUE, R.drawable.paint_colortip_bigbrush_darkblue);
        bigBrushIcons.put(CWA.COLOR_PINK, R.drawable.paint_colortip_bigbrush_pink);
        bigBrushIcons.put(CWA.COLOR_WHITE, R.drawable.paint_colortip_bigbrush_white);

        smallBrushIcons.put(CWA.COLOR_DARK_RED, R.drawable.paint_colortip_smallbrush_darkred);
        smallBrushIcons.put(CWA.COLOR_YELLOW, R.drawable.paint_colortip_smallbrush_yellow);
        smallBrushIcons.put(CWA.COLOR_SAND, R.drawable.paint_colortip_smallbrush_sand);
        smallBrushIcons.put(CWA.COLOR_BROWN_03, R.drawable.paint_colortip_smallbrush_brown03);
        smallBrushIcons.put(CWA.COLOR_DARK_GREEN, R.drawable.paint_colortip_smallbrush_darkgreen);
        smallBrushIcons.put(CWA.COLOR_LIGHT_BLUE, R.drawable.paint_colortip_smallbrush_lightblue);
        smallBrushIcons.put(CWA.COLOR_PURPLE_01, R.drawable.paint_colortip_smallbrush_purple01);
        smallBrushIcons.put(CWA.COLOR_BLACK, R.drawable.paint_colortip_smallbrush_black);
        smallBrushIcons.put(CWA.COLOR_RED, R.drawable.paint_colortip_smallbrush_red);
        smallBrushIcons.put(CWA.COLOR_ORANGE_02, R.drawable.paint_colortip_smallbrush_orange02);
        smallBrushIcons.put(CWA.COLOR_BROWN_01, R.drawable.paint_colortip_smallbrush_brown01);
        smallBrushIcons.put(CWA.COLOR_LIME, R.drawable.paint_colortip_smallbrush_lime);
        smallBrushIcons.put(CWA.COLOR_TEAL, R.drawable.paint_colortip_smallbrush_teal);
        smallBrushIcons.put(CWA.COLOR_BLUE, R.drawable.paint_colortip_smallbrush_blue);
        smallBrushIcons.put(CWA.COLOR_PURPLE_02, R.drawable.paint_colortip_smallbrush_purple02);
        smallBrushIcons.put(CWA.COLOR_GREY, R.drawable.paint_colortip_smallbrush_grey);
        smallBrushIcons.put(CWA.COLOR_ORANGE_01, R.drawable.paint_colortip_smallbrush_orange01);
        smallBrushIcons.put(CWA.COLOR_ORANGE_03, R.drawable.paint_colortip_smallbrush_orange03);
        smallBrushIcons.put(CWA.COLOR_BROWN_02, R.drawable.paint_colortip_smallbrush_brown02);
        smallBrushIcons.put(CWA.COLOR_GREEN, R.drawable.paint_colortip_smallbrush_green);
        smallBrushIcons.put(CWA.COLOR_BABY_BLUE, R.drawable.paint_colortip_smallbrush_babyblue);
        smallBrushIcons.put(CWA.COLOR_DARK_BLUE, R.drawable.paint_colortip_smallbrush_darkblue);
        smallBrushIcons.put(CWA.COLOR_PINK, R.drawable.paint_colortip_smallbrush_pink);
        smallBrushIcons.put(CWA.COLOR_WHITE, R.drawable.paint_colortip_smallbrush_white);

        bucketIcons.put(CWA.COLOR_DARK_RED, R.drawable.paint_colortip_bucket_darkred);
        bucketIcons.put(CWA.COLOR_YELLOW, R.drawable.paint_colortip_bucket_yellow);
        bucketIcons.put(CWA.COLOR_SAND, R.drawable.paint_colortip_bucket_sand);
        bucketIcons.put(CWA.COLOR_BROWN_03, R.drawable.paint_colortip_bucket_brown03);
        bucketIcons.put(CWA.COLOR_DARK_GREEN, R.drawable.paint_colortip_bucket_darkgreen);
        bucketIcons.put(CWA.COLOR_LIGHT_BLUE, R.drawable.paint_colortip_bucket_lightblue);
        bucketIcons.put(CWA.COLOR_PURPLE_01, R.drawable.paint_colortip_bucket_purple01);
        bucketIcons.put(CWA.COLOR_BLACK, R.drawable.paint_colortip_bucket_black);
        bucketIcons.put(CWA.COLOR_RED, R.drawable.paint_colortip_bucket_red);
        bucketIcons.put(CWA.COLOR_ORANGE_02, R.drawable.paint_colortip_bucket_orange02);
        bucketIcons.put(CWA.COLOR_BROWN_01, R.drawable.paint_colortip_bucket_brown01);
        bucketIcons.put(CWA.COLOR_LIME, R.drawable.paint_colortip_bucket_lime);
        bucketIcons.put(CWA.COLOR_TEAL, R.drawable.paint_colortip_bucket_teal);
        bucketIcons.put(CWA.COLOR_BLUE, R.drawable.paint_colortip_bucket_blue);
        bucketIcons.put(CWA.COLOR_PURPLE_02, R.drawable.paint_colortip_bucket_purple02);
        bucketIcons.put(CWA.COLOR_GREY, R.drawable.paint_colortip_bucket_grey);
        bucketIcons.put(CWA.COLOR_ORANGE_01, R.drawable.paint_colortip_bucket_orange01);
        bucketIcons.put(CWA.COLOR_ORANGE_03, R.drawable.paint_colortip_bucket_orange03);
        bucketIcons.put(CWA.COLOR_BROWN_02, R.drawable.paint_colortip_bucket_brown02);
        bucketIcons.put(CWA.COLOR_GREEN, R.drawable.paint_colortip_bucket_green);
        bucketIcons.put(CWA.COLOR_BABY_BLUE, R.drawable.paint_colortip_bucket_babyblue);
        bucketIcons.put(CWA.COLOR_DARK_BLUE, R.drawable.paint_colortip_bucket_darkblue);
        bucketIcons.put(CWA.COLOR_PINK, R.drawable.paint_colortip_bucket_pink);
        bucketIcons.put(CWA.COLOR_WHITE, R.drawable.paint_colortip_bucket_white);
    }

    /**
     * Null until the first color that finds a drawable; replaced on each later hit.
     */
    private Bitmap icon;

    private final Paint paint;

    public ToolButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        // Dither off and no transfer mode, so the icon is drawn with default source-over blending.
        paint = new Paint();
        paint.setDither(false);
        paint.setXfermode(null);
    }

    /**
     * Delegates to setColor unchanged.
     */
    private void setColorInternal(int color) {
        setColor(color);
    }

    /**
     * Only a table hit swaps the bitmap. For example, id paint_toolpanel_bucket with
     * CWA.COLOR_PINK loads paint_colortip_bucket_pink; paint_tool with MODE_SMALL_BRUSH and the
     * same color loads the small-brush pink tip. Any other id, tool mode or color leaves
     * resourceId null and changes nothing.
     */
    final void setColor(int color) {

        Integer resourceId = null;
        // A fresh box is fine: HashMap matches Integer keys with equals, not identity.
        Integer colorObject = new Integer(color);

        switch (getId()) {
            case R.id.paint_toolpanel_bigbrush:
                resourceId = (Integer) bigBrushIcons.get(colorObject);
                break;
            case R.id.paint_toolpanel_smallbrush:
                resourceId = (Integer) smallBrushIcons.get(colorObject);
                break;
            case R.id.paint_toolpanel_bucket:
                resourceId = (Integer) bucketIcons.get(colorObject);
                break;
            case R.id.paint_tool:
                // The tool is read at call time, so after a tool change this view shows the
                // matching icon only once setColor runs again.
                switch (Controller.getInstance().getTool()) {
                    case CWA.MODE_BUCKET:
                        resourceId = (Integer) bucketIcons.get(colorObject);
                        break;
                    case CWA.MODE_BIG_BRUSH:
                        resourceId = (Integer) bigBrushIcons.get(colorObject);
                        break;
                    case CWA.MODE_SMALL_BRUSH:
                        resourceId = (Integer) smallBrushIcons.get(colorObject);
                        break;
                }
                break;
        }

        if (resourceId != null) {
            if (icon != null) {
                // icon is reassigned on the next line, so onDraw never draws the recycled bitmap.
                icon.recycle();
            }
            icon = BitmapFactory.decodeResource(getResources(), resourceId);
            invalidate();
            // The toolbar is looked up from the root view and invalidated too; when no view has
            // that id, only this button redraws.
            View paintBar = getRootView().findViewById(R.id.paint_toolbar);
            if (paintBar != null) {
                paintBar.invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The button's own drawing comes first, so the icon lands on top, unscaled, at the
        // top-left corner.
        super.onDraw(canvas);
        if (icon != null) {
            canvas.drawBitmap(icon, 0.0f, 0.0f, paint);
        }
    }
}
