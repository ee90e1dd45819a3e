/*
 * Holds label text and a color int; MessageLabelView treats color 0 as its default.
 */
package zendesk.ui.android.conversation.messagelabel

import androidx.annotation.ColorInt

internal data class MessageLabelState(
  val labelText: String? = "",
  @ColorInt val labelColor: Int = 0
)
