/*
 * Wraps a MessageLabelState so that MessageLabelView.render can replace it as a whole.
 */
package zendesk.ui.android.conversation.messagelabel

internal class MessageLabelRendering(
  val state: MessageLabelState = MessageLabelState()
)
