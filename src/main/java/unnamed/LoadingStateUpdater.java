/*
 * A deferred action that moves the dispatcher's delegate to idle in prepare, then to loading in
 * execute. The size state's value changes only in execute.
 */
package unnamed;

public final class LoadingStateUpdater extends PreparableDeferredAction {
    public final SizeState loading;
    public final ModeDispatcher state;

    public LoadingStateUpdater(SizeState sizeState, ModeDispatcher modeDispatcher) {
        this.loading = sizeState;
        this.state = modeDispatcher;
    }

    @Override
    public final void prepare() {
        this.state.delegate = IdleState.IDLE;
    }

    @Override
    public final void execute() {
        // The size state is set to true before the delegate is swapped.
        this.loading.setValue(true);
        this.state.delegate = new LoadingState(true);
    }
}
