/*
 * Packs many single-argument callbacks into one Function1 type, with the index fixed at
 * construction choosing the target of invoke. Indices 0 to 14 pass a Boolean to
 * ComposableSingletons$MessageTextKt. Indices 15 and 16 pass an OptionMenuType to
 * ComposableSingletons$OptionMenuKt. Indices 17 to 21 pass a Boolean to
 * ComposableSingletons$WaitTimeBannerKt. Index 22 changes its argument directly, and indices 23 to
 * 28 pass a rendering, state, entry or String to a view, factory, fragment or builder. Any other
 * index reaches ConversationHeaderView.c.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zendesk.core.ui.android.internal.model.ConversationEntry;
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationCellFactory;
import zendesk.ui.android.common.connectionbanner.ConnectionBannerRendering;
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView;
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionRendering;
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionState;
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderRendering;
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderState;
import zendesk.ui.android.conversation.header.ConversationHeaderRendering;
import zendesk.ui.android.conversation.header.ConversationHeaderView;
import zendesk.ui.android.conversation.optionmenu.ComposableSingletons$OptionMenuKt;
import zendesk.ui.android.conversation.optionmenu.OptionMenuType;
import zendesk.ui.android.conversation.textcell.ComposableSingletons$MessageTextKt;
import zendesk.ui.android.conversation.waittimebanner.ComposableSingletons$WaitTimeBannerKt;

public final class ComposableSingletonAdapter implements Function1 {
    /**
     * Set once and never range-checked, so a negative value or one above 28 takes the default
     * branch of invoke.
     */
    public final int index;

    public ComposableSingletonAdapter(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj to the type its target expects, so an argument of the wrong type
        // throws ClassCastException before any call is made.
        switch (this.index) {
            case 0:
                return ComposableSingletons$MessageTextKt.u((Boolean) obj);
            case 1:
                return ComposableSingletons$MessageTextKt.b((Boolean) obj);
            case 2:
                return ComposableSingletons$MessageTextKt.w((Boolean) obj);
            case 3:
                return ComposableSingletons$MessageTextKt.t((Boolean) obj);
            case 4:
                return ComposableSingletons$MessageTextKt.e((Boolean) obj);
            case 5:
                return ComposableSingletons$MessageTextKt.r((Boolean) obj);
            case 6:
                return ComposableSingletons$MessageTextKt.h((Boolean) obj);
            case 7:
                return ComposableSingletons$MessageTextKt.p((Boolean) obj);
            case 8:
                return ComposableSingletons$MessageTextKt.o((Boolean) obj);
            case 9:
                return ComposableSingletons$MessageTextKt.i((Boolean) obj);
            case 10:
                return ComposableSingletons$MessageTextKt.q((Boolean) obj);
            case 11:
                return ComposableSingletons$MessageTextKt.a((Boolean) obj);
            case 12:
                return ComposableSingletons$MessageTextKt.g((Boolean) obj);
            case 13:
                return ComposableSingletons$MessageTextKt.c((Boolean) obj);
            case 14:
                return ComposableSingletons$MessageTextKt.j((Boolean) obj);
            case 15:
                return ComposableSingletons$OptionMenuKt.c((OptionMenuType) obj);
            case 16:
                return ComposableSingletons$OptionMenuKt.a((OptionMenuType) obj);
            case 17:
                return ComposableSingletons$WaitTimeBannerKt.b((Boolean) obj);
            case 18:
                return ComposableSingletons$WaitTimeBannerKt.h((Boolean) obj);
            case 19:
                return ComposableSingletons$WaitTimeBannerKt.d((Boolean) obj);
            case 20:
                return ComposableSingletons$WaitTimeBannerKt.i((Boolean) obj);
            case 21:
                return ComposableSingletons$WaitTimeBannerKt.c((Boolean) obj);
            case 22:
                AnalyticsState analyticsState = (AnalyticsState) obj;
                // getClass() throws NullPointerException on a null argument before the field
                // write.
                analyticsState.getClass();
                // Unlike the other cases, this one changes its argument in place and returns
                // Unit.INSTANCE instead of a result from a call.
                analyticsState.enabled = true;
                return Unit.INSTANCE;
            case 23:
                return ConnectionBannerView.e((ConnectionBannerRendering) obj);
            case 24:
                return ConversationCellFactory.b((ConversationEntry.ConversationItem) obj);
            case 25:
                return ConversationExtensionBottomSheetFragment.z0((ConversationExtensionState) obj);
            case 26:
                return ConversationExtensionHeaderRendering.Builder.a((ConversationExtensionHeaderState.ButtonName) obj);
            case 27:
                return ConversationExtensionRendering.Builder.h((String) obj);
            case 28:
                return ConversationExtensionRendering.Builder.f((String) obj);
            // Indices 29 and up, and negative indices, all land here as well as any index meant
            // for the header view.
            default:
                return ConversationHeaderView.c((ConversationHeaderRendering) obj);
        }
    }
}
