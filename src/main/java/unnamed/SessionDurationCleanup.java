/*
 * Coroutine step that first deletes session-duration outcome rows whose session_time is 0 or NULL,
 * then reads the outcome table through an OutcomeCursorHandler that receives the owner and the
 * given outcomes list.
 */
package unnamed;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionDurationCleanup extends ContinuationImpl2 implements Function2 {

    public final SessionOwner owner;

    public final List outcomes;

    public SessionDurationCleanup(SessionOwner sessionOwner, List<Outcome> list, Continuation2<? super SessionDurationCleanup> continuation) {
        super(2, continuation);
        this.owner = sessionOwner;
        this.outcomes = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy bound to the new continuation before running it with
        // Unit.
        return ((SessionDurationCleanup) create((CoroutineScope) obj, (Continuation2) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SessionDurationCleanup(this.owner, this.outcomes, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure; the body has no suspension point, so it
        // finishes in one pass and returns Unit.
        ResultKt.throwOnFailure(obj);
        SessionOwner sessionOwner = this.owner;
        DatabaseHolder database = sessionOwner.database;
        Marker.INSTANCE.getClass();
        database.getClass();
        ((DatabaseHolderImpl) database).getDatabase()
                .delete("outcome", "name = \"os__session_duration\" AND (session_time = 0 OR session_time IS NULL)", null);
        // The query runs after the delete, so rows just removed never reach the handler.
        DatabaseQueries.query(((DatabaseHolderImpl) sessionOwner.database).getDatabase(), "outcome", null, null, null, null, null, new OutcomeCursorHandler(sessionOwner, this.outcomes), 254);
        return Unit.INSTANCE;
    }
}
