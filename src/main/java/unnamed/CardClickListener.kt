package unnamed

import android.view.View
import com.taldaria.wazirx.models.settings.item.SettingsItemCard

/** A tap on one of the two tiles of a settings card row (index 0: the first, 1: the second): runs that tile's action. */
class CardClickListener(private val item: SettingsItemCard, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val element = if (index == 0) item.element1 else item.element2
        element?.action?.trigger(v.context, null)
    }
}
