/*
 * Undoes one earlier registration when run. kind selects which pair of target and argument is
 * involved: unregister a handler from an owner's registry; remove the argument from a cache's
 * entries; remove a callback; remove a child observer; remove a listener, either directly or taken
 * from a lazy holder's value; or release an insets holder. All three fields are final, so each
 * instance performs one fixed removal. The target and argument must have the types the chosen kind
 * casts to, or run fails with ClassCastException.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

public final class DeferredAction5 implements Action2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredAction5(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    Owner owner = (Owner) target;
                    Handler3 handler = (Handler3) argument;
                    owner.registry.unregister(handler);
                    return;
                }
            case 1:
                ((DelegatingSaveableCache) target).entries.remove(argument);
                return;
            case 2:
                {
                    ((Listeners) target).callbacks.remove((Function1) argument);
                    return;
                }
            case 3:
                {
                    Observers observers = (Observers) target;
                    Observers other = (Observers) argument;
                    observers.children.remove(other);
                    return;
                }
            case 4:
                {
                    Observers observers = (Observers) target;
                    // Kind 4 finds the listener through the holder's value. If that value is null
                    // there is nothing to remove, and the observers are left unchanged.
                    DerivedValueDelegate value = (DerivedValueDelegate) ((LazyStateHolder) argument).valueHolder.getValue();
                    if (value != null) {
                        Listener listener = value.target;
                        observers.listeners.remove(listener);
                    }
                    return;
                }
            case 5:
                {
                    Observers observers = (Observers) target;
                    Listener listener = (Listener) argument;
                    observers.listeners.remove(listener);
                    return;
                }
            default:
                {
                    // The default branch covers every kind other than 0 to 5.
                    InsetsListenerHolder insetsHolder = (InsetsListenerHolder) target;
                    View view = (View) argument;
                    // Detach the insets callbacks once the last user is gone.
                    if (--insetsHolder.attachCount == 0) {
                        WeakHashMap tags = ViewCompatHelper2.viewTags;
                        // Only the run that takes attachCount to 0 reaches here. For example, with
                        // a count of 2 the first run leaves it at 1 and everything stays attached,
                        // and the second run clears the insets listener and the animation callback
                        // and removes the attach-state listener.
                        WindowInsetsCompatHelper.setWindowInsetsListener(view, null);
                        ViewCompatHelper2.setInsetsAnimationCallback(view, null);
                        view.removeOnAttachStateChangeListener(insetsHolder.attachStateListener);
                    }
                    return;
                }
        }
    }
}
