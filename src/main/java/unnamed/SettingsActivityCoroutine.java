/*
 * A coroutine body bound to a SettingsActivity that refreshes the activity's adapter. invoke()
 * creates a fresh copy through create() and runs its invokeSuspend() at once. That body has no
 * suspension point, so it finishes in that single call and returns Unit. caseIndex is carried into
 * each copy, but every branch does the same work: rethrow a failed resume result, then refresh.
 */
package unnamed;

import com.taldaria.wazirx.views.settings.SettingsActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsActivityCoroutine extends SuspendLambda implements Function2 {
    public final SettingsActivity activity;
    public final int caseIndex;

    public SettingsActivityCoroutine(SettingsActivity activity, Continuation3 completion, int caseIndex) {
        // Arity 2 matches Function2: the coroutine scope plus the continuation.
        super(2, completion);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SettingsActivity activity = this.activity;
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        switch (this.caseIndex) {
            case 0:
                // If the value passed in is a failed Result, its exception is thrown here and the
                // adapter is not refreshed.
                ResultKt.throwOnFailure(obj);
                activity.refreshAdapter();
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                activity.refreshAdapter();
                break;
            case 2:
                ResultKt.throwOnFailure(obj);
                activity.refreshAdapter();
                break;
            case 3:
                ResultKt.throwOnFailure(obj);
                activity.refreshAdapter();
                break;
            default:
                ResultKt.throwOnFailure(obj);
                activity.refreshAdapter();
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation3 create(Object value, Continuation3 cont) {
        // Each run gets a new instance bound to the given continuation. Indexes above 3 become 4,
        // which still lands in the default branch.
        switch (this.caseIndex) {
            case 0:
                return new SettingsActivityCoroutine(this.activity, cont, 0);
            case 1:
                return new SettingsActivityCoroutine(this.activity, cont, 1);
            case 2:
                return new SettingsActivityCoroutine(this.activity, cont, 2);
            case 3:
                return new SettingsActivityCoroutine(this.activity, cont, 3);
            default:
                return new SettingsActivityCoroutine(this.activity, cont, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;

        switch (this.caseIndex) {
            case 0:
                // The scope argument only reaches create(), which ignores it, and Unit is passed
                // as the resume value.
                return ((SettingsActivityCoroutine) create(coroutineScope, (Continuation3) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SettingsActivityCoroutine) create(coroutineScope, (Continuation3) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SettingsActivityCoroutine) create(coroutineScope, (Continuation3) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SettingsActivityCoroutine) create(coroutineScope, (Continuation3) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SettingsActivityCoroutine) create(coroutineScope, (Continuation3) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
