package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The options of a multiple-select feedback step (MultiSelectStepView): a row shows the option's title, checked
 * while it is selected; a tap toggles it through [onSelectedListener].
 */
class MultiSelectOptionsAdapter : RecyclerView.Adapter<MultiSelectOptionsAdapter.OptionHolder>() {

    var items: List<ChoiceOption> = ArrayList()

    var onSelectedListener: MultiSelectStepView? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder =
        OptionHolder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = items[position]
        holder.text.text = option.title
        holder.text.isChecked = option.isSelected
        holder.text.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onSelectedListener?.toggleOption(at)
        }
    }

    class OptionHolder(@JvmField val text: CheckedTextView) : RecyclerView.ViewHolder(text)
}
