/*
 * Builds a header for a trade list with two tabs, open orders and funds, plus a hide-others
 * switch, a cancel-all button and an orders header row. The init block inflates the layout, finds
 * every required child view and assembles a binding. If any view is missing, it reports the view's
 * name and throws. After that it wires click and touch listeners. The property setters write
 * straight into binding views, so they depend on init having assigned binding first. onOverlayShow
 * restyles text and backgrounds from theme attributes, and onCheckedChanged saves the filter state
 * and reloads open orders through the listener's fragment.
 */
package com.taldaria.wazirx.views.exchange.spot.trade

import unnamed.ErrorReporter

import unnamed.LoadingOverlayLayout
import unnamed.ThemeUtils
import unnamed.ServiceLocator
import unnamed.ViewFinder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import unnamed.ImageLoader
import unnamed.PreferenceStore
import unnamed.AppPreferenceStore
import unnamed.PressScaleTouchListener
import unnamed.HeaderClickListener
import unnamed.TradeListHeaderListener
import unnamed.BackgroundStyler
import unnamed.ViewTradeListHeaderBinding

/**
 * Subclasses LoadingOverlayLayout to override its onOverlayShow hook, and implements
 * OnCheckedChangeListener to receive the market-filter toggle.
 */
class TradeListHeader(context: Context?, attrs: AttributeSet?) : LoadingOverlayLayout(context, attrs), CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned once in init; every setter below reads it, so none of them may run before init
     * completes.
     */
    lateinit var binding: ViewTradeListHeaderBinding
    /**
     * onCheckedChanged casts this to TradeFragmentHolder, so any value set here must be of that
     * type whenever a checked change arrives.
     */
    var listener: TradeListHeaderListener? = null
    /**
     * Assigning the current value again does nothing, so restyling happens only on an actual
     * change; null or any other tab is stored without touching the views.
     */
    var selectedInfoTab: TradeFragment.InfoTab? = null
        set(infoTab) {
            if (field != infoTab) {
                field = infoTab
                // Highlights the selected tab button; the orders header only belongs to the open orders tab
                when (infoTab) {
                    TradeFragment.InfoTab.OPEN_ORDERS -> {
                        val openOrdersButton = binding.openOrdersButton
                        // Multiplying before dividing keeps the scale, so 480 dpi gives 24 px and
                        // 240 dpi gives 12 px.
                        BackgroundStyler.applyBackgroundColors(openOrdersButton, R.attr.main_bg_primary, -1, 0, getContext().resources.displayMetrics.densityDpi * 8 / 160)
                        binding.openOrdersButton.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary))
                        val fundsButton = binding.fundsButton
                        // The unselected tab gets a transparent background and secondary text, so
                        // only the chosen tab looks active.
                        BackgroundStyler.applyBackgroundColors(fundsButton, R.attr.transparent, -1, 0, getContext().resources.displayMetrics.densityDpi * 8 / 160)
                        binding.fundsButton.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary))
                        // This shows the row no matter what showOrdersHeader holds; that flag
                        // keeps its own value.
                        binding.ordersHeader.setVisibility(View.VISIBLE)
                        return
                    }
                    TradeFragment.InfoTab.FUNDS -> {
                        val fundsButton = binding.fundsButton
                        BackgroundStyler.applyBackgroundColors(fundsButton, R.attr.main_bg_primary, -1, 0, getContext().resources.displayMetrics.densityDpi * 8 / 160)
                        binding.fundsButton.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary))
                        val openOrdersButton = binding.openOrdersButton
                        BackgroundStyler.applyBackgroundColors(openOrdersButton, R.attr.transparent, -1, 0, getContext().resources.displayMetrics.densityDpi * 8 / 160)
                        binding.openOrdersButton.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary))
                        // Hides the orders row even when showOrdersHeader is true, without
                        // changing that flag.
                        binding.ordersHeader.setVisibility(View.GONE)
                        return
                    }
                    else -> return
                }
            }
        }
    /**
     * Only updates the icon; the preference write happens in onCheckedChanged, not here.
     */
    var ordersMarketFilterApplied = false
        set(value) {
            field = value
            val iconName = if (value) "small_switch_on" else "small_switch_off"
            // If getContext() returns null, color stays 0 and the icon is still loaded with that
            // tint.
            var color = 0
            if (value) {
                val context = getContext()
                if (context != null) {
                    color = ThemeUtils.resolveColor(context.theme, ServiceLocator.current().themeResId, intArrayOf(R.attr.brand_text_primary), 0, 0)
                }
            } else {
                val context = getContext()
                if (context != null) {
                    color = ThemeUtils.resolveColor(context.theme, ServiceLocator.current().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0)
                }
            }
            ImageLoader.loadTintedIcon(binding.hideOthersIcon, iconName, color, null)
        }
    /**
     * GONE removes the button from layout entirely, not just from sight.
     */
    var showCancelAll = false
        set(value) {
            field = value
            binding.orderCancelAllButton.setVisibility(if (value) View.VISIBLE else View.GONE)
        }
    /**
     * The initializer does not call the setter, so until the first assignment the row's visibility
     * comes from the layout XML.
     */
    var showOrdersHeader = true
        set(value) {
            field = value
            binding.ordersHeader.setVisibility(if (value) View.VISIBLE else View.GONE)
        }

    init {
        // attachToRoot is false because the root is added by hand with addView once the binding is
        // built.
        val inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_trade_list_header, this, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.funds_button
        var created: ViewTradeListHeaderBinding? = null
        // Each lookup runs only if the one before it succeeded, and missingId is updated before
        // each lookup; on failure it therefore names the first absent view, e.g. the hide-others
        // label if the two views before it were found.
        val fundsButton = ViewFinder.findChildViewById(inflate, R.id.funds_button) as TextView?
        if (fundsButton != null) {
            missingId = R.id.hide_others_icon
            val hideOthersIcon = ViewFinder.findChildViewById(inflate, R.id.hide_others_icon) as ImageView?
            if (hideOthersIcon != null) {
                missingId = R.id.hide_others_label
                val hideOthersLabel = ViewFinder.findChildViewById(inflate, R.id.hide_others_label) as TextView?
                if (hideOthersLabel != null) {
                    missingId = R.id.hide_others_switch
                    val hideOthersSwitch = ViewFinder.findChildViewById(inflate, R.id.hide_others_switch) as ConstraintLayout?
                    if (hideOthersSwitch != null) {
                        missingId = R.id.info_switch
                        val infoSwitch = ViewFinder.findChildViewById(inflate, R.id.info_switch) as ConstraintLayout?
                        if (infoSwitch != null) {
                            missingId = R.id.open_orders_button
                            val openOrdersButton = ViewFinder.findChildViewById(inflate, R.id.open_orders_button) as TextView?
                            if (openOrdersButton != null) {
                                missingId = R.id.order_cancel_all_button
                                val orderCancelAllButton = ViewFinder.findChildViewById(inflate, R.id.order_cancel_all_button) as TextView?
                                if (orderCancelAllButton != null) {
                                    missingId = R.id.orders_header
                                    val ordersHeader = ViewFinder.findChildViewById(inflate, R.id.orders_header) as ConstraintLayout?
                                    if (ordersHeader != null) {
                                        // The inflated root is cast to ConstraintLayout, so the
                                        // layout's top element must be one.
                                        created = ViewTradeListHeaderBinding(inflate as ConstraintLayout, fundsButton, hideOthersIcon, hideOthersLabel, hideOthersSwitch, infoSwitch, openOrdersButton, orderCancelAllButton, ordersHeader)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (created == null) {
            // Reports the missing view's resource name, then aborts construction with a
            // NullPointerException.
            ErrorReporter.report("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
            throw NullPointerException()
        }
        binding = created
        addView(binding.root)
        // Comes after binding is assigned, since the overridden onOverlayShow reads binding views.
        onOverlayChanged()
        // Each click listener gets this header and an index from 0 to 3, one per control: open
        // orders, funds, cancel all and the hide-others switch.
        binding.openOrdersButton.setOnClickListener(HeaderClickListener(this, 0))
        binding.fundsButton.setOnClickListener(HeaderClickListener(this, 1))
        // The cancel-all button and the switch get a touch listener as well as a click listener.
        binding.orderCancelAllButton.setOnTouchListener(PressScaleTouchListener())
        binding.hideOthersSwitch.setOnTouchListener(PressScaleTouchListener())
        binding.orderCancelAllButton.setOnClickListener(HeaderClickListener(this, 2))
        binding.hideOthersSwitch.setOnClickListener(HeaderClickListener(this, 3))
    }

    /**
     * Sets both tab texts to primary, so neither tab looks selected afterward. Because the
     * selectedInfoTab setter ignores repeated values, reassigning the same tab will not restore
     * its styling.
     */
    override fun onOverlayShow() {
        binding.openOrdersButton.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary))
        binding.fundsButton.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary))
        binding.hideOthersLabel.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary))
        binding.orderCancelAllButton.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.danger_text_primary))
        binding.openOrdersButton.setTextAppearance(R.style.small_semi_bold)
        binding.fundsButton.setTextAppearance(R.style.small_semi_bold)
        binding.hideOthersLabel.setTextAppearance(R.style.small_medium)
        binding.orderCancelAllButton.setTextAppearance(R.style.xsmall_semi_bold)
        val infoSwitch = binding.infoSwitch
        // The switch container gets density-scaled 2 and 10 where the tab buttons use 0 and 8.
        BackgroundStyler.applyBackgroundColors(infoSwitch, R.attr.main_bg_sub_surface, -1, getContext().resources.displayMetrics.densityDpi * 2 / 160, getContext().resources.displayMetrics.densityDpi * 10 / 160)
    }

    /**
     * Does nothing when no listener is set, and it leaves ordersMarketFilterApplied unchanged.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val listener = this.listener
        if (listener != null) {
            val fragment = (listener as TradeFragmentHolder).fragment
            // Stores the state as the string "true" or "false" before asking the fragment to
            // reload open orders.
            AppPreferenceStore.setString("WazirX_Orders_Market_Filter", isChecked.toString())
            fragment.loadOpenOrders(false)
        }
    }
}
