package unnamed

import com.taldaria.wazirx.models.MessageType
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.views.ActionCardBackground

/**
 * A "SecondaryCard": read from the same keys as a primary card (message, message type, secondary
 * action and colours), shown in the smaller card style.
 */
class SecondaryActionCard : ActionCardViewTracker() {
    var message: String? = null
    var messageType: MessageType? = null
    var secondaryAction: BaseAction<*>? = null
    var backgroundColor: ActionCardBackground? = null
    var messageColor: ActionCardBackground? = null
    var primaryActionColor: ActionCardBackground? = null
    var titleColor: ActionCardBackground? = null

    override fun shouldShow(): Boolean = true
}
