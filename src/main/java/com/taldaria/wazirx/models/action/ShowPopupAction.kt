/*
 * Models a popup or bottom-sheet action that is built from an attribute map and written back to
 * one, carrying an optional image, message, appearance, link action and a list of buttons. Each
 * button works out its colors from a color string or, failing that, from a theme attribute chosen
 * by its style. Button clicks travel by broadcast: clicked() sends an intent carrying the button
 * id, and the receiver registered when onClickListener is set reacts only to its own id. It then
 * triggers the button's action and listener and unregisters itself. A listener must therefore be
 * set before clicked() runs, or that click is not heard.
 */
package com.taldaria.wazirx.models.action

import unnamed.ThemeUtils
import unnamed.ServiceLocator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.views.PopupImage
import unnamed.AppContextProvider
import unnamed.DialogType
import unnamed.LayoutInflaterHelper
import unnamed.Orientation
import unnamed.StringUtils2

/**
 * popupType keeps the raw string as given. popupType() turns it into a DialogType, and the action
 * is handled by ShowPopupActionHandler.
 */
class ShowPopupAction(val popupType: String) : BaseAction<BaseActionResponse>() {
    var appearance: ShowPopupAction.PopupAppearance? = null
    var image: PopupImage? = null
    /**
     * Starts empty. init appends buttons in source order and silently skips any entry that
     * PopupButton.init rejects.
     */
    var buttons: MutableList<ShowPopupAction.PopupButton>
    var linkAction: BaseAction<*>? = null
    var message: String? = null
    /**
     * Stays true unless the attributes carry a real Boolean under "dismissOnBackgroundTap".
     */
    var dismissOnBackgroundTap: Boolean = true

    init {
        buttons = ArrayList()
        this.type = ActionType.SHOW_POPUP_ACTION
    }

    override fun getActionHandlerClass(): Class<*> {
        return ShowPopupActionHandler::class.java
    }

    /**
     * Only "BottomSheet" gives BOTTOM_SHEET. "Popup", the "Alert" default from init, and any other
     * string all give ALERT. Matching is case-sensitive, so "bottomsheet" gives ALERT.
     */
    fun popupType(): DialogType {
        if (this.popupType == TYPE_POPUP) {
            return DialogType.ALERT
        }

        return if (this.popupType == TYPE_BOTTOM_SHEET) DialogType.BOTTOM_SHEET else DialogType.ALERT
    }

    companion object {
        const val TYPE_POPUP = "Popup"
        const val TYPE_BOTTOM_SHEET = "BottomSheet"

        /**
         * Null attributes give null. A missing or non-String "popupType" falls back to "Alert".
         * The result is null if BaseAction.init returns something that is not a ShowPopupAction.
         * Each optional field keeps its default when its key is missing or holds the wrong type.
         */
        fun init(attributes: Map<String, Any>? = null): ShowPopupAction? {
            if (attributes == null) return null

            val popupType = attributes.get("popupType") as? String ?: "Alert"
            val action = BaseAction.init(ShowPopupAction(popupType), attributes)
            if (action !is ShowPopupAction) return null

            (attributes.get("image") as? Map<String, Any>).let {
                PopupImage.init(it as Map<String?, Any?>?)?.let { action.image = it }
            }
            attributes.get("message")?.let { it as? String }?.let { action.message = it }
            attributes.get("dismissOnBackgroundTap")?.let { it as? Boolean }?.let { action.dismissOnBackgroundTap = it }
            attributes.get("appearance")?.let { it as? Map<String, Any> }?.let { action.appearance = PopupAppearance.init(it) }
            // A missing or non-map "linkAction" reaches parseAction as null, and only a non-null
            // result is stored.
            BaseAction.parseAction(attributes.get("linkAction") as? Map<String, Any>)?.let { action.linkAction = it }
            (attributes.get("buttons") as? List<Map<String, Any>>)?.forEach {
                PopupButton.init(it)?.let { button ->
                    action.buttons.add(button)
                }
            }

            return action
        }
    }

