/*
 * Swaps visibility between one view and a list of target views in response to transition events.
 * On an added or moved event, the listener unregisters itself, sets the single view to visibility
 * 8 and each target to 0, so the swap happens once. On a changed or removed event, it re-registers
 * itself on the transition. Pause, resume and cancel do nothing.
 */
package unnamed;

import androidx.transition.Transition;

import android.view.View;

import java.util.ArrayList;

public final class VisibilityTransitionListener implements TickerEventListener {
    public final View view;
    public final ArrayList targetViews;

    public VisibilityTransitionListener(View view, ArrayList arrayList) {
        this.view = view;
        this.targetViews = arrayList;
    }

    @Override // unnamed.TickerEventListener
    public final void onItemAdded(Transition lifecycleEvent) {
        // Unregistering before the swap means later events on the same transition do not repeat
        // it.
        lifecycleEvent.removeListener(this);
        this.view.setVisibility(8);
        ArrayList arrayList = this.targetViews;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((View) arrayList.get(i)).setVisibility(0);
        }
    }

    @Override // unnamed.TickerEventListener
    public final void onPause() {}

    @Override // unnamed.TickerEventListener
    public final void onItemChanged(Transition lifecycleEvent) {
        // Removing before adding keeps repeated changed or removed events from stacking duplicate
        // registrations of this listener.
        lifecycleEvent.removeListener(this);
        lifecycleEvent.addListener(this);
    }

    @Override // unnamed.TickerEventListener
    public final void onItemMoved(Transition lifecycleEvent) {
        onItemAdded(lifecycleEvent);
    }

    @Override // unnamed.TickerEventListener
    public final void onItemRemoved(Transition lifecycleEvent) {
        onItemChanged(lifecycleEvent);
    }

    @Override // unnamed.TickerEventListener
    public final void onResume() {}

    @Override // unnamed.TickerEventListener
    public final void onCancel(Transition lifecycleEvent) {}
}
