/*
 * A coroutine body that narrows each channel influence to the ids that have a cached unique
 * outcome. For each input influence it queries the cached_unique_outcome table once per id,
 * passing an OutcomeCollector that holds a fresh JSONArray. It then appends a copy of the
 * influence, carrying that array as its ids, to the shared results list. create() copies the
 * captured inputs, id, repository and result list into a new instance bound to the completion, and
 * invoke() runs that instance at once.
 */
package unnamed;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONException;

public final class ChannelOutcomeUpdater extends SuspendLambda implements Function2 {
    public final String channelInfluenceId;
    public final List<ChannelInfluence> inputs;
    public final OutcomeRepository repository;
    public final List<ChannelInfluence> results;

    public ChannelOutcomeUpdater(List<ChannelInfluence> inputs, String channelInfluenceId, OutcomeRepository repository, List<ChannelInfluence> results2, Continuation3 continuation) {
        super(2, continuation);
        this.inputs = inputs;
        this.channelInfluenceId = channelInfluenceId;
        this.repository = repository;
        this.results = results2;
    }

    @Override
    public final Continuation3 create(Object obj, Continuation3 completion) {
        return new ChannelOutcomeUpdater(this.inputs, this.channelInfluenceId, this.repository, this.results, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelOutcomeUpdater) create((CoroutineScope) obj, (Continuation3) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result is rethrown here, before any query runs.
        ResultKt.throwOnFailure(result);
        try {
            for (ChannelInfluence channelInfluence : this.inputs) {
                JSONArray outcomes = new JSONArray();
                JSONArray ids = channelInfluence.ids;
                NotificationKind kind = channelInfluence.kind;
                // A null ids array adds nothing, so that influence cannot reach the results.
                if (ids != null) {
                    int length = ids.length();
                    for (int i = 0; i < length; i++) {
                        String outcome = ids.getString(i);
                        // Binds the id to channel_influence_id, the kind to channel_type and
                        // channelInfluenceId to name, with a limit of 1 row.
                        QueryHelper.query(((DatabaseProvider) this.repository.databaseProvider).getDatabase(), "cached_unique_outcome", new String[0], "channel_influence_id = ? AND channel_type = ? AND name = ?", new String[]{outcome, kind.toString(), this.channelInfluenceId}, null, "1", new OutcomeCollector(outcomes, outcome), 112);
                    }
                }
                // Only influences whose array gained entries are kept. For example, ids [a, b]
                // where only b's query adds to the array yield a copy whose ids hold only what was
                // added.
                if (outcomes.length() > 0) {
                    ChannelInfluence influence = new ChannelInfluence(kind, channelInfluence.influenceId, channelInfluence.ids);
                    influence.ids = outcomes;
                    this.results.add(influence);
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the outer loop, but the influences already added stay in
            // results.
            e.printStackTrace();
        }
        // Returns Unit directly and never returns the suspended marker.
        return Unit.INSTANCE;
    }

}
