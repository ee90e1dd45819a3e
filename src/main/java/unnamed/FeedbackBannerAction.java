/*
 * Wraps one of two static ArticleFeedbackBannerView callbacks as a one-argument function. The
 * constructor that is used sets kind, and invoke dispatches on it.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

import zendesk.ui.android.conversation.articleviewer.feedbackbanner.ArticleFeedbackBannerView;
import zendesk.ui.android.conversation.quickreply.QuickReplyRendering;
import zendesk.ui.android.conversation.quickreply.QuickReplyState;

/**
 * Action that sets Article Feedback Banner View states.
 */
public final class FeedbackBannerAction implements Function1 {

	public final int kind;
	public final List options;
	public final ArticleFeedbackBannerView bannerView;

	public FeedbackBannerAction(List options, ArticleFeedbackBannerView bannerView) {
		kind = 0;
		this.options = options;
		this.bannerView = bannerView;
	}

	@Override
	public final Object invoke(Object o) {
		int kind = this.kind;
		List options = this.options;
		ArticleFeedbackBannerView bannerView = this.bannerView;
		// Kind 0 casts the argument to QuickReplyState and every other kind casts it to
		// QuickReplyRendering, so an argument of the wrong type throws ClassCastException.
		switch (kind) {
			case 0:
				return ArticleFeedbackBannerView.a(options, bannerView, (QuickReplyState) o);
			default:
				return ArticleFeedbackBannerView.b(bannerView, options, (QuickReplyRendering) o);
		}
	}

	/**
	 * Only the parameter order tells this constructor from the first one; this one selects kind 1.
	 */
	public FeedbackBannerAction(ArticleFeedbackBannerView bannerView, List options) {
		kind = 1;
		this.bannerView = bannerView;
		this.options = options;
	}
}
