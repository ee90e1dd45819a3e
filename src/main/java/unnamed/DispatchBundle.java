/*
 * Groups a dispatcher, a state store and a switch callback in final fields so they can be passed
 * as one value.
 */
package unnamed;

public final class DispatchBundle {
    public final ActionDispatcher dispatcher;
    public final StateStore store;
    public final SwitchCallback callback;

    public DispatchBundle(ActionDispatcher dispatcher, StateStore store, SwitchCallback callback) {
        this.dispatcher = dispatcher;
        this.store = store;
        this.callback = callback;
    }
}
