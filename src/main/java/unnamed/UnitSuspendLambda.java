/*
 * Suspend lambda that does no work of its own. invoke creates a new instance bound to the given
 * continuation and runs it at once. That run rethrows a failed result and otherwise completes with
 * Unit without suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnitSuspendLambda extends esb implements Function1 {

    public UnitSuspendLambda(nj2<? super UnitSuspendLambda> continuation) {
        super(1, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return new UnitSuspendLambda((nj2) obj).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        do2 coroutineSingletons = do2.COROUTINE_SUSPENDED;
        // Rethrows if obj holds a failure result; otherwise the lambda finishes immediately.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final nj2 create(nj2 continuation) {
        return new UnitSuspendLambda(continuation);
    }
}
