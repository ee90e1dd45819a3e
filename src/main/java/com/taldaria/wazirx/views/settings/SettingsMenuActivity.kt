/*
 * Shows a submenu of settings sections that arrive as JSON in the "settings" intent extra, reusing
 * the parent screen's list, adapter and refresh cycle. onCreate parses that JSON into settingsList
 * and sets the title from the "title" extra. The overridden buildItems lists only those sections,
 * with no profile, gift, logout or app-info items.
 */
package com.taldaria.wazirx.views.settings

import unnamed.GsonUtils
import android.os.Bundle

import com.taldaria.wazirx.models.settings.SettingsList
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.models.settings.item.SettingsItemCard
import com.taldaria.wazirx.models.settings.item.SettingsItemFooter
import com.taldaria.wazirx.models.settings.item.SettingsItemHeader

import java.util.ArrayList


class SettingsMenuActivity : SettingsActivity() {
    /**
     * Stays null when the extra is missing, and buildItems then produces an empty list.
     */
    var settingsList: SettingsList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The parent's onCreate runs first, so binding and the adapter exist before the title is
        // set below.
        super.onCreate(savedInstanceState)
        val json = intent.extras?.getString("settings")
        if (json.isNullOrEmpty()) {
            // finish() does not leave this method, so the title is still set afterwards.
            finish()
        } else {

            settingsList = SettingsList.init(GsonUtils.fromJsonMap(json))
        }
        var title: String? = intent.extras?.getString("title")
        if (title.isNullOrEmpty()) {
            title = ""
        }
        binding.titleText.setText(title)
    }

    /** The parent's texts are redrawn on app events; the submenu keeps the title it was opened with. */
    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.titleText.setText(intent.extras?.getString("title").orEmpty())
    }

    /**
     * Unlike the parent, each header here carries its section's title. Sections with no items are
     * skipped whole, header and footer included. Example: a card section titled "" with two
     * supported items adds only those two items.
     */
    final override fun buildItems() {
        items = ArrayList()
        settingsList?.let {
            for (section in it.sections) {
                if (section.items.size != 0) {
                    val isCard = section.items[0] is SettingsItemCard
                    // card sections only get a header when they have a non-blank title
                    if (!isCard || !section.title?.trim { it <= ' ' }.isNullOrEmpty()) {
                        val item = SettingsItemHeader()
                        item.title = section.title
                        items.add(item)
                    }
                    for (`object` in section.items) {
                        if (`object`.isSupported) {
                            items.add(`object`)
                        }
                    }
                    if (!section.footerText?.trim { it <= ' ' }.isNullOrEmpty()) {
                        val item: SettingsItemBase<*> = SettingsItemFooter()
                        item.title = section.footerText
                        items.add(item)
                    }
                }
            }
        }
    }
}
