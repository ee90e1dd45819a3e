package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity

/**
 * Broadcast receiver of global search: any update reruns the filter with the current search text.
 */
class GlobalSearchUpdatesReceiver(@JvmField val target: GlobalSearchActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val receiver = target
        // The intent is not inspected, so any broadcast this receiver gets reruns the
        // filter with the current search text.
        receiver.filterResults(receiver.binding.searchField.text.toString())
    }
}
