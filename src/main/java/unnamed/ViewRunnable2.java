/*
 * Runnable that makes a ListenerHolder2 dispatch; type 0 first clears pendingAction, and any other
 * type dispatches directly.
 */
package unnamed;

public final class ViewRunnable2 implements Runnable {
    public final ListenerHolder2 owner;
    public final int type;

    public ViewRunnable2(ListenerHolder2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int type = this.type;
        ListenerHolder2 owner = this.owner;
        switch (type) {
            case 0:
                // Cleared before dispatch, so pendingAction already reads null while dispatch
                // runs.
                owner.pendingAction = null;
                owner.dispatch();
                break;
            default:
                owner.dispatch();
                break;
        }
    }
}
