/*
 * A Runnable that, when run, calls runOnUiThreadSafe(false) on the activity held by its owning
 * confirm-dialog handler.
 */
package jargon.android.paint;

final class ShareRestartTask implements Runnable {
	final ShareConfirmDialogHandler owner;

	ShareRestartTask(final ShareConfirmDialogHandler callerInstance) {
		owner = callerInstance;
	}

	@Override
	public final void run() {
		owner.activity.runOnUiThreadSafe(false);
	}
}
