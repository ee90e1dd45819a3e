/*
 * Wraps a family of Compose singleton functions from the conversation UI in one Function2, so one
 * class serves thirty targets. The int given at construction picks which static function receives
 * the call. invoke casts its two arguments to r82 and Integer, forwards them unchanged and returns
 * the target's result as is. Targets are grouped by source class in ascending index order: header,
 * conversation list cell, end-conversation menu, ended label, information banner, message
 * composer, message label and message text.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import zendesk.ui.android.conversation.composer.ComposableSingletons$MessageComposerKt;
import zendesk.ui.android.conversation.endconversation.ComposableSingletons$EndConversationMenuKt;
import zendesk.ui.android.conversation.header.ComposableSingletons$ConversationHeaderKt;
import zendesk.ui.android.conversation.messagelabel.ComposableSingletons$MessageLabelKt;
import zendesk.ui.android.conversation.textcell.ComposableSingletons$MessageTextKt;
import zendesk.ui.android.conversations.cell.ComposableSingletons$ConversationListCellKt;
import zendesk.ui.android.conversations.cell.ComposableSingletons$EndedLabelKt;
import zendesk.ui.android.conversations.informationbanner.ComposableSingletons$InformationBannerKt;

public final class ComposableLambdaRouter implements Function2 {
    /**
     * Fixed at construction; values 0 to 28 each reach one explicit case, and every other value,
     * negative ones included, reaches the default.
     */
    public final int index;

    public ComposableLambdaRouter(int i) {
        index = i;
    }

    @Override
    public final Object invoke(Object oObj, Object obj1) {
        Object obj2;
        int i = index;
        // Both casts run before the switch, so wrong argument types throw ClassCastException
        // whatever the index; a null passes either cast and is handed on.
        r82 composer = (r82) oObj;
        Integer integer = (Integer) obj1;
        switch (i) {
            // Indices 0 to 7 all call ConversationHeader singletons, each index bound to a
            // different function.
            case 0:
                obj2 = ComposableSingletons$ConversationHeaderKt.f(composer, integer);
                return obj2;

            case 1:
                obj2 = ComposableSingletons$ConversationHeaderKt.z(composer, integer);
                return obj2;

            case 2:
                obj2 = ComposableSingletons$ConversationHeaderKt.v(composer, integer);
                return obj2;

            case 3:
                obj2 = ComposableSingletons$ConversationHeaderKt.a(composer, integer);
                return obj2;

            case 4:
                obj2 = ComposableSingletons$ConversationHeaderKt.e(composer, integer);
                return obj2;

            case 5:
                obj2 = ComposableSingletons$ConversationHeaderKt.g(composer, integer);
                return obj2;

            case 6:
                obj2 = ComposableSingletons$ConversationHeaderKt.n(composer, integer);
                return obj2;

            case 7:
                obj2 = ComposableSingletons$ConversationHeaderKt.h(composer, integer);
                return obj2;

            // Indices 8 to 15 go to the conversation list cell singletons.
            case 8:
                obj2 = ComposableSingletons$ConversationListCellKt.l(composer, integer);
                return obj2;

            case 9:
                obj2 = ComposableSingletons$ConversationListCellKt.a(composer, integer);
                return obj2;

            case 10:
                obj2 = ComposableSingletons$ConversationListCellKt.c(composer, integer);
                return obj2;

            case 11:
                obj2 = ComposableSingletons$ConversationListCellKt.g(composer, integer);
                return obj2;

            case 12:
                obj2 = ComposableSingletons$ConversationListCellKt.b(composer, integer);
                return obj2;

            case 13:
                obj2 = ComposableSingletons$ConversationListCellKt.d(composer, integer);
                return obj2;

            case 14:
                obj2 = ComposableSingletons$ConversationListCellKt.i(composer, integer);
                return obj2;

            case 15:
                obj2 = ComposableSingletons$ConversationListCellKt.f(composer, integer);
                return obj2;

            // Indices 16 to 19 go to the end-conversation menu singletons.
            case 16:
                obj2 = ComposableSingletons$EndConversationMenuKt.a(composer, integer);
                return obj2;

            case 17:
                obj2 = ComposableSingletons$EndConversationMenuKt.b(composer, integer);
                return obj2;

            case 18:
                obj2 = ComposableSingletons$EndConversationMenuKt.f(composer, integer);
                return obj2;

            case 19:
                obj2 = ComposableSingletons$EndConversationMenuKt.h(composer, integer);
                return obj2;

            // Indices 20 and 21 go to the ended label, then 22 and 23 go to the information
            // banner.
            case 20:
                obj2 = ComposableSingletons$EndedLabelKt.a(composer, integer);
                return obj2;

            case 21:
                obj2 = ComposableSingletons$EndedLabelKt.b(composer, integer);
                return obj2;

            case 22:
                obj2 = ComposableSingletons$InformationBannerKt.a(composer, integer);
                return obj2;

            case 23:
                obj2 = ComposableSingletons$InformationBannerKt.b(composer, integer);
                return obj2;

            // Index 24 is the only message composer target; 25 and 26 go to the message label.
            case 24:
                obj2 = ComposableSingletons$MessageComposerKt.a(composer, integer);
                return obj2;

            case 25:
                obj2 = ComposableSingletons$MessageLabelKt.a(composer, integer);
                return obj2;

            case 26:
                obj2 = ComposableSingletons$MessageLabelKt.b(composer, integer);
                return obj2;

            // Indices 27 and 28 and the default all use message text functions; for example, index
            // 29 or -1 calls d.
            case 27:
                obj2 = ComposableSingletons$MessageTextKt.f(composer, integer);
                return obj2;

            case 28:
                obj2 = ComposableSingletons$MessageTextKt.l(composer, integer);
                return obj2;

            default:
                obj2 = ComposableSingletons$MessageTextKt.d(composer, integer);
                return obj2;
        }
    }

}
