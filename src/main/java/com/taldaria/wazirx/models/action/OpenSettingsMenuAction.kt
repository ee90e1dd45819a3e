/*
 * Holds the settings sections for a menu screen and converts them in both directions. toAttributes
 * flattens each section into a map under sections. init rebuilds the sections from those maps and
 * drops any that fail to parse. getSettings wraps the sections in a SettingsList for the handler.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.settings.SettingsList
import com.taldaria.wazirx.models.settings.SettingsSection
import java.util.ArrayList

class OpenSettingsMenuAction(private val settingSections: List<SettingsSection>?) : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_SETTINGS_MENU_ACTION
    }

    override fun getActionHandlerClass(): Class<*> = OpenSettingsMenuHandler::class.java

    fun getSettings(): SettingsList {
        val settingsList = SettingsList()

        (settingSections as? MutableList<SettingsSection>)?.let {
            settingsList.sections = it
        }
        return settingsList
    }

    override fun toAttributes(): Map<String, Any?> = super.toAttributes().toMutableMap().apply {
        val sections = ArrayList<Map<String, Any>>()
        // Sections whose toAttributes returns null are skipped, so the written list can be shorter
        // than settingSections.
        settingSections?.forEach { section ->
            section.toAttributes()?.let {
                sections.add(it)
            }
        }
        put("sections", sections)
    }

    companion object {
        fun init(attributes: Map<String, Any>): OpenSettingsMenuAction? {
            // An absent or non-list sections entry leaves this list empty rather than failing.
            // Entries that SettingsSection.init rejects are dropped.
            val settingSections = ArrayList<SettingsSection>()

            (attributes["sections"] as? List<Map<String, Any>>)?.forEach { section ->
                SettingsSection.init(section)?.let {
                    settingSections.add(it)
                }
            }

            return BaseAction.init(
                OpenSettingsMenuAction(
                    settingSections
                ), attributes
            ) as? OpenSettingsMenuAction
        }
    }
}
