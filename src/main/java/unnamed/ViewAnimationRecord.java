/*
 * Plain mutable holder that groups a view with an animator, a transition, a tag, transition values
 * and a window id; it has no behavior of its own.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class ViewAnimationRecord {
    public View view;
    public Animator animator;
    public androidx.transition.Transition transition;
    public String tag;
    public androidx.transition.TransitionValues lifecycleState;

    public
    WindowId windowId;
}
