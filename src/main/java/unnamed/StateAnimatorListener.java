/*
 * Animator listener that keeps a controls animator's visibility state in step with an animation.
 * At start every mode sets state 3. At end, mode 0 sets state 1 and every other mode sets state 2.
 * If pendingHide is set when the animation ends, the controls' update action is posted to the
 * controller and the flag is cleared.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class StateAnimatorListener extends AnimatorListenerAdapter {
   public final int mode;
   public final PlayerControlsAnimator controls;
   public final PlaybackController controller;

   public StateAnimatorListener(PlayerControlsAnimator controls, PlaybackController controller, int mode) {
      this.mode = mode;
      this.controls = controls;
      this.controller = controller;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      switch (this.mode) {
         case 0: {
            this.controls.setVisibilityState(1);
            // The flag is cleared only after the post, so each time it is set the deferred action
            // is posted exactly once.
            if (this.controls.pendingHide) {
               this.controller.post(this.controls.updateAction);
               this.controls.pendingHide = false;
            }
            break;
         }
         // Mode 1 and the default branch behave the same: both end in state 2.
         case 1: {
            this.controls.setVisibilityState(2);
            if (this.controls.pendingHide) {
               this.controller.post(this.controls.updateAction);
               this.controls.pendingHide = false;
            }
            break;
         }
         default: {
            this.controls.setVisibilityState(2);
            if (this.controls.pendingHide) {
               this.controller.post(this.controls.updateAction);
               this.controls.pendingHide = false;
            }
         }
      }

   }

   @Override
   public final void onAnimationStart(Animator animation) {
      // Every mode sets state 3 here, so the mode matters only when the animation ends.
      switch (this.mode) {
         case 0: {
            this.controls.setVisibilityState(3);
            break;
         }
         case 1: {
            this.controls.setVisibilityState(3);
            break;
         }
         default: {
            this.controls.setVisibilityState(3);
         }
      }

   }
}
