package jargon.android.paint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * Draws one background bitmap through drawMatrix and maps touches back into bitmap pixels through
 * inverseMatrix. Subclasses supply the resource and override the touch hooks.
 */
abstract class VBaseView
  extends View
  implements View.OnTouchListener
{
  static final int MODE_FILL = 2;
  static final int MODE_FIT = 1;
  private Bitmap background;
  float bitmapHeight;
  float bitmapWidth;
  final Matrix drawMatrix = new Matrix();
  final Matrix inverseMatrix = new Matrix();
  private boolean loaded = false;
  float offsetY;
  final Paint paint = new Paint();
  private float[] touchPoint = new float[2];
  
  public VBaseView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    setOnTouchListener(this);
    // In the layout editor the display is not queried. The zero sizes make onSizeChanged fall back
    // to the measured view size.
    if (!isInEditMode())
    {
      Display localDisplay = ((WindowManager)paramContext.getSystemService("window")).getDefaultDisplay();
      this.screenWidth = localDisplay.getWidth();
      this.screenHeight = localDisplay.getHeight();
      return;
    }
    this.screenWidth = 0;
    this.screenHeight = 0;
  }
  
  /**
   * Builds the draw matrix for the background: mode 0 centres it unscaled,
   * mode 1 fits it inside the view, mode 2 fills the view.
   */
  private void computeScale(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, int paramInt)
  {
    // Arguments are view width and height, then bitmap width and height, then the mode. f2 is the
    // x scale and f1 the y scale.
    float f1 = 1.0F;
    this.offsetY = 0.0F;
    int j = getResources().getInteger(R.integer.screengroup);
    int k = getResources().getInteger(R.integer.yadjustment);
    float f2;
    float f3;
    switch (paramInt)
    {
    case 0: 
      this.offsetY = ((paramFloat2 - paramFloat4) / 2.0F);
      f3 = (paramFloat1 - paramFloat3) / 2.0F;
      f2 = 1.0F;
      break;
    case 1: 
    {
      // Fit mode only ever shrinks, never enlarges. A view wider than tall scales by height,
      // otherwise by width, and both axes share that one factor. Example: view 800x480 and bitmap
      // 1024x768 give 480/768 = 0.625, a 640x480 image placed at x 80.
      if (paramFloat1 > paramFloat2)
      {
        if (paramFloat4 > paramFloat2) {
          f1 = paramFloat2 / paramFloat4;
        }
        f2 = f1;
      }
      else
      {
        if (paramFloat3 > paramFloat1) {
          f1 = paramFloat1 / paramFloat3;
        }
        f2 = f1;
      }
      float f5 = paramFloat3 * f2;
      float f6 = paramFloat4 * f1;
      f3 = (paramFloat1 - f5) / 2.0F;
      this.offsetY = ((paramFloat2 - f6) / 2.0F);
      // Screen group 3 pins the image to the top and group 4 adds the subclass offset. yadjustment
      // is then added in fit mode for every group.
      switch (j)
      {
      case 3: 
        this.offsetY = 0.0F;
        break;
      case 4: 
        this.offsetY += getYOffset();
        break;
      default: 
        break;
      }
      this.offsetY += k;
      if (DebugFlags.DEBUG)
      {
        Log.d("CWA", "SCALE: vw=" + paramFloat1 + " vh=" + paramFloat2);
        Log.d("CWA", "SCALE: bw=" + paramFloat3 + " bh=" + paramFloat4);
        Log.d("CWA", "SCALE: sx=" + f2 + " sy=" + f1);
        Log.d("CWA", "SCALE: sw=" + f5 + " sh=" + f6);
        Log.d("CWA", "SCALE: tx=" + f3 + " ty=" + this.offsetY);
      }
      break;
    }
    case 2: 
    {
      // Fill mode takes the larger ratio so the image covers both axes and the overflow is cropped
      // evenly. Example: view 800x480 and bitmap 400x400 give max(2, 1.2) = 2, an 800x800 image
      // shifted up by 160.
      f1 = paramFloat1 / paramFloat3;
      f2 = paramFloat2 / paramFloat4;
      if (f1 > f2) {
        f2 = f1;
      } else {
        f1 = f2;
      }
      float f9 = paramFloat3 * f2;
      float f10 = paramFloat4 * f1;
      f3 = (paramFloat1 - f9) / 2.0F;
      this.offsetY = ((paramFloat2 - f10) / 2.0F);
      if (DebugFlags.DEBUG)
      {
        Log.d("CWA", "SCALE: vw=" + paramFloat1 + " vh=" + paramFloat2);
        Log.d("CWA", "SCALE: bw=" + paramFloat3 + " bh=" + paramFloat4);
        Log.d("CWA", "SCALE: sx=" + f2 + " sy=" + f1);
        Log.d("CWA", "SCALE: sw=" + f9 + " sh=" + f10);
        Log.d("CWA", "SCALE: tx=" + f3 + " ty=" + this.offsetY);
      }
      break;
    }
    default: 
      f2 = 1.0F;
      f3 = 0.0F;
      break;
    }
    // Scaling comes before translating so the offsets stay in view pixels. The inverse is rebuilt
    // with every matrix so touch mapping stays in step.
    this.drawMatrix.reset();
    this.drawMatrix.postScale(f2, f1);
    this.drawMatrix.postTranslate(f3, this.offsetY);
    this.drawMatrix.invert(this.inverseMatrix);
  }
  
  private boolean handleTouch(MotionEvent paramMotionEvent)
  {
    boolean bool = true;
    // Touches are ignored until the background is loaded and the application reports ready. The
    // gesture detector gets the first look, and an event it consumes never reaches the touch
    // hooks.
    if ((isLoaded()) && (!this.gestures.onTouchEvent(paramMotionEvent)))
    {
      try
      {
        // Masking with 0xFF drops the pointer index bits, leaving 0 down, 1 up and 2 move.
        int i = 0xFF & paramMotionEvent.getAction();
        int j;
        if (paramMotionEvent.getPointerCount() == 2) {
          j = 1;
        } else {
          j = 0;
        }
        float f1 = paramMotionEvent.getRawX();
        float f2 = paramMotionEvent.getRawY();
        if (j != 0)
        {
          int k = paramMotionEvent.getPointerId(1);
          paramMotionEvent.getX(k);
          paramMotionEvent.getY(k);
        }
        // Raw coordinates go through the inverse matrix into bitmap pixels and are truncated to
        // int.
        this.touchPoint[0] = f1;
        this.touchPoint[1] = f2;
        this.inverseMatrix.mapPoints(this.touchPoint);
        int n = (int)this.touchPoint[0];
        int m = (int)this.touchPoint[1];
        switch (i)
        {
        case 0: 
          onTouchDown(n, m);
          break;
        case 1: 
          onTouchUp(n, m);
          break;
        case 2: 
          // A move with two pointers down does not reach onTouchMove.
          if (j == 0) {
            onTouchMove(n, m);
          }
          break;
        // Other actions return false, as does any exception thrown by a hook. Only handled events
        // trigger a redraw.
        default: 
          bool = false;
          break;
        }
      }
      catch (Exception localException)
      {
        Log.d("CWA", "VBaseView.touch", localException);
        bool = false;
      }
      if (bool) {
        invalidate();
      }
    }
    return bool;
  }
  
  /**
   * Centres the landscape bottom bars under the scaled image and gives them its width. Example:
   * view 800 and image 640 give margin 80. Nothing happens if the context is not an Activity or
   * the bars are absent.
   */
  private void layoutBottomBars(float paramFloat1, float paramFloat2)
  {
    Context localContext = getContext();
    if ((localContext instanceof Activity))
    {
      View localView = ((Activity)localContext).findViewById(R.id.landscape_bottom_bars);
      if (localView != null)
      {
        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)localView.getLayoutParams();
        localLayoutParams.leftMargin = ((int)((paramFloat1 - paramFloat2) / 2.0F));
        localLayoutParams.width = ((int)paramFloat2);
        localView.setLayoutParams(localLayoutParams);
        invalidate();
      }
    }
  }
  
  /**
   * The left divider ends at the image's left edge and the right divider starts at its right edge.
   * Example: view 800 and image 640 put the right divider at 720 and the left one at 80 minus its
   * own width.
   */
  private void layoutDividers(float paramFloat1, float paramFloat2)
  {
    Context localContext = getContext();
    if ((localContext instanceof Activity))
    {
      Activity localActivity = (Activity)localContext;
      View localView1 = localActivity.findViewById(R.id.divider_left);
      if (localView1 != null)
      {
        RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)localView1.getLayoutParams();
        localLayoutParams1.leftMargin = ((int)((paramFloat1 - paramFloat2) / 2.0F) - localView1.getWidth());
        localView1.setLayoutParams(localLayoutParams1);
      }
      View localView2 = localActivity.findViewById(R.id.divider_right);
      if (localView2 != null)
      {
        RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)localView2.getLayoutParams();
        localLayoutParams2.leftMargin = ((int)((paramFloat1 + paramFloat2) / 2.0F));
        localView2.setLayoutParams(localLayoutParams2);
      }
    }
  }
  
  private static void reset() {}
  
  private void updateMatrix(int paramInt1, int paramInt2, int paramInt3)
  {
    this.bitmapWidth = this.background.getWidth();
    this.bitmapHeight = this.background.getHeight();
    computeScale(paramInt1, paramInt2, this.bitmapWidth, this.bitmapHeight, paramInt3);
    float[] arrayOfFloat = new float[9];
    this.drawMatrix.getValues(arrayOfFloat);
    float f = arrayOfFloat[0] * this.bitmapWidth;
    layoutDividers(paramInt1, f);
    layoutBottomBars(paramInt1, f);
  }
  
  final int screenHeight;
  final int screenWidth;
  final String tag = getClass().getCanonicalName();
  
  abstract int getBackgroundResource();
  
  private boolean isLoaded()
  {
    // Both the view's own load flag and application readiness must hold.
    return (this.loaded) && (CWAApplication.instance.isReady());
  }
  
  private static int getDefaultMode()
  {
    return 1;
  }
  
  private GestureDetector gestures = new GestureDetector(new SwipeListener(this));
  
  /**
   * Recycles the background and clears the load flag so drawing and touch handling stop. A second
   * call only logs.
   */
  void close()
  {
    if (this.background != null)
    {
      this.background.recycle();
      Log.d("CWA", "VBASEVIEW BACKGROUND RECYCLED AT CLOSE");
      this.background = null;
    }
    this.loaded = false;
    Log.d("CWA", this.tag + '.' + "close");
  }
  
  int getYOffset()
  {
    return 0;
  }
  
  void onNavigate(int paramInt) {}
  
  void onTouchDown(int paramInt1, int paramInt2) {}
  
  void onTouchMove(int paramInt1, int paramInt2) {}
  
  void onTouchUp(int paramInt1, int paramInt2) {}
  
  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return handleTouch(paramMotionEvent);
  }
  
  /**
   * Decodes the background unscaled at the display density in ARGB_8888, then lays out the matrix,
   * dividers and bars. loaded is set last so drawing and touches wait for all of that.
   */
  void open(float paramFloat1, float paramFloat2, int paramInt)
  {
    Log.d("CWA", this.tag + '.' + "open");
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    localOptions.inDensity = CWA.metrics.densityDpi;
    localOptions.inScaled = false;
    localOptions.inDither = false;
    this.background = BitmapFactory.decodeResource(getResources(), getBackgroundResource(), localOptions);
    this.bitmapWidth = this.background.getWidth();
    this.bitmapHeight = this.background.getHeight();
    Log.d("CWA", "VBASEVIEW BACKGROUND LOADED " + this.bitmapWidth + "x" + this.bitmapHeight);
    computeScale(paramFloat1, paramFloat2, this.bitmapWidth, this.bitmapHeight, paramInt);
    float[] arrayOfFloat = new float[9];
    this.drawMatrix.getValues(arrayOfFloat);
    // Entry 0 of the matrix values is the x scale, so f is the on-screen image width.
    float f = arrayOfFloat[0] * this.bitmapWidth;
    layoutDividers(paramFloat1, f);
    layoutBottomBars(paramFloat1, f);
    this.loaded = true;
  }
  
  @Override
  protected final void onDetachedFromWindow() {}
  
  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    if (this.loaded)
    {
      paramCanvas.setMatrix(this.drawMatrix);
      paramCanvas.drawBitmap(this.background, 0.0F, 0.0F, this.paint);
    }
  }
  
  @Override
  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // Runs only outside landscape (orientation 2) or in screen group 4. The display size from the
    // constructor overrides the view size when known, and fit mode is always used. The first call
    // opens the view; later calls only recompute the layout.
    if ((getResources().getConfiguration().orientation != 2) || (getResources().getInteger(R.integer.screengroup) == 4))
    {
      int k = paramInt1;
      int j = paramInt2;
      if (this.screenWidth != 0) {
        k = this.screenWidth;
      }
      if (this.screenHeight != 0) {
        j = this.screenHeight;
      }
      if (!this.loaded)
      {
        open(k, j, 1);
      }
      else
      {
        this.bitmapWidth = this.background.getWidth();
        this.bitmapHeight = this.background.getHeight();
        computeScale(k, j, this.bitmapWidth, this.bitmapHeight, 1);
        float[] arrayOfFloat = new float[9];
        this.drawMatrix.getValues(arrayOfFloat);
        float f = arrayOfFloat[0] * this.bitmapWidth;
        layoutDividers(k, f);
        layoutBottomBars(k, f);
      }
    }
  }
}
