/*
 * Holds optional color overrides for the end-conversation menu, each null unless the caller sets
 * it.
 */
package zendesk.ui.android.conversation.endconversation

data class EndConversationMenuState(
    internal val textColor: Int? = null,
    internal val closeButtonColor: Int? = null,
    internal val backgroundColor: Int? = null,
    internal val buttonTextColor: Int? = null,
    internal val buttonBackgroundColor: Int? = null
)
