package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Details of a click on the new conversation button.
 */
public data class NewConversationButtonClickedDetails @InternalZendeskApi constructor(
    /**
     * The screen the button was clicked on.
     */
    val source: NewConversationSource,
)
