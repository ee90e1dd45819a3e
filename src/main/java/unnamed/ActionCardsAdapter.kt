/*
 * Keeps the action cards as a plain list and binds each position into an inflated
 * list_item_action_card row, which shows the card's title and shows its description only when
 * there is text.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R

/** The action cards strip (ActioncardView): a card per [ActionCardViewTracker] with its title and description. */
class ActionCardsAdapter : RecyclerView.Adapter<ActionCardsAdapter.CardHolder>() {

    @JvmField var items: List<Any> = ArrayList()
    @JvmField var listener: Any? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_action_card, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        // Every entry in items must be an ActionCardViewTracker, because any other type fails this
        // cast when its row is bound.
        val card = items[position] as ActionCardViewTracker
        holder.title.text = card.title
        holder.description.text = card.description
        // A null or empty description is set to GONE, so it takes no space and the title stands
        // alone in the row.
        holder.description.visibility = if (card.description.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.action_card_title)
        val description: TextView = view.findViewById(R.id.action_card_description)
    }
}
