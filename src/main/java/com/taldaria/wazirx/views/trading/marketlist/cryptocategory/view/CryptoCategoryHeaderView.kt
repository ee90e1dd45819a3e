/*
 * Shows a horizontal row of category chips, led by a chip for no category, with a menu icon and
 * divider that appear only when the row is long. Owners push data in through updateCategories,
 * which rebuilds the adapter's chips only when the inputs change, toggles the icon and scrolls to
 * the selected chip. Taps flow back out through listener: chip taps via the adapter's
 * onCategoryClick callback, icon taps via onMenuIconClick. selectedCategoryId and selectedPosition
 * are shared by both paths, so a selection already known is not reported or scrolled to again.
 */
package com.taldaria.wazirx.views.trading.marketlist.cryptocategory.view

import unnamed.ViewFinder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesCryptoCategory
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.CommonUtils2
import unnamed.CryptoCategoryAdapter
import unnamed.CryptoCategoryChipItem
import unnamed.CryptoCategoryListener
import unnamed.ErrorReporter
import unnamed.LimitRowBinding
import unnamed.LoadingOverlayLayout
import unnamed.PressScaleTouchListener
import unnamed.SpacingItemDecoration
import unnamed.AppSessionManager
import unnamed.ServiceLocator

class CryptoCategoryHeaderView(
    context: Context,
    attrs: AttributeSet?
) : LoadingOverlayLayout(context, attrs, 0) {

    /**
     * Wraps the inflated root and its three required children; assigned once in init, only after
     * every child is confirmed present.
     */
    private val binding: LimitRowBinding

    private val adapter = CryptoCategoryAdapter()
    var listener: CryptoCategoryListener? = null

    /**
     * Last selection seen from either a chip tap or updateCategories; position 0 is the leading
     * no-category chip, so a null id pairs with position 0.
     */
    private var selectedPosition: Int? = null
    private var selectedCategoryId: Int? = null

    init {
        // Inflated without attaching so the root can be cast to ConstraintLayout and passed to the
        // binding before addView makes it this view's child.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_crypto_category_header, this, false)
        val recyclerView = ViewFinder.findChildViewById(view, R.id.crypto_category_list) as RecyclerView?
        val menuIcon = ViewFinder.findChildViewById(view, R.id.crypto_category_menu_icon) as TextViewPlus?
        val verticalLine = ViewFinder.findChildViewById(view, R.id.crypto_category_vertical_line)
        // All three children are required; the first missing one is reported by resource name and
        // construction then fails with NullPointerException, so binding is never half built.
        if (recyclerView == null || menuIcon == null || verticalLine == null) {
            // Report the first view that could not be found
            val missingId = when {
                recyclerView == null -> R.id.crypto_category_list
                menuIcon == null -> R.id.crypto_category_menu_icon
                else -> R.id.crypto_category_vertical_line
            }
            ErrorReporter.reportError("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
            throw NullPointerException()
        }
        val layout = view as ConstraintLayout
        binding = LimitRowBinding(layout, recyclerView, menuIcon, verticalLine, 28)
        addView(layout)
        (binding.categoryList as RecyclerView).addItemDecoration(SpacingItemDecoration(this, 1))
        (binding.categoryList as RecyclerView).adapter = adapter
        // A chip tap records the selection and tells the listener, which applies the category.
        adapter.onCategoryClick = { position, item ->
            val resolvedId = item.category?.id
            if (resolvedId != selectedCategoryId || position != selectedPosition) {
                // Tapping the chip that is already selected changes neither value, so the listener
                // is not called again for it.
                selectedCategoryId = resolvedId
                selectedPosition = position
                listener?.onCategoryClick(item.category)
            }
        }
        (binding.menuIcon as TextViewPlus).setOnTouchListener(PressScaleTouchListener())
        (binding.menuIcon as TextViewPlus).setOnClickListener {
            listener?.onMenuIconClick()
        }
        // Padding depends on the menu icon's visibility, so it is set once here and again whenever
        // setMenuIconVisible changes that visibility.
        updatePadding()
        onOverlayChanged()
    }

    private fun setMenuIconVisible(visible: Boolean) {
        with(binding) {
            // The icon and its vertical divider are always shown or hidden together, and the list
            // padding is then recomputed to match.
            if (visible) {
                (menuIcon as TextViewPlus).visibility = View.VISIBLE
                (verticalLine as View).visibility = View.VISIBLE
            } else {
                (menuIcon as TextViewPlus).visibility = View.GONE
                (verticalLine as View).visibility = View.GONE
            }
        }
        updatePadding()
    }

    /**
     * Repaints the icon text and divider from the theme attributes main_text_secondary and
     * main_bg_primary; with no context the color falls back to 0.
     */
    override fun onOverlayShow() {
        with(binding) {
            (menuIcon as TextViewPlus).setTextColor(context?.let { CommonUtils2.getThemeColor(it.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0) } ?: 0)
            (verticalLine as View).setBackgroundColor(context?.let { CommonUtils2.getThemeColor(it.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_bg_primary), 0, 0) } ?: 0)
        }
    }

    fun updateCategories(
        allCategories: List<FuturesCryptoCategory>,
        selectedId: Int?,
        query: String
    ) {
        // The whole header collapses when there are no categories, but the adapter is still
        // updated below.
        visibility = if (allCategories.isEmpty()) GONE else VISIBLE
        // Chips are rebuilt only when the adapter was never filled or any input differs from what
        // it last stored, so repeated calls with equal data skip notifyDataSetChanged.
        if (!adapter.initialized || allCategories != adapter.categories || selectedId != adapter.selectedId ||
            query != adapter.query
        ) {
            adapter.initialized = true
            adapter.categories = allCategories
            adapter.selectedId = selectedId
            adapter.query = query
            // Chip 0 stands for no category and is selected when selectedId is null; each category
            // chip is selected only when its id equals a non-null selectedId.
            adapter.items = buildList {
                add(CryptoCategoryChipItem(null, selectedId == null))
                addAll(allCategories.map {
                    CryptoCategoryChipItem(
                        it,
                        (selectedId != null && it.id == selectedId)
                    )
                })
            }
            adapter.notifyDataSetChanged()
        }
        // The count includes the leading chip: 4 categories make 5 chips and hide the icon, 5
        // categories make 6 and show it.
        setMenuIconVisible(
            allCategories.size + 1 > 5
        )
        // Maps the id to its chip index, shifted by one for the leading chip: null gives 0, a
        // match at index 2 gives 3, and an id not in the list gives null, which stores the id but
        // skips scrolling.
        val newPosition = if (selectedId != null) {
            val index = allCategories.indexOfFirst { it.id == selectedId }
            if (index >= 0) index + 1 else null
        } else {
            0
        }
        if (selectedId != selectedCategoryId || newPosition != selectedPosition) {
            selectedCategoryId = selectedId
            selectedPosition = newPosition
            // The scroll is posted so it runs on a later pass of the main thread, after the item
            // change above has been applied.
            selectedPosition?.let { pos ->
                (binding.categoryList as RecyclerView).post {
                    (binding.categoryList as RecyclerView).scrollToPosition(pos)
                }
            }
        }
    }

    fun updatePadding() {
        // 12 dp with the icon visible, 16 dp without; at density 2.0 that becomes 24 or 32 pixels
        // of left padding on the list.
        val paddingValue = if ((binding.menuIcon as TextViewPlus).visibility == View.VISIBLE) 12f else 16f
        val paddingPx = when (paddingValue.toInt()) {
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT -> paddingValue.toInt()
            else -> (
                    paddingValue * context.resources.displayMetrics.density
                    ).toInt()
        }
        (binding.categoryList as RecyclerView).setPadding(paddingPx, 0, 0, 0)
    }
}
