/*
 * One suspend lambda class serves five small coroutine bodies, chosen by caseId. Cases 0 to 3 act
 * on a CardViewModel, and any other id awaits a SuspendOwner's pending value. invoke builds a
 * fresh copy through create with the same target and then runs invokeSuspend on it with Unit. Each
 * body first rethrows a failed resume result and returns Unit when it finishes.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CoroutineLambda extends SuspendLambdaBase implements Function1 {
    /**
     * Values 0 to 3 pick a CardViewModel action; every other value is handled as the SuspendOwner
     * case.
     */
    public final int caseId;
    public final Object target;

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        switch (this.caseId) {
            case 0:
                return new CoroutineLambda((CardViewModel) this.target, continuation, 0);
            case 1:
                return new CoroutineLambda((CardViewModel) this.target, continuation, 1);
            case 2:
                return new CoroutineLambda((CardViewModel) this.target, continuation, 2);
            case 3:
                return new CoroutineLambda((CardViewModel) this.target, continuation, 3);
            default:
                // The copy always gets id 4 here, so any id above 3 ends up in the same
                // owner-awaiting body.
                return new CoroutineLambda((SuspendOwner) this.target, continuation, 4);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.caseId) {
            case 0:
                ResultKt.throwOnFailure(obj);
                ((CardViewModel) this.target).active = false;
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                ((CardViewModel) this.target).refresh();
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                CardViewModel viewModel = (CardViewModel) this.target;
                // Case 2 reads the current active flag and passes it back to update.
                boolean z = viewModel.active;
                viewModel.update(z);
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(obj);
                ((CardViewModel) this.target).release();
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                ((SuspendOwner) this.target).pending.await();
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation2 continuation = (Continuation2) obj;
        switch (this.caseId) {
            case 0:
                // Every branch does the same thing: a new instance from create runs with Unit as
                // its first resume value, so the state of this receiver is never reused.
                return ((CoroutineLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CoroutineLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((CoroutineLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((CoroutineLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CoroutineLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public CoroutineLambda(Object obj, Continuation2 continuation, int i) {
        // Arity 1 matches Function1, whose only argument is the continuation.
        super(1, continuation);
        this.caseId = i;
        this.target = obj;
    }
}
