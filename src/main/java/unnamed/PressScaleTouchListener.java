/*
 * Gives a view pressed feedback. On touch down it shrinks the view to 90% around its centre over
 * 100 ms, and on up, cancel or outside it grows the view back to full size. setFillAfter keeps
 * each end scale in place between events. Only a release also calls performClick, so click
 * handling still happens.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

public final class PressScaleTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F, Animation.RELATIVE_TO_SELF,
                    0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            scaleAnimation.setInterpolator(interpolator);
            scaleAnimation.setDuration(100L);
            scaleAnimation.setFillAfter(true);
            v.startAnimation(scaleAnimation);
            // Returning true on down claims the gesture, so the view keeps receiving the later
            // move and up events.
            return true;

       } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {

            ScaleAnimation sa = new ScaleAnimation( 0.9F, 1.0F,  0.9F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            sa.setInterpolator(interpolator);
            sa.setDuration(100L);
            sa.setFillAfter(true);
            v.startAnimation(sa);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }

        // Every action other than down reaches this point and returns false, even when an
        // animation was started.
        return false;
    }
}
