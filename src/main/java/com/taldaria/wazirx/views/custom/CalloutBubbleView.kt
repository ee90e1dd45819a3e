/*
 * Draws a rounded-rectangle bubble with an upward arrow behind a ConstraintLayout's children.
 * setCalloutParams stores the colors and sizes, raises the top padding by the arrow height and
 * rebuilds the shared path. onSizeChanged rebuilds the path whenever the view is resized, and
 * onDraw fills and then strokes that same path, so nothing shows until the view has a size and
 * non-transparent colors.
 */
package com.taldaria.wazirx.views.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.math.min

import unnamed.RangeUtils

/**
 * A ConstraintLayout that draws a rounded-rect callout bubble with a triangular
 * arrow pointing upward.
 *
 * Renders everything itself using paths, with independent fill/stroke colors,
 * stroke width, corner radius, arrow size and horizontal position.
 *
 * Use [setCalloutParams] to update at runtime.
 */
class CalloutBubbleView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val path = Path()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    private var fillColor: Int = Color.TRANSPARENT
    private var strokeColor: Int = Color.TRANSPARENT
    private var strokeWidthPx: Int = 0
    private var cornerRadiusPx: Int = 0
    private var arrowWidthPx: Int = 0
    private var arrowHeightPx: Int = 0
    private var arrowEndOffsetPx: Int = 0
    /**
     * Top padding as it was at construction; setCalloutParams adds the arrow height to this base,
     * so repeated calls don't stack the offset.
     */
    private val basePaddingTopPx = paddingTop

    init {
        // ViewGroups skip onDraw by default, so without this the bubble would never be painted.
        setWillNotDraw(false)
    }

    /** Update bubble drawing parameters at runtime. */
    fun setCalloutParams(
        fillColorValue: Int,
        strokeColorValue: Int,
        strokeWidthDp: Int,
        cornerRadiusDp: Int,
        arrowWidthDp: Int,
        arrowHeightDp: Int,
        arrowEndOffsetDp: Int
    ) {
        fillColor = fillColorValue
        strokeColor = strokeColorValue
        strokeWidthPx = strokeWidthDp
        cornerRadiusPx = cornerRadiusDp
        arrowWidthPx = arrowWidthDp
        arrowHeightPx = arrowHeightDp
        arrowEndOffsetPx = arrowEndOffsetDp
        // Children start below the arrow, which takes up the top arrowHeightPx of the view.
        setPadding(paddingLeft, basePaddingTopPx + arrowHeightPx, paddingRight, paddingBottom)
        buildPath()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buildPath()
    }

    private fun buildPath() {
        path.reset()
        // Before the first layout the size is zero, so the path stays empty and onDraw returns
        // early.
        if (width <= 0 || height <= 0) return

        // Half the stroke lies outside the path, so each edge is inset by half its width to keep
        // the outline inside the view.
        val inset = strokeWidthPx / 2f
        val bodyTop = arrowHeightPx.toFloat() + inset
        val bodyRight = width.toFloat() - inset
        val bodyBottom = height.toFloat() - inset
        val bodyLeft = inset
        // The radius is capped at half the body's height and width, so opposite corners never
        // overlap.
        val radius = min(
            cornerRadiusPx.toFloat(),
            min((bodyBottom - bodyTop) / 2f, (bodyRight - bodyLeft) / 2f)
        )

        // Arrow tip sits arrowEndOffsetPx from the right edge, kept clear of the rounded corners.
        val arrowRight = bodyRight - arrowEndOffsetPx
        // Clamps the arrow centre between the corners. For example, with the body from 1 to 199,
        // radius 8 and arrow width 20, the range is 19 to 181: an offset of 30 gives 169, and an
        // offset of 0 is pulled back to 181.
        val arrowCenterX = maxOf(
            bodyLeft + radius + arrowWidthPx / 2f,
            minOf(arrowRight, bodyRight - radius - arrowWidthPx / 2f)
        )

        path.moveTo(bodyLeft + radius, bodyTop)

        path.lineTo(arrowCenterX - arrowWidthPx / 2f, bodyTop)
        path.lineTo(arrowCenterX, bodyTop - arrowHeightPx)
        path.lineTo(arrowCenterX + arrowWidthPx / 2f, bodyTop)

        path.lineTo(bodyRight - radius, bodyTop)
        path.quadTo(bodyRight, bodyTop, bodyRight, bodyTop + radius)
        path.lineTo(bodyRight, bodyBottom - radius)
        path.quadTo(bodyRight, bodyBottom, bodyRight - radius, bodyBottom)
        path.lineTo(bodyLeft + radius, bodyBottom)
        path.quadTo(bodyLeft, bodyBottom, bodyLeft, bodyBottom - radius)
        path.lineTo(bodyLeft, bodyTop + radius)
        path.quadTo(bodyLeft, bodyTop, bodyLeft + radius, bodyTop)
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (path.isEmpty) return
        // Each pass is skipped when its color is transparent, and the stroke also needs a positive
        // width; the fill is drawn first so the stroke lies on top.
        if (fillColor != Color.TRANSPARENT) {
            fillPaint.color = fillColor
            canvas.drawPath(path, fillPaint)
        }
        if (strokeWidthPx > 0 && strokeColor != Color.TRANSPARENT) {
            strokePaint.color = strokeColor
            strokePaint.strokeWidth = strokeWidthPx.toFloat()
            canvas.drawPath(path, strokePaint)
        }
    }
}
