/*
 * A row view that shows a label and a value and restyles them by rowType when the overlay is
 * shown. The one-argument constructor builds a first-row layout itself and sets binding. The
 * two-argument constructor only records rowType, so binding must be assigned elsewhere before
 * onOverlayShow runs, or the lateinit read throws. Colors come from the session theme, with 0
 * (transparent) when there is no context.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.R

class SenderDetailRowView : LoadingOverlayLayout {
    val rowType: Int
    lateinit var binding: ViewBinding

    constructor(context: Context) : super(context) {
        rowType = FIRST_ROW
        // Inflated with attachToRoot false, so the returned view is the row root itself, which is
        // then added and cast to LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_sender_detail_row, this, false)
        addView(view)
        // A missing child fails at once with the resource name of the absent id, instead of
        // producing a binding that holds null views.
        val label = ViewFinder.findChild(view, R.id.label) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.label))
        val value = ViewFinder.findChild(view, R.id.value) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.value))
        binding = SenderDetailRowBinding(view as LinearLayout, label, value)
        onOverlayChanged()
    }

    constructor(context: Context, rowType: Int) : super(context) {
        this.rowType = rowType
    }

    /**
     * FIRST_ROW gets a regular label in the secondary color and a semi-bold value in the primary
     * color. Any rowType other than FIRST_ROW or THIRD_ROW leaves the views unstyled.
     */
    override fun onOverlayShow() {
        when (rowType) {
            FIRST_ROW -> {
                val holder = binding as SenderDetailRowBinding
                val label = holder.labelView
                val value = holder.valueView
                label.setTextColor(
                    context?.let {
                        ThemeColors.resolve(it.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0)
                    } ?: 0
                )
                value.setTextColor(
                    context?.let {
                        ThemeColors.resolve(it.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_primary), 0, 0)
                    } ?: 0
                )
                holder.labelView.setTextAppearance(R.style.base_regular)
                value.setTextAppearance(R.style.base_semi_bold)
            }
            THIRD_ROW -> {
                // THIRD_ROW expects binding to be a DigilockerTextRowBinding. Its title is styled
                // small, its value large.
                val secondary = (binding as DigilockerTextRowBinding).titleLabel
                secondary.setTextColor(
                    secondary.context?.let {
                        ThemeColors.resolve(it.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0)
                    } ?: 0
                )
                val tertiary = (binding as DigilockerTextRowBinding).valueLabel
                tertiary.setTextColor(
                    tertiary.context?.let {
                        ThemeColors.resolve(it.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_primary), 0, 0)
                    } ?: 0
                )
                (binding as DigilockerTextRowBinding).titleLabel.setTextAppearance(R.style.xsmall_semi_bold)
                (binding as DigilockerTextRowBinding).valueLabel.setTextAppearance(R.style.large_regular)
            }
        }
    }

    companion object {
        /**
         * Only these two rowType values are handled, and the first constructor always uses
         * FIRST_ROW.
         */
        private const val FIRST_ROW = 0
        private const val THIRD_ROW = 2
    }
}
