package jargon.android.paint;

import android.graphics.Path;

/**
 * Builds a Path. color and strokeWidth are only stored here.
 */
final class PathBuilder
{
    final Path path = new Path();
    final int color;
    final int strokeWidth;

    PathBuilder(int color, int strokeWidth)
    {
        // The path always begins with a move to the origin.
        path.moveTo(0, 0);
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    private void moveTo(int x, int y)
    {
        path.moveTo(x, y);
    }

    private void lineTo(int x, int y)
    {
        path.lineTo(x, y);
    }
}
