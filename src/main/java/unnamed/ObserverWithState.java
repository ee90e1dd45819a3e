/*
 * Pairs a lifecycle observer with the state it was last given and forwards events to it.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;

public final class ObserverWithState {

    public LifecycleState state;

    public LifecycleObserver observer;

    public final void dispatchEvent(LifecycleOwner owner, LifecycleEvent2 event) {
        LifecycleState targetState = event.getTargetState();
        LifecycleState current = this.state;
        // During the callback, state is the lower of the target and the current state in enum
        // order, and afterwards it is the target. For example, a target below the current state
        // takes effect before the observer runs. A null target keeps the current state during the
        // callback, then leaves state null.
        this.state = targetState != null && targetState.compareTo(current) < 0 ? targetState : current;
        LifecycleObserver observer = this.observer;
        observer.onStateChanged(owner, event);
        this.state = targetState;
    }
}
