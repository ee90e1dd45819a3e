/*
 * A no-argument callback that makes one of 30 static factory calls, chosen by the kind given at
 * construction. The calls reach the composer, rendering, container and message model classes.
 * Kinds 0 to 28 each map to one call, and every other value, including negatives, calls
 * MessageItem.a. Because one class serves all these callbacks, callers choose the behaviour only
 * through the integer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.internal.rest.model.MessageDto;
import zendesk.conversationkit.android.internal.rest.model.MessageFieldDto;
import zendesk.conversationkit.android.model.MessageContent;
import zendesk.conversationkit.android.model.MessageItem;
import zendesk.messaging.android.internal.conversationscreen.MessageContainerFactory;
import zendesk.ui.android.conversation.composer.MessageComposerKt;
import zendesk.ui.android.conversation.composer.MessageComposerRendering;
import zendesk.ui.android.conversation.composer.MessageComposerView;

public final class MessageFactoryInvoker implements Function0 {
    /**
     * Selects the branch in invoke. It is fixed at construction, so a given instance always makes
     * the same call.
     */
    public final int kind;

    public MessageFactoryInvoker(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 call MessageComposerKt, 5 the rendering builder, 6 MessageComposerView and
        // 7 MessageContainerFactory. Kinds 8 to 18 call MessageContent and its nested types, 19 to
        // 23 MessageDto, 24 to 26 MessageFieldDto, and 27 and 28 MessageItem. Renumbering a case
        // changes which factory every existing caller reaches.
        switch (this.kind) {
            case 0:
                return MessageComposerKt.l();
            case 1:
                return MessageComposerKt.r();
            case 2:
                return MessageComposerKt.z();
            case 3:
                return MessageComposerKt.g();
            case 4:
                return MessageComposerKt.C();
            case 5:
                return MessageComposerRendering.Builder.a();
            case 6:
                return MessageComposerView.g();
            case 7:
                return MessageContainerFactory.a();
            case 8:
                return MessageContent.a();
            case 9:
                return MessageContent.Carousel.b();
            case 10:
                return MessageContent.Carousel.c();
            case 11:
                return MessageContent.File.b();
            case 12:
                return MessageContent.FileUpload.b();
            case 13:
                return MessageContent.Form.b();
            case 14:
                return MessageContent.FormResponse.b();
            case 15:
                return MessageContent.Image.b();
            case 16:
                return MessageContent.Image.c();
            case 17:
                return MessageContent.Text.c();
            case 18:
                return MessageContent.Text.b();
            case 19:
                return MessageDto.d();
            case 20:
                return MessageDto.b();
            case 21:
                return MessageDto.a();
            case 22:
                return MessageDto.e();
            case 23:
                return MessageDto.c();
            case 24:
                return MessageFieldDto.b();
            case 25:
                return MessageFieldDto.c();
            case 26:
                return MessageFieldDto.a();
            case 27:
                return MessageItem.b();
            case 28:
                return MessageItem.c();
            // Covers kind 29 and any value outside 0 to 28, so an unlisted kind still returns a
            // MessageItem.a result instead of failing.
            default:
                return MessageItem.a();
        }
    }
}
