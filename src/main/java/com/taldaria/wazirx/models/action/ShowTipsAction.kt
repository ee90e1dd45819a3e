/*
 * Models an action that shows a sequence of tip pages, parsing its settings from an attribute map
 * and writing them back. The companion init lets BaseAction.init fill the shared fields, then
 * reads showPageIndex, buttonState and the tips list. toAttributes extends the base map with the
 * same keys, so a parsed action can be turned back into attributes. ShowTipsActionHandler, named
 * by getActionHandlerClass, reads these fields to build the dialog.
 */
package com.taldaria.wazirx.models.action

import unnamed.InfoTipEntry

class ShowTipsAction: BaseAction<BaseActionResponse>() {

    enum class ButtonState(val value: String) {
        PreviousNext("PreviousNext"),
        Done("Done"),
        None("None");

        companion object {
            /**
             * Matching is on the exact string. Null or any unknown text, such as "done" in lower
             * case, falls back to None.
             */
            fun find(x: String?): ButtonState {
                return ButtonState.values().firstOrNull { it.value == x } ?: None
            }
        }
    }

    var tips: ArrayList<InfoTipEntry> = ArrayList()

    var showPageIndex = true
    var showPreviousNextButtons = true
    var showDoneButton = true
    var buttonState: ButtonState = ButtonState.None

    override fun getActionHandlerClass(): Class<*>? {
        return ShowTipsActionHandler::class.java
    }

    init {
        type = ActionType.SHOW_TIPS_ACTION
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): ShowTipsAction? {
            // A null map yields null here, while the sibling actions pass null straight to
            // BaseAction.init.
            if (attributes == null) {
                return null
            }
            val action = BaseAction.init(ShowTipsAction(), attributes) as? ShowTipsAction
            // showPageIndex changes only when the map holds a Boolean under that key. A missing or
            // non-Boolean value keeps the default of true.
            action?.apply {
                (attributes?.get("showPageIndex") as? Boolean)?.let {
                    showPageIndex = it
                }
                // This is read every time, so a missing or unrecognised buttonState sets None
                // rather than keeping the earlier value.
                buttonState = ButtonState.find(attributes?.get("buttonState") as? String)
                (attributes?.get("tips") as? List<Map<String, Any?>?>)?.forEach {
                    (it?.let { infoTip ->
                        val title = infoTip["title"] as? String
                        val message = infoTip["message"] as? String
                        val note = infoTip["note"] as? String
                        // An entry is kept only if both title and message are Strings, and note
                        // may be absent. Null or incomplete maps are dropped without error, so
                        // three maps where one lacks a message give two tips.
                        if (title != null && message != null) {
                            InfoTipEntry(title, message, note)
                        } else {
                            null
                        }
                    })?.let { x ->
                        action.tips.add(x)
                    }
                }
            }
            return action
        }
    }

    override fun toAttributes(): Map<String, Any?> {
        val maps = super.toAttributes().toMutableMap()
        maps["showPageIndex"] = showPageIndex
        maps["buttonState"] = buttonState.value
        val rawTips = tips.map { tip ->
            val attributes = mutableMapOf<String, Any?>()
            attributes["title"] = tip.title
            attributes["message"] = tip.message
            // A note is written only when present, which matches the parser reading a missing note
            // back as null.
            tip.note?.let {
                attributes["note"] = it
            }
            return@map attributes
        }
        maps["tips"] = rawTips
        return maps
    }

}
