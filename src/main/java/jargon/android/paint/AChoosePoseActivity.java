/*
 * Runs the choose screen in pose mode, hiding Back; Next opens the back screen.
 */
package jargon.android.paint;

public class AChoosePoseActivity extends AChooseActivity
{
	@Override
	final boolean isPoseMode()
	{
		return true;
	}

	@Override
	final boolean isBackMode()
	{
		return false;
	}
}
