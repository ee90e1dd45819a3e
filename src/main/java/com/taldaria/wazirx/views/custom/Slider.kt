/*
 * Wraps a material Slider with two tick views, inflated from view_slider into a ViewSliderBinding.
 * Touches on the slider go through GestureTouchForwarder to a gesture detector driven by
 * SliderGestureListener, and value changes go to SliderValueListener. Both listeners receive this
 * view. updateTickColors paints the ticks according to the current value, and value reads and
 * writes the material slider directly.
 */
package com.taldaria.wazirx.views.custom

import unnamed.ViewFinder
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import com.taldaria.wazirx.R
import unnamed.BackgroundStyler
import unnamed.ErrorReporter
import unnamed.ViewSliderBinding
import unnamed.LoadingOverlayLayout
import unnamed.SliderGestureListener
import unnamed.SliderListener
import unnamed.SliderValueListener
import unnamed.GestureTouchForwarder

class Slider(context: Context, attrs: AttributeSet?) : LoadingOverlayLayout(context, attrs, 0) {

    private val binding: ViewSliderBinding
    /**
     * Exposed to Java callers as a plain field.
     */
    @JvmField var sliderListener: SliderListener? = null
    var isDragging = false
    /**
     * Used as the integer 3 in the tick radius computation.
     */
    private val densityScale = 3f

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // The layout is inflated without attaching, so its root is added explicitly after the
        // binding is built.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.view_slider, this, false)
        val slider = ViewFinder.findChildViewById(inflatedView, R.id.slider) as com.google.android.material.slider.Slider?
        val tick0 = ViewFinder.findChildViewById(inflatedView, R.id.tick_0)
        val tick100 = ViewFinder.findChildViewById(inflatedView, R.id.tick_100)
        val ticks = ViewFinder.findChildViewById(inflatedView, R.id.ticks) as LinearLayout?

        if (slider == null || tick0 == null || tick100 == null || ticks == null) {
            // Reports the first missing view in the order slider, tick_0, tick_100, ticks, then
            // throws so that construction fails.
            val missingId = when {
                slider == null -> R.id.slider
                tick0 == null -> R.id.tick_0
                tick100 == null -> R.id.tick_100
                else -> R.id.ticks
            }
            ErrorReporter.report("Missing required view with ID: ${inflatedView.resources.getResourceName(missingId)}")
            throw NullPointerException()
        }

        binding = ViewSliderBinding(inflatedView as ConstraintLayout, slider, tick0, tick100)
        addView(binding.root as ConstraintLayout)
        setupSlider(this.context)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSlider(context: Context) {
        val gestureDetectionBindings = SliderGestureListener(this, 0)
        val gestureDetector = GestureDetectorCompat(context, gestureDetectionBindings)
        val touchDispatcher = GestureTouchForwarder(gestureDetector)
        (binding.slider as com.google.android.material.slider.Slider).setOnTouchListener(touchDispatcher)
        binding.slider.addOnChangeListener(SliderValueListener(this, 0))
        updateTickColors()
    }

    /**
     * Setting the value goes through the material slider, so its registered change listeners run
     * when the value changes.
     */
    var value: Float
        get() {
            return (binding.slider as com.google.android.material.slider.Slider).value
        }
        set(value) {
            (binding.slider as com.google.android.material.slider.Slider).value = value
        }

    fun updateTickColors() {
        val defaultTickColor = R.attr.main_text_secondary
        // densityDpi is multiplied by 3 before the integer division by 160. At 480dpi the last
        // argument is 9; at 420dpi it is 7.
        BackgroundStyler.setRoundedBackground(binding.tick0 as View, defaultTickColor, -1, -1, context.resources.displayMetrics.densityDpi * densityScale.toInt() / DisplayMetrics.DENSITY_DEFAULT)
        BackgroundStyler.setRoundedBackground(binding.tick100 as View, defaultTickColor, -1, -1, context.resources.displayMetrics.densityDpi * densityScale.toInt() / DisplayMetrics.DENSITY_DEFAULT)

        // Both ticks are reset to the secondary color first. A value of 50 then colors only tick0
        // with the primary color, and a value of 100 colors both.
        if (value > 0) {
            BackgroundStyler.setRoundedBackground(binding.tick0, R.attr.main_text_primary, -1, -1, context.resources.displayMetrics.densityDpi * densityScale.toInt() / DisplayMetrics.DENSITY_DEFAULT)
        }

        if (value >= 100) {
            BackgroundStyler.setRoundedBackground(binding.tick100, R.attr.main_text_primary, -1, -1, context.resources.displayMetrics.densityDpi * densityScale.toInt() / DisplayMetrics.DENSITY_DEFAULT)
            return
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        (binding.root as ConstraintLayout).isNestedScrollingEnabled = false
        return super.onTouchEvent(event)
    }
}
