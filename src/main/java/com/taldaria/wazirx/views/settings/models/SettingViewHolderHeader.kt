/*
 * Binds a settings-list header row: after the base bind it shows or hides the title, sets the
 * background's top padding to match, and applies the item's weight and colour. Both branches of
 * each choice write the title text, visibility, padding, typeface and colour, so a bind does not
 * depend on what an earlier bind left on the same views.
 */
package com.taldaria.wazirx.views.settings.models

import unnamed.ThemeUtils
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.models.settings.item.SettingsItemHeader

import unnamed.ServiceLocator

class SettingViewHolderHeader(view: View) : SettingViewHolderBase<SettingsItemHeader, SettingsItemBase.SettingsListener>(view) {

    @BindView(R.id.item_background)
    lateinit var backgroundView: View
    @BindView(R.id.item_title)
    lateinit var itemTitle: TextView

    override fun applyTitleStyle() {
        itemTitle.setTextAppearance(itemTitle.context, R.style.small_semi_bold)
    }

    override fun onRecycle() {
    }

    override fun bind(itemData: SettingsItemBase<*>) {
        // The smart cast makes the header-only fields readable below; any other SettingsItemBase
        // subtype throws ClassCastException here.
        itemData as SettingsItemHeader
        super.bind(itemData)
        val paddingByPx: Int

        // A title made only of spaces or control characters counts as empty, because trim drops
        // every char up to ' '; a null title also takes the else branch.
        if (itemData.title?.trim { it <= ' ' }?.isNotEmpty() == true) {
            itemTitle.text = itemData.title
            // Converts 30 sp to pixels and truncates, so a scaledDensity of 2.0 gives 60 px; only
            // the top padding changes.
            paddingByPx = (30f * backgroundView.resources.displayMetrics.scaledDensity).toInt()
            backgroundView.setPadding(
                backgroundView.paddingLeft,
                paddingByPx,
                backgroundView.paddingRight,
                backgroundView.paddingBottom
            )
            itemTitle.visibility = View.VISIBLE
        } else {
            // Smaller top padding and a hidden title when the title is empty.
            itemTitle.text = ""
            paddingByPx = (16f * backgroundView.resources.displayMetrics.scaledDensity).toInt()
            backgroundView.setPadding(
                backgroundView.paddingLeft,
                paddingByPx,
                backgroundView.paddingRight,
                backgroundView.paddingBottom
            )
            itemTitle.visibility = View.GONE
            backgroundView.contentDescription = null
        }
        if (itemData.bold) {
            itemTitle.setTypeface(itemTitle.typeface, Typeface.BOLD)
        } else {
            // Rebuilding a normal typeface clears bold that an earlier bind may have set on this
            // view.
            itemTitle.setTypeface(Typeface.create(itemTitle.typeface, Typeface.NORMAL))
        }

        // -1 means no colour was given; as an ARGB int it is opaque white, so white cannot be
        // requested explicitly.
        if (itemData.titleColor != -1) {
            itemTitle.setTextColor(itemData.titleColor)
        } else {
            // Fall back to the theme's secondary text colour.
            var color = 0
            val context = itemTitle.context
            if (context != null) {
                color = ThemeUtils.resolveColor(
                    context.theme,
                    ServiceLocator.getInstance().themeStyle,
                    intArrayOf(R.attr.main_text_secondary),
                    0,
                    0
                )
            }
            itemTitle.setTextColor(color)
        }
    }

}
