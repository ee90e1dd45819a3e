package unnamed

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.taldaria.wazirx.R

/**
 * One row of a KYC limit section (a limit's title and value), added by KycDetailsAdapter into the
 * section's container. [rowIndex] is the row's 0-based place in its section.
 */
class LimitRowView(context: Context) : FrameLayout(context) {
    var rowIndex: Int = 0
    lateinit var binding: ListItemKycLimitRowBinding

    /** Colours the title and value from the current theme once the row's views are bound. */
    fun setupViews() {
        val title = binding.title as TextView
        title.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary))
        val value = binding.value as TextView
        value.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_primary))
    }
}
