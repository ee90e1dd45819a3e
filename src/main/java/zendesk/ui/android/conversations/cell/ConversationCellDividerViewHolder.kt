/*
 * Looks up a cell's divider view once, then paints its background with each bound color.
 */
package zendesk.ui.android.conversations.cell

import android.view.View
import zendesk.ui.android.R

class ConversationCellDividerViewHolder(view: View) {

    /**
     * Resolved at construction, so the given view must contain this id.
     */
    private val cellDividerView: View = view.findViewById<View>(R.id.zuia_conversation_divider)

    internal fun onBind(color: Int) {
        cellDividerView.setBackgroundColor(color)
    }
}
