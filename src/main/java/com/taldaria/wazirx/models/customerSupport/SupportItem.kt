/*
 * Parses one support entry from a map. It needs a numeric "id" and a "type" string that matches a
 * SupportCategoryType value, and returns null if either is missing. "name", "header" and
 * "articleUrl" are copied only when they are strings.
 */
package com.taldaria.wazirx.models.customerSupport

import com.google.gson.annotations.SerializedName
import java.io.Serializable


class SupportItem(val id: Long, val type: SupportCategoryType) : Serializable {
    var title: String? = null
        private set
    private var header: String? = null
    @JvmField
    @SerializedName("articleUrl")
    var articleUrl: String? = null

    enum class SupportCategoryType(val value: String) {
        SECTION("section"),
        ARTICLE("article");

        companion object {

            /**
             * Compares against each constant's value, so "article" finds ARTICLE, while "ARTICLE"
             * or null gives null.
             */
            fun find(value: String?): SupportCategoryType? {
                return values().firstOrNull { it.value == value }
            }
        }
    }

    companion object {
        const val accessoryString = "\uf142"
        fun init(attributes: Map<String, Any>?): SupportItem? {
            if (attributes == null) return null

            // Number.toLong turns an id parsed as 42.0 into 42.
            val id = (attributes["id"] as? Number)?.toLong() ?: return null
            val type = SupportCategoryType.find(attributes["type"] as? String) ?: return null

            val model = SupportItem(id, type)

            (attributes["name"] as? String)?.let {
                model.title = it
            }

            (attributes["header"] as? String)?.let {
                model.header = it
            }

            (attributes["articleUrl"] as? String)?.let {
                model.articleUrl = it
            }

            return model

        }
    }
}
