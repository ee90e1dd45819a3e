/*
 * A settings row that shows up to two card elements, each with its own title, icon and action,
 * rendered by SettingViewHolderCard. init reads "element1" and "element2" as nested maps through
 * CardElement.init. toAttributes writes them back as nested maps under the same keys, alongside
 * the base fields.
 */
package com.taldaria.wazirx.models.settings.item

import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.settings.models.SettingViewHolderCard

class SettingsItemCard  : SettingsItemBase<SettingsItemBase.SettingsListener>() {

    init {
        itemType = SettingItemType.CARD
    }

    var element1: CardElement?=null
    var element2: CardElement?=null

    override val viewHolderClass: Class<*> get() {
        return SettingViewHolderCard::class.java
    }

    override val isSupported: Boolean get() {
        return true
    }

    override fun toAttributes(): MutableMap<String, Any> {

        return super.toAttributes().toMutableMap().apply {

            element1?.let {
                put("element1", it.toAttributes())
            }

            element2?.let {
                put("element2", it.toAttributes())
            }
        }
    }

    class CardElement {

        var action: BaseAction<*>?=null
        var iconUrl: String?=null
        var title: String?=null

        /**
         * Returns false when there is no action; otherwise it defers to the action's own
         * isSupported.
         */
        fun isActionSupported() : Boolean {
            return action?.isSupported ?: false
        }

        /**
         * Unlike the base toAttributes, this writes no itemType key. Null fields are omitted, so
         * an element with nothing set becomes an empty map.
         */
        fun toAttributes(): MutableMap<String, Any> {

            val map = mutableMapOf<String, Any>().apply {

                iconUrl?.let {
                    put("iconUrl", it)
                }

                title?.let {
                    put("title", it)
                }

                action?.let {
                    put("action", it.toAttributes())
                }
            }
            return map
        }

        companion object {
            /**
             * Returns null only for a null map. An empty map still yields an element whose fields
             * are all null.
             */
            fun init(obj: Map<String, Any>?): CardElement? {

                obj?.let {

                    val actionAny = obj["action"] as? Map<String, Any>
                    // If parsing fails, the element's action stays null, and isActionSupported
                    // then reports false.
                    val action = BaseAction.parseAction(actionAny)

                    return CardElement().apply {

                        action?.let {
                            this.action = it
                        }

                        (obj["iconUrl"] as? String)?.let {
                            iconUrl = it
                        }

                        (obj["title"] as? String)?.let {
                            title = it
                        }
                    }
                }

                return null
            }
        }
    }

    companion object {
        /**
         * Unlike the other init functions, this takes a non-null map and always returns an item. A
         * missing or non-map element key simply leaves that element null.
         */
        fun init(attributes: Map<String, Any>) : SettingsItemCard {

            return SettingsItemCard().apply {

                CardElement.init(attributes["element1"] as? Map<String, Any>)?.let {
                    this.element1 = it
                }

                CardElement.init(attributes["element2"] as? Map<String, Any>)?.let {
                    this.element2 = it
                }
            }
        }
    }
}
