/*
 * Implements Function1 with one class whose id picks which of five static ArticleContentView
 * methods receives the call together with the stored view, so a single type can serve several
 * callbacks of that view.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import zendesk.ui.android.common.retryerror.RetryErrorRendering;
import zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel.ArticleAttachmentCarouselCellState;
import zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel.ArticleAttachmentCarouselRendering;
import zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel.ArticleAttachmentItem;
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView;
import zendesk.ui.android.conversations.LoadingIndicatorRendering;

public final class ArticleContentViewFunction implements Function1 {
    public final int id;
    public final ArticleContentView view;

    public ArticleContentViewFunction(ArticleContentView articleContentView, int i) {
        this.id = i;
        this.view = articleContentView;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 to 3 each expect a specific argument type; every other id, negative ones included,
        // falls to the default branch and expects an ArticleAttachmentCarouselRendering. An
        // argument of the wrong type fails the cast with ClassCastException before the view is
        // reached.
        int i = this.id;
        ArticleContentView articleContentView = this.view;
        switch (i) {
            case 0:
                return ArticleContentView.n(articleContentView, (ArticleAttachmentCarouselCellState) obj);
            case 1:
                return ArticleContentView.q(articleContentView, (ArticleAttachmentItem) obj);
            case 2:
                return ArticleContentView.l(articleContentView, (RetryErrorRendering) obj);
            case 3:
                return ArticleContentView.m(articleContentView, (LoadingIndicatorRendering) obj);
            default:
                return ArticleContentView.p(articleContentView, (ArticleAttachmentCarouselRendering) obj);
        }
    }
}
