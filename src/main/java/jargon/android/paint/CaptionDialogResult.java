/*
 * A dialog result that also carries caption text supplied at construction.
 */
package jargon.android.paint;

final class CaptionDialogResult extends DialogResult
{
    final String caption;
    
    CaptionDialogResult(ShareDialog dialog, int choice, String caption)
    {
        super(dialog, choice);
        this.caption = caption;
    }
}
