package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** Draws its text with [start] pixels of space before it and [end] pixels after it (e.g. for a tinted chip). */
class PaddingSpan(private val start: Int, private val end: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, from: Int, to: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) paint.getFontMetricsInt(fm)
        return start + paint.measureText(text, from, to).toInt() + end
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, from: Int, to: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (text == null) return
        canvas.drawText(text, from, to, x + start, y.toFloat(), paint)
    }
}
