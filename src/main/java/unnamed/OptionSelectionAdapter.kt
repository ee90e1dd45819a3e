/*
 * Binds a list of LabeledField options into rows whose look follows a shared selection map.
 * onCreateViewHolder inflates the row layout and wraps it in an OptionSelectionHolder that holds
 * this adapter. onBindViewHolder reads the selection map, the multiSelect flag and the counters
 * back through that holder. These fields are public and read only at bind time, so a change shows
 * only when rows are bound again.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.EditTextField
import com.taldaria.wazirx.views.custom.TextSelectionView

class OptionSelectionAdapter : BaseRecyclerAdapter() {

    var listener: Any? = null

    var items: ArrayList<LabeledField> = arrayListOf()
    var multiSelect: Boolean = false
    /**
     * Selection state per option; an option missing from the map counts as unselected.
     */
    var selections: HashMap<LabeledField, Boolean> = hashMapOf()
    var callback: OptionClickCallback? = null
    var selectedCount: Int = 0
    /**
     * With multiSelect on and this default of 0, a selectedCount of 0 already meets the limit test
     * in onBindViewHolder.
     */
    var maxSelections: Int = 0

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionHolder = holder as OptionSelectionHolder
        val selectionItem = items[position]
        // The holder keeps the adapter passed in createHolder, which is this same instance.
        val adapter = optionHolder.adapter

        val viewBinding = optionHolder.binding
        val textView = viewBinding.third
        textView.setText(selectionItem.label)
        // The as? cast yields null for any field that is not an EditTextField, and that null keeps
        // the text input hidden even on a selected row.
        textView.textField = selectionItem.field as? EditTextField

        // second is the inflated LinearLayout, so a tap anywhere on the row reaches the listener
        // with this row's item.
        viewBinding.second.setOnClickListener(OptionRowClickListener(adapter, selectionItem))

        val selected = adapter.selections[selectionItem] ?: false

        if (adapter.multiSelect) {
            // At the limit, each row passes its own selected state. For example, with
            // maxSelections 2 and selectedCount 2, a selected row gets true and an unselected row
            // gets false. Below the limit, and in single-select mode, every row gets true.
            if (adapter.selectedCount >= adapter.maxSelections) {
                textView.setDimmed(selected)
            } else {
                textView.setDimmed(true)
            }
        } else {
            textView.setDimmed(true)
        }

        val fieldBinding = textView.binding
        // Both branches set every view because holders are recycled and would otherwise keep an
        // earlier row's state.
        if (selected) {
            (fieldBinding.textContainer as android.view.View).isSelected = true
            (fieldBinding.selectionImage as android.view.View).visibility = View.VISIBLE
            if (textView.textField != null) {
                (fieldBinding.textInput as android.view.View).visibility = View.VISIBLE
            } else {
                (fieldBinding.textInput as android.view.View).visibility = View.GONE
            }
        } else {
            (fieldBinding.textContainer as android.view.View).isSelected = false
            (fieldBinding.selectionImage as android.view.View).visibility = View.GONE
            (fieldBinding.textInput as android.view.View).visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createHolder(parent)!!

    private fun createHolder(parent: ViewGroup): RecyclerView.ViewHolder? {
        val itemView = LayoutInflaterHelper.inflate(parent, R.layout.list_item_option_selection, parent, false)
        val layout = itemView as LinearLayout
        val textView = ViewFinder.findChildViewById(itemView, R.id.textview) as TextSelectionView?
        if (textView != null) {
            // The LinearLayout fills the first two binding slots and the text view fills the
            // third.
            val binding = OptionSelectionRowBinding(layout, layout, textView)
            return OptionSelectionHolder(this, binding)
        }
        // If ErrorHelper.fail returns, the null goes back to onCreateViewHolder, whose !! then
        // throws NullPointerException.
        ErrorHelper.fail("Missing required view with ID: " + itemView.resources.getResourceName(R.id.textview))
        return null
    }
}
