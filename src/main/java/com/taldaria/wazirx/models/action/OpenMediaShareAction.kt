/*
 * Models an action carrying a list of media items to share. The list is built from the media entry
 * of an attribute map and written back to that map by toAttributes.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.mediaCards.BaseMediaShare
import unnamed.toMutable

class OpenMediaShareAction(val mediaList: ArrayList<BaseMediaShare>) : BaseAction<BaseActionResponse>() {

    init {
        type = ActionType.OPEN_MEDIA_SHARE_ACTION
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): OpenMediaShareAction? {
            attributes ?: return null;
            val mediaAttributes: MutableList<BaseMediaShare> = mutableListOf();
            val mediaList = (attributes["media"] as? List<Map<String, Any?>>);
            mediaList?.forEach {
                // Entries that BaseMediaShare.init turns into null are skipped by returning from
                // the lambda, so a bad item drops only itself. A missing media key leaves the list
                // empty instead of failing.
                mediaAttributes.add(BaseMediaShare.init(it as Map<String, Any>) ?: return@forEach);
            }
            return BaseAction.init(OpenMediaShareAction(mediaList = mediaAttributes as ArrayList<BaseMediaShare>), attributes) as? OpenMediaShareAction;
        }       
    }

    override fun toAttributes(): Map<String, Any?> {
        return super.toAttributes().toMutable().also {
            val media = mutableListOf<Map<String, Any?>>();
            // Items whose toAttributes gives null are left out, so the written list can be shorter
            // than mediaList.
            mediaList.forEach { party->
                party.toAttributes()?.let { attribute->
                    media.add(attribute);
                }
            }
            it["media"] = media;
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenMediaShareHandler::class.java;
    }
}
