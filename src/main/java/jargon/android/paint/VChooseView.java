/*
 * Runs a one-at-a-time picker over pose or background images, depending on whether the hosting
 * activity is the pose chooser or the back chooser. open loads every sprite, sets the last
 * reachable index from the controller's unlock state, reads the controller's current choice into
 * index and applies it; each later step, by the arrow buttons or a swipe, writes the chosen colour
 * and outline resources back to the controller and tells the activity which index is chosen.
 * onDraw layers the selected image, the selector's region, the toolbar, the backdrop and whichever
 * arrows still lead somewhere over the scaled background. Tapping the shown image sends the
 * activity on to its next screen.
 */
package jargon.android.paint;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

public class VChooseView
  extends VBaseView
{
  /**
   * Fixed sprites are loaded in open and recycled in close; the hover variants are swapped into
   * prevHover and nextHover while a button is pressed.
   */
  private final Sprite backHover = new BackHoverSprite();
  private final Sprite defaultBack = new DefaultBackSprite();
  /**
   * Drawn every frame; open switches it to the hover variant on the back chooser.
   */
  private Sprite backdrop = this.defaultBack;
  /**
   * Position of the shown entry; selectIndex, showPrevious and showNext keep it between 0 and
   * maxIndex.
   */
  private int index;
  /**
   * Last index the user may reach; open lowers it when the controller reports the content locked.
   */
  private int maxIndex;
  private final Sprite nextButton = new NextButtonSprite();
  private final Sprite nextButtonHover = new NextButtonHoverSprite();
  /**
   * Arrow sprites actually drawn: either the normal or the pressed variant.
   */
  private Sprite nextHover;
  /**
   * Set while a swipe step runs; the tap-to-continue branch in onTouchUp is skipped while it is
   * true.
   */
  private boolean navigating;
  private final Sprite prevButton = new PrevButtonSprite();
  private final Sprite prevButtonHover = new PrevButtonHoverSprite();
  private Sprite prevHover;
  /**
   * Supplies a region sprite that onDraw paints behind or above the selected image depending on
   * whether it has been started.
   */
  private final ImageRegionHolder selector = new ImageRegionHolder();
  private Sprite selected;
  /**
   * Twelve slots hold every pose; the back chooser replaces only the first eight with back sprites
   * and leaves pose sprites in the rest.
   */
  private final Sprite[] slots = new Sprite[12];
  private final Sprite toolbar = new ToolbarSprite();
  
  public VChooseView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  /**
   * Out-of-range input is clamped but then neither applied nor redrawn; only an index already in
   * range updates the controller and the activity. Example: with maxIndex 2, selectIndex(5) just
   * stores 2, while selectIndex(1) applies entry 1. postInvalidate lets the redraw be requested
   * from off the UI thread.
   */
  final void selectIndex(int index)
  {
    this.index = index;
    if (this.index < 0) {
      this.index = 0;
    } else if (this.index > this.maxIndex) {
      this.index = this.maxIndex;
    } else {
      applySelection();
      postInvalidate();
    }
  }
  
  /** Sets the index to the entry that the controller currently has selected. */
  private void restoreIndex()
  {
    // Pose choosers match twelve closed-pose drawables and back choosers eight; any other resource
    // leaves the index at 0.
    this.index = 0;
    if ((getContext() instanceof AChoosePoseActivity)) {
      switch (Controller.getInstance().getPoseClosed())
      {
      case R.drawable.pose_c_00: 
        this.index = 0;
        break;
      case R.drawable.pose_c_01: 
        this.index = 1;
        break;
      case R.drawable.pose_c_02: 
        this.index = 2;
        break;
      case R.drawable.pose_c_03: 
        this.index = 3;
        break;
      case R.drawable.pose_c_04: 
        this.index = 4;
        break;
      case R.drawable.pose_c_05: 
        this.index = 5;
        break;
      case R.drawable.pose_c_06: 
        this.index = 6;
        break;
      case R.drawable.pose_c_07: 
        this.index = 7;
        break;
      case R.drawable.pose_c_08: 
        this.index = 8;
        break;
      case R.drawable.pose_c_09: 
        this.index = 9;
        break;
      case R.drawable.pose_c_10: 
        this.index = 10;
        break;
      case R.drawable.pose_c_11: 
        this.index = 11;
        break;
      default: 
        break;
      }
    } else {
      switch (Controller.getInstance().getBackClosed())
      {
      case R.drawable.back_c_00: 
        this.index = 0;
        break;
      case R.drawable.back_c_01: 
        this.index = 1;
        break;
      case R.drawable.back_c_02: 
        this.index = 2;
        break;
      case R.drawable.back_c_03: 
        this.index = 3;
        break;
      case R.drawable.back_c_04: 
        this.index = 4;
        break;
      case R.drawable.back_c_05: 
        this.index = 5;
        break;
      case R.drawable.back_c_06: 
        this.index = 6;
        break;
      case R.drawable.back_c_07: 
        this.index = 7;
        break;
      default: 
        break;
      }
    }
  }
  
  /**
   * Must run after open has filled the slots, because it reads slots[index]; it ends by casting
   * the context to AChooseActivity, so the view can only be hosted by such an activity.
   */
  private void applySelection()
  {
    this.selected = this.slots[this.index];
    this.selector.stop();
    Controller.getInstance().isUnlocked();
    if ((getContext() instanceof AChoosePoseActivity)) {
      // Poses cycle through six selector regions, so the provider is the index modulo 6; example:
      // index 8 selects provider 2.
      switch (this.index)
      {
      case 0: 
        Controller.getInstance().setPoseColorResource(R.drawable.pose_c_00);
        Controller.getInstance().setPoseOutlineResource(R.drawable.pose_o_00);
        this.selector.selectProvider(0);
        break;
      case 1: 
        Controller.getInstance().setPoseColorResource(R.drawable.pose_c_01);
        Controller.getInstance().setPoseOutlineResource(R.drawable.pose_o_01);
        this.selector.selectProvider(1);
        break;
      case 2: 
        Controller.getInstance().setPoseColorResource(R.drawable.pose_c_02);
        Controller.getInstance().setPoseOutlineResource(R.drawable.pose_o_02);
        this.selector.selectProvider(2);
        break;
      case 3: 
        Controller.getInstance().setPoseColorResource(R.drawable.pose_c_03);
        Controller.getInstance().setPoseOutlineResource(R.drawable.pose_o_03);
        this.selector.selectProvider(3);
        break;
      case 4: 
        Controller.getInstance().setPoseColorResource(R.drawable.pose_c_04);
        Controller.getInstance().setPoseOutlineResource(R.drawable.pose_o_04);
        this.selector.selectProvider(4);
        break;
      case 5: 
        Controller.getInstance().setPoseColorResource(R.drawable.pose_c_05);
        Controller.getInstance().setPoseOutlineResource(R.drawable.pose_o_05);
        this.selector.selectProvider(5);
        break;
      case 6: 
        Controller.getInstance().setPoseColorResource(R.drawable.pose_c_06);
        Controller.getInstance().setPoseOutlineResource(R.drawable.pose_o_06);
        this.selector.selectProvider(0);
        break;
      case 7: 
        Controller.getInstance().setPoseColorResource(R.drawable.pose_c_07);
        Controller.getInstance().setPoseOutlineResource(R.drawable.pose_o_07);
        this.selector.selectProvider(1);
        break;
      case 8: 
        Controller.getInstance().setPoseColorResource(R.drawable.pose_c_08);
        Controller.getInstance().setPoseOutlineResource(R.drawable.pose_o_08);
        this.selector.selectProvider(2);
        break;
      case 9: 
        Controller.getInstance().setPoseColorResource(R.drawable.pose_c_09);
        Controller.getInstance().setPoseOutlineResource(R.drawable.pose_o_09);
        this.selector.selectProvider(3);
        break;
      case 10: 
        Controller.getInstance().setPoseColorResource(R.drawable.pose_c_10);
        Controller.getInstance().setPoseOutlineResource(R.drawable.pose_o_10);
        this.selector.selectProvider(4);
        break;
      case 11: 
        Controller.getInstance().setPoseColorResource(R.drawable.pose_c_11);
        Controller.getInstance().setPoseOutlineResource(R.drawable.pose_o_11);
        this.selector.selectProvider(5);
        break;
      default: 
        break;
      }
    } else {
      // Backs update only the controller's colour and outline resources and pick no selector
      // region here.
      switch (this.index)
      {
      case 0: 
        Controller.getInstance().setBackColorResource(R.drawable.back_c_00);
        Controller.getInstance().setBackOutlineResource(R.drawable.back_o_00);
        break;
      case 1: 
        Controller.getInstance().setBackColorResource(R.drawable.back_c_01);
        Controller.getInstance().setBackOutlineResource(R.drawable.back_o_01);
        break;
      case 2: 
        Controller.getInstance().setBackColorResource(R.drawable.back_c_02);
        Controller.getInstance().setBackOutlineResource(R.drawable.back_o_02);
        break;
      case 3: 
        Controller.getInstance().setBackColorResource(R.drawable.back_c_03);
        Controller.getInstance().setBackOutlineResource(R.drawable.back_o_03);
        break;
      case 4: 
        Controller.getInstance().setBackColorResource(R.drawable.back_c_04);
        Controller.getInstance().setBackOutlineResource(R.drawable.back_o_04);
        break;
      case 5: 
        Controller.getInstance().setBackColorResource(R.drawable.back_c_05);
        Controller.getInstance().setBackOutlineResource(R.drawable.back_o_05);
        break;
      case 6: 
        Controller.getInstance().setBackColorResource(R.drawable.back_c_06);
        Controller.getInstance().setBackOutlineResource(R.drawable.back_o_06);
        break;
      case 7: 
        Controller.getInstance().setBackColorResource(R.drawable.back_c_07);
        Controller.getInstance().setBackOutlineResource(R.drawable.back_o_07);
        break;
      default: 
        break;
      }
    }
    ((AChooseActivity)getContext()).selectBread(this.index);
  }
  
  /**
   * At the first entry the index is restored and nothing else happens: no sound and no controller
   * update. Neither stepping method requests a redraw itself.
   */
  private void showPrevious()
  {
    this.index -= 1;
    if (this.index < 0)
    {
      this.index = 0;
      return;
    }
    SoundEffects.getInstance().play(SoundEffects.toolSound);
    applySelection();
  }
  
  /**
   * Mirror of showPrevious at the last entry; example: with maxIndex 2 and index 2, a step forward
   * stays at 2 silently.
   */
  private void showNext()
  {
    this.index += 1;
    if (this.index > this.maxIndex)
    {
      this.index = this.maxIndex;
      return;
    }
    SoundEffects.getInstance().play(SoundEffects.toolSound);
    applySelection();
  }
  
  @Override
  final int getBackgroundResource()
  {
    return R.drawable.choose_image_bkgchoose;
  }
  
  /** In portrait, shifts the background up by half the bottom bar and the whole index bar. */
  @Override
  final int getYOffset()
  {
    int offset = 0;
    // Before the first layout both sizes are 0, which counts as portrait here.
    if (!(getWidth() > getHeight()))
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Only the image bounds are decoded, so no pixel memory is allocated; the options object is
      // reused, so the second decode overwrites outHeight after the first value has been taken.
      options.inJustDecodeBounds = true;
      options.inDither = false;
      BitmapFactory.decodeResource(getResources(), R.drawable.choose_image_botttombar, options);
      int halfBottomBar = -options.outHeight / 2;
      BitmapFactory.decodeResource(getResources(), R.drawable.choose_image_indexbar, options);
      // Example: a 100-pixel bottom bar and a 60-pixel index bar give -50 - 60 = -110, moving the
      // image up 110 pixels.
      offset = halfBottomBar + -options.outHeight;
    }
    Log.d("CWA", "YOFFSET: " + offset);
    return offset;
  }
  
  /**
   * Subclass state is torn down first, then the base class recycles the background and clears its
   * loaded flag.
   */
  @Override
  final void close()
  {
    this.index = 0;
    this.selected = null;
    for (int i = 0; i < this.slots.length; i++)
    {
      if (this.slots[i] != null) {
        this.slots[i].recycle();
      }
      this.slots[i] = null;
    }
    this.nextButton.recycle();
    this.nextButtonHover.recycle();
    this.prevButton.recycle();
    this.prevButtonHover.recycle();
    this.backHover.recycle();
    this.defaultBack.recycle();
    this.toolbar.recycle();
    this.selector.stop();
    this.nextHover = null;
    this.prevHover = null;
    super.close();
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    Sprite region = this.selector.getProvider();
    // An unstarted selector region is painted under the selected image, a started one over it.
    if ((region != null) && (!this.selector.isStarted())) {
      canvas.drawBitmap(region.bitmap, region.left, region.top, this.paint);
    }
    if (this.selected != null) {
      canvas.drawBitmap(this.selected.bitmap, this.selected.left, this.selected.top, this.paint);
    }
    if ((region != null) && (this.selector.isStarted())) {
      canvas.drawBitmap(region.bitmap, region.left, region.top, this.paint);
    }
    // Arrows appear only where a step would move; example: at index 2 with maxIndex 2 only the
    // previous arrow shows, and with maxIndex 0 neither does.
    boolean showPrevious = this.index > 0;
    boolean showNext = true;
    if (this.index >= this.maxIndex) {
      showNext = false;
    }
    // These sprite positions are in background coordinates because super.onDraw left drawMatrix on
    // the canvas.
    canvas.drawBitmap(this.toolbar.bitmap, this.toolbar.left, this.toolbar.top, this.paint);
    canvas.drawBitmap(this.backdrop.bitmap, this.backdrop.left, this.backdrop.top, this.paint);
    if (showPrevious) {
      canvas.drawBitmap(this.prevHover.bitmap, this.prevHover.left, this.prevHover.top, this.paint);
    }
    if (showNext) {
      canvas.drawBitmap(this.nextHover.bitmap, this.nextHover.left, this.nextHover.top, this.paint);
    }
  }
  
  /**
   * Swaps in the pressed look; the previous button is tested first, so it wins where both contain
   * the point.
   */
  @Override
  final void onTouchDown(int x, int y)
  {
    if (this.prevButton.contains(x, y)) {
      this.prevHover = this.prevButtonHover;
    } else if (this.nextButton.contains(x, y)) {
      this.nextHover = this.nextButtonHover;
    }
  }
  
  /**
   * Dragging off a button restores its normal look; moving back onto it does not press it again.
   */
  @Override
  final void onTouchMove(int x, int y)
  {
    if (!this.prevButton.contains(x, y)) {
      this.prevHover = this.prevButton;
    }
    if (!this.nextButton.contains(x, y)) {
      this.nextHover = this.nextButton;
    }
  }
  
  @Override
  final void onTouchUp(int x, int y)
  {
    // Releasing on a button both restores its normal look and steps once.
    if (this.prevButton.contains(x, y))
    {
      this.prevHover = this.prevButton;
      showPrevious();
    }
    else if (this.nextButton.contains(x, y))
    {
      this.nextHover = this.nextButton;
      showNext();
    }
    else if ((!this.navigating) && (this.selected != null) && (this.selected.contains(x, y)) && (this.selected.visible))
    {
      // Only a tap on the still-visible shown image, outside a swipe step, continues; hiding it
      // makes further taps on it fall through until it is shown again.
      this.selected.visible = false;
      SoundEffects.getInstance().play(SoundEffects.nextSound);
      AChooseActivity activity = (AChooseActivity)getContext();
      // The activity is told of the touch before it moves on to its next screen.
      activity.onTouch(this, null);
      activity.goNext();
    }
    // Cleared on every release so a flag left set never blocks the next tap.
    this.navigating = false;
  }
  
  /**
   * Direction 1 steps forward and 2 steps back; any other value only sets and clears the flag,
   * which stays true just while the step runs.
   */
  @Override
  final void onNavigate(int direction)
  {
    this.navigating = true;
    switch (direction)
    {
    case 1: 
      showNext();
      break;
    case 2: 
      showPrevious();
      break;
    default: 
      break;
    }
    this.navigating = false;
  }
  
  @Override
  final void open(float viewWidth, float viewHeight, int mode)
  {
    // The base class decodes the background and lays out first; the sprite set below depends on
    // which chooser activity hosts the view.
    super.open(viewWidth, viewHeight, mode);
    if ((getContext() instanceof AChooseBackActivity)) {
      this.backdrop = this.backHover;
    }
    Context context = getContext().getApplicationContext();
    this.selector.start(context);
    this.toolbar.loadBitmap(context);
    this.backHover.loadBitmap(context);
    this.defaultBack.loadBitmap(context);
    this.prevButton.loadBitmap(context);
    this.prevButtonHover.loadBitmap(context);
    this.nextButton.loadBitmap(context);
    this.nextButtonHover.loadBitmap(context);
    // Arrows start in their normal look.
    this.prevHover = this.prevButton;
    this.nextHover = this.nextButton;
    boolean bool = Controller.getInstance().isUnlocked();
    this.slots[0] = bool ? new PoseSprite00() : new PoseSprite00();
    this.slots[1] = bool ? new PoseSprite01() : new PoseSprite01();
    this.slots[2] = new PoseSprite02();
    this.slots[3] = new PoseSprite03();
    this.slots[4] = new PoseSprite04();
    this.slots[5] = new PoseSprite05();
    this.slots[6] = new PoseSprite06();
    this.slots[7] = new PoseSprite07();
    this.slots[8] = new PoseSprite08();
    this.slots[9] = new PoseSprite09();
    this.slots[10] = new PoseSprite10();
    this.slots[11] = new PoseSprite11();
    // Locked content gives maxIndex 2 for poses and 0 for backs, so a locked back chooser shows
    // only the first back and no arrows.
    this.maxIndex = (bool ? 11 : 2);
    if ((getContext() instanceof AChooseBackActivity))
    {
      this.slots[0] = new BackSprite00();
      this.slots[1] = new BackSprite01();
      this.slots[2] = new BackSprite02();
      this.slots[3] = new BackSprite03();
      this.slots[4] = new BackSprite04();
      this.slots[5] = new BackSprite05();
      this.slots[6] = new BackSprite06();
      this.slots[7] = new BackSprite07();
      this.maxIndex = (bool ? 7 : 0);
    }
    // Every slot is loaded, including the pose sprites 8 to 11 left in place on the back chooser.
    for (Sprite slot : this.slots) {
      slot.loadBitmap(context);
    }
    // The index is zeroed, replaced by the controller's current choice, then applied, which writes
    // that choice back to the controller and tells the activity.
    this.index = 0;
    restoreIndex();
    applySelection();
  }
}
