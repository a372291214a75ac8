/*
 * Sets this button's background drawable to match the tool the shared controller currently
 * reports; any tool other than bucket, big brush or small brush leaves the current background
 * unchanged.
 */
package jargon.android.paint;

import android.content.Context;
import android.util.AttributeSet;

public class ToolbarButton
  extends ToolButton
{
  public ToolbarButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public final void updateIcon()
  {
    switch (Controller.getInstance().getTool())
    {
    case CWA.MODE_BUCKET: 
      setBackgroundResource(R.drawable.paint_toolbutton_bucket);
      break;
    case CWA.MODE_BIG_BRUSH: 
      setBackgroundResource(R.drawable.paint_toolbutton_brushbig);
      break;
    case CWA.MODE_SMALL_BRUSH: 
      setBackgroundResource(R.drawable.paint_toolbutton_brushsmall);
      break;
    default: 
      break;
    }
  }
}