    /**
     * Starts from the base class's map, then adds this action's keys. popupType,
     * dismissOnBackgroundTap and buttons are always written, with buttons possibly an empty list.
     * The other fields are written only when set. A popup parsed without "popupType" writes back
     * "Alert".
     */
    override fun toAttributes(): Map<String, Any?> {
        val attributes = super.toAttributes().toMutableMap()

        attributes["popupType"] = popupType

        image?.let { attributes["image"] = it.toAttributes() }
        message?.let { attributes["message"] = it }
        attributes["dismissOnBackgroundTap"] = dismissOnBackgroundTap
        attributes["buttons"] = buttons.map { it.toAttributes() }
        appearance?.let { attributes["appearance"] = it.toAttributes() }
        linkAction?.let { attributes["linkAction"] = it.toAttributes() }

        return attributes
    }

    /**
     * Holds raw strings only. Colors and alignments are not checked when parsed; they are
     * interpreted when the gravity and orientation methods are called.
     */
    class PopupAppearance {
        var imageBackgroundColor: String? = null
        var titleColor: String? = null
        var titleTextAlignment: String? = null
        var messageColor: String? = null
        var messageTextAlignment: String? = null
        var linkColor: String? = null
        var linkTextAlignment: String? = null
        var separatorColor: String? = null
        var buttonsLayout: String? = null

        /**
         * "Horizontal" gives HORIZONTAL; any other value, null included, gives VERTICAL.
         */
        fun buttonOrientation(): Orientation {
            if (this.buttonsLayout == BUTTON_LAYOUT_HORIZONTAL) {
                return Orientation.HORIZONTAL
            }
            return if (this.buttonsLayout == BUTTON_LAYOUT_VERTICAL) {
                Orientation.VERTICAL
            } else Orientation.VERTICAL
        }

        /**
         * "Left" maps to START and "Right" to END. Anything else, including null or lowercase
         * "left", centers the title.
         */
        fun titleTextGravity(): Int {
            return when(this.titleTextAlignment) {
                "Left" -> Gravity.START
                "Right" -> Gravity.END
                else -> Gravity.CENTER
            }
        }

        /**
         * Uses the same mapping as the title, applied to messageTextAlignment.
         */
        fun messageTextGravity(): Int {
            return when(this.messageTextAlignment) {
                "Left" -> Gravity.START
                "Right" -> Gravity.END
                else -> Gravity.CENTER
            }
        }

        /**
         * Uses the same mapping as the title, applied to linkTextAlignment.
         */
        fun linkTextGravity(): Int {
            return when(this.linkTextAlignment) {
                "Left" -> Gravity.START
                "Right" -> Gravity.END
                else -> Gravity.CENTER
            }
        }

        /**
         * Writes only non-null fields. LinkedHashMap keeps them in the order listed here.
         */
        fun toAttributes(): Map<String, Any> {
            val attributes = LinkedHashMap<String, Any>()

            this.imageBackgroundColor?.let { attributes["imageBackgroundColor"] = it }
            this.titleColor?.let { attributes["titleColor"] = it }
            this.titleTextAlignment?.let { attributes["titleTextAlignment"] = it }
            this.messageColor?.let { attributes["messageColor"] = it }
            this.messageTextAlignment?.let { attributes["messageTextAlignment"] = it }
            this.linkColor?.let { attributes["linkColor"] = it }
            this.linkTextAlignment?.let { attributes["linkTextAlignment"] = it }
            this.separatorColor?.let { attributes["separatorColor"] = it }
            this.buttonsLayout?.let { attributes["buttonsLayout"] = it }

            return attributes
        }

