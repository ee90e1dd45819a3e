/*
 * Turns a three-argument function call into one of three fixed static calls, picked by the mode
 * set at construction; each call receives the stored long first, then the three arguments cast to
 * the types that branch expects.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import zendesk.ui.android.conversation.endconversation.EndConversationMenuKt;
import zendesk.ui.android.conversation.waittimebanner.WaitTimeBannerKt;

public final class ConversationLambda implements Function3 {
  public final int mode;
  public final long value;

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    // Modes 0 and 1 expect a ConversationMenuState first; every other mode, not only 2, takes the
    // default branch and casts its first argument to String.
    switch (this.mode) {
      case 0:
        ConversationMenuState conversationMenuState = (ConversationMenuState) p1;
        r82 modifier = (r82) p2;
        int l = ((Integer) p3).intValue();
        return EndConversationMenuKt.c(this.value, conversationMenuState, modifier, l);
      case 1:
        ConversationMenuState state = (ConversationMenuState) p1;
        r82 modifier2 = (r82) p2;
        int l2 = ((Integer) p3).intValue();
        return EndConversationMenuKt.d(this.value, state, modifier2, l2);
      default:
        String endChatActionLabel = (String) p1;
        r82 waitTimeBannerState = (r82) p2;
        int l3 = ((Integer) p3).intValue();
        return WaitTimeBannerKt.h(this.value, endChatActionLabel, waitTimeBannerState, l3);
    }
  }

  public ConversationLambda(long j, int i) {
    this.mode = i;
    this.value = j;
  }
}
