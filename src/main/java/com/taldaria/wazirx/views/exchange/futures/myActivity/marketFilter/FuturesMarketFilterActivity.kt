/*
 * Shows a searchable list of futures exchanges and marks the one passed in through the intent.
 * getView inflates the layout by hand, checks that every required child view exists and builds the
 * binding. onCreate then uses that binding, so getView must have run before the code after
 * super.onCreate. onCreate sets up a FuturesSymbolAdapter, wires the toolbar controls and loads
 * exchange configs from the ServiceLocator's dynamic config into the adapter. The theme methods
 * recolor the toolbar, the search field and the background from theme attributes.
 */
package com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.TextViewPlus

import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.DelegatingTextWatcher
import unnamed.ErrorReporter
import unnamed.FuturesMarketFilterPresenter
import unnamed.MarketFilterClickListener
import unnamed.FuturesSymbolAdapter
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.ThemeColors
import unnamed.ActivityFuturesSymbolPickerBinding
import unnamed.ViewFinder

class FuturesMarketFilterActivity : BaseActivity() {


    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Set only in getView; reading it before that succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityFuturesSymbolPickerBinding


    /**
     * Created in onCreate; the presenter block later reaches this same adapter through the
     * presenter's view rather than through a local variable.
     */
    var futuresMarketAdapter: FuturesSymbolAdapter? = null

    override fun getRootView(): View {
        return binding.rootLayout
    }

    /**
     * Looks up each required child in a fixed order and updates missingId before every lookup. The
     * first lookup that returns null therefore decides the reported name; for example, if
     * symbol_list is absent, the message names symbol_list even when later views are absent too.
     */
    override fun getView(): View? {
        val view = layoutInflater.inflate(R.layout.activity_futures_symbol_picker, null, false)
        // Id of the child view currently being looked up, reported if it is missing
        var missingId = R.id.container
        val container = ViewFinder.findChildViewById(view, R.id.container) as ConstraintLayout?
        if (container != null) {
            missingId = R.id.empty_state_view
            val emptyStateView = ViewFinder.findChildViewById(view, R.id.empty_state_view) as EmptyStateView?
            if (emptyStateView != null) {
                // The inflated root must itself be a ConstraintLayout; it is passed to the binding
                // twice, once as the root and once as a named field.
                val rootLayout = view as ConstraintLayout
                missingId = R.id.search_field_cancel
                val searchFieldCancel = ViewFinder.findChildViewById(view, R.id.search_field_cancel) as TextView?
                if (searchFieldCancel != null) {
                    missingId = R.id.symbol_list
                    val symbolList = ViewFinder.findChildViewById(view, R.id.symbol_list) as RecyclerView?
                    if (symbolList != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.toolbar_button_back
                            val toolbarButtonBack = ViewFinder.findChildViewById(view, R.id.toolbar_button_back) as TextViewPlus?
                            if (toolbarButtonBack != null) {
                                missingId = R.id.toolbar_search_field
                                val toolbarSearchField = ViewFinder.findChildViewById(view, R.id.toolbar_search_field) as EditText?
                                if (toolbarSearchField != null) {
                                    binding = ActivityFuturesSymbolPickerBinding(
                                        rootLayout, container, emptyStateView, rootLayout, searchFieldCancel,
                                        symbolList, toolbar, toolbarButtonBack, toolbarSearchField
                                    )
                                    return rootLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the method then returns null and no binding is
        // assigned.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    override fun createPresenter(state: Bundle?): BasePresenter {
        return FuturesMarketFilterPresenter()
    }

    override fun getLayoutResourceId(): Int {
        // Returns -1 instead of a layout id because the layout comes from getView.
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // May be null when the caller sent no exchange type; the adapter receives it unchanged.
        val exchangeType = intent.getStringExtra("extra_exchange_type")
        val adapter = FuturesSymbolAdapter()
        // The selected exchange (null: all pairs) gets the tick; the screen receives the choice.
        adapter.selectedExchange = exchangeType
        // Both lists start empty, so the adapter has data to bind before the configs are loaded
        // below.
        adapter.items = emptyList()
        adapter.rows = emptyList()
        futuresMarketAdapter = adapter
        adapter.screen = this

        binding.symbolList.layoutManager = LinearLayoutManager(this)
        binding.symbolList.adapter = futuresMarketAdapter

        // Gives the search field focus at once, so the user can type without tapping it first.
        binding.toolbarSearchField.requestFocus()

        binding.toolbarButtonBack.setOnClickListener(MarketFilterClickListener(this, 0))
        binding.searchFieldCancel.setOnTouchListener(PressScaleTouchListener())
        binding.searchFieldCancel.setOnClickListener(MarketFilterClickListener(this, 1))
        // Each text change is routed through a DelegatingTextWatcher built with this activity.
        binding.toolbarSearchField.addTextChangedListener(DelegatingTextWatcher(this, 7))

        (presenter as FuturesMarketFilterPresenter?)?.let {
            // Runs only if the presenter is a FuturesMarketFilterPresenter whose view is this
            // activity; otherwise the adapter keeps its empty lists.
            val futuresExchangeConfigs: List<FuturesExchangeInfo> =
                ServiceLocator.getInstance().dynamicConfig.getFuturesExchangeConfigs()
            (it.view as FuturesMarketFilterActivity?)?.futuresMarketAdapter?.apply {
                items = futuresExchangeConfigs
                // Applies an empty query to the newly set items before the user has typed
                // anything.
                filterItems("")
            }
        }

    }

    /**
     * Resolves each color from the current theme on every call, so a theme switch recolors the
     * views; the empty-state view is also told to show its overlay.
     */
    override fun updateAppearance() {
        binding.toolbarSearchField.setTextColor(ThemeColors.resolveThemeColor(this, R.attr.main_navigation_text_onBrand_primary))
        binding.toolbarSearchField.setHintTextColor(ThemeColors.resolveThemeColor(this, R.attr.main_navigation_text_onBrand_secondary))
        binding.searchFieldCancel.setTextColor(ThemeColors.resolveThemeColor(this, R.attr.main_navigation_text_onBrand_primary))
        binding.toolbarButtonBack.setTextColor(ThemeColors.resolveThemeColor(this, R.attr.main_navigation_text_onBrand_primary))
        binding.toolbar.setBackgroundColor(
            ThemeColors.resolveThemeColor(this, R.attr.main_navigation_bg)
        )
        binding.container.setBackgroundColor(
            ThemeColors.resolveThemeColor(this, R.attr.main_bg_surface)
        )

        binding.emptyStateView.onOverlayShow()
    }

    /**
     * Calls the base implementation first, so these two text appearances override whatever it set.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.toolbarSearchField.setTextAppearance(R.style.large_semi_bold)
        binding.searchFieldCancel.setTextAppearance(R.style.base_regular)
    }

 }