        companion object {
            const val BUTTON_LAYOUT_VERTICAL = "Vertical"
            const val BUTTON_LAYOUT_HORIZONTAL = "Horizontal"

            /**
             * Null gives null. Each key is copied only when its value is a String, so a number
             * under "titleColor" is dropped.
             */
            fun init(attributes: Map<String, Any>?): PopupAppearance? {
                if (attributes == null) return null

                val appearance = PopupAppearance()

                attributes.get("imageBackgroundColor")?.let { it as? String }?.let { appearance.imageBackgroundColor = it }
                attributes.get("titleColor")?.let { it as? String }?.let { appearance.titleColor = it }
                attributes.get("titleTextAlignment")?.let { it as? String }?.let { appearance.titleTextAlignment = it }
                attributes.get("messageColor")?.let { it as? String }?.let { appearance.messageColor = it }
                attributes.get("messageTextAlignment")?.let { it as? String }?.let { appearance.messageTextAlignment = it }
                attributes.get("linkColor")?.let { it as? String }?.let { appearance.linkColor = it }
                attributes.get("linkTextAlignment")?.let { it as? String }?.let { appearance.linkTextAlignment = it }
                attributes.get("separatorColor")?.let { it as? String }?.let { appearance.separatorColor = it }
                attributes.get("buttonsLayout")?.let { it as? String }?.let { appearance.buttonsLayout = it }

                return appearance
            }
        }
    }

    /**
     * title and style are fixed at construction. action may be null, in which case a click only
     * reaches onClickListener.
     */
    class PopupButton(val title: String, val style: ButtonStyle, var action: BaseAction<*>?) {
        var titleColor: String? = null
        var backgroundColor: String? = null

        /**
         * A set backgroundColor is tried first with Color.parseColor; for example "#FF0000" gives
         * 0xFFFF0000. If the value is missing or parseColor throws on it, as with "#12", the color
         * comes from the theme attribute for the style.
         */
        fun buttonColor(): Int {
            this.backgroundColor?.let {
                var parsedColor: Number? = null
                try {
                    parsedColor = Color.parseColor(it)
                } catch (e: Exception) {}

                parsedColor?.let { return it.toInt() }
            }

            return when (this.style) {
                ShowPopupAction.PopupButton.ButtonStyle.DEFAULT -> themeColor(R.attr.brand_bg_primary)
                ShowPopupAction.PopupButton.ButtonStyle.CANCEL -> themeColor(R.attr.main_bg_tertiary)
                ShowPopupAction.PopupButton.ButtonStyle.DESTRUCTIVE -> themeColor(R.attr.danger_bg_primary)
            }
        }

        /**
         * Follows the same order as buttonColor: titleColor parsed first, then the style's text
         * theme attribute.
         */
        fun buttonTitleColor(): Int {
            this.titleColor?.let {
                var parsedColor: Number? = null
                try {
                    parsedColor = Color.parseColor(it)
                } catch (e: Exception) {}

                parsedColor?.let { return it.toInt() }
            }

            return when (this.style) {
                ShowPopupAction.PopupButton.ButtonStyle.DEFAULT -> themeColor(R.attr.brand_text_onPrimary)
                ShowPopupAction.PopupButton.ButtonStyle.CANCEL -> themeColor(R.attr.main_text_primary)
                ShowPopupAction.PopupButton.ButtonStyle.DESTRUCTIVE -> themeColor(R.attr.danger_text_onPrimary)
            }
        }

        // Resolves a color attribute against the current app theme; 0 when there is no application context
        private fun themeColor(attr: Int): Int {
            val applicationContext: Context? = AppContextProvider.get().applicationContext
            if (applicationContext == null) return 0
            return ThemeUtils.getThemeColor(applicationContext.theme, ServiceLocator.instance.themeStyle, intArrayOf(attr), 0, 0)
        }

        /**
         * value is the string used under "style" in attributes, so find and toAttributes
         * round-trip through it.
         */
        enum class ButtonStyle(val value: String) {
            DEFAULT("Default"),
            CANCEL("Cancel"),
            DESTRUCTIVE("Destructive");

            companion object {
                /**
                 * Matching is exact and case-sensitive. null or an unknown string returns null,
                 * which PopupButton.init turns into DEFAULT.
                 */
                fun find(value: String?): ButtonStyle? {
                    for (item in values()) { if (item.value == value) return item }
                    return null
                }
            }
        }

