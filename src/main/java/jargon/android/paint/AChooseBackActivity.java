/*
 * Runs the shared choose screen in back mode, where Next opens painting.
 */
package jargon.android.paint;

public class AChooseBackActivity extends AChooseActivity
{
	@Override
	final boolean isPoseMode()
	{
		return false;
	}

	@Override
	final boolean isBackMode()
	{
		return true;
	}
}
