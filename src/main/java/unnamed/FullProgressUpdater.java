/*
 * Keeps an animated drawable's full-progress flag in step with its progress animation and redraws
 * only when the flag flips.
 */
package unnamed;

public final class FullProgressUpdater implements AnimationListener {
    public final /* synthetic */ AnimatedDrawable this$0;

    public FullProgressUpdater(AnimatedDrawable animatedDrawable) {
        this.this$0 = animatedDrawable;
    }

    @Override // unnamed.AnimationListener
    public final void onUpdate() {
        boolean z;
        AnimatedDrawable animatedDrawable = this.this$0;
        if (animatedDrawable.progressAnimation.getProgress() == 1.0f) {
            z = true;
        } else {
            z = false;
        }
        // Progress moving from 0.99 to 1.0 sets the flag and invalidates once, and further updates
        // at 1.0 cause no redraw.
        if (z != animatedDrawable.fullProgress) {
            animatedDrawable.fullProgress = z;
            animatedDrawable.drawable.invalidateSelf();
        }
    }
}
