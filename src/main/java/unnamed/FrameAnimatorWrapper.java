/*
 * Plays an AnimationDrawable's frames by animating its "currentIndex" property with an
 * ObjectAnimator, optionally in reverse order. A SteppedInterpolator is filled with each frame's
 * duration in playback order, and the animator's length is their sum, so each frame keeps its own
 * timing. start, reverse and cancel are passed on to the animator; autoReverse is only stored and
 * reported.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimatorWrapper extends AnimatedDrawableController {
   public final boolean autoReverse;
   public final ObjectAnimator animator;

   public FrameAnimatorWrapper(AnimationDrawable drawable, boolean invert, boolean autoReverse) {
      int frameCount = drawable.getNumberOfFrames();
      int startIndex = invert ? frameCount-1 : 0;
      int endIndex = invert ? 0 : frameCount-1;
      SteppedInterpolator interpolator = new SteppedInterpolator();
      int segmentCount = drawable.getNumberOfFrames();
      interpolator.segmentCount = segmentCount;
      int[] durations = interpolator.segmentDurations;
      // The durations array is reused when it already has enough slots and is replaced otherwise.
      if (durations == null || durations.length < segmentCount) {
         interpolator.segmentDurations = new int[segmentCount];
      }

      durations = interpolator.segmentDurations;
      int index = 0;
      int totalDuration = 0;

      while(index < interpolator.segmentCount) {
         // With invert, slot 0 takes the last frame's duration. For frame durations 100, 200 and
         // 50, the array becomes 50, 200, 100 and the total is 350.
         int frame = invert ? interpolator.segmentCount - index - 1 : index;
         durations[index] = drawable.getDuration(frame);
         totalDuration += durations[index];
         ++index;
      }

      interpolator.totalSteps = totalDuration;
      ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "currentIndex", new int[]{startIndex, endIndex});
      // Auto-cancel makes starting this animator stop any other animator running on the same
      // drawable and property.
      animator.setAutoCancel(true);
      animator.setDuration((long)interpolator.totalSteps);
      animator.setInterpolator(interpolator);
      this.autoReverse = autoReverse;
      this.animator = animator;
   }

   @Override
   public final boolean isAutoReverse() {
      return this.autoReverse;
   }

   @Override
   public final void reverse() {
      this.animator.reverse();
   }

   @Override
   public final void start() {
      this.animator.start();
   }

   @Override
   public final void cancel() {
      this.animator.cancel();
   }
}
