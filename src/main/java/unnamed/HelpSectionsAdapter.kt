package unnamed

import android.view.View

/**
 * The entries of a help centre page (CustomerSupportActivity): the greeting header and the page's bulletin entries,
 * appended page by page. A tap goes to [itemClickListener], then runs the action of the entry's click payload.
 */
class HelpSectionsAdapter : BulletinItemsAdapter(ArrayList(), null) {

    var itemClickListener: ((BulletinItem, Int) -> Unit)? = null

    override fun onRowClicked(item: BulletinItem, position: Int, row: View) {
        itemClickListener?.invoke(item, position)
        super.onRowClicked(item, position, row)
    }
}
