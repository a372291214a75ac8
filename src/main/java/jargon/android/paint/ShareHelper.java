/*
 * Single shared instance holding a busy flag; setBusy stores the flag and logs its new value under
 * tag "CWA", and isBusy reads it back.
 */
package jargon.android.paint;

import android.util.Log;

final class ShareHelper
{
    private static final ShareHelper instance = new ShareHelper();

    private boolean busy;
    
    private ShareHelper()
    {
    }
    
    static final ShareHelper getInstance()
    {
        return instance;
    }
    
    final void setBusy(boolean busy)
    {
        this.busy = busy;
        Log.d("CWA", "HShareHelper.setBusy " + this.busy);
    }
    final boolean isBusy()
    {
        return busy;
    }
}
