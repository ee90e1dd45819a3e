/*
 * A percentage slider view that inflates a layout holding a Material Slider, five tick marks, five
 * percentage labels and a floating thumb label, and gathers them into one binding object.
 * Construction stops with an exception if any of these children is missing. After binding,
 * setupSlider attaches change and touch listeners built with this view. updateThumbLabel moves the
 * label over the thumb and hides it again through a coroutine job held in labelJob.
 * updateTickColors repaints the ticks the current value has reached.
 */
package com.taldaria.wazirx.views.custom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import kotlinx.coroutines.Dispatchers

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import com.taldaria.wazirx.R
import kotlin.math.max
import kotlin.math.min
import unnamed.BackgroundStyler
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopeFactory
import unnamed.DimensionUtils
import unnamed.ErrorReporter
import unnamed.LoadingOverlayLayout
import unnamed.SliderListener
import unnamed.SliderValueChangedAdapter
import unnamed.SliderValueListener
import unnamed.TradeSliderBinding
import unnamed.ViewFinder

/**
 * Passes 0 as the default style attribute to LoadingOverlayLayout and overrides its onOverlayShow
 * hook.
 */
class TradeSlider(context: Context, attrs: AttributeSet?) :
    LoadingOverlayLayout(context, attrs, 0) {

    @JvmField
    var sliderListener: SliderListener? = null

    /** True while the user's finger is on the thumb. */
    @JvmField
    var dragging: Boolean = false
    /**
     * Mirrors the last call to setShowPercentageView; until that call the container keeps whatever
     * visibility the layout gives it.
     */
    private var showPercentage = false
    private var ignoreTouch = false
    /**
     * Kept in dp and converted to pixels at each use in updateTickColors.
     */
    private val marginDp = 3f
    /**
     * Set only inside init once every child is found; if any is missing, init throws, so a
     * constructed instance always has it.
     */
    private lateinit var binding: TradeSliderBinding

    init {
        // Inflated without attaching, so the view is added to this layout only after all lookups
        // succeed.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_trade_slider, this, false)

        // Yields the id of the first required child that is missing, or null once bound
        val missingId: Int? = run bind@{
            // Lookups run in a fixed order and the first missing id is returned; if both
            // percentage_25 and slider are absent, percentage_25 is reported.
            val percentage0 = ViewFinder.findChildViewById(view, R.id.percentage_0) as TextView?
                ?: return@bind R.id.percentage_0
            val percentage100 = ViewFinder.findChildViewById(view, R.id.percentage_100) as TextView?
                ?: return@bind R.id.percentage_100
            val percentage25 = ViewFinder.findChildViewById(view, R.id.percentage_25) as TextView?
                ?: return@bind R.id.percentage_25
            val percentage50 = ViewFinder.findChildViewById(view, R.id.percentage_50) as TextView?
                ?: return@bind R.id.percentage_50
            val percentage75 = ViewFinder.findChildViewById(view, R.id.percentage_75) as TextView?
                ?: return@bind R.id.percentage_75
            val percentageContainer =
                ViewFinder.findChildViewById(view, R.id.percentage_container) as LinearLayout?
                    ?: return@bind R.id.percentage_container
            val slider = ViewFinder.findChildViewById(view, R.id.slider) as Slider?
                ?: return@bind R.id.slider
            val thumbLabel = ViewFinder.findChildViewById(view, R.id.thumb_label) as TextView?
                ?: return@bind R.id.thumb_label
            val tick0 = ViewFinder.findChildViewById(view, R.id.tick_0)
                ?: return@bind R.id.tick_0
            val tick100 = ViewFinder.findChildViewById(view, R.id.tick_100)
                ?: return@bind R.id.tick_100
            val tick25 = ViewFinder.findChildViewById(view, R.id.tick_25)
                ?: return@bind R.id.tick_25
            val tick50 = ViewFinder.findChildViewById(view, R.id.tick_50)
                ?: return@bind R.id.tick_50
            val tick75 = ViewFinder.findChildViewById(view, R.id.tick_75)
                ?: return@bind R.id.tick_75
            // The ticks container must exist, but it is not stored in the binding.
            ViewFinder.findChildViewById(view, R.id.ticks) as LinearLayout?
                ?: return@bind R.id.ticks

            // Assumes the layout root is a ConstraintLayout; any other root type fails this cast.
            val root = view as ConstraintLayout
            binding = TradeSliderBinding(
                root,
                percentage0, percentage100, percentage25, percentage50, percentage75,
                percentageContainer, slider, thumbLabel,
                tick0, tick100, tick25, tick50, tick75
            )
            addView(root)
            // Runs after binding is assigned because setupSlider reads binding.slider.
            setupSlider(context)
            // A null result marks success, so the check below is skipped.
            null
        }

        if (missingId != null) {
            // Reports the full resource name of the missing id, then aborts construction.
            ErrorReporter.raise("Missing required view with ID: " + view.resources.getResourceName(missingId))
            throw NullPointerException()
        }
    }

    /**
     * Draws the thumb label with inverted theme colours: the text uses main_bg_primary and the
     * background uses main_text_primary. The last argument turns 4 dp into pixels with integer
     * maths, so 480 dpi gives 4*480/160 = 12, and 420 dpi gives 1680/160 = 10 after truncation.
     */
    override fun onOverlayShow() {
        (binding.thumbLabel as TextView).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_primary))
        BackgroundStyler.applyBackgroundColors(
            binding.thumbLabel as TextView,
            R.attr.main_text_primary,
            -1,
            -1,
            (4 * context.resources.displayMetrics.densityDpi / 160)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSlider(context: Context) {
        val changeSlider: Slider = binding.slider as Slider
        // Both listeners receive this view and go on the same Slider instance.
        changeSlider.addOnChangeListener(SliderValueListener(this, 1))

        val touchSlider: Slider = binding.slider as Slider
        touchSlider.addOnSliderTouchListener(SliderValueChangedAdapter(this))

        // Paints the ticks once to match the slider's starting value.
        updateTickColors()
    }

    /**
     * The pending hide for the thumb label; each update replaces it.
     */
    private var labelJob: Job? = null

    fun updateThumbLabel() {
        // Cancelling the earlier hide keeps the label visible during quick successive updates, so
        // it hides only 500 ms after the last one.
        labelJob?.cancel(null)

        val value = getValue()
        (binding.thumbLabel as TextView).text = "${value.toInt()} %"

        val slider = binding.slider as Slider
        val sliderWidth = slider.width.toFloat()

        // Position is measured from zero, not from valueFrom: value 30 with valueTo 100 on a 600
        // px slider gives 180 px.
        val xCenter =
            (value / slider.valueTo.toInt()) * sliderWidth

        // Shifts left by half the label width so the label is centred over that point.
        val finalX = xCenter - ((binding.thumbLabel as TextView).width / 2)

        (binding.thumbLabel as TextView).x =
            min(max(finalX, 0f), sliderWidth - (binding.thumbLabel as TextView).width)

        (binding.thumbLabel as TextView).visibility = View.VISIBLE

        // The label is hidden again half a second after the last update.
        val hideLabel: suspend CoroutineScope.() -> Unit = {
            delay(500L)
            (binding.thumbLabel as TextView).visibility = View.INVISIBLE
        }
        // Uses Dispatchers.Main because hideLabel changes view visibility.
        labelJob = CoroutineLauncher.launch(
            CoroutineScopeFactory.create(Dispatchers.Main),
            null,
            null,
            hideLabel,
            3
        )
    }

    /**
     * First resets all five ticks to main_text_secondary, then repaints in main_text_primary the
     * ticks the value has reached. For example, at 50 ticks 0, 25 and 50 turn primary while 75 and
     * 100 stay secondary.
     */
    fun updateTickColors() {
        BackgroundStyler.applyBackgroundColors(
            binding.tick0 as View,
            R.attr.main_text_secondary,
            -1,
            -1,
            DimensionUtils.toPixels(context, marginDp)
        )

        BackgroundStyler.applyBackgroundColors(
            binding.tick25 as View,
            R.attr.main_text_secondary,
            -1,
            -1,
            DimensionUtils.toPixels(context, marginDp)
        )

        BackgroundStyler.applyBackgroundColors(
            binding.tick50 as View,
            R.attr.main_text_secondary,
            -1,
            -1,
            DimensionUtils.toPixels(context, marginDp)
        )

        BackgroundStyler.applyBackgroundColors(
            binding.tick75 as View,
            R.attr.main_text_secondary,
            -1,
            -1,
            DimensionUtils.toPixels(context, marginDp)
        )

        BackgroundStyler.applyBackgroundColors(
            binding.tick100 as View,
            R.attr.main_text_secondary,
            -1,
            -1,
            DimensionUtils.toPixels(context, marginDp)
        )

        // The zero tick uses a strict comparison, so at exactly 0 every tick stays secondary.
        if (getValue() > 0)
            BackgroundStyler.applyBackgroundColors(
                binding.tick0 as View,
                R.attr.main_text_primary,
                -1,
                -1,
                DimensionUtils.toPixels(context, marginDp)
            )

        if (getValue() >= 25)
            BackgroundStyler.applyBackgroundColors(
                binding.tick25 as View,
                R.attr.main_text_primary,
                -1,
                -1,
                DimensionUtils.toPixels(context, marginDp)
            )

        if (getValue() >= 50)
            BackgroundStyler.applyBackgroundColors(
                binding.tick50 as View,
                R.attr.main_text_primary,
                -1,
                -1,
                DimensionUtils.toPixels(context, marginDp)
            )

        if (getValue() >= 75)
            BackgroundStyler.applyBackgroundColors(
                binding.tick75 as View,
                R.attr.main_text_primary,
                -1,
                -1,
                DimensionUtils.toPixels(context, marginDp)
            )

        if (getValue() >= 100)
            BackgroundStyler.applyBackgroundColors(
                binding.tick100 as View,
                R.attr.main_text_primary,
                -1,
                -1,
                DimensionUtils.toPixels(context, marginDp)
            )
    }

    fun getSliderListener(): SliderListener? = sliderListener

    fun setSliderListener(listener: SliderListener?) {
        sliderListener = listener
    }

    fun getShowPercentageView() = showPercentage

    /**
     * GONE also removes the container's space from the layout, not just its drawing.
     */
    fun setShowPercentageView(show: Boolean) {
        showPercentage = show
        if (show) {
            (binding.percentageContainer as LinearLayout).visibility = View.VISIBLE
        } else {
            (binding.percentageContainer as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * Changes only the text of the leftmost label, so 10 shows "10%"; the Slider's own valueFrom
     * is not touched.
     */
    fun setvalueFrom(value: Int) {
        (binding.percentage0 as TextView).text = "$value%"
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        (binding.root as ConstraintLayout).isNestedScrollingEnabled = false
        return super.onTouchEvent(event)
    }

    /**
     * Material Slider sends programmatic value changes to its change listeners too, including the
     * one added in setupSlider.
     */
    fun setValue(value: Float) {
        (binding.slider as Slider).value = value
    }

    /**
     * Read by updateThumbLabel and updateTickColors, so both follow the Slider's current value.
     */
    fun getValue() = (binding.slider as Slider).value

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
