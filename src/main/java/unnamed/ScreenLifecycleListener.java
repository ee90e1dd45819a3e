/*
 * Forwards lifecycle callbacks to a ScreenController. Resume and pause both make it refresh its
 * state, and stop does nothing.
 */
package unnamed;

public final class ScreenLifecycleListener implements LifecycleCallbacks {
    public final ScreenController controller;

    @Override // unnamed.LifecycleCallbacks
    public void onStop() {
    }

    public ScreenLifecycleListener(ScreenController screenController) {
        this.controller = screenController;
    }

    @Override // unnamed.LifecycleCallbacks
    public void onResume() {
        this.controller.refreshState();
    }

    @Override // unnamed.LifecycleCallbacks
    public void onPause() {
        this.controller.refreshState();
    }
}
