package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Represents the details of an article click event.
 * This class is used to provide information about the article that was clicked.
 */
public data class ArticleClickedDetails @InternalZendeskApi constructor(
    /**
     * The unique identifier of the article that was clicked.
     */
    val articleId: Long,

    /**
     * The title of the article that was clicked.
     */
    val articleTitle: String,
)
