package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.views.settings.AppearanceSettingsActivity

/** A row of the appearance settings (0: the default light theme, 1: the dark one): switches to that theme and redraws the list. */
class ThemeSelectionListener(private val activity: AppearanceSettingsActivity, private val index: Int) :
    SettingsItemBase.SettingsListener {
    override fun itemClicked() {
        val theme = if (index == 0) R.style.AppThemeBase_AppThemeWhiteKnight else R.style.AppThemeBase_AppThemeDarkKnight
        activity.applyTheme(theme)
        activity.buildItems()
    }
}
