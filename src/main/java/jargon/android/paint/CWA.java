/*
 * Static holder of values shared across the package: the color ints used as brush colors and as
 * keys of ToolButton's icon tables, the tool mode ids that Controller stores and ToolButton
 * switches on, the log tag, a shared DisplayMetrics and two debug flags. The private constructor
 * keeps it from being instantiated.
 */
package jargon.android.paint;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.util.Log;

class CWA {

    /**
     * Colors are plain signed ints. Each of the 24 COLOR_ constants is a key in all three
     * ToolButton icon tables, so a color outside this set gets no tool icon.
     */
    static final int    COLOR_DARK_BLUE     = -16427377;
    static final int    COLOR_PINK          = -33610;
    static final int    COLOR_WHITE         = -1;
    /**
     * MODE_NONE and MODE_DEFAULT share 0 with MODE_BUCKET, so a comparison cannot tell these names
     * apart.
     */
    static final int    MODE_NONE           = 0;
    static final int    MODE_DEFAULT        = 0;
    static final int    LEVEL_ONE           = 1;
    static final int    LEVEL_TWO           = 2;
    static final float  DRAG_THRESHOLD      = 50.0f;
    static final int    STEP_ONE            = 1;
    static final int    STEP_TWO            = 2;
    static final int    STEP_THREE          = 3;
    static final int    STEP_FOUR           = 4;

    static final String TAG                 = "CWA";

    /**
     * Tool ids passed to Controller.setTool; Controller.reset starts at MODE_BIG_BRUSH.
     */
    static final int    MODE_BUCKET         = 0;
    static final int    MODE_BIG_BRUSH      = 1;
    static final int    MODE_SMALL_BRUSH    = 2;

    static final int    COLOR_DARK_RED      = -4646633;
    static final int    COLOR_YELLOW        = -3584;
    static final int    COLOR_SAND          = -2311052;
    static final int    COLOR_BROWN_03      = -10141929;
    static final int    COLOR_DARK_GREEN    = -16425179;
    static final int    COLOR_LIGHT_BLUE    = -13520680;
    static final int    COLOR_PURPLE_01     = -9022256;
    static final int    COLOR_BLACK         = -16777216;
    static final int    COLOR_RED           = -714463;
    static final int    COLOR_ORANGE_02     = -279022;
    static final int    COLOR_BROWN_01      = -3299511;
    static final int    COLOR_LIME          = -6824944;
    static final int    COLOR_TEAL          = -16728931;
    static final int    COLOR_BLUE          = -16093479;
    static final int    COLOR_PURPLE_02     = -6869612;
    static final int    COLOR_GREY          = -7763575;
    static final int    COLOR_ORANGE_01     = -632797;
    static final int    COLOR_ORANGE_03     = -555232;
    static final int    COLOR_BROWN_02      = -5936857;
    static final int    COLOR_GREEN         = -16471012;
    static final int    COLOR_BABY_BLUE     = -8726021;

    /**
     * One instance for the whole process; each fill overwrites what an earlier caller stored.
     */
    static final DisplayMetrics metrics     = new DisplayMetrics();

    static boolean      logMemory           = false;
    static boolean      verbose             = false;

    private CWA() {

    }

    /**
     * Requests a garbage collection first, then logs available memory and the low-memory threshold
     * from ActivityManager and this process's total PSS from Debug.
     */
    private static void logMemoryUsage(Activity activity) {

        System.gc();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        Log.d(CWA.TAG, "ActivityManager.MemoryInfo.availMem " + memoryInfo.availMem);
        Log.d(CWA.TAG, "ActivityManager.MemoryInfo.threshold " + memoryInfo.threshold);
        Debug.MemoryInfo debugInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(debugInfo);
        Log.d(CWA.TAG, "Debug.MemoryInfo.getTotalPss " + debugInfo.getTotalPss());
    }
}
