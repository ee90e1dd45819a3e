/*
 * Abstract transition effect carrying canceled and complete flags. Subclasses must implement start
 * and end. The prepare and cancel defaults only throw NullPointerException for a null ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class FragmentTransitionEffect {
    public boolean isCanceled;
    public boolean isComplete;

    public boolean isFragmentBased() {
        return this instanceof androidx.fragment.app.e;
    }

    public abstract void startTransition(ViewGroup viewGroup);

    public abstract void endTransition(ViewGroup viewGroup);

    public void prepareTransition(PlaybackEvent event, ViewGroup viewGroup) {
        viewGroup.getClass();
    }

    public void cancelTransition(ViewGroup viewGroup) {
        viewGroup.getClass();
    }
}
