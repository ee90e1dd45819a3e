package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DelegatingFuture extends SettableFutureBase implements Runnable {
    public ListenableFuture delegate;

    @Override
    public final void onDone() {
        // Clears the delegate once done so this future no longer references it.
        this.delegate = null;
    }

    @Override
    public final String describePending() {
        ListenableFuture delegate = this.delegate;
        if (delegate != null) {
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
