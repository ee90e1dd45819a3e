package unnamed

import android.content.Intent
import com.taldaria.wazirx.models.futures.FuturesCryptoCategory
import com.taldaria.wazirx.views.trading.marketlist.cryptocategory.CryptoCategoriesActivity

/**
 * A market list's crypto category header: its menu icon opens the full category list with the
 * list's filtered categories, its selection and its bucket key; the result comes back to the list.
 * A tapped chip selects its category in the list.
 */
class CategoryHeaderListener(@JvmField val target: FuturesMarketListFragment<*>) : CryptoCategoryListener {
    override fun onMenuIconClick() {
        val fragment = target
        val context = fragment.getContext()
        // A fragment with no context opens nothing.
        context?.let {
            val intent =
                Intent(context, CryptoCategoriesActivity::class.java)
            // Only the ids of the filtered categories are sent, not the full list.
            intent.putIntegerArrayListExtra(
                "extra_category_ids",
                ArrayList(fragment.filteredCategories.map { it.id }))
            // The selected category id is added only when one is set.
            fragment.selectedCategory?.let {
                intent.putExtra(
                    "extra_selected_category_id",
                    it.id
                )
            }
            intent.putExtra(
                "extra_bucket_key",
                fragment.getLowerCategoryCode()
            )
            // Launched through activityLauncher so the result returns to this
            // fragment.
            fragment.activityLauncher.launch(intent)
        }
    }

    /** A tapped chip's category filters the list, as a category picked from the full list does. */
    override fun onCategoryClick(category: FuturesCryptoCategory?) {
        target.selectedCategory = category
        target.updateCategories()
    }
}
