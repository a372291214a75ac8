/*
 * Callback through which a dialog hands each result it reports.
 */
package jargon.android.paint;

interface DialogListener
{
    void onResult(DialogResult result);
}
