/*
 * Wraps a RecyclerView inflated from view_fading_recycler between two overlay views that draw
 * color-to-transparent gradients at its top and bottom edges. Each fade property setter
 * immediately reapplies gradients, heights or visibility to those overlays, and
 * updateFadeGradients also reapplies the heights. The init block reads the styleable attributes,
 * attaches a FadeScrollListener that receives this view, and finally rebuilds the gradients. The
 * setters touch the overlays and the list, so the child views must be found before any property is
 * assigned in init.
 */
package com.taldaria.wazirx.views.custom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import unnamed.FadeScrollListener
import unnamed.LoadingOverlayLayout
import unnamed.ServiceLocator
import unnamed.StringUtils3

class FadingRecyclerView constructor(context: Context, attrs: AttributeSet?) : LoadingOverlayLayout(context, attrs, 0) {
    val topFadeLayer: View
    val bottomFadeLayer: View
    var listView: RecyclerView

    // Color.WHITE (-1) means "use the background color"
    var topFadeColor: Int? = Color.WHITE
        set(value) {
            field = value
            updateFadeGradients()
        }

    /**
     * 44 scaled pixels converted to pixels, so at a scaled density of 2.0 this is 88. The init
     * block overwrites it with the topFadeHeight attribute, which falls back to 0 when the
     * attribute is absent.
     */
    var topFadeHeight: Int = (44 * context.resources.displayMetrics.scaledDensity).toInt()
        set(value) {
            field = value
            updateFadeHeights()
        }

    var shouldDisplayTopFade: Boolean = true
        set(value) {
            field = value
            updateFadeVisibility()
        }

    var bottomFadeColor: Int? = Color.WHITE
        set(value) {
            field = value
            updateFadeGradients()
        }

    var bottomFadeHeight: Int = (44 * context.resources.displayMetrics.scaledDensity).toInt()
        set(value) {
            field = value
            updateFadeHeights()
        }

    var shouldDisplayBottomFade: Boolean = true
        set(value) {
            field = value
            updateFadeVisibility()
        }

    /**
     * Resolved from the theme attribute main_bg_primary. Assigning null leaves the stored color
     * and the list background unchanged, but the gradients are still rebuilt.
     */
    var backgroundColor: Int? = StringUtils3.getThemeColor(context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_bg_primary), 0 , 0 )
        set(value) {
            if (value != null) {
                field = value
                listView.setBackgroundColor(value)
            }
            updateFadeGradients()
        }

    init {
        View.inflate(context , R.layout.view_fading_recycler, this)
        topFadeLayer = findViewById(R.id.fadeLayerTop) as View
        bottomFadeLayer = findViewById(R.id.fadeLayerBottom) as View
        listView = findViewById(R.id.list_view) as RecyclerView

        // Each assignment below goes through its setter, so the overlays are updated once per
        // attribute.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FadingRecyclerView, 0, 0)
        topFadeHeight = typedArray.getDimensionPixelSize(R.styleable.FadingRecyclerView_topFadeHeight, 0)
        bottomFadeHeight = typedArray.getDimensionPixelSize(R.styleable.FadingRecyclerView_bottomFadeHeight, 0)
        topFadeColor = typedArray.getColor(R.styleable.FadingRecyclerView_topFadeColor, Color.WHITE)
        bottomFadeColor = typedArray.getColor(R.styleable.FadingRecyclerView_bottomFadeColor, Color.WHITE)
        shouldDisplayTopFade = typedArray.getBoolean(R.styleable.FadingRecyclerView_shouldDisplayTopFade, true)
        shouldDisplayBottomFade = typedArray.getBoolean(R.styleable.FadingRecyclerView_shouldDisplayBottomFade, true)
        typedArray.recycle()

        listView.addOnScrollListener(FadeScrollListener(this, 0))

        updateFadeGradients()
    }

    fun updateFadeGradients() {
        // With topFadeColor white and backgroundColor 0xFF101010, the top gradient runs from
        // 0xFF101010 to transparent. A null fill color yields an empty array, no drawable and a
        // cleared overlay background.
        val topFillColor = if (topFadeColor == Color.WHITE) backgroundColor else topFadeColor
        val topFadeColors = topFillColor
                ?.let { topColor ->
                    intArrayOf(topColor, Color.TRANSPARENT)
                } ?: IntArray(0)

        val bottomFillColor = if (bottomFadeColor == Color.WHITE) backgroundColor else bottomFadeColor
        val bottomFadeColors = bottomFillColor
                ?.let { bottomColor ->
                    intArrayOf(bottomColor, Color.TRANSPARENT)
                } ?: IntArray(0)

        var topFadeDrawable: GradientDrawable? = null
        var bottomFadeDrawable: GradientDrawable? = null

        if (topFadeColors.size >= 2) {
            topFadeDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, topFadeColors)
        }

        if (bottomFadeColors.size >= 2) {
            bottomFadeDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, bottomFadeColors)
        }

        topFadeLayer.background = topFadeDrawable
        bottomFadeLayer.background = bottomFadeDrawable
        updateFadeHeights()
    }

    fun updateFadeHeights() {
        // Heights are changed inside the existing layout params. An overlay that has no params yet
        // is skipped.
        topFadeLayer.layoutParams?.height = topFadeHeight
        bottomFadeLayer.layoutParams?.height = bottomFadeHeight
        requestApplyInsets()
    }

    fun updateFadeVisibility() {
        // The top fade shows only once the list has scrolled away from its start.
        if (shouldDisplayTopFade && listView.computeVerticalScrollOffset() > 0) {
            topFadeLayer.visibility = View.VISIBLE
        } else {
            topFadeLayer.visibility = View.GONE
        }
        // The bottom fade shows while unscrolled content remains below. With a scroll range of
        // 2000, this view 800 tall and an offset of 1200, 1200 is not below 1200, so the fade is
        // hidden.
        if (shouldDisplayBottomFade && listView.computeVerticalScrollOffset() < (listView.computeVerticalScrollRange() - this.height)) {
            bottomFadeLayer.visibility = View.VISIBLE
        } else {
            bottomFadeLayer.visibility = View.GONE
        }
    }



}
