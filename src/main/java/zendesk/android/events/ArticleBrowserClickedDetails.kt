package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Details of an article opened in the browser.
 */
public data class ArticleBrowserClickedDetails @InternalZendeskApi constructor(
    /**
     * The address of the article that is opened.
     */
    val articleUrl: String,
)
