/*
 * Application object that publishes itself in the static instance on creation and keeps ready,
 * detoured and paused flags in an AppState. goHomeward sets paused and starts a daemon thread that
 * waits 250 ms and stops the music only if paused is still set. A setDetoured call within that
 * wait clears paused, so the music keeps playing.
 */
package jargon.android.paint;

import android.app.Application;
import android.util.Log;

/**
 * Every field of state is read and written under a lock on state.
 */
public class CWAApplication extends Application implements Runnable {

    private final AppState         state = new AppState(this);

    /**
     * Set in onCreate; static helpers such as Controller.saveAge reach resources and preferences
     * through it, so they need onCreate to have run.
     */
    static CWAApplication instance;

    final void setReady(boolean ready) {

        synchronized (state) {
            state.ready = ready;
            Log.d("CWA", "[ CWBApplication.setReady " + state.ready + " ]");
        }
    }

    final boolean isReady() {

        boolean ready = false;
        synchronized (state) {
            ready = state.ready;
        }
        return ready;
    }

    final boolean isDetoured() {

        boolean detoured = false;
        synchronized (state) {
            detoured = state.detoured;
        }
        return detoured;
    }

    final void clearDetoured() {

        synchronized (state) {
            state.detoured = false;
        }
    }

    final void goHomeward() {

        Log.d("CWA", "[ CWBApplication.setReady homewardbound ]");
        synchronized (state) {
            state.paused = true;
        }
        Thread t = new Thread(this, "CWBApplication.exitpending");
        t.setDaemon(true);
        t.setPriority(Thread.NORM_PRIORITY);
        t.start();
    }

    final void setDetoured() {

        Log.d("CWA", "[ CWBApplication.setReady detoured ]");
        synchronized (state) {
            state.paused = false;
        }
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Log.d("CWA", "CWBApplication.onCreate");
        instance = this;
    }

    @Override
    public void run() {

        try {
            // An interrupt only cuts the wait short; the paused check still runs.
            Thread.sleep(250);
        }
        catch (InterruptedException e) {
        }
        boolean paused = false;
        synchronized (this.state) {
            paused = this.state.paused;
        }
        if (paused) {
            Log.d("CWA", "CWBApplication terminate audio");
            MusicPlayer.getInstance().stop();
        }
    }
}
