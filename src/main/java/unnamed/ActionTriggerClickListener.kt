package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.BaseAction

/** A button that runs a server-given action (a dashboard card's info, a popup's close, a deposit note's button). */
class ActionTriggerClickListener(private val action: BaseAction<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        action.trigger(v.context, null)
    }
}
