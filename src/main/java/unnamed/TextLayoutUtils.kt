/*
 * Measures the pixel bounds of a range of text, splitting it at metric-affecting span boundaries
 * so each piece is measured with its own styled paint. It also reads the debug.layout system
 * property through reflection. Both routes of measureText pick BlendModeMapper.getTextBounds on
 * API 29 and above, and TextPaint.getTextBounds on a String below that.
 */
package unnamed

import android.graphics.Rect
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal object TextLayoutUtils {
    /**
     * start is inclusive and end exclusive. Each call returns a new Rect, and in the span path
     * left stays 0 while the runs' widths are summed into right.
     */
    fun measureText(paint: TextPaint, charSequence: CharSequence, start: Int, end: Int): Rect {
        // Asking from start - 1 lets a span that begins exactly at start count as a transition. If
        // the next transition is end, no such span starts or ends inside the range, so the single
        // measurement below is used.
        if (charSequence is Spanned && charSequence.nextSpanTransition(
                start - 1,
                end,
                MetricAffectingSpan::class.java
            ) != end
        ) {
            val widthAndHeight = Rect()
            val bounds_ForWidth = Rect()
            val workPaint = TextPaint()
            var i = start
            while (i < end) {
                // Each pass measures one run within which no metric-affecting span starts or ends.
                // In a 10-char text with a span over 3..6, the runs are 0..3, 3..6 and 6..10.
                val newEnd = charSequence.nextSpanTransition(
                    i, end,
                    MetricAffectingSpan::class.java
                )
                val spans = charSequence.getSpans(i, newEnd, MetricAffectingSpan::class.java)
                // Resetting from paint on each pass keeps one run's span styling from carrying
                // into the next.
                workPaint.set(paint)
                for (span in spans) {
                    // Zero-length spans are skipped so they don't alter the paint.
                    if (charSequence.getSpanStart(span) !=
                        charSequence.getSpanEnd(span)
                    ) {
                        span.updateMeasureState(workPaint)
                    }
                }
                // bounds is the same reused Rect as bounds_ForWidth, and each getTextBounds call
                // overwrites it.
                val bounds = bounds_ForWidth
                if (Build.VERSION.SDK_INT >= 29) {
                    BlendModeMapper.getTextBounds(workPaint, charSequence, i, newEnd, bounds)
                } else {
                    workPaint.getTextBounds(charSequence.toString(), i, newEnd, bounds)
                }
                // Keep track of right edge position to set the width eventually
                widthAndHeight.right = widthAndHeight.right + bounds_ForWidth.width()
                // Keep track of top edge position
                widthAndHeight.top = widthAndHeight.top.coerceAtMost(bounds_ForWidth.top)
                // Both edges start at 0, so the result always spans the baseline. Runs with tops
                // -8 and -12 and widths 10 and 15 give top -12 and right 25.
                widthAndHeight.bottom = widthAndHeight.bottom.coerceAtLeast(bounds_ForWidth.bottom)
                i = newEnd
            }
            return widthAndHeight
        }
        val bounds = Rect()
        if (Build.VERSION.SDK_INT >= 29) {
            BlendModeMapper.getTextBounds(paint, charSequence, start, end, bounds)
        } else {
            paint.getTextBounds(charSequence.toString(), start, end, bounds)
        }
        return bounds
    }

    /**
     * Reads debug.layout via SystemProperties.getBoolean with a default of false. The class and
     * method are looked up on first use and cached in ChildView's fields. Any exception or
     * non-Boolean result gives false.
     */
    fun isDebugLayoutEnabled(): Boolean {
        var result = false
        try {
            if (ChildView.systemPropertiesClass == null) {
                ChildView.systemPropertiesClass = Class.forName("android.os.SystemProperties")
            }
            if (ChildView.getBooleanMethod == null) {
                ChildView.getBooleanMethod = ChildView.systemPropertiesClass?.getDeclaredMethod(
                        "getBoolean",
                        String::class.java,
                        Boolean::class.javaPrimitiveType
                )
            }
            // Null is passed as the receiver, which reflection accepts for a static method.
            val output = ChildView.getBooleanMethod?.invoke(null, "debug.layout", false)
            if (output is Boolean) {
                result = output
            }
        } catch (ignored: Exception) {
        }
        return result
    }
}
