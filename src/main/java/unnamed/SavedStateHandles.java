/*
 * Creates and reattaches StateRestorer objects that tie saved Bundle state to a lifecycle and a
 * StateRegistry. createHandle and attachIfNeeded both end with attachToLifecycle, which either
 * restores at once or defers, depending on the lifecycle's current state.
 */
package unnamed;

import android.os.Bundle;

public abstract class SavedStateHandles {
    public static final StateRestorer createHandle(StateRegistry registry, EventChannel lifecycle, String str, Bundle bundle) {
        registry.getClass();
        lifecycle.getClass();
        // State the registry restored under str takes priority over the default bundle passed in;
        // with neither, the handle starts empty.
        Bundle consumeRestoredState = registry.consumeRestoredState(str);
        if (consumeRestoredState != null) {
            bundle = consumeRestoredState;
        }
        StateBundle stateBundle;
        if (bundle == null) {
            stateBundle = new StateBundle();
        } else {
            ClassLoader classLoader = StateBundle.class.getClassLoader();
            classLoader.getClass();
            // Setting StateBundle's class loader before any read lets stored values of app classes
            // unparcel; a null loader fails on the getClass check.
            bundle.setClassLoader(classLoader);
            int size = bundle.size();
            UserIdentity values = new UserIdentity(size);
            for (String key : bundle.keySet()) {
                key.getClass();
                values.put(key, bundle.get(key));
            }
            stateBundle = new StateBundle(values.build());
        }
        StateRestorer restorer = new StateRestorer(str, stateBundle);
        restorer.attach(lifecycle, registry);
        attachToLifecycle(lifecycle, registry);
        return restorer;
    }

    public static final void attachIfNeeded(CloseableViewModel viewModel, StateRegistry registry, EventChannel lifecycle) {
        viewModel.getClass();
        registry.getClass();
        lifecycle.getClass();
        StateRestorer restorer = (StateRestorer) viewModel.getCloseable("androidx.lifecycle.savedstate.vm.tag");
        // A restorer is attached only if one is stored on the view model and it is not attached
        // yet, so repeat calls do nothing.
        if (restorer != null && !restorer.attached) {
            restorer.attach(lifecycle, registry);
            attachToLifecycle(lifecycle, registry);
        }
    }

    public static void attachToLifecycle(EventChannel lifecycle, StateRegistry registry) {
        LifecycleState state = lifecycle.getSink();
        // INITIALIZED, or STARTED and later, restores immediately; any other state hands a
        // StateAttacher to the lifecycle instead.
        if (state == LifecycleState.INITIALIZED || state.isAtLeast(LifecycleState.STARTED)) {
            registry.performRestore();
        } else {
            lifecycle.dispatch(new StateAttacher(lifecycle, registry));
        }
    }
}
