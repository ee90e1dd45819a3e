/*
 * Runs a stored handler on a stored event when the runnable is executed. The kind field picks one
 * of two private methods, and both call handler.handle(event), so every kind value leads to the
 * same call.
 */
package unnamed;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;

    public final DispatchEvent event;


    public final EventHandler handler;

    public DispatchRunnable3(EventHandler handler, DispatchEvent event, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.event = event;
    }

    private final void run$lambda$0(EventHandler $handler,
                                    DispatchEvent $event) {

        $handler.handle($event);
    }

    @Override
    public final void run() {
        // Kind 0 takes the case branch; every other value, negatives included, falls to default.
        switch (this.kind) {
            default:
                run$lambda$1(this.handler, this.event);
                return;
            case 0:
                run$lambda$0(this.handler, this.event);
                return;
        }
    }

    private final void run$lambda$1(EventHandler $handler,
                                    DispatchEvent $event) {

        $handler.handle($event);
    }
}
