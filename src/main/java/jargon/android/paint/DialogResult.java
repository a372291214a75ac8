/*
 * Pairs the dialog that produced a result with the choice code.
 */
package jargon.android.paint;

class DialogResult
{
    final ShareDialog dialog;
    final int choice;
    
    DialogResult(ShareDialog dialog, int choice)
    {
        this.dialog = dialog;
        this.choice = choice;
    }
}
