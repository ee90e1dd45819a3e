/*
 * Exposes download completions as a flow of Long values that consumers collect.
 */
package zendesk.conversationkit.android.internal.downloads

import kotlinx.coroutines.flow.Flow

interface DownloadsCompletionsProvider {

    val downloadsCompletions: Flow<Long>
}
