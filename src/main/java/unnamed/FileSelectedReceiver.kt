package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Gets the "file_selected" broadcast the document picker's result sends (see DocumentPickedCallback):
 * the picked Uri and the row it is for. The field stops listening and takes the file.
 */
class FileSelectedReceiver(private val view: FileFieldView) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != "file_selected") return
        FileFieldView.unregisterFileReceiver(view)
        val uri = intent.getParcelableExtra<Uri>(EXTRA_URI) ?: return
        val index = intent.getIntExtra(EXTRA_INDEX, -1)
        if (index < 0 || index >= view.documentItems.size) return
        view.handleSelectedUri(uri, index)
    }

    companion object {
        const val EXTRA_URI = "file_uri"
        const val EXTRA_INDEX = "document_index"
    }
}
