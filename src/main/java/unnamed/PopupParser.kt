/*
 * Builds a PopupState from a loosely typed map, setting each field only when its key holds a value
 * of the expected type or a recognised enum value. A null payload gives null, and absent or
 * mistyped keys leave the PopupState defaults in place.
 */
package unnamed

import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.ShowPopupAction

object PopupParser {

    @JvmStatic
    fun parsePopup(payload: Map<String, Any?>?): PopupState? {
        if (payload == null) return null

        val state = PopupState()

        val severityValue = payload["type"] as? String
        // Enum lookup by value string; an unknown or missing string keeps the default severity.
        PopupType.values().find { it.value == severityValue }?.let { state.severity = it }

        val presentationValue = payload["displayType"] as? String
        PopupDisplayType.values().find { it.value == presentationValue }?.let { state.presentation = it }

        (payload["message"] as? String)?.let { state.title = it }
        (payload["title"] as? String)?.let { state.message = it }
        (payload["emoji"] as? String)?.let { state.buttonText = it }
        (payload["code"] as? Number)?.let { state.code = it.toInt() }
        (payload["dismissOnBackgroundTap"] as? Boolean)?.let { state.cancelable = it }
        // The action is set only when parseAction returns non-null for the nested map.
        BaseAction.parseAction(payload["action"] as? Map<String, Any?>)?.let { state.action = it }
        (payload["autoTriggerAction"] as? Boolean)?.let { state.dismissible = it }
        ShowPopupAction.PopupButton.ButtonStyle.find(payload["actionStyle"] as? String)?.let { state.buttonStyle = it }
        (payload["cancelButtonTitle"] as? String)?.let { state.subtitle = it }

        return state
    }
}
