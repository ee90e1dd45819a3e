/*
 * Models an action carrying bulletin sections and an optional nested main action. init parses the
 * sections from the data list and the nested action from mainAction, and toAttributes serialises
 * both back.
 */
package com.taldaria.wazirx.models.action

import unnamed.JsonType
import com.taldaria.wazirx.views.bulletin.models.BulletinSection
import unnamed.BulletinParser

public class OpenBulletinAction(
    val bulletinDataStore: List<BulletinSection>,
    var mainAction: BaseAction<*>? = null
) : BaseAction<BaseActionResponse>() {

    companion object {
        fun init(attributes: Map<String, JsonType?>? = null): OpenBulletinAction? {
            if (attributes == null) return null

            // data must be a list of maps. Otherwise no action is created.
            val dataList = attributes["data"] as? List<Map<String, JsonType>> ?: return null

            val listArray = mutableListOf<BulletinSection>()
            for (d in dataList) {
                val section = BulletinParser.parseSection(d)
                // Sections that fail to parse, or that have null items, are dropped, so the stored
                // list can be shorter than data.
                if (section == null) continue
                if (section.getItems() != null) {
                    listArray.add(section)
                }
            }

            val action = BaseAction.init(
                OpenBulletinAction(
                    listArray
                ), attributes
            ) as? OpenBulletinAction ?: return null

            (attributes["mainAction"] as? Map<String, JsonType>)?.let {
                // The nested action is parsed generically, so it can be of any registered action
                // type.
                action.mainAction = BaseAction.parseAction(it)
            }

            return action
        }
    }

    init {
        type = ActionType.OPEN_BULLETIN_ACTION
    }

    override fun getActionHandlerClass(): Class<*> =
        OpenBulletinHandler::class.java

    override fun toAttributes(): Map<String, JsonType?> {
        val attributes = super.toAttributes().toMutableMap()

        mainAction?.let {
            attributes["mainAction"] = it.toAttributes()
        }

        // Only the kept sections are written back, so sections dropped during init do not reappear
        // in data.
        val bulletinAttributes = arrayListOf<Any>()
        for (d in bulletinDataStore) {
            bulletinAttributes.add(d.toMap())
        }

        attributes["data"] = bulletinAttributes

        return attributes
    }
}
