/*
 * Plain mutable holder whose package-private fields Controller reads and writes directly.
 */
package jargon.android.paint;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

class Model {

    int                    brushColor;
    int                    toolMode;
    int                    backClosed;
    int                    backOpen;
    int                    poseClosed;
    int                    poseOpen;
    Bitmap                 buffer;
    Map<IntKey, IntKey>    cache;
    String                 label;
    long                   timestamp;
    int[]                  colors;
    int                    age;
    boolean                flag;
    boolean                exitFlag;
    int                    zoom;
    TimerState             timer;

    /**
     * Cache and timer are created once; Controller.reset clears or resets them in place instead of
     * replacing them.
     */
    Model() {

        super();
        cache = new HashMap<IntKey, IntKey>();
        age = 0;
        timer = new TimerState();
    }

    /**
     * Shows only the cache size, brush color and the four resource ids.
     */
    @Override
    public String toString() {

        return "Model[ " + cache.size() + " " + brushColor + "," + backClosed + "," + backOpen + "," + poseClosed + "," + poseOpen + "]";
    }
}
