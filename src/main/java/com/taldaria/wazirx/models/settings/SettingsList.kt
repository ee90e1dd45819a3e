/*
 * Holds an ordered list of settings sections and converts it to and from an attribute map keyed by
 * "sections".
 */
package com.taldaria.wazirx.models.settings

import java.io.Serializable

class SettingsList : Serializable {
    var sections: MutableList<SettingsSection> = mutableListOf()

    fun toAttributes(): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        val sectionsList = mutableListOf<Any>()
        // Each section contributes its own nested map, in the same shape that init reads back.
        sections.forEach { it -> sectionsList.add(it.toAttributes()) }
        result["sections"] = sectionsList
        return result
    }

    companion object {
        fun init(attributes: Map<String, Any>?): SettingsList? {
            if (attributes == null) {
                return null
            }
            val settingsList = SettingsList()
            val sectionsList =
                (attributes["sections"] as? List<Map<String, Any>>)
            // A missing or mistyped "sections" entry yields an empty list. Sections for which
            // SettingsSection.init returns null, such as those with forAndroid false, are skipped
            // and the rest keep their order.
            sectionsList?.let {
                for (sectionAtt in it) {
                    val section = SettingsSection.init(sectionAtt)
                    section?.let { settingsList.sections.add(section) }
                }
            }
            return settingsList
        }
    }
}
