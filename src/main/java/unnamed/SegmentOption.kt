package unnamed

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** One option of a [SegmentedControl]: a centred label. */
class SegmentOption(context: Context) : AppCompatTextView(context) {
    init {
        isClickable = true
        isFocusable = true
    }
}
