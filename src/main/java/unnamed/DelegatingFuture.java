/*
 * Future that, when run, completes itself with the delegate it was built with. It drops its
 * delegate reference once done.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DelegatingFuture extends ForwardingFuture implements Runnable {
    public ListenableFuture delegate;

    public DelegatingFuture(DelegateFuture delegateFuture) {
        super(delegateFuture);
        this.delegate = delegateFuture;
    }

    @Override
    public final void onDone() {
        // Clearing the reference after completion makes later run() calls do nothing and makes
        // describePending() return null.
        this.delegate = null;
    }

    @Override
    public final String describePending() {
        ListenableFuture delegate = this.delegate;
        if (delegate != null) {
            // While the future is pending, the text shows the delegate's own string inside
            // delegate=[...].
            return "delegate=[" + delegate + "]";
        }
        return null;
    }

    @Override
    public final void run() {
        ListenableFuture delegate = this.delegate;
        if (delegate != null) {
            completeWith(delegate);
        }
    }
}
