package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a decimal input to at most [decimalLimit] digits after the point; with a limit of 0 no
 * point is accepted at all. Edits that would break the limit are dropped.
 */
class DecimalInputFilter(private val decimalLimit: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        val point = result.indexOf('.')
        if (point < 0) return null
        if (decimalLimit <= 0) return ""
        if (result.indexOf('.', point + 1) >= 0) return ""
        return if (result.length - point - 1 > decimalLimit) "" else null
    }
}
