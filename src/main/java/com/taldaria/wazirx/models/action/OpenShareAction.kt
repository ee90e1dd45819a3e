/*
 * Carries the text to share and an optional image path. It exposes the path as a Uri for
 * OpenShareHandler and round-trips both values through attributes.
 */
package com.taldaria.wazirx.models.action

import android.net.Uri

class OpenShareAction(val shareText: String, private val shareImagePath: String? = null) : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_SHARE_ACTION
    }

    override fun getActionHandlerClass(): Class<*> = OpenShareHandler::class.java

    /**
     * The path is parsed again on every read, and a missing image path gives a null Uri.
     */
    val shareImageUri: Uri?
        get() = if (shareImagePath != null) Uri.parse(shareImagePath) else null

    override fun toAttributes(): Map<String, Any?> = super.toAttributes().toMutableMap().apply {
        put("shareText", shareText)
        // The key is omitted when there is no path, so init reads it back as null.
        shareImagePath?.let {
            put("shareImagePath", it)
        }
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenShareAction? {
            if (attributes == null) {
                return null
            }

            // Share text is required: a missing or non-string value makes init return null.
            val shareText = attributes["shareText"] as? String ?: return null

            return BaseAction.init(
                OpenShareAction(
                    shareText = shareText,
                    shareImagePath = attributes["shareImagePath"] as? String
                ), attributes
            ) as? OpenShareAction
        }
    }
}
