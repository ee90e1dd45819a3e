/*
 * Spinner adapter that puts a hint entry in front of the supplied strings, shifting every position
 * by one. Position 0 is the hint: getItem returns null for it, it is disabled, and it is drawn by
 * createHintView. Position n maps to list item n - 1. The closed spinner and the drop-down style
 * their rows separately, and the drop-down highlights the row whose text equals selectedItem.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.taldaria.wazirx.R

class HintSpinnerAdapter(
    val hint: String,
    context: Context,
    objects: List<String>
) : ArrayAdapter<String>(context, R.layout.spinner_item_simple_text, objects) {

    /**
     * All colours are resolved from the theme attributes once, at construction.
     */
    @JvmField var hintTextColor = resolveThemeColor(context, R.attr.main_text_secondary)
    val selectedTextColor = resolveThemeColor(context, R.attr.brand_text_primary)
    val dropDownTextColor = resolveThemeColor(context, R.attr.main_text_primary)
    var selectedItem: String? = null
    var textColor = resolveThemeColor(context, R.attr.main_text_primary)
    var allCaps = false

    /**
     * Inflates a new row on every call instead of reusing convertView, then centres it and applies
     * the hint colour. A null text keeps the layout's own text, which is how getView draws the
     * closed hint.
     */
    fun createHintView(parent: ViewGroup, text: String?): TextView {
        val view =
            LayoutInflater.from(context).inflate(R.layout.spinner_item_simple_text, parent, false)
                as TextView
        if (text != null) view.text = text
        view.gravity = Gravity.CENTER
        view.setTextColor(hintTextColor)
        view.setTextAppearance(R.style.xsmall_regular)
        return view
    }

    /**
     * With objects ["A", "B"], getItem(1) is "A", getItem(2) is "B", and getCount is 3.
     */
    override fun getItem(position: Int): String? =
        when (position) {
            0 -> null
            else -> super.getItem(position - 1)
        }

    /**
     * @return Added one to the original [getCount] call as we are adding
     * the [hint] (at index 0) on initialization.
     */
    override fun getCount(): Int {
        return super.getCount() + 1
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return createHintView(parent, hint)
        }

        // The base class may hand back a recycled view, so every styling attribute is set again
        // and a reused row does not keep the colours of its previous position.
        val textView = super.getDropDownView(position, convertView, parent) as TextView
        val itemText = getItem(position)
        textView.text = getItem(position)
        textView.isAllCaps = allCaps
        textView.gravity = Gravity.CENTER
        // The background is the theme's transparent attribute, resolved against the service's
        // theme resource. Plain transparent is used when the view has no context.
        textView.setBackgroundColor(
            textView.context?.let { viewContext ->
                CommonUtils2.getThemeColor(
                    viewContext.theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(R.attr.transparent),
                    0,
                    0
                )
            } ?: Color.TRANSPARENT
        )
        // Rows are matched by text equality, so every duplicate of the selected string is
        // highlighted.
        if (itemText == selectedItem) {
            textView.setTextColor(selectedTextColor)
        } else {
            textView.setTextColor(dropDownTextColor)
        }
        textView.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        textView.layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
        val left = textView.paddingLeft
        val right = textView.paddingRight
        // 8dp converted to pixels and used as both top and bottom padding; at density 2.0 that is
        // 16px.
        val bottomPadding =
            (8 * context.resources.displayMetrics.density).toInt()
        textView.setPadding(left, bottomPadding, right, bottomPadding)
        textView.setTextAppearance(R.style.small_regular)
        return textView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return createHintView(parent, null)
        }

        val textView = super.getView(position, convertView, parent) as TextView
        textView.text = getItem(position)
        textView.isAllCaps = allCaps
        textView.gravity = Gravity.CENTER
        textView.setTextColor(textColor)
        // The closed view uses a fixed 2px padding and the smaller text style, unlike the
        // drop-down rows.
        textView.setPadding(2, 2, 2, 2)
        textView.setTextAppearance(R.style.xsmall_regular)
        return textView
    }

    /**
     * Keeps the hint row from being picked in the drop-down.
     */
    override fun isEnabled(position: Int): Boolean = position != 0
}
