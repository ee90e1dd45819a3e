/*
 * Shows each item as a single-choice checked row and keeps at most one selected position. A tap
 * moves the selection and redraws only the old and new rows.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The single-choice list of a KYC declaration step: one row per option text (TextHolder); tapping a row makes it the
 * selected one ([selectedPosition], -1 while none is picked).
 */
class OptionsAdapter : RecyclerView.Adapter<OptionsAdapter.OptionHolder>() {
    var items: List<*> = emptyList<Any>()
    var selectedPosition: Int = -1

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        return OptionHolder(view)
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val item = items[position]
        // The text comes from a TextHolder item, else from the item's toString; a null item shows
        // no text.
        holder.row.text = (item as? TextHolder)?.text ?: item?.toString()
        holder.row.isChecked = position == selectedPosition
        holder.row.setOnClickListener {
            // The position is read at tap time because rows can move after binding. A tap on a row
            // being removed, or on the row already selected, changes nothing.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION || at == selectedPosition) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = at
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(at)
        }
    }

    class OptionHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)
}
