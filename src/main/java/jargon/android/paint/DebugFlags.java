/*
 * Holds one compile-time switch, DEBUG, which turns on timing and trace logging.
 */
package jargon.android.paint;

public final class DebugFlags {
	public static final boolean DEBUG = true;
}
