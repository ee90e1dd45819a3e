package zendesk.conversationkit.android.internal.downloads

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import zendesk.logger.Logger

/**
 * A [BroadcastReceiver] implementation that listens for file download completion events
 * and publishes the ids of the completed downloads.
 */
internal class DefaultDownloadsReceiver(
    private val coroutineScope: CoroutineScope,
) : BroadcastReceiver(), DownloadsReceiver {

    companion object {
        private const val LOG_TAG = "AttachmentsDownloadReceiver"
    }

    /**
     * Tracks whether the receiver has been registered for download completion events.
     *
     * This property ensures that the receiver is only registered once to avoid duplicate registrations.
     */
    private var isReceiverRegistered: Boolean = false

    /**
     * With no replay and no buffer, emit waits for every current collector. Ids that arrive while
     * nobody collects are lost.
     */
    private val _downloadsCompletions: MutableSharedFlow<Long> = MutableSharedFlow()
    override val downloadsCompletions: SharedFlow<Long> = _downloadsCompletions.asSharedFlow()

    /**
     * Called when the BroadcastReceiver receives an Intent broadcast.
     *
     * Reads the download id from the received intent and emits it to the collectors
     * of [downloadsCompletions].
     *
     * @param context The context in which the receiver is running.
     * @param intent The Intent being received. Can be null in some cases.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is ignored and nothing is emitted.
        intent?.let {
            // If the extra is missing, -1 is emitted unchanged, so collectors must expect ids that
            // match no download.
            val longExtra = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID,
                -1,
            )
            // Emitting happens in a coroutine because emit can suspend and onReceive must not
            // block.
            coroutineScope.launch {
                _downloadsCompletions.emit(longExtra)
            }
        }
    }

    /**
     * Registers the receiver to listen for download completion events.
     *
     * If the receiver is already registered, this method does nothing.
     * Internally uses [ContextCompat.registerReceiver]
     * for consistent receiver registration across all supported platform versions.
     *
     * @param context The context in which the receiver is being registered.
     */
    override fun register(context: Context) {
        if (!isReceiverRegistered) {
            val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            // RECEIVER_EXPORTED lets broadcasts sent from outside this app reach the receiver.
            ContextCompat.registerReceiver(
                context,
                this,
                intentFilter,
                ContextCompat.RECEIVER_EXPORTED
            )
            // The flag is set only after registration returns without throwing.
            isReceiverRegistered = true
        }
    }

    /**
     * Unregisters the receiver to stop listening for download completion events.
     *
     * If the receiver is not currently registered, this method does nothing.
     * Handles any `IllegalArgumentException` that might be thrown during the unregistration process.
     *
     * @param context The context from which the receiver is being unregistered.
     */
    override fun unregister(context: Context) {
        if (isReceiverRegistered) {
            try {
                context.unregisterReceiver(this)
                // If unregistering throws, the flag stays true, so a later unregister call tries
                // again.
                isReceiverRegistered = false
            } catch (e: IllegalArgumentException) {
                Logger.e(
                    LOG_TAG,
                    "Failed to unregister AttachmentsDownloadReceiver",
                    e
                )
            }
        }
    }
}
