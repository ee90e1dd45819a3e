/*
 * Drives a resize animation. On each animator frame it interpolates the width, and in fullscreen
 * also the height, between two dimension sets, then applies the result to the video frame and to
 * the frame's parent view. The container is resized too, unless a position state is registered for
 * it. When a position state exists, the container is left to that state's drag helper, which
 * receives the animated fraction instead of new sizes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class ExpandAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	public final RelativeLayout container;
	public final FrameLayout videoFrame;
	public final NudgeDimensions startSize;
	public final NudgeDimensions endSize;
	public final DisplaySize mode;
	public ExpandAnimationListener(NudgeController nudge, RelativeLayout container, FrameLayout videoFrame, NudgeDimensions startSize, NudgeDimensions endSize, DisplaySize mode) {
		this.container = container;
		this.videoFrame = videoFrame;
		this.startSize = startSize;
		this.endSize = endSize;
		this.mode = mode;
	}
	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		animation.getClass();
		float fraction = animation.getAnimatedFraction();
		// Linear interpolation: start 200, end 600 and fraction 0.25 give 200 + 0.25 * 400 = 300.
		int newWidth = (int)(startSize.width + fraction * (endSize.width - startSize.width));

		final WidgetPositionState dragHelper = WidgetPositions.find(container);
		// Only fullscreen interpolates height, so newHeight otherwise stays 0. The MINIMISED
		// branch below swaps this for WRAP_CONTENT on the frame.
		int newHeight = 0;
		if(mode == DisplaySize.FULLSCREEN) {
			newHeight = (int)(startSize.height + fraction * (endSize.height - startSize.height));
		}

		ViewGroup.LayoutParams videoFrameLp = videoFrame.getLayoutParams();
		videoFrameLp.width = newWidth;
		if(mode == DisplaySize.MINIMISED) {
			videoFrameLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			videoFrameLp.height = newHeight;
		}
		videoFrame.setLayoutParams(videoFrameLp);

		// The frame's parent gets the same width. Its height follows the animation only in
		// fullscreen and wraps its content otherwise.
		ViewGroup.LayoutParams containerLp = ((View)videoFrame.getParent()).getLayoutParams();
		containerLp.width = newWidth;
		if(mode == DisplaySize.FULLSCREEN) {
			containerLp.height = newHeight;
		} else {
			containerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		((View)videoFrame.getParent()).setLayoutParams(containerLp);

		// With no registered position state, the container is resized directly. With one, its drag
		// helper is given the fraction and positions the widget itself.
		if(dragHelper == null) {
			ViewGroup.LayoutParams parentLp = container.getLayoutParams();
			parentLp.width = newWidth;
			if(mode == DisplaySize.FULLSCREEN) {
				parentLp.height = newHeight;
			} else {
				parentLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			container.setLayoutParams(parentLp);
		} else {
			dragHelper.dragHelper.onProgress(fraction);
		}
	}
}
