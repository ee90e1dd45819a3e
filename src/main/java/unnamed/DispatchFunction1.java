/*
 * Packs many unrelated one-argument functions into one Function1 class. The caseId fixed at
 * construction picks the branch that invoke runs, so each instance always performs the same
 * operation. Branches forward to a view or builder helper, switch analytics off, test a channel's
 * type, pass the value through, or only check the argument's type and return Unit.
 */
package unnamed;

import android.content.SharedPreferences;

import com.taldaria.wazirx.models.CryptoRates;
import com.taldaria.wazirx.models.DynamicConfig;
import com.taldaria.wazirx.models.StatusInfoConfig;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zendesk.analyticskit.android.internal.storage.AnalyticsStorage;
import zendesk.storage.android.internal.BasicStorage;
import zendesk.ui.android.conversation.actionbutton.ActionButtonRendering;
import zendesk.ui.android.conversation.actionbutton.ActionButtonView;
import zendesk.ui.android.conversation.activitymessage.ActivityMessageRendering;
import zendesk.ui.android.conversation.activitymessage.ActivityMessageView;
import zendesk.ui.android.conversation.articleviewer.ArticleViewerRendering;
import zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel.ArticleAttachmentItem;
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentRendering;
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState;
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderRendering;
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState;
import zendesk.ui.android.conversation.articleviewer.feedbackbanner.ArticleFeedbackBannerRendering;
import zendesk.ui.android.conversation.avatar.AvatarImageRendering;
import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.quickreply.QuickReplyOption;

public final class DispatchFunction1 implements Function1 {
    /**
     * Set once and never changed; 0 to 27 select a named branch, and any other value, negative
     * included, falls to the default.
     */
    public final int caseId;

    public DispatchFunction1(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (caseId) {
            // Cases 0, 1, 3, 16 to 24, 26 and 27 cast p0 to the type the helper expects and return
            // whatever it returns; a mismatched argument raises ClassCastException before the
            // helper is called.
            case 0:
                return ActionButtonView.A((ActionButtonRendering) p0);
            case 1:
                return ActivityMessageView.b((ActivityMessageRendering) p0);
            case 2:
                {
                    // A null argument throws NullPointerException; otherwise analytics are turned
                    // off by clearing enabled, and Unit is returned.
                    AnalyticsState state = (AnalyticsState) p0;
                    state.getClass();
                    state.enabled = false;
                    return Unit.INSTANCE;
                }
            case 3:
                return AnalyticsStorage.a((AnalyticsState) p0);
            // Unboxing makes a null Long throw NullPointerException; the value itself is
            // discarded.
            case 4:
                {
                    ((Long) p0).longValue();
                    return Unit.INSTANCE;
                }
            case 5:
                // Returns a boxed Boolean, true unless the channel is an ExcludedChannel; a null
                // channel gives true, because instanceof is false for null.
                return !((Channel) p0 instanceof ExcludedChannel);
            // Cases 6 and 7 reject null through getClass() and otherwise ignore the config,
            // returning Unit.
            case 6:
                {
                    ((DynamicConfig) p0).getClass();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ((StatusInfoConfig) p0).getClass();
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // Cases 8 to 15 and the default only cast the argument: a wrong type throws
                    // ClassCastException, null passes because casting null always succeeds, and
                    // Unit is returned.
                    CryptoRates rates = (CryptoRates) p0;
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    List list = (List) p0;
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    List list = (List) p0;
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    List list = (List) p0;
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    List list = (List) p0;
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    List list = (List) p0;
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    List list = (List) p0;
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    List list = (List) p0;
                    return Unit.INSTANCE;
                }
            case 16:
                return ArticleContentRendering.Builder.a((String) p0);
            case 17:
                return ArticleContentRendering.Builder.d((ArticleContentState.ArticleLoadingStatus) p0);
            case 18:
                return ArticleContentRendering.Builder.c((ArticleAttachmentItem) p0);
            case 19:
                return ArticleFeedbackBannerRendering.Builder.a((QuickReplyOption) p0);
            case 20:
                return ArticleHeaderRendering.Builder.a((ArticleHeaderState.ButtonName) p0);
            case 21:
                return ArticleViewerRendering.Builder.e((QuickReplyOption) p0);
            case 22:
                return ArticleViewerRendering.Builder.a((ArticleHeaderState.ButtonName) p0);
            case 23:
                return ArticleViewerRendering.Builder.b((String) p0);
            case 24:
                return ArticleViewerRendering.Builder.d((ArticleAttachmentItem) p0);
            case 25:
                // Returns the same object after the cast, acting as an identity function for
                // PassThroughValue; null comes back as null.
                return (PassThroughValue) p0;
            case 26:
                return AvatarImageView.a((AvatarImageRendering) p0);
            case 27:
                return BasicStorage.a((SharedPreferences.Editor) p0);
            // Reached for every caseId outside 0 to 27.
            default:
                {
                    ValueMapper mapper = (ValueMapper) p0;
                    return Unit.INSTANCE;
                }
        }
    }
}
