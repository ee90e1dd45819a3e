/*
 * Carries the ActivityMessageState that ActivityMessageView.render applies; defaults to an empty
 * state.
 */
package zendesk.ui.android.conversation.activitymessage

class ActivityMessageRendering(
    val state: ActivityMessageState = ActivityMessageState(),
)
