package unnamed

import com.taldaria.wazirx.models.MessageType
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.views.ActionCardBackground

/**
 * A "PrimaryCard": title, message (plain or HTML text), a primary and a secondary action, and the
 * colours of its background, message, title and primary action button.
 */
class PrimaryActionCard : ActionCardViewTracker() {
    var message: String? = null
    var messageType: MessageType? = null
    var secondaryAction: BaseAction<*>? = null
    var backgroundColor: ActionCardBackground? = null
    var messageColor: ActionCardBackground? = null
    var primaryActionColor: ActionCardBackground? = null
    var titleColor: ActionCardBackground? = null

    override fun shouldShow(): Boolean = true
}
