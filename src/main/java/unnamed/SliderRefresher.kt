package unnamed

import com.taldaria.wazirx.views.custom.TradeSlider

/**
 * Redraws a trade slider after its value was set from code (a snapped step): the tick colours for
 * the new value and the thumb label showing it.
 */
object SliderRefresher {
    @JvmStatic
    fun refresh(slider: TradeSlider) {
        slider.updateTickColors()
        slider.updateThumbLabel()
    }
}
