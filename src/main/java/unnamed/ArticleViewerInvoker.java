/*
 * A Function1 that passes its argument, along with a stored article and fragment, to one of two
 * static fragment methods. Which method is used depends on a mode fixed by the constructor. The
 * constructor that takes the fragment first sets mode 1: invoke casts the argument to
 * ArticleViewerRendering and calls D0. The constructor that takes the article first sets mode 0:
 * invoke casts the argument to ArticleViewerState and calls w0.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerState;
import zendesk.ui.android.conversation.articleviewer.ArticleViewerRendering;
import zendesk.ui.android.conversation.articleviewer.ArticleViewerState;

public final class ArticleViewerInvoker implements Function1 {
    /**
     * Chooses the branch in invoke. It is 0 or 1 depending on which constructor ran, and nothing
     * reassigns it afterwards.
     */
    public final int mode;
    public final GuideArticleViewerState.SuccessGuideArticle article;
    public final GuideArticleViewerBottomSheetFragment fragment;

    public ArticleViewerInvoker(GuideArticleViewerBottomSheetFragment guideArticleViewerBottomSheetFragment, GuideArticleViewerState.SuccessGuideArticle successGuideArticle) {
        this.mode = 1;
        this.fragment = guideArticleViewerBottomSheetFragment;
        this.article = successGuideArticle;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        GuideArticleViewerState.SuccessGuideArticle article = this.article;
        GuideArticleViewerBottomSheetFragment fragment = this.fragment;
        // Any mode other than 0 takes the default branch. An argument of the wrong type for the
        // chosen branch throws ClassCastException.
        switch (this.mode) {
            case 0:
                return GuideArticleViewerBottomSheetFragment.w0(article, fragment, (ArticleViewerState) obj);
            default:
                return GuideArticleViewerBottomSheetFragment.D0(fragment, article, (ArticleViewerRendering) obj);
        }
    }

    public ArticleViewerInvoker(GuideArticleViewerState.SuccessGuideArticle successGuideArticle, GuideArticleViewerBottomSheetFragment guideArticleViewerBottomSheetFragment) {
        this.mode = 0;
        this.article = successGuideArticle;
        this.fragment = guideArticleViewerBottomSheetFragment;
    }
}
