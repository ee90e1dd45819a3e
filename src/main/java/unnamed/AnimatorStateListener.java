/*
 * Bridges animator callbacks to the owner's target, flipping its animating flag at the start or
 * the end of an animation depending on the mode chosen at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Mode 0 marks the owner as animating when the animation starts; mode 1 clears it when the animation ends.
 */
public final class AnimatorStateListener extends AnimatorListenerAdapter {
    public final int mode;
    public final AnimationHost owner;
    public AnimatorStateListener(AnimationHost owner,int mode){
        super();
        this.mode =mode;
        this.owner =owner;
    }
    @Override
    public void onAnimationStart(Animator anim){
        // Any mode other than 0 leaves the start event to the adapter's default, which does
        // nothing.
        switch (mode){
            case 0:
                this.owner.target.setAnimating(true);
                return;
            default:
                super.onAnimationStart(anim);
        }

    }
    @Override
    public void onAnimationEnd(Animator anim){
        // Only mode 1 reacts here, so one listener instance never both sets and clears the flag.
        switch (mode){
            case 1:
                this.owner.target.setAnimating(false);
                return;
            default:
                super.onAnimationEnd(anim);
        }
    }
}
