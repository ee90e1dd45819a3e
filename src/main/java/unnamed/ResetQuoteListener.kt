package unnamed

import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.views.settings.PreferredQuoteSettingsActivity

/**
 * The reset row of the preferred quote settings: the preferred quote goes back to the app's default (the static
 * config's, else "inr"), stored like a chosen one; a failure is shown on the screen.
 */
class ResetQuoteListener(private val activity: PreferredQuoteSettingsActivity) : SettingsItemBase.SettingsListener {
    override fun itemClicked() {
        val session = ServiceLocator.getInstance()
        val defaultQuote = session.staticConfig.preferredQuoteCurrency ?: "inr"
        session.setPreferredQuoteCurrency(defaultQuote, null, ScreenErrorCallback(activity, false))
    }
}
