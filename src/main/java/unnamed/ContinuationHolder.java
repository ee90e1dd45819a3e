/*
 * Holds a pending continuation and a cancellation callback for a cancellable operation. cancel
 * resumes the continuation, if one is still set, with a failure Result wrapping the cause. clear
 * drops both references, after which cancel does nothing.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

public final class ContinuationHolder extends CancellableBase {
    public Continuation2 continuation;
    public Function1 onCancellation;

    @Override
    public final void cancel(Throwable cause) {
        Continuation2 continuation = this.continuation;
        if (continuation != null) {
            continuation.resumeWith(
                    Result.constructor_impl(
                            ResultKt.createFailure(cause)
                    )
            );
        }
    }

    @Override
    public final void clear() {
        onCancellation = null;
        continuation = null;
    }
}
