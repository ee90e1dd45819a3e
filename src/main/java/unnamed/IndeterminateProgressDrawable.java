/*
 * Paints a rectangular indicator whose look depends on the current phase: plain background, an
 * arrow-shaped fill sweeping across in the configured direction, a blend between arrow and
 * background colors, or plain background again. startAnimation runs a 0-to-1 animator with
 * listeners that receive this drawable, and draw reads progress, fadeProgress and state on each
 * frame. resetState stops everything and returns to IDLE. The spec supplies colors, corner radius,
 * duration, direction and easing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public final class IndeterminateProgressDrawable extends Drawable {

	public BgArrowAnimationConfig spec;
	public final Paint backgroundPaint;
	public final Paint foregroundPaint;
	public final Path clipPath;
	/**
	 * Sweep fraction read by draw: 0 puts the arrow tip one arrow depth before the leading edge
	 * and 1 one depth past the far edge; startAnimation resets it to 0.
	 */
	public float progress;
	/**
	 * Weight of the background color laid over the arrow color in the blend phase, where 0 shows
	 * only the arrow color and 1 only the background.
	 */
	public float fadeProgress;
	public AnimationPhase state;
	public ValueAnimator forwardAnimator;
	public ValueAnimator reverseAnimator;
	/**
	 * Bound to the main looper, so runnables posted here run on the main thread; resetState
	 * removes restartRunnable from it.
	 */
	public final Handler handler;
	public Runnable restartRunnable;
	private int alpha = 255;

	public IndeterminateProgressDrawable(BgArrowAnimationConfig spec) {
		this.spec = spec;
		// Flag 1 is Paint.ANTI_ALIAS_FLAG, so both paints draw anti-aliased.
		this.backgroundPaint = new Paint(1);
		this.foregroundPaint = new Paint(1);
		this.clipPath = new Path();
		this.state = AnimationPhase.IDLE;
		this.handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Builds a fresh animator lasting spec.arrowSwipeDurationMs with an easing chosen from
	 * spec.interpolation, then starts it and keeps it in forwardAnimator so resetState can cancel
	 * it.
	 */
	public final void startAnimation() {
		this.progress = 0.0f;
		ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
		animator.setDuration(this.spec.arrowSwipeDurationMs);

		InterpolatorType interpolationType = this.spec.interpolation;
		BaseInterpolator interpolation;
		switch (interpolationType) {
			case LINEAR:
				interpolation = new LinearInterpolator();
				break;
			case ACCELERATE:
				interpolation = new AccelerateInterpolator();
				break;
			case DECELERATE:
				interpolation = new DecelerateInterpolator();
				break;
			case ACCELERATE_DECELERATE:
				interpolation = new AccelerateDecelerateInterpolator();
				break;
			case OVERSHOOT:
				interpolation = new OvershootInterpolator();
				break;
			case ANTICIPATE:
				interpolation = new AnticipateInterpolator();
				break;
			case ANTICIPATE_OVERSHOOT:
				interpolation = new AnticipateOvershootInterpolator();
				break;
			case BOUNCE:
				interpolation = new BounceInterpolator();
				break;
			default:
				CompatUtils.throwNoWhenBranchMatched();
				return;
		}
		animator.setInterpolator(interpolation);
		animator.addUpdateListener(new ProgressUpdateListener(this, 0));
		animator.addListener(new SweepAnimationListener(this, 1));
		animator.start();
		this.forwardAnimator = animator;
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.getClass();
		Rect bounds = this.getBounds();
		bounds.getClass();
		float width = bounds.width();
		float height = bounds.height();
		if (width <= 0.0f || height <= 0.0f) {
			return;
		}
		// Below full alpha, drawing goes into a layer blended at that alpha; otherwise the current
		// save count is taken so the final restoreToCount still balances.
		int layerCount = this.alpha < 255
				? canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, this.alpha)
				: canvas.getSaveCount();
		float cornerRadius = this.spec.cornerRadius;
		// The rounded clip uses its own save, undone before the layer restore so the stack unwinds
		// in order.
		if (cornerRadius > 0.0f) {
			Path clipPath = this.clipPath;
			clipPath.rewind();
			clipPath.addRoundRect((float) bounds.left, (float) bounds.top, (float) bounds.right,
					(float) bounds.bottom, cornerRadius, cornerRadius, Path.Direction.CW);
			canvas.save();
			canvas.clipPath(clipPath);
		}
		AnimationPhase phase = this.state;
		int phaseIndex = phase.ordinal();
		Paint paint = this.backgroundPaint;
		switch (phaseIndex) {
			case 0:
				paint.setColor(this.spec.bgColor);
				canvas.drawRect(bounds, paint);
				break;
			case 1: {
				Rect sweepBounds = this.getBounds();
				sweepBounds.getClass();
				// Arrow depth is 45% of the height and the tip travels width plus two depths, so
				// it starts and ends fully outside. Example: width 200 and height 40 give depth 18
				// and travel 236, so progress 0.5 puts the tip at 100.
				float sweepWidth = this.getBounds().height() * 0.45f;
				float totalDist = width + (2.0f * sweepWidth);
				ArrowDirection direction = this.spec.direction;
				int[] directionMap = ArrowDirectionSwitchMap.$SwitchMap$unnamed$ArrowDirection;
				float sweepX;
				switch (directionMap[direction.ordinal()]) {
					case 1:
						sweepX = ((this.progress * totalDist) - sweepWidth);
						break;
					case 2:
						// Mirror of the first case: the tip moves from width plus depth down to
						// minus depth as progress grows.
						sweepX = (width + sweepWidth) - (this.progress * totalDist);
						break;
					default:
						CompatUtils.throwNoWhenBranchMatched();
						return;
				}
				paint.setColor(this.spec.bgColor);
				canvas.drawRect(sweepBounds, paint);
				int arrowColor = this.spec.arrowColor;
				Paint foregroundPaint = this.foregroundPaint;
				foregroundPaint.setColor(arrowColor);
				foregroundPaint.setStyle(Paint.Style.FILL);
				Path path = new Path();
				switch (directionMap[this.spec.direction.ordinal()]) {
					case 1: {
						// The fill runs from the left edge to a base one depth behind the tip.
						// With tip 100, the base is 82 and the point is at (100, 20). The base is
						// capped at width and the tip at width plus depth.
						float startX = sweepX - sweepWidth;
						path.moveTo((float) this.getBounds().left, 0.0f);
						path.lineTo((startX > width ? width : startX), 0.0f);
						float arrowEndX = sweepWidth + width;
						path.lineTo((sweepX > arrowEndX ? arrowEndX : sweepX), height / 2.0f);
						path.lineTo((startX > width ? width : startX), height);
						path.lineTo((float) this.getBounds().left, height);
						path.close();
						break;
					}
					case 2: {
						float startX = sweepX + sweepWidth;
						path.moveTo(width, 0.0f);
						path.lineTo((startX < 0.0f ? 0.0f : startX), 0.0f);
						float arrowStartX = -sweepWidth;
						path.lineTo((sweepX < arrowStartX ? arrowStartX : sweepX),
								height / 2.0f);
						path.lineTo((startX < 0.0f ? 0.0f : startX), height);
						path.lineTo(width, height);
						path.close();
					}
					break;
					default:
						CompatUtils.throwNoWhenBranchMatched();
						return;
				}
				canvas.drawPath(path, foregroundPaint);
				break;
			}
			case 2: {
				paint.setColor(this.spec.arrowColor);
				canvas.drawRect(bounds, paint);
				paint.setColor(this.spec.bgColor);
				// Overlay opacity follows fadeProgress, so 0.5 gives alpha 127, about halfway
				// between the two colors.
				paint.setAlpha((int) (this.fadeProgress * 255.0f));
				canvas.drawRect(bounds, paint);
				paint.setAlpha(255);
				break;
			}
			case 3:
				paint.setColor(this.spec.bgColor);
				canvas.drawRect(bounds, paint);
				break;
			default:
				CompatUtils.throwNoWhenBranchMatched();
				return;
		}
		if (cornerRadius > 0.0f) {
			canvas.restore();
		}
		canvas.restoreToCount(layerCount);
	}

	@Override
	public final void setAlpha(int alpha) {
		this.alpha = alpha;
		this.invalidateSelf();
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
		this.backgroundPaint.setColorFilter(colorFilter);
		this.foregroundPaint.setColorFilter(colorFilter);
	}

	/**
	 * Both animators and any pending restart are cancelled before the fields are cleared. Anything
	 * listeners change while cancelling is then overwritten by the reset to zero progress and
	 * IDLE, and the invalidate redraws the idle look.
	 */
	public final void resetState() {
		ValueAnimator forwardAnimator = this.forwardAnimator;
		if (forwardAnimator != null) {
			forwardAnimator.cancel();
		}
		ValueAnimator reverseAnimator = this.reverseAnimator;
		if (reverseAnimator != null) {
			reverseAnimator.cancel();
		}
		Runnable restartRunnable = this.restartRunnable;
		if (restartRunnable != null) {
			this.handler.removeCallbacks(restartRunnable);
		}
		this.forwardAnimator = null;
		this.reverseAnimator = null;
		this.restartRunnable = null;
		this.progress = 0.0f;
		this.fadeProgress = 0.0f;
		this.state = AnimationPhase.IDLE;
		this.invalidateSelf();
	}
}
