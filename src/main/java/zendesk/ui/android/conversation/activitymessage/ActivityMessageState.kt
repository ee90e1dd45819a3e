/*
 * Holds the message text and its packed color int; when the color is 0, the view uses its default
 * color instead.
 */
package zendesk.ui.android.conversation.activitymessage

import androidx.annotation.ColorInt

data class ActivityMessageState(
    internal val text: String = "",
    @ColorInt internal val textColor: Int = 0,
)
