package unnamed

import com.google.android.material.slider.Slider
import com.taldaria.wazirx.views.custom.TradeSlider

/**
 * Follows the touches on a TradeSlider's thumb: while one lasts, value changes count as dragging;
 * when it ends, the settled value is reported.
 */
class SliderValueChangedAdapter(private val tradeSlider: TradeSlider) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        tradeSlider.dragging = true
        tradeSlider.sliderListener?.onSliderTouchStart()
    }

    override fun onStopTrackingTouch(slider: Slider) {
        tradeSlider.dragging = false
        tradeSlider.sliderListener?.onValueChange(slider.value)
        tradeSlider.sliderListener?.onSliderTouchEnd()
    }
}
