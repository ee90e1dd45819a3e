/*
 * Base TickerEventListener whose callbacks do nothing by default. Removals are forwarded to
 * onItemChanged.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class EmptyLifecycleCallbacks implements TickerEventListener {

	@Override // unnamed.TickerEventListener
	public void onItemAdded(Transition event) {

	}

    @Override // unnamed.TickerEventListener
	public void onCleared() {

	}

	@Override // unnamed.TickerEventListener
	public void onItemChanged(Transition event) {

	}

	/**
	 * Final, so a subclass sees removals only through its onItemChanged override and cannot tell
	 * them from changes.
	 */
	@Override // unnamed.TickerEventListener
	public final void onItemRemoved(Transition event) {
		this.onItemChanged(event);
	}

	/**
	 * Final: updates are always routed to onItemAdded.
	 */
	@Override // unnamed.TickerEventListener
	public final void onItemUpdated(Transition event) {
		this.onItemAdded(event);
	}

	@Override // unnamed.TickerEventListener
	public void onReset() {

	}

	@Override // unnamed.TickerEventListener
	public void onItemMoved(Transition event) {

	}

}
