/*
 * Draws a background image scaled into the view through a matrix, and maps touches back into that
 * image's own pixel coordinates for subclasses. On the first qualifying size change, open decodes
 * the subclass's background resource, computeScale builds drawMatrix and its inverse, and the
 * layout helpers line up sibling divider and bottom-bar views with the image's on-screen width;
 * later size changes only recompute that layout. Touches go to the swipe detector first, and only
 * events it does not consume are mapped through inverseMatrix and passed to the onTouchDown,
 * onTouchMove and onTouchUp hooks. close recycles the background and clears the loaded flag, after
 * which the background is not drawn and touch dispatch stops until open runs again.
 */
package jargon.android.paint;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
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

abstract class VBaseView
  extends View
  implements View.OnTouchListener
{
  /**
   * Mode values accepted by computeScale; 0 is the unscaled centred case, and any value other than
   * 0, 1 or 2 falls back to an identity matrix with no offset.
   */
  static final int MODE_FILL = 2;
  static final int MODE_FIT = 1;
  /**
   * Decoded by open and recycled by close; null while the view is closed.
   */
  private Bitmap background;
  /**
   * Unscaled pixel size of the background, re-read from the bitmap before each scale computation.
   */
  float bitmapHeight;
  float bitmapWidth;
  /**
   * Maps background pixels to view pixels (scale, then translate); onDraw installs it on the
   * canvas, so subclasses drawing after super also work in background coordinates.
   */
  final Matrix drawMatrix = new Matrix();
  /**
   * Inverse of drawMatrix, recomputed together with it and used to turn touch positions into
   * background coordinates.
   */
  final Matrix inverseMatrix = new Matrix();
  /**
   * Set only at the end of open, so drawing and touch dispatch skip a half-built view.
   */
  private boolean loaded = false;
  /**
   * Vertical translation from the last computeScale, kept as a field because fit mode adjusts it
   * in several steps.
   */
  float offsetY;
  final Paint paint = new Paint();
  /**
   * Reused buffer for mapping one touch point, so no array is allocated per event.
   */
  private float[] touchPoint = new float[2];
  
  public VBaseView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOnTouchListener(this);
    // In the layout editor the display is not queried and both sizes stay 0, which onSizeChanged
    // treats as unknown and replaces with the view's own size.
    if (!isInEditMode())
    {
      Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      this.screenWidth = display.getWidth();
      this.screenHeight = display.getHeight();
      return;
    }
    this.screenWidth = 0;
    this.screenHeight = 0;
  }
  
  /**
   * Builds the draw matrix for the background: mode 0 centres it unscaled,
   * mode 1 fits it inside the view, mode 2 fills the view.
   */
  private void computeScale(float viewWidth, float viewHeight, float bitmapWidth, float bitmapHeight, int mode)
  {
    // scaleY starts at 1 so fit mode never enlarges: it only shrinks when the bitmap exceeds the
    // view, and scaleX then copies it for a uniform scale.
    float scaleY = 1.0F;
    this.offsetY = 0.0F;
    int screenGroup = getResources().getInteger(R.integer.screengroup);
    int yAdjustment = getResources().getInteger(R.integer.yadjustment);
    float scaleX;
    float offsetX;
    switch (mode)
    {
    case 0: 
      this.offsetY = ((viewHeight - bitmapHeight) / 2.0F);
      offsetX = (viewWidth - bitmapWidth) / 2.0F;
      scaleX = 1.0F;
      break;
    case MODE_FIT: 
    {
      // Example: view 800x480 and bitmap 1024x768; the view is wider, 768 > 480 gives scale 0.625,
      // the image becomes 640x480, offsetX is 80 and offsetY is 0 before the adjustments below.
      if (viewWidth > viewHeight)
      {
        if (bitmapHeight > viewHeight) {
          scaleY = viewHeight / bitmapHeight;
        }
        scaleX = scaleY;
      }
      else
      {
        // In a view that is not wider than tall only the width is compared, so a bitmap taller
        // than the view but no wider keeps scale 1 and extends past the view vertically.
        if (bitmapWidth > viewWidth) {
          scaleY = viewWidth / bitmapWidth;
        }
        scaleX = scaleY;
      }
      float scaledWidth = bitmapWidth * scaleX;
      float scaledHeight = bitmapHeight * scaleY;
      offsetX = (viewWidth - scaledWidth) / 2.0F;
      this.offsetY = ((viewHeight - scaledHeight) / 2.0F);
      // Screen group 3 pins the image to the top and group 4 adds the subclass's getYOffset; the
      // yadjustment resource is then added in every fit case.
      switch (screenGroup)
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
      this.offsetY += yAdjustment;
      if (DebugFlags.DEBUG)
      {
        Log.d("CWA", "SCALE: vw=" + viewWidth + " vh=" + viewHeight);
        Log.d("CWA", "SCALE: bw=" + bitmapWidth + " bh=" + bitmapHeight);
        Log.d("CWA", "SCALE: sx=" + scaleX + " sy=" + scaleY);
        Log.d("CWA", "SCALE: sw=" + scaledWidth + " sh=" + scaledHeight);
        Log.d("CWA", "SCALE: tx=" + offsetX + " ty=" + this.offsetY);
      }
      break;
    }
    case MODE_FILL: 
    {
      // Fill takes the larger of the two axis ratios so the image covers the view and the excess
      // is cropped evenly. Example: view 480x800 and bitmap 1024x768 give ratios 0.469 and 1.042;
      // 1.042 wins, the image becomes about 1067x800 and offsetX is about -293.
      scaleY = viewWidth / bitmapWidth;
      scaleX = viewHeight / bitmapHeight;
      if (scaleY > scaleX) {
        scaleX = scaleY;
      } else {
        scaleY = scaleX;
      }
      float scaledWidth = bitmapWidth * scaleX;
      float scaledHeight = bitmapHeight * scaleY;
      offsetX = (viewWidth - scaledWidth) / 2.0F;
      this.offsetY = ((viewHeight - scaledHeight) / 2.0F);
      if (DebugFlags.DEBUG)
      {
        Log.d("CWA", "SCALE: vw=" + viewWidth + " vh=" + viewHeight);
        Log.d("CWA", "SCALE: bw=" + bitmapWidth + " bh=" + bitmapHeight);
        Log.d("CWA", "SCALE: sx=" + scaleX + " sy=" + scaleY);
        Log.d("CWA", "SCALE: sw=" + scaledWidth + " sh=" + scaledHeight);
        Log.d("CWA", "SCALE: tx=" + offsetX + " ty=" + this.offsetY);
      }
      break;
    }
    default: 
      scaleX = 1.0F;
      offsetX = 0.0F;
      break;
    }
    // Scale is applied before translation, so the offsets are in view pixels; refreshing the
    // inverse here keeps touch mapping in step with the drawn image.
    this.drawMatrix.reset();
    this.drawMatrix.postScale(scaleX, scaleY);
    this.drawMatrix.postTranslate(offsetX, this.offsetY);
    this.drawMatrix.invert(this.inverseMatrix);
  }
  
  /**
   * Returns true when the event is not dispatched at all (view not loaded, or consumed by the
   * swipe detector), and after a down, up or any move, where a two-pointer move is swallowed
   * without a hook call; other actions and exceptions return false.
   */
  private boolean handleTouch(MotionEvent event)
  {
    boolean handled = true;
    if ((isLoaded()) && (!this.gestures.onTouchEvent(event)))
    {
      try
      {
        // The mask drops the pointer index bits.
        int action = MotionEvent.ACTION_MASK & event.getAction();
        boolean twoPointers = event.getPointerCount() == 2;
        // These are screen coordinates rather than view-local ones, so the mapped point is in
        // background coordinates only when the view's top-left sits at the screen's top-left.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        if (twoPointers)
        {
          int pointerId = event.getPointerId(1);
          event.getX(pointerId);
          event.getY(pointerId);
        }
        this.touchPoint[0] = rawX;
        this.touchPoint[1] = rawY;
        this.inverseMatrix.mapPoints(this.touchPoint);
        // Casting truncates toward zero, so the hooks get whole background pixels.
        int x = (int)this.touchPoint[0];
        int y = (int)this.touchPoint[1];
        switch (action)
        {
        case MotionEvent.ACTION_DOWN: 
          onTouchDown(x, y);
          break;
        case MotionEvent.ACTION_UP: 
          onTouchUp(x, y);
          break;
        case MotionEvent.ACTION_MOVE: 
          if (!twoPointers) {
            onTouchMove(x, y);
          }
          break;
        default: 
          handled = false;
          break;
        }
      }
      catch (Exception e)
      {
        Log.d("CWA", "VBaseView.touch", e);
        handled = false;
      }
      // Only handled events trigger a redraw, which is how visual changes made in the hooks reach
      // the screen.
      if (handled) {
        invalidate();
      }
    }
    return handled;
  }
  
  /**
   * Centres the bottom-bar container under the scaled image and makes it exactly as wide; example:
   * view 800 and image 640 give leftMargin 80 and width 640. Nothing happens unless the context is
   * an Activity that contains that view, and its layout params must be RelativeLayout ones or the
   * cast throws.
   */
  private void layoutBottomBars(float viewWidth, float imageWidth)
  {
    Context context = getContext();
    if ((context instanceof Activity))
    {
      View bars = ((Activity)context).findViewById(R.id.landscape_bottom_bars);
      if (bars != null)
      {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)bars.getLayoutParams();
        params.leftMargin = ((int)((viewWidth - imageWidth) / 2.0F));
        params.width = ((int)imageWidth);
        bars.setLayoutParams(params);
        invalidate();
      }
    }
  }
  
  /**
   * Places the left divider so its right edge meets the image's left edge and the right divider
   * starting at the image's right edge; example: view 800, image 640 and a 10-pixel left divider
   * give margins 70 and 720. Before the left divider has been measured its width reads 0, so its
   * left edge lands on the image edge instead.
   */
  private void layoutDividers(float viewWidth, float imageWidth)
  {
    Context context = getContext();
    if ((context instanceof Activity))
    {
      Activity activity = (Activity)context;
      View leftDivider = activity.findViewById(R.id.divider_left);
      if (leftDivider != null)
      {
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams)leftDivider.getLayoutParams();
        leftParams.leftMargin = ((int)((viewWidth - imageWidth) / 2.0F) - leftDivider.getWidth());
        leftDivider.setLayoutParams(leftParams);
      }
      View rightDivider = activity.findViewById(R.id.divider_right);
      if (rightDivider != null)
      {
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams)rightDivider.getLayoutParams();
        rightParams.leftMargin = ((int)((viewWidth + imageWidth) / 2.0F));
        rightDivider.setLayoutParams(rightParams);
      }
    }
  }
  
  private static void reset() {}
  
  /**
   * Recomputes the matrix and sibling layout for the current background in the given mode; the
   * background must already be decoded, since its size is read first.
   */
  private void updateMatrix(int viewWidth, int viewHeight, int mode)
  {
    this.bitmapWidth = this.background.getWidth();
    this.bitmapHeight = this.background.getHeight();
    computeScale(viewWidth, viewHeight, this.bitmapWidth, this.bitmapHeight, mode);
    float[] values = new float[9];
    this.drawMatrix.getValues(values);
    float imageWidth = values[0] * this.bitmapWidth;
    layoutDividers(viewWidth, imageWidth);
    layoutBottomBars(viewWidth, imageWidth);
  }
  
  /**
   * Display size captured in the constructor, or 0 when it was not queried; when non-zero it
   * replaces the view size in onSizeChanged.
   */
  final int screenHeight;
  final int screenWidth;
  /**
   * Concrete subclass name, so the open and close log lines identify which screen ran.
   */
  final String tag = getClass().getCanonicalName();
  
  /**
   * Drawable that open decodes as the background.
   */
  abstract int getBackgroundResource();
  
  /**
   * Touches are dispatched only when this view is open and the application also reports ready.
   */
  private boolean isLoaded()
  {
    return (this.loaded) && (CWAApplication.instance.isReady());
  }
  
  private static int getDefaultMode()
  {
    return MODE_FIT;
  }
  
  /**
   * Built around this view so swipes can reach it; every touch passes through it before the press
   * hooks are considered.
   */
  private GestureDetector gestures = new GestureDetector(new SwipeListener(this));
  
  /**
   * Releases the background bitmap; a second call is harmless because the null check skips the
   * recycle. Since loaded is false again, a later qualifying onSizeChanged reopens the view.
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
  
  /**
   * Extra vertical shift in view pixels, applied only in fit mode on screen group 4; subclasses
   * override it.
   */
  int getYOffset()
  {
    return 0;
  }
  
  void onNavigate(int direction) {}
  
  /**
   * Press hooks receive positions already mapped into background pixel coordinates.
   */
  void onTouchDown(int x, int y) {}
  
  void onTouchMove(int x, int y) {}
  
  void onTouchUp(int x, int y) {}
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    return handleTouch(event);
  }
  
  /**
   * Order matters: the bitmap size must be known before computeScale, and loaded is set last so
   * onDraw and touch handling only see a complete state.
   */
  void open(float viewWidth, float viewHeight, int mode)
  {
    Log.d("CWA", this.tag + '.' + "open");
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    options.inDensity = CWA.metrics.densityDpi;
    // With inScaled off, the decoded bitmap keeps the resource's pixel size, so all on-screen
    // scaling comes from drawMatrix alone.
    options.inScaled = false;
    options.inDither = false;
    this.background = BitmapFactory.decodeResource(getResources(), getBackgroundResource(), options);
    this.bitmapWidth = this.background.getWidth();
    this.bitmapHeight = this.background.getHeight();
    Log.d("CWA", "VBASEVIEW BACKGROUND LOADED " + this.bitmapWidth + "x" + this.bitmapHeight);
    computeScale(viewWidth, viewHeight, this.bitmapWidth, this.bitmapHeight, mode);
    float[] values = new float[9];
    this.drawMatrix.getValues(values);
    // Entry 0 of the matrix values is the x scale, so imageWidth is the on-screen image width.
    float imageWidth = values[0] * this.bitmapWidth;
    layoutDividers(viewWidth, imageWidth);
    layoutBottomBars(viewWidth, imageWidth);
    this.loaded = true;
  }
  
  /**
   * Does nothing on detach, so the bitmap stays allocated until close is called.
   */
  @Override
  protected final void onDetachedFromWindow() {}
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    // setMatrix replaces the canvas matrix, so the bitmap is drawn at 0,0 in its own coordinates
    // and subclasses drawing after super reuse the same transform.
    if (this.loaded)
    {
      canvas.setMatrix(this.drawMatrix);
      canvas.drawBitmap(this.background, 0.0F, 0.0F, this.paint);
    }
  }
  
  @Override
  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
  {
    // Runs only outside landscape or in screen group 4. The display size from the
    // constructor overrides the view size when known, and fit mode is always used. The first call
    // opens the view; later calls only recompute the layout.
    if ((getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) || (getResources().getInteger(R.integer.screengroup) == 4))
    {
      // When the constructor captured the display, the view's own size is ignored, so the image is
      // scaled against the whole screen even if the view is smaller.
      int viewWidth = width;
      int viewHeight = height;
      if (this.screenWidth != 0) {
        viewWidth = this.screenWidth;
      }
      if (this.screenHeight != 0) {
        viewHeight = this.screenHeight;
      }
      if (!this.loaded)
      {
        open(viewWidth, viewHeight, MODE_FIT);
      }
      else
      {
        this.bitmapWidth = this.background.getWidth();
        this.bitmapHeight = this.background.getHeight();
        computeScale(viewWidth, viewHeight, this.bitmapWidth, this.bitmapHeight, MODE_FIT);
        float[] values = new float[9];
        this.drawMatrix.getValues(values);
        float imageWidth = values[0] * this.bitmapWidth;
        layoutDividers(viewWidth, imageWidth);
        layoutBottomBars(viewWidth, imageWidth);
      }
    }
  }
}
