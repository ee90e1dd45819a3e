package unnamed

import com.taldaria.wazirx.models.TradeExperience

/**
 * Told which trade experience (standard or advanced) the user set in the exchange view switch.
 */
fun interface ExchangeViewSwitchListener {
    fun onExperienceSelected(experience: TradeExperience)
}
