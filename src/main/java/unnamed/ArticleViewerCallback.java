/*
 * Adapts static ArticleViewer callbacks to the one-argument Kotlin function type, so one class can
 * stand in for eight different listeners. The constructor fixes a viewer and a kind. Each invoke
 * call casts its argument to the type the chosen target expects and forwards it together with the
 * viewer.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import zendesk.ui.android.conversation.articleviewer.ArticleViewer;
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentRendering;
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState;
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderRendering;
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState;
import zendesk.ui.android.conversation.articleviewer.feedbackbanner.ArticleFeedbackBannerRendering;
import zendesk.ui.android.conversation.articleviewer.feedbackbanner.ArticleFeedbackBannerState;
import zendesk.ui.android.conversation.quickreply.QuickReplyOption;

public final class ArticleViewerCallback implements Function1 {
    /**
     * Selects the target: 0 through 6 each pick a specific static method, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    public final ArticleViewer viewer;

    public ArticleViewerCallback(ArticleViewer articleViewer, int i) {
        this.kind = i;
        this.viewer = articleViewer;
    }

    /**
     * The argument must match the type cast for the current kind, or the call fails with
     * ClassCastException before the target runs; whatever the target returns is passed back
     * unchanged.
     */
    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                return ArticleViewer.l(this.viewer, (ArticleFeedbackBannerState) p);
            case 1:
                return ArticleViewer.n(this.viewer, (QuickReplyOption) p);
            case 2:
                return ArticleViewer.j(this.viewer, (ArticleFeedbackBannerRendering) p);
            case 3:
                return ArticleViewer.r(this.viewer, (ArticleContentState) p);
            case 4:
                return ArticleViewer.p(this.viewer, (ArticleContentState.ArticleLoadingStatus) p);
            case 5:
                return ArticleViewer.q(this.viewer, (ArticleHeaderRendering) p);
            case 6:
                return ArticleViewer.m(this.viewer, (ArticleHeaderState) p);
            default:
                return ArticleViewer.o(this.viewer, (ArticleContentRendering) p);
        }
    }
}
