package unnamed;

public abstract class EmptyLifecycleCallbacks implements TickerEventListener {

	@Override // unnamed.TickerEventListener
	public void onItemAdded(LifecycleEvent event) {

	}

    @Override // unnamed.TickerEventListener
	public void onCleared() {

	}

	@Override // unnamed.TickerEventListener
	public void onItemChanged(LifecycleEvent event) {

	}

	/**
	 * Final: removals are always routed to onItemChanged, so subclasses override that instead.
	 */
	@Override // unnamed.TickerEventListener
	public final void onItemRemoved(LifecycleEvent event) {
		this.onItemChanged(event);
	}

	/**
	 * Final: insertions are always routed to onItemAdded.
	 */
	@Override // unnamed.TickerEventListener
	public final void onItemInserted(LifecycleEvent event) {
		this.onItemAdded(event);
	}

	@Override // unnamed.TickerEventListener
	public void onReset() {

	}

	@Override // unnamed.TickerEventListener
	public void onItemMoved(LifecycleEvent event) {

	}

}
