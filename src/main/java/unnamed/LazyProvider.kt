package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
import zendesk.ui.android.conversation.imagecell.ImageCellView
import zendesk.ui.android.internal.ImageLoaderFactory

/**
 * Each invoke runs the branch for caseIndex again. The result type varies by index, so callers
 * must cast; any index not listed returns a pixel size.
 */
class LazyProvider(
        val context: Context, val caseIndex: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex)
        {
            0 -> PreferencesHolder(context)
            1 ->  ConversationsListScreenView.w(context)
            // Parent directories are created so the datastore file can be written.
            2 -> datastoreFile(context, "firebaseSessions/sessionConfigsDataStore.data")
                .also { PushHelper2.ensureParentDirectory(it) }
            3 ->  datastoreFile(context, "firebaseSessions/sessionDataStore.data")
                .also { PushHelper2.ensureParentDirectory(it) }
            4 ->  ImageCellView.j(context)
            5 ->  ImageCellView.m(context)
            6 ->  ImageLoaderFactory.a(context)
            7 ->  ImageLoaderFactory.b(context)
            // A null cacheDir yields null after a warning; otherwise the directory is created if
            // missing.
            8 -> allowedConfigs.let {
                context.cacheDir?.apply { mkdirs() } ?: null.also { PrimitiveReader.warn("cacheDir == null") }
            }
            9 -> allowedConfigs.let {
                context.cacheDir?.apply { mkdirs() } ?: null.also { PrimitiveReader.warn("cacheDir == null") }
            }
            else -> {
                val displayMetrics = context.resources.displayMetrics
                // Converts 12 dp to pixels, truncated: a density of 2.75 gives 33 and a density of
                // 1.5 gives 18.
                val spacing = (12f * displayMetrics.density).toInt()
                spacing
            }
        }
    }

}
