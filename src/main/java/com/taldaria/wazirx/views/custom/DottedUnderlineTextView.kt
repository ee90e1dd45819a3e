/*
 * Draws a dashed underline under every laid-out line of text, in the current text color, after the
 * normal text drawing; underlineEnabled turns it off and redraws only when the value changes.
 */
package com.taldaria.wazirx.views.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class DottedUnderlineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    private val underlinePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = currentTextColor
        pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
    }

    var underlineEnabled = true
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (underlineEnabled.not()) return

        val color = currentTextColor
        // Re-read on every draw, so the underline follows text color changes made after
        // construction.
        underlinePaint.color = color

        val layout = layout

        for (i in 0 until lineCount) {
            val baseLineHeight = getLineBounds(i, null)

            val lineStart = layout.getLineStart(i)
            val lineEnd = layout.getLineEnd(i)

            val lineText = text.subSequence(lineStart, lineEnd).toString()
            val lineWidth = underlinePaint.measureText(lineText)

            // Line left and right are layout coordinates, so the left padding is added to reach
            // view coordinates.
            val startX = layout.getLineLeft(i) + totalPaddingLeft
            val stopX = layout.getLineRight(i) + totalPaddingLeft

            // 3dp gap below the baseline; -1 and -2 are passed through unconverted
            var underlineOffsetPx = 3f.toInt()
            if (underlineOffsetPx != -2 && underlineOffsetPx != -1) {
                underlineOffsetPx = (3f * context.resources.displayMetrics.density).toInt()
            }

            // Sits the stroke width plus the offset below the line's baseline; for example,
            // density 2 gives a 6 px offset.
            val startY = baseLineHeight + underlinePaint.strokeWidth + underlineOffsetPx

            canvas.drawLine(startX, startY, stopX, startY, underlinePaint)
        }
    }

}
