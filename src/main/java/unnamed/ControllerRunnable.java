/*
 * Dismisses the given Balloon when run, so that dismissal can be handed to anything that accepts a
 * Runnable.
 */
package unnamed;

public final class ControllerRunnable implements Runnable {
    public final com.skydoves.balloon.Balloon controller;

    public ControllerRunnable(com.skydoves.balloon.Balloon controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.dismiss();
    }
}
