package jargon.android.paint;

import android.graphics.Path;

/**
 * Builds a Path. width and height are only stored here.
 */
final class PathBuilder
{
    final Path path = new Path();
    final int width;
    final int height;

    PathBuilder(int width, int height)
    {
        // The path always begins with a move to the origin.
        path.moveTo(0, 0);
        this.width = width;
        this.height = height;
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
