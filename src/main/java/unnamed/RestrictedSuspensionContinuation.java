/*
 * Base continuation for coroutines that may only run in the empty context: the constructor rejects
 * a non-null completion with any other context, and getContext always returns
 * EmptyCoroutineContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedSuspensionContinuation extends ContinuationBase {

    public RestrictedSuspensionContinuation(Continuation3 completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            ThrowUtils.fail("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
