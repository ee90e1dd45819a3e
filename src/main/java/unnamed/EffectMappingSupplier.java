/*
 * Wraps a conversation-added result in a no-argument function, so the mapping runs only when
 * invoke is called and not when the supplier is built.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.internal.Effect;
import zendesk.conversationkit.android.internal.EffectMapper;

public final class EffectMappingSupplier implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Effect.ConversationAddedResult $conversationAddedResult;

    public /* synthetic */ EffectMappingSupplier(Effect.ConversationAddedResult conversationAddedResult, int i) {
        this.$r8$classId = i;
        this.$conversationAddedResult = conversationAddedResult;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        Effect.ConversationAddedResult conversationAddedResult = this.$conversationAddedResult;
        // Selector 0 sends the stored result to EffectMapper.f, and any other selector value sends
        // it to EffectMapper.m.
        switch (i) {
            case 0:
                return EffectMapper.f(conversationAddedResult);
            default:
                return EffectMapper.m(conversationAddedResult);
        }
    }
}