        /**
         * A fresh id is made per instance and is overwritten by an "id" attribute. Click routing
         * compares only this id, so two buttons sharing an id both react to one click.
         */
        var id: String = StringUtils2.generateId()
        /** Set on the popup's own button object, it hears the click of the button shown for it (registerClickEvent). */
        var onClickListener: View.OnClickListener? = null
            set(value) {
                field = value
                // Setting null leaves any earlier receiver registered.
                if (value != null) registerClickEvent()
            }
        /**
         * This first instance is not registered until registerClickEvent runs.
         */
        private var clickReceiver: PopupButtonClickReceiver = PopupButtonClickReceiver()

        inner class PopupButtonClickReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Intents with no action are ignored.
                val action = intent.action ?: return

                if (action == POPUP_BUTTON_CLICK_EVENT) {
                    val buttonId = intent.getStringExtra(POPUP_BUTTON_CLICKED_ID)
                    // Only the matching id is handled. Unregistering right after means each
                    // registration serves one click, so a later click needs the listener set
                    // again.
                    if (id == buttonId) {
                        receivedClickEvent()
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(clickReceiver)
                    }
                }
            }
        }

        /**
         * Does not call receivedClickEvent directly. The click reaches this button only through a
         * registered receiver whose id matches.
         */
        fun clicked() {
            val intent = Intent(POPUP_BUTTON_CLICK_EVENT)
            intent.putExtra(POPUP_BUTTON_CLICKED_ID, id)
            LayoutInflaterHelper.sendBroadcast(intent)
        }

        fun receivedClickEvent() {
            // The action runs first with the app context and a null second argument. The listener
            // runs after it and gets a null view, so listeners must not use the view.
            action?.trigger(AppContextProvider.get(), null)

            onClickListener?.onClick(null)
        }

        fun registerClickEvent() {
            // Each registration uses a new receiver instance, replacing any earlier one.
            LocalBroadcastManager.getInstance(AppContextProvider.get()).unregisterReceiver(clickReceiver)
            this.clickReceiver = PopupButtonClickReceiver()
            val clickFilter = IntentFilter(POPUP_BUTTON_CLICK_EVENT)
            LocalBroadcastManager.getInstance(AppContextProvider.get()).registerReceiver(clickReceiver, clickFilter)
        }

        companion object {
            const val POPUP_BUTTON_CLICK_EVENT = "popup_button_clicked"
            const val POPUP_BUTTON_CLICKED_ID = "popup_button_id"

            /**
             * Returns null when attributes are null or "title" is not a String. An unknown or
             * missing "style" becomes DEFAULT. "action" is parsed only when it is a map.
             */
            fun init(attributes: Map<String, Any>?): PopupButton? {
                if (attributes == null) return null

                val title = attributes.get("title")?.let { it as? String } ?: return null
                val style = attributes.get("style")?.let { it as? String }?.let { ButtonStyle.find(it) } ?: ButtonStyle.DEFAULT
                val action = (attributes.get("action") as? Map<String, Any>)?.let { BaseAction.parseAction(it) }
                val popupButton = PopupButton(title, style, action)

                attributes.get("id")?.let { it as? String }?.let { popupButton.id = it }
                attributes.get("titleColor")?.let { it as? String }?.let { popupButton.titleColor = it }
                attributes.get("backgroundColor")?.let { it as? String }?.let { popupButton.backgroundColor = it }

                return popupButton
            }
        }

        fun toAttributes(): Map<String, Any> {
            val attributes = LinkedHashMap<String, Any>()

            // title, id and style are always written. style is written as its value string, for
            // example CANCEL becomes "Cancel".
            attributes["title"] = title
            attributes["id"] = id
            attributes["style"] = style.value
            // The action key is written only when the action exists and its toAttributes result is
            // non-null.
            action?.let { action -> action.toAttributes()?.let { attributes["action"] = it } }
            titleColor?.let { attributes["titleColor"] = it }
            backgroundColor?.let { attributes["backgroundColor"] = it }

            return attributes
        }
    }
}
