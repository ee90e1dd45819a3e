/*
 * Coroutine body that records in-app message click ids in the database. The coroutine machinery
 * calls create to make a fresh instance holding the same manager and id list, and invoke then runs
 * it to completion.
 */
package unnamed;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;

public final class IamClickIdsSender extends SuspendLambda implements Function2 {
    public final ClickIdsManager provider;
    public final List clickIds;

    public IamClickIdsSender(ClickIdsManager clickIdsManager, List<InAppClickId> clickIds, Continuation3<? super IamClickIdsSender> completion) {
        super(2, completion);
        this.provider = clickIdsManager;
        this.clickIds = clickIds;
    }

    @Override
    public final Continuation3 create(final Object obj, final Continuation3 completion) {
        return new IamClickIdsSender(provider, clickIds, completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Because the body never suspends, invoking the coroutine runs it fully and returns Unit.
        return ((IamClickIdsSender) create((CoroutineScope) p1, (Continuation3) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        // A failed result from the resumed continuation is rethrown here before any work is done.
        ResultKt.throwOnFailure($result);
        try {
            // The JSON work happens inside the callback; this lets the handler below compile.
            if (false) {
                throw (JSONException) null;
            }
            // The collector receives the manager and the ids and does the JSON work when the
            // update calls it back.
            final ClickIdsCollector bridge = new ClickIdsCollector(provider, clickIds);
            ValueBankUpdater.update(((DatabaseProvider) provider.databaseProvider).getDatabase(), "in_app_message", null, null, null, null, null, bridge, 254);
        } catch (JSONException e) {
            // A JSON failure is only logged. The coroutine still returns Unit, so callers can't
            // tell that the update was skipped.
            Logging.log(LogLevel.ERROR, "Generating JSONArray from iam click ids:JSON Failed.", e);
        }
        return Unit.INSTANCE;
    }
}
