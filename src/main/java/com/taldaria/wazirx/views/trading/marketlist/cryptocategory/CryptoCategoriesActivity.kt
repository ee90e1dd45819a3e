/*
 * Shows the crypto categories of one market bucket as a list of chips, with a leading "All" entry.
 * onCreate reads the bucket key, category ids and optional selected id from the intent, builds the
 * toolbar title, and wires the adapter and drag helper to the list. It then resolves the ids
 * through the dynamic config and fills the adapter by way of the presenter's view.
 * updateAppearance applies theme colours and text styles to the toolbar, subtitle, root and
 * switch.
 */
package com.taldaria.wazirx.views.trading.marketlist.cryptocategory

import unnamed.AnalyticsHolder
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.DynamicConfig
import com.taldaria.wazirx.models.futures.FuturesCryptoCategory
import com.taldaria.wazirx.views.custom.TextViewPlus

import unnamed.ActivityCryptoCategoriesBinding
import unnamed.ServiceLocator
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.CategoryDragCallback
import androidx.recyclerview.widget.ItemTouchHelper
import unnamed.CryptoCategoriesPresenter
import unnamed.FuturesCategoryAdapter
import unnamed.CryptoCategoryChipItem
import unnamed.MixpanelTracker
import unnamed.resolveThemeColor
import unnamed.BackgroundStyler

class CryptoCategoriesActivity : BaseActivity() {

    lateinit var binding: ActivityCryptoCategoriesBinding
    var categoryAdapter: FuturesCategoryAdapter? = null
    var selectedCategoryId: Int? = null
    /**
     * Empty when the extra is missing; the value "Favourites" is handled separately in both the
     * title and the analytics market.
     */
    var bucketKey: String = ""

    val dragHelper = ItemTouchHelper(CategoryDragCallback(this))

    override fun getLayoutResourceId(): Int = -1

    override fun createPresenter(savedInstanceState: Bundle?): BasePresenter = CryptoCategoriesPresenter()

    override fun getRootView(): View = binding.root

    /**
     * Inflates and stores the binding; getRootView and onCreate read the lateinit binding, so they
     * must run after this or throw UninitializedPropertyAccessException.
     */
    override fun getView(): View {
        binding = ActivityCryptoCategoriesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getViewInterface(): BaseView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bucketKey = intent.getStringExtra("extra_bucket_key").orEmpty()
        (binding.toolbarLayout.titleText as TextView).text = buildString {
            // Example: key "usdt" gives "USDT " followed by the screen title string; a blank key
            // gives the screen title alone.
            if (bucketKey.isNotBlank()) {
                val prefix = if (bucketKey == "Favourites") {
                    getString(R.string.favorites)
                } else {
                    bucketKey.uppercase()
                }
                append("$prefix ")
            }
            append(getString(R.string.category_screen_title))
        }
        (binding.toolbarLayout.actionButton as TextViewPlus).setOnClickListener { finish() }

        categoryAdapter = FuturesCategoryAdapter().apply {
            items = emptyList<CryptoCategoryChipItem>()
            activity = this@CryptoCategoriesActivity
        }
        binding.categoriesList.layoutManager = LinearLayoutManager(this@CryptoCategoriesActivity)
        binding.categoriesList.adapter = categoryAdapter
        dragHelper.attachToRecyclerView(binding.categoriesList)

        // Any toggle of the switch, on or off, is reported as a click on the "All" category.
        binding.switchView.setOnCheckedChangeListener { _, _ ->
            trackCategoryClicked(null)
        }

        val categoryIds = intent.getIntegerArrayListExtra("extra_category_ids").orEmpty()
        // Null, not -1, marks no selection when the extra is absent, which makes the "All" chip
        // the selected one below.
        selectedCategoryId = if (intent.hasExtra("extra_selected_category_id")) {
            intent.getIntExtra("extra_selected_category_id", -1)
        } else {
            null
        }
        val presenter = getPresenter() as CryptoCategoriesPresenter?
        if (presenter != null) {
            val selectedId = selectedCategoryId
            val dynamicConfig: DynamicConfig = ServiceLocator.getInstance().dynamicConfig
            // Ids that the dynamic config cannot resolve are dropped, so the list may be shorter
            // than the id extra.
            val categories = categoryIds.mapNotNull { dynamicConfig.getFuturesCryptoCategory(it) }
            val activity = presenter.getView() as CryptoCategoriesActivity?
            if (activity != null) {
                val adapter = activity.categoryAdapter
                // Example: selected id 5 with categories 3 and 5 yields All unselected, 3
                // unselected, 5 selected.
                if (adapter != null) {
                    // The leading entry without a category stands for "All".
                    adapter.items = listOf(CryptoCategoryChipItem(null, selectedId == null)) +
                        categories.map { category ->
                            CryptoCategoryChipItem(category, selectedId != null && category.id == selectedId)
                        }
                    adapter.notifyDataSetChanged()
                }
                // True only with at least two resolved categories: one category gives 1 + 1 > 2,
                // which is false, hiding both the group and the hint.
                val hasActualCategories = categories.size + 1 > 2
                activity.binding.categoryGroup.isVisible = hasActualCategories
                activity.binding.singleHint.isVisible = hasActualCategories
            }
        }
    }

    /**
     * Sends a category-clicked event; any exception while building or sending it is caught and
     * printed, and nothing is sent if the analytics holder or tracker is null.
     */
    fun trackCategoryClicked(category: FuturesCryptoCategory?) {
        try {
            val eventProperties = LinkedHashMap<String, Any?>()
            eventProperties["category_name"] = category?.name ?: "All"

            // Non-favourite keys are uppercased, so "usdt" is reported as "USDT" and an empty key
            // as an empty market.
            val market = if (bucketKey != "Favourites")
                bucketKey.uppercase()
            else "Favourites"
            eventProperties["market"] = market

            AnalyticsHolder.instance?.analyticsTracker?.trackEvent(
                "category-clicked",
                eventProperties
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateAppearance() {
        (binding.toolbarLayout.titleText as TextView).setTextColor(resolveThemeColor(R.attr.main_navigation_onNavigation))
        (binding.toolbarLayout.actionButton as TextViewPlus).setTextColor(resolveThemeColor(R.attr.main_navigation_onNavigation))
        (binding.toolbarLayout.toolbar as Toolbar).setBackgroundColor(resolveThemeColor(R.attr.main_navigation_bg))
        binding.root.setBackgroundColor(resolveThemeColor(R.attr.main_bg_surface))
        binding.subtitleText.setTextColor(resolveThemeColor(R.attr.main_text_primary))
        BackgroundStyler.styleSwitch(binding.switchView)
        (binding.toolbarLayout.titleText as TextView).setTextAppearance(R.style.heading_6_semi_bold)
        binding.subtitleText.setTextAppearance(R.style.small_medium)
    }
}
