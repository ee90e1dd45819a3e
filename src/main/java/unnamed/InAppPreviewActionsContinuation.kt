/*
 * Handles a click on an in-app message preview action. It marks whether this is the message's
 * first click, then passes the message and action to the store's click, prompt and click-action
 * handlers in that order. Any tags or outcomes on the action are only written to the debug log.
 */
package unnamed

suspend fun logInAppMessagePreviewActions(
        action: NotificationAction,
        message: InAppMessage,
        store: IAMStore2,
    ) {
        // Only the first action taken on a message counts as its first click
        action.isFirstClick = if (message.isActionTaken) {
            false
        } else {
            message.isActionTaken = true
            true
        }

        store.handleMessageClick(message, action)
        store.processPrompts(message, action.prompts)
        store.handleClickAction(action)

        val tags = action.tags
        val outcomes = action.outcomes

        // Tags are neither applied nor forwarded here. A non-null tags value only produces a debug
        // log line.
        if (tags != null) {
            Logging.log(
                LogLevel.DEBUG,
                "InAppMessagesManager.logInAppMessagePreviewActions: Tags detected inside of the action click payload, ignoring because action came from IAM preview:: $tags",
                null,
            )
        }

        // An empty outcomes list logs nothing.
        if (outcomes.size > 0) {
            Logging.log(
                LogLevel.DEBUG,
                "InAppMessagesManager.logInAppMessagePreviewActions: Outcomes detected inside of the action click payload, ignoring because action came from IAM preview: $outcomes",
                null,
            )
        }
    }
