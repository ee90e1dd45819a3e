package unnamed

import android.view.View
import com.taldaria.wazirx.views.settings.AppearanceSettingsActivity
import com.taldaria.wazirx.views.settings.LanguageSettingsActivity
import com.taldaria.wazirx.views.settings.TradeSettingsActivity

/**
 * The toolbar back button of a settings screen (bound by its _ViewBinding): 0 appearance, 5 language, 7 trade
 * settings; each screen's backClicked() leaves it.
 */
class BackClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as AppearanceSettingsActivity).backClicked()
            5 -> (target as LanguageSettingsActivity).backClicked()
            else -> (target as TradeSettingsActivity).backClicked()
        }
    }
}
