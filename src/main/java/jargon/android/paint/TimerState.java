/*
 * Holds a start time, running flag and count; reset zeroes all three.
 */
package jargon.android.paint;

final class TimerState
{
    long startTime;
    boolean running;
    int count = 0;

    final void reset()
    {
        startTime = 0;
        running = false;
        count = 0;
    }
}
