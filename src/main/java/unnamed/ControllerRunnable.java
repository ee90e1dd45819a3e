package unnamed;

public final class ControllerRunnable implements Runnable {
    public final BalloonWindow controller;

    public ControllerRunnable(BalloonWindow controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.animateDismiss();
    }
}
