/*
 * Wraps thirty composable lambda bodies in one Function2 class, chosen by a kind fixed at
 * construction. Each call receives a composer and an Integer of change flags. Kinds 0 to 19
 * forward to static members of the carousel cell singletons, and 20 to 22 to the carousel pager
 * singletons. Kinds 25 to 28 and every other value forward to the conversation header singletons.
 * Kinds 23 and 24 are written inline and draw nothing of their own.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import zendesk.ui.android.conversation.carousel.ComposableSingletons$CarouselCellKt;
import zendesk.ui.android.conversation.carousel.ComposableSingletons$CarouselCellPagerKt;
import zendesk.ui.android.conversation.header.ComposableSingletons$ConversationHeaderKt;

public final class ComposableCallback implements Function2 {
    public final int kind;

    public ComposableCallback(int i) {
        this.kind = i;
    }

    /**
     * For every kind p1 must be a Composer and p2 an Integer; the forwarded call's result is
     * returned as is, and the inline kinds return Unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$CarouselCellKt.f((Composer) p1, (Integer) p2);
            case 1:
                return ComposableSingletons$CarouselCellKt.m((Composer) p1, (Integer) p2);
            case 2:
                return ComposableSingletons$CarouselCellKt.t((Composer) p1, (Integer) p2);
            case 3:
                return ComposableSingletons$CarouselCellKt.e((Composer) p1, (Integer) p2);
            case 4:
                return ComposableSingletons$CarouselCellKt.h((Composer) p1, (Integer) p2);
            case 5:
                return ComposableSingletons$CarouselCellKt.E((Composer) p1, (Integer) p2);
            case 6:
                return ComposableSingletons$CarouselCellKt.u((Composer) p1, (Integer) p2);
            case 7:
                return ComposableSingletons$CarouselCellKt.F((Composer) p1, (Integer) p2);
            case 8:
                return ComposableSingletons$CarouselCellKt.n((Composer) p1, (Integer) p2);
            case 9:
                return ComposableSingletons$CarouselCellKt.p((Composer) p1, (Integer) p2);
            case 10:
                return ComposableSingletons$CarouselCellKt.y((Composer) p1, (Integer) p2);
            case 11:
                return ComposableSingletons$CarouselCellKt.A((Composer) p1, (Integer) p2);
            case 12:
                return ComposableSingletons$CarouselCellKt.D((Composer) p1, (Integer) p2);
            case 13:
                return ComposableSingletons$CarouselCellKt.g((Composer) p1, (Integer) p2);
            case 14:
                return ComposableSingletons$CarouselCellKt.d((Composer) p1, (Integer) p2);
            case 15:
                return ComposableSingletons$CarouselCellKt.o((Composer) p1, (Integer) p2);
            case 16:
                return ComposableSingletons$CarouselCellKt.j((Composer) p1, (Integer) p2);
            case 17:
                return ComposableSingletons$CarouselCellKt.c((Composer) p1, (Integer) p2);
            case 18:
                return ComposableSingletons$CarouselCellKt.w((Composer) p1, (Integer) p2);
            case 19:
                return ComposableSingletons$CarouselCellKt.l((Composer) p1, (Integer) p2);
            case 20:
                return ComposableSingletons$CarouselCellPagerKt.g((Composer) p1, (Integer) p2);
            case 21:
                return ComposableSingletons$CarouselCellPagerKt.l((Composer) p1, (Integer) p2);
            case 22:
                return ComposableSingletons$CarouselCellPagerKt.i((Composer) p1, (Integer) p2);
            case 23: {
                // The low two bits of the flag word decide whether a change is reported: a value
                // of 2 there means unchanged, so 2 gives changed = false while 0, 1 or 3 give
                // true. Bit 0 is also passed on by itself.
                int intValue = (Integer) p2;
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) p1;
                // When shouldExecute is false the group is skipped with skipToGroupEnd; when it is
                // true there is nothing to emit, so both paths end by returning Unit.
                if (!composerImpl.shouldExecute(intValue & 1, changed)) {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same body as kind 23.
            case 24: {
                int intValue = (Integer) p2;
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) p1;
                if (!composerImpl.shouldExecute(intValue & 1, changed)) {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25:
                return ComposableSingletons$ConversationHeaderKt.s((Composer) p1, (Integer) p2);
            case 26:
                return ComposableSingletons$ConversationHeaderKt.t((Composer) p1, (Integer) p2);
            case 27:
                return ComposableSingletons$ConversationHeaderKt.x((Composer) p1, (Integer) p2);
            case 28:
                return ComposableSingletons$ConversationHeaderKt.d((Composer) p1, (Integer) p2);
            // Kind 29 and any value outside 0 to 28 land here.
            default:
                return ComposableSingletons$ConversationHeaderKt.o((Composer) p1, (Integer) p2);
        }
    }
}
