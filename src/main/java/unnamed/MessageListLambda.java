/*
 * A single Function1 class serving many unrelated one-argument callbacks, chosen by classId. Each
 * case casts the argument to the type it expects, so passing another type throws
 * ClassCastException. Cases 0, 1, 3 to 6, 10 and 14 do no work beyond a cast, null check or
 * unboxing. Case 2 builds an IntPair, and cases 8, 9, 11 and 12 write into format builders. Case
 * 13 turns two analytics flags on. Case 7 and cases 15 onward forward to static helpers of
 * messaging UI classes.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zendesk.conversationkit.android.model.Message;
import zendesk.conversationkit.android.model.MessageAction;
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogListenersKt;
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogRendering;
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;
import zendesk.ui.android.common.loadmore.LoadMoreRendering;
import zendesk.ui.android.common.loadmore.LoadMoreView;
import zendesk.ui.android.conversation.carousel.CarouselAction;
import zendesk.ui.android.conversation.composer.MessageComposerKt;
import zendesk.ui.android.conversation.composer.MessageComposerRendering;
import zendesk.ui.android.conversation.composer.MessageComposerView;
import zendesk.ui.android.conversation.messagelabel.MessageLabelRendering;
import zendesk.ui.android.conversation.messagelabel.MessageLabelView;
import zendesk.ui.android.conversation.receipt.MessageReceiptRendering;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class MessageListLambda implements Function1 {
    public final int classId;

    /**
     * Ignores both arguments and always selects case 3.
     */
    public MessageListLambda(int i, MessageListHost host) {
        this.classId = 3;
    }

    public MessageListLambda(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            // Calls getClass only to reject null with NullPointerException, then returns null
            // instead of Unit.
            case 0:
                ((Integer) obj).getClass();
                return null;
            case 1:
                return Unit.INSTANCE;
            case 2:
                List list = (List) obj;
                // Needs a list of at least two Numbers. Example: [3, 4.9] gives IntPair(3, 4),
                // because intValue truncates.
                return new IntPair(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return LoadMoreView.b((LoadMoreRendering) obj);
            case 8:
                FormatBuilder builder = (FormatBuilder) obj;
                // Cases 8 and 9 differ only in the character written: 't' here and 'T' below.
                SinkUtils.appendChar(builder, 't');
                return Unit.INSTANCE;
            case 9:
                FormatBuilder builder2 = (FormatBuilder) obj;
                SinkUtils.appendChar(builder2, 'T');
                return Unit.INSTANCE;
            // Throws NullPointerException on null and otherwise does nothing.
            case 10:
                ((NumberSink) obj).getClass();
                return Unit.INSTANCE;
            case 11:
                // Writes ':', sets the padding to DecimalValue.ZERO, then appends an optional part
                // produced by a new case-12 lambda, which writes '.' and then the fraction.
                NumberSink sink = (NumberSink) obj;
                SinkUtils.appendChar(sink, ':');
                sink.setPadding(DecimalValue.ZERO);
                SinkUtils.appendOptional(sink, "", new MessageListLambda(12));
                return Unit.INSTANCE;
            case 12:
                NumberSink sink2 = (NumberSink) obj;
                SinkUtils.appendChar(sink2, '.');
                sink2.appendFraction();
                return Unit.INSTANCE;
            case 13:
                // Both flags are set to true on the given state object; nothing is read from it.
                AnalyticsState state = (AnalyticsState) obj;
                state.enabled = true;
                state.active = true;
                return Unit.INSTANCE;
            // Only unboxes the value, which throws NullPointerException on null.
            case 14:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case 15:
                // From here on, each case forwards its cast argument to one static helper and
                // returns that helper's result.
                return MessageComposerKt.a((SemanticsScope) obj);
            case 16:
                return MessageComposerRendering.Builder.b((String) obj);
            case 17:
                return MessageComposerRendering.Builder.d((Integer) obj);
            case 18:
                return MessageComposerRendering.Builder.c((String) obj);
            case 19:
                return MessageComposerView.b((MessageComposerRendering) obj);
            case 20:
                return MessageLabelView.a((MessageLabelRendering) obj);
            case 21:
                return MessageLogListenersKt.h((MessageAction.Reply) obj);
            case 22:
                return MessageLogListenersKt.a((Message) obj);
            case 23:
                return MessageLogListenersKt.d((CarouselAction) obj);
            case 24:
                return MessageLogListenersKt.g((String) obj);
            case 25:
                return MessageLogListenersKt.j((Boolean) obj);
            case 26:
                return MessageLogListenersKt.c((Message) obj);
            case 27:
                return MessageLogRendering.Builder.a((Boolean) obj);
            case 28:
                return MessageLogView.C((MessageLogRendering) obj);
            // Handles every classId not listed above, including values over 28 and negative
            // values.
            default:
                return MessageReceiptView.h((MessageReceiptRendering) obj);
        }
    }
}
