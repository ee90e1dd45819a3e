/*
 * A ConstraintLayout base drawn over a white, fully rounded shape, with a circle radius read from
 * the materialCircleRadius attribute. Subclasses set up their children in initViews(), which runs
 * once inflation finishes. Adding or removing a child reposts one shared DelayedTask2 on the
 * view's handler. Any pending copy is removed first, so a burst of child changes leaves a single
 * queued run.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class RadialViewGroupBase extends ConstraintLayout {

  public int circleRadius;
  public final MaterialShapeDrawable shapeDrawable;
  public final DelayedTask2 updateRunnable;

  public RadialViewGroupBase(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(LayoutIds.material_radial_view_group, this);

    MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
    this.shapeDrawable = materialShapeDrawable;
    // A corner size of 0.5 is relative to the shape's size, so each corner is half a side and the
    // shape is round, a circle when the view is square.
    RelativeCornerSize relativeCornerSize = new RelativeCornerSize(0.5f);
    materialShapeDrawable.setShapeAppearanceModel(
        materialShapeDrawable.drawableState.shapeAppearanceModel.withCornerSize(relativeCornerSize));
    materialShapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
    setBackground(materialShapeDrawable);
    TypedArray a =
        context.obtainStyledAttributes(
            attrs,
            StyleableIds.RadialViewGroup,
            defStyleAttr,
            0);
    // The radius is 0 when the attribute is not set.
    this.circleRadius =
        a.getDimensionPixelSize(
            StyleableIds.RadialViewGroup_materialCircleRadius,
            0);
    this.updateRunnable =
        new DelayedTask2(
            this,
            5);

    // The attribute array is recycled only after every value it supplies has been read.
    a.recycle();
  }

  @Override
  public final void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);

    // A child without an id gets a generated one, so each child can be referred to by id.
    if (child.getId() == View.NO_ID) {
      child.setId(View.generateViewId());
    }

    Handler handler = getHandler();
    // getHandler() is null while the view is detached, and then no update is queued.
    if (handler != null) {
      DelayedTask2 updateRunnable = this.updateRunnable;
      handler.removeCallbacks(updateRunnable);
      handler.post(updateRunnable);
    }
  }

  public abstract void initViews();

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();

    initViews();
  }

  @Override
  public final void onViewRemoved(View child) {
    super.onViewRemoved(child);

    Handler handler = getHandler();
    if (handler != null) {
      DelayedTask2 updateRunnable = this.updateRunnable;
      handler.removeCallbacks(updateRunnable);
      handler.post(updateRunnable);
    }
  }

  @Override
  public final void setBackgroundColor(int color) {
    // Instead of replacing the background, the color becomes the fill of the shape drawable, so
    // the rounded shape stays.
    this.shapeDrawable.setFillColor(ColorStateList.valueOf(color));
  }
}
