/*
 * Process-wide singleton that owns one Model and exposes its paint state through getters and
 * setters. That state covers brush color, tool mode, background and pose resource ids, the drawing
 * bitmap and pixel array, an int-to-int mapping table, age, zoom, flags and a timer. Age is also
 * persisted through SharedPreferences by the static saveAge and loadAge, apart from the in-memory
 * age. The constructor runs reset(true) once to set defaults.
 */
package jargon.android.paint;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

class Controller {

    private static final Controller instance = new Controller();

    private final Model             model;
    /**
     * One reused probe key, so a lookup allocates nothing. It only finds putMapping entries if
     * IntKey's equality and hash depend on value.
     */
    private final IntKey            lookupKey;

    private Controller() {

        model = new Model();
        lookupKey = new IntKey();
        reset(true);
    }

    static Controller getInstance() {

        return instance;
    }

    final void setColor(int color) {
        model.brushColor = color;
    }

    final int getColor() {
        return model.brushColor;
    }

    final void setTool(int toolMode) {
        model.toolMode = toolMode;
    }

    final int getTool() {
        return model.toolMode;
    }

    final void putMapping(int key, int value) {
        model.cache.put(new IntKey(key), new IntKey(value));
    }

    /**
     * Returns -1 when no entry exists, so a stored -1 reads the same as a missing key.
     */
    private int getMapping(int key) {

        lookupKey.value = key;
        IntKey value = model.cache.get(lookupKey);
        return value != null ? value.value : -1;
    }

    final void setBackColorResource(int resId) {
        model.backClosed = resId;
    }

    final int getBackClosed() {
        return model.backClosed;
    }

    final void setBackOutlineResource(int resId) {
        model.backOpen = resId;
    }

    final int getBackOpen() {
        return model.backOpen;
    }

    final void setPoseColorResource(int resId) {
        model.poseClosed = resId;
    }

    final int getPoseClosed() {
        return model.poseClosed;
    }

    final void setPoseOutlineResource(int resId) {
        model.poseOpen = resId;
    }

    final int getPoseOpen() {
        return model.poseOpen;
    }

    private void setTimestamp(long timestamp) {
        model.timestamp = timestamp;
    }

    private void setLabel(String label) {
        model.label = label;
    }

    /**
     * Stored under "age" with commit, which writes before returning; loadAge gives -1 when nothing
     * was saved.
     */
    static void saveAge(int age) {

        SharedPreferences sharedpreferences = CWAApplication.instance.getSharedPreferences(AHomeActivity.PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("age", age);
        editor.commit();
    }

    final void setAge(int age) {
        model.age = age;
    }

    static int loadAge() {

        SharedPreferences sharedpreferences = CWAApplication.instance.getSharedPreferences(AHomeActivity.PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedpreferences.getInt("age", -1);
    }

    final boolean isUnlocked() {
        return model.flag;
    }

    final int getAge() {
        return model.age;
    }

    final Bitmap getBuffer() {
        return model.buffer;
    }

    private String getLabel() {
        return model.label;
    }

    private long getTimestamp() {
        return model.timestamp;
    }

    final int[] getPixels() {
        return model.colors;
    }

    final TimerState getTimerState() {
        return model.timer;
    }

    final void setUnlocked(boolean flag) {
        model.flag = flag;
    }

    final void setExitFlag(boolean exitFlag) {
        model.exitFlag = exitFlag;
    }

    /** 0 when not zoomed, else the quarter shown: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right. */
    final void setZoom(int zoom) {
        model.zoom = zoom;
    }

    final int getZoom() {
        return model.zoom;
    }

    /**
     * The held bitmap is recycled before replacement, so nobody may keep drawing from it, and the
     * argument must not be that same bitmap. A null argument leaves no buffer.
     */
    final void setBuffer(Bitmap buffer) {

        boolean recycled = false;
        if (model.buffer != null) {
            model.buffer.recycle();
            recycled = true;

        }
        model.buffer = buffer;
        Log.d(CWA.TAG, "*");
        Log.d(CWA.TAG, "* MODEL.BUFFER " + (recycled ? "(RECYCLED) " : " ") + model.buffer);
        Log.d(CWA.TAG, "*");
    }

    final void setPixels(int[] colors) {

        model.colors = colors;
        Log.d(CWA.TAG, "*");
        Log.d(CWA.TAG, "* MODEL.COLORS " + (model.colors != null ? "" + model.colors.length : "null"));
        Log.d(CWA.TAG, "*");
    }

    /**
     * Clears the mappings and restores the default color, the big-brush tool and the first
     * background and pose resources. The buffer reference becomes null and colors an empty array,
     * not null. The timer resets only when resetTimer is true; flag, exitFlag and zoom keep their
     * values.
     */
    final void reset(boolean resetTimer) {

        model.cache.clear();
        model.brushColor = CWA.COLOR_DARK_RED;
        model.toolMode = CWA.MODE_BIG_BRUSH;
        model.backClosed = R.drawable.back_c_00;
        model.backOpen = R.drawable.back_o_00;
        model.poseClosed = R.drawable.pose_c_00;
        model.poseOpen = R.drawable.pose_o_00;
        model.buffer = null;
        model.colors = new int[0];
        model.label = null;
        model.timestamp = 0L;
        if (resetTimer) {
            model.timer.reset();
        }
        model.age = 0;
    }
}
