/*
 * Wraps a removed-conversation result as a no-argument function, so one class serves two
 * callbacks: invoke hands the result to EffectMapper.r when kind is 0 and to EffectMapper.x
 * otherwise.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.internal.Effect;
import zendesk.conversationkit.android.internal.EffectMapper;

public final class ConversationRemovedFunction implements Function0 {
    public final int kind;
    public final Effect.ConversationRemovedResult result;

    public ConversationRemovedFunction(Effect.ConversationRemovedResult conversationRemovedResult, int i) {
        this.kind = i;
        this.result = conversationRemovedResult;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Effect.ConversationRemovedResult conversationRemovedResult = this.result;
        // Any non-zero kind, negative included, takes the default branch.
        switch (i) {
            case 0:
                return EffectMapper.r(conversationRemovedResult);
            default:
                return EffectMapper.x(conversationRemovedResult);
        }
    }
}
