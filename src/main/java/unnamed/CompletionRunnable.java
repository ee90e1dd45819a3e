/*
 * Acts on a CallbackHandle chosen by kind: kind 0 calls complete(), while any other value cancels
 * the handle's future with cancel(true), allowing a running task to be interrupted.
 */
package unnamed;

public final class CompletionRunnable implements Runnable {

    public final int kind;
    public final CallbackHandle target;

    public CompletionRunnable(CallbackHandle target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                target.complete();
                break;
            default:
                target.future.
                        cancel(true);
                break;
        }
    }
}
