package zendesk.conversationkit.android.internal.downloads

import unnamed.DownloadsFlow

/**
 * Exposes the flow of download completions to its observers.
 */
interface DownloadsCompletionsProvider {

    val downloadsCompletions: DownloadsFlow
}
