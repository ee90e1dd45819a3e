package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * Click on a crypto category row: the row becomes the only selected one, and the categories
 * screen returns the chosen category id (none for "All") as RESULT_OK and closes. A change of
 * category is tracked. (The row-click role of the merged ClickHandler2, kind 7.)
 */
class CategoryRowClickListener(
    private val holder: FuturesCategoryHolder,
    private val model: CryptoCategoryChipItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val adapter = holder.adapter ?: return
        @Suppress("UNCHECKED_CAST")
        val items = adapter.items as List<CryptoCategoryChipItem>
        val selectedIndex = items.indexOfFirst { it.selected }
        // getOrNull tolerates -1 when nothing was selected before.
        items.getOrNull(selectedIndex)?.selected = false
        model.selected = true
        if (selectedIndex >= 0) adapter.notifyItemChanged(selectedIndex)
        adapter.notifyItemChanged(items.indexOf(model))
        val listener = adapter.activity ?: return
        val category = model.category
        val intent = Intent()
        if (category != null) {
            // Tracking fires only when the chosen category differs from the current one.
            if (category.id != listener.selectedCategoryId) {
                listener.trackCategoryClicked(category)
            }
            intent.putExtra("extra_selected_category_id", category.id)
        } else if (listener.selectedCategoryId != null) {
            // Picking "All" is tracked only if a category was set before.
            listener.trackCategoryClicked(null)
        }
        // RESULT_OK even when no category id extra was added ("All").
        listener.setResult(Activity.RESULT_OK, intent)
        listener.finish()
    }
}
