// Stand-in for the support chat SDK's downloads receiver type (not carried in the tree): what DefaultDownloadsReceiver,
// the app's receiver of finished attachment downloads, implements.
package zendesk.conversationkit.android.internal.downloads

import android.content.Context
import kotlinx.coroutines.flow.SharedFlow

internal interface DownloadsReceiver {
    val downloadsCompletions: SharedFlow<Long>

    fun register(context: Context)

    fun unregister(context: Context)
}
