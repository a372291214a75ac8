/*
 * Stores a path and MIME type at construction; scan logs the path and passes both as one-element
 * arrays to MediaScannerConnection.scanFile with no completion callback, so the caller is never
 * told when scanning ends.
 */
package jargon.android.paint;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Log;

/**
 * Hands one saved file to the media scanner, so that it shows in the device's gallery.
 */
final class MediaFileScanner {
	private final Context context;
	private final String path;
	private final String mimeType;

	MediaFileScanner(Context context, String path, String mimeType) {
		this.context = context;
		this.path = path;
		this.mimeType = mimeType;
	}

	final void scan() {
		Log.d("CWA", "MediaFileScanner.scan " + path);
		MediaScannerConnection.scanFile(context, new String[] { path }, new String[] { mimeType }, null);
	}
}
