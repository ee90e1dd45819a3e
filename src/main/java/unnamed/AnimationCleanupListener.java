/*
 * Restores a view after an item-change animation ends and reports back to the owning
 * CustomItemAnimator. Index 0 handles the old holder and any other index handles the new one. Both
 * paths detach the listener, reset alpha to 1 and both translations to 0, reset the holder state,
 * remove the holder from finishedAdditions and then call dispatchFinishedWhenDone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class AnimationCleanupListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationEnd(Animator animation) {
        switch(this.index) {
            case 0:  {
                // Detaching first stops a reused ViewPropertyAnimator on this view from running
                // this cleanup again for a later animation.
                this.animator.setListener(null);
                this.view.setAlpha(1.0F);
                this.view.setTranslationX(0.0F);
                this.view.setTranslationY(0.0F);
                owner.resetViewState(item.oldHolder);
                owner.finishedAdditions.remove(item.oldHolder);
                owner.dispatchFinishedWhenDone();
                break;
            }

            default: {

                this.animator.setListener(null);
                this.view.setAlpha(1.0F);
                this.view.setTranslationX(0.0F);
                this.view.setTranslationY(0.0F);
                // The new holder is reset here, whereas the index 0 branch resets the old holder.
                owner.resetViewState(item.newHolder);
                owner.finishedAdditions.remove(item.newHolder);
                owner.dispatchFinishedWhenDone();
                break;
            }
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {

        switch (this.index) {

            // Start does nothing except dereference owner; no view or holder state changes until
            // the animation ends.
            case 0: this.owner.getClass(); return;
            default: this.owner.getClass(); return;
        }

    }

    public final int index;
    public final HolderChange item;
    public final ViewPropertyAnimator animator;
    public final View view;
    public final CustomItemAnimator owner;

    public AnimationCleanupListener(CustomItemAnimator owner, HolderChange item, ViewPropertyAnimator animator, View view, int index) {

        this.index = index;
        this.owner = owner;
        this.item = item;
        this.animator = animator;
        this.view = view;
    }
}
