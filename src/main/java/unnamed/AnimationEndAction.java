/*
 * Animation listener that acts only when an animation ends. Mode 0 dismisses the owning dialog,
 * and any other mode posts an ActionRunnable7 with selector 6.
 */
package unnamed;

import android.os.Handler;
import android.view.animation.Animation;

public final class AnimationEndAction implements Animation.AnimationListener {
    public final AppDialog dialog;

    public final int mode;
    public AnimationEndAction(AppDialog owner, int mode) {
        super();
        this.mode = mode;
        this.dialog = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int mode = this.mode;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int mode = this.mode;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0 : {
                this.dialog.dismiss();
                return;
            }
            default: {
                // new Handler() binds to the calling thread's looper, so the runnable runs after
                // this callback returns rather than inside it.
                new Handler().post(new ActionRunnable7(this, 6));
                return;
            }
        }
    }


}
