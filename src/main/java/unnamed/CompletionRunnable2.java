/*
 * Wraps a task so that running it reports the outcome to the target held in a TaggedDelegate2. The
 * mode set at construction decides whether success is reported and whether a failure propagates.
 */
package unnamed;

public final class CompletionRunnable2 implements Runnable {
    public final int mode;
    public final TaggedDelegate2 completer;
    public final Runnable task;

    public CompletionRunnable2(Runnable runnable, TaggedDelegate2 delegateWeakReference, int mode) {
        this.mode = mode;
        this.task = runnable;
        this.completer = delegateWeakReference;
    }

    // Mode 0 reports and rethrows failures, mode 1 only reports them,
    // any other mode also reports success.
    @Override
    public final void run() {
        // Every branch catches only Exception subclasses, so an Error escapes without k being
        // called.
        switch (this.mode) {
            case 0: {
                try {
                    this.task.run();
                } catch (Exception err) {
                    ((bd3) this.completer.target).k(err);
                    // Rethrowing after k lets whatever ran this Runnable see the failure too.
                    throw err;
                }
            } break;
            case 1: {
                try {
                    this.task.run();
                } catch (Exception err) {
                    ((bd3) this.completer.target).k(err);
                }
            } break;
            default: {
                final w4 future = (bd3) this.completer.target;
                try {
                    this.task.run();
                    // Reached only when the task returns normally; if j itself throws, that
                    // exception also goes to k.
                    future.j(null);
                } catch (Exception err) {
                    future.k(err);
                }
            } break;
        }
    }
}
