/*
 * Deferred call that passes the stored received-message effect to one of two EffectMapper
 * functions, chosen by index: 0 selects EffectMapper.g, and any other value selects
 * EffectMapper.H.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.internal.Effect;
import zendesk.conversationkit.android.internal.EffectMapper;

public final class EffectMappingInvoker implements Function0 {
   public final int index;
   public final Effect.MessageReceived message;

   public EffectMappingInvoker(Effect.MessageReceived message, int index) {
      this.index = index;
      this.message = message;
   }

   public final Object invoke() {
      switch (this.index) {
         case 0:
            return EffectMapper.g(this.message);
         default:
            return EffectMapper.H(this.message);
      }
   }
}
