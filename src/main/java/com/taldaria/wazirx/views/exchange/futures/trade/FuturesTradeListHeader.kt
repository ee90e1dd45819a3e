/*
 * Header bar above the futures order and position list. It holds a two-tab switch (open orders and
 * positions), a cancel-all button, a hide-others toggle and an activity icon. The init block
 * inflates the layout by hand, looks up each child by id and builds the binding from them,
 * reporting and throwing if any child is missing. It then routes clicks through
 * FuturesHeaderClickListener, with an index per view. The property setters restyle views as soon
 * as they are assigned, so they depend on the lateinit binding that init creates.
 */
package com.taldaria.wazirx.views.exchange.futures.trade

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import unnamed.ViewFeedback
import unnamed.BackgroundStyler
import unnamed.CommonUtils2
import unnamed.ErrorReporter
import unnamed.FuturesTradeListHeaderBinding
import unnamed.FuturesHeaderClickListener
import unnamed.HeaderListener
import unnamed.ImageLoader
import unnamed.LoadingOverlayLayout
import unnamed.PressScaleTouchListener
import unnamed.AppSessionManager
import unnamed.ViewFinder
import unnamed.ViewHelper

/**
 * Acts as a CompoundButton.OnCheckedChangeListener; onCheckedChanged forwards the checked state to
 * the header listener.
 */
class FuturesTradeListHeader @kotlin.jvm.JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    LoadingOverlayLayout(context, attrs), android.widget.CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in init. The setters read it without a null check, so any assignment before init
     * finishes throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FuturesTradeListHeaderBinding

    var listener: HeaderListener? = null

    var exchange: String? = null

    /**
     * The initializer does not call the setter, so the header's starting visibility comes from the
     * layout.
     */
    var showOrdersHeader = true
        set(value) {
            field = value
            binding.ordersHeader.visibility = if (field) android.view.View.VISIBLE else android.view.View.GONE
        }

    var showCancelAll = false
        set(value) {
            field = value
            // clearAnimation stops any view animation on the button first, so it does not keep
            // running over the new visibility.
            binding.cancelAllButton.clearAnimation()
            binding.cancelAllButton.visibility =
                if (field) android.view.View.VISIBLE else android.view.View.GONE
        }

    var selectedInfoTab: FuturesTradeFragment.InfoTab? = null
        set(value) {
            // Assigning the tab that is already selected does nothing. A null tab falls to the
            // else branch and is only stored.
            if (field != value) {
                field = value
                when (field) {
                    FuturesTradeFragment.InfoTab.OPEN_ORDERS -> binding.run {
                        // The active tab gets a main_bg_primary fill and primary text; the other
                        // gets transparent and secondary text. There is no stroke, and the radius
                        // is densityDpi*8/160, e.g. 24 px at 480 dpi.
                        BackgroundStyler.applyBackgroundColors(
                            openOrdersButton,
                            R.attr.main_bg_primary, -1, 0,
                            context.resources.displayMetrics.densityDpi * 8 / 160
                        )
                        openOrdersButton.setTextColor(
                            BackgroundStyler.resolveThemeColor(
                                context,
                                R.attr.main_text_primary
                            )
                        )
                        BackgroundStyler.applyBackgroundColors(
                            positionsButton,
                            R.attr.transparent, -1, 0,
                            context.resources.displayMetrics.densityDpi * 8 / 160
                        )
                        positionsButton.setTextColor(
                            BackgroundStyler.resolveThemeColor(
                                context,
                                R.attr.main_text_secondary
                            )
                        )
                        // The cancel-all button is hidden directly, not through showCancelAll, so
                        // that property keeps its previous value.
                        cancelAllButton.visibility = View.GONE
                        // Only the OPEN_ORDERS tab resets the button label; POSITIONS leaves whatever
                        // text was set before.
                        cancelAllButton.text = context.getString(R.string.cancel_all)
                    }

                    // Mirror of the OPEN_ORDERS branch, with positions as the active tab.
                    FuturesTradeFragment.InfoTab.POSITIONS -> binding.run {
                        BackgroundStyler.applyBackgroundColors(
                            positionsButton,
                            R.attr.main_bg_primary, -1, 0,
                            context.resources.displayMetrics.densityDpi * 8 / 160
                        )
                        positionsButton.setTextColor(
                            BackgroundStyler.resolveThemeColor(
                                context,
                                R.attr.main_text_primary
                            )
                        )
                        BackgroundStyler.applyBackgroundColors(
                            openOrdersButton,
                            R.attr.transparent, -1, 0,
                            context.resources.displayMetrics.densityDpi * 8 / 160
                        )
                        openOrdersButton.setTextColor(
                            BackgroundStyler.resolveThemeColor(
                                context,
                                R.attr.main_text_secondary
                            )
                        )
                        cancelAllButton.visibility = View.GONE
                    }

                    else -> {}
                }
            }
        }

    var marketFilterApplied = false
        set(value) {
            field = value
            // On gives the small_switch_on icon tinted brand_text_primary; off gives
            // small_switch_off tinted main_text_secondary. The colour stays 0 if there is no
            // context.
            val iconName = if (value) "small_switch_on" else "small_switch_off"
            var color = 0
            if (value) {
                val themeContext = context
                if (themeContext != null) {
                    color = CommonUtils2.getThemeColor(
                        themeContext.theme,
                        AppSessionManager.current().themeStyle,
                        intArrayOf(R.attr.brand_text_primary),
                        0,
                        0
                    )
                }
            } else {
                val themeContext = context
                if (themeContext != null) {
                    color = CommonUtils2.getThemeColor(
                        themeContext.theme,
                        AppSessionManager.current().themeStyle,
                        intArrayOf(R.attr.main_text_secondary),
                        0,
                        0
                    )
                }
            }
            ImageLoader.setIcon(binding.hideOthersIcon, iconName, color, null)
        }

    init {
        val layoutInflater = android.view.LayoutInflater.from(getContext())

        var backgroundColor = 0

        // Inflated with attachToRoot false and then added explicitly with addView below.
        val view = layoutInflater.inflate(R.layout.view_futures_trade_list_header, this, false)

        // Logs the resource name of the missing id through ErrorReporter, then throws. Its Nothing
        // return type lets each ?: branch below type-check as the view's type.
        fun missingView(id: Int): Nothing {
            ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(id))
            throw NullPointerException()
        }

        // A view that exists but has the wrong class fails at the as cast with ClassCastException;
        // it does not reach missingView.
        val activityIcon = ViewFinder.findChildViewById(view, R.id.futures_activity_button) as ImageView?
            ?: missingView(R.id.futures_activity_button)
        val hideOthersIcon = ViewFinder.findChildViewById(view, R.id.hide_others_icon) as ImageView?
            ?: missingView(R.id.hide_others_icon)
        val hideOthersLabel = ViewFinder.findChildViewById(view, R.id.hide_others_label) as TextView?
            ?: missingView(R.id.hide_others_label)
        val hideOthersSwitch = ViewFinder.findChildViewById(view, R.id.hide_others_switch) as ConstraintLayout?
            ?: missingView(R.id.hide_others_switch)
        val infoSwitch = ViewFinder.findChildViewById(view, R.id.info_switch) as ConstraintLayout?
            ?: missingView(R.id.info_switch)
        val openOrdersButton = ViewFinder.findChildViewById(view, R.id.open_orders_button) as TextView?
            ?: missingView(R.id.open_orders_button)
        val cancelAllButton = ViewFinder.findChildViewById(view, R.id.order_cancel_all_button) as TextView?
            ?: missingView(R.id.order_cancel_all_button)
        val ordersHeader = ViewFinder.findChildViewById(view, R.id.orders_header) as ConstraintLayout?
            ?: missingView(R.id.orders_header)
        val positionsButton = ViewFinder.findChildViewById(view, R.id.positions_button) as TextView?
            ?: missingView(R.id.positions_button)

        val rootLayout = view as ConstraintLayout
        binding = FuturesTradeListHeaderBinding(
            rootLayout, activityIcon, hideOthersIcon, hideOthersLabel, hideOthersSwitch, infoSwitch,
            openOrdersButton, cancelAllButton, ordersHeader, positionsButton, rootLayout
        )

        addView(binding.root)

        onOverlayChanged()

        // Click indexes as wired here: 0 open orders, 1 positions, 2 activity icon, 3 cancel all,
        // 4 hide-others switch.
        binding.openOrdersButton.setOnClickListener(FuturesHeaderClickListener(this, 0))

        binding.positionsButton.setOnClickListener(FuturesHeaderClickListener(this, 1))

        binding.activityIcon.setOnClickListener(FuturesHeaderClickListener(this, 2))

        // Press-scale touch feedback is added to the cancel-all button, the hide-others switch and
        // the activity icon.
        binding.cancelAllButton.setOnTouchListener(PressScaleTouchListener())
        binding.hideOthersSwitch.setOnTouchListener(PressScaleTouchListener())
        binding.activityIcon.setOnTouchListener(PressScaleTouchListener())

        binding.cancelAllButton.setOnClickListener(FuturesHeaderClickListener(this, 3))

        binding.hideOthersSwitch.setOnClickListener(FuturesHeaderClickListener(this, 4))

        ImageLoader.loadIcon(binding.activityIcon, "activity_icon", null)

        // The colour resolves main_bg_surface; if the view has no context it stays 0, which
        // Android treats as fully transparent.
        val backgroundView: View = binding.backgroundView
        val backgroundContext = binding.backgroundView.context
        if (backgroundContext != null) {
            backgroundColor = CommonUtils2.getThemeColor(
                backgroundContext.theme,
                AppSessionManager.current().themeStyle,
                intArrayOf(R.attr.main_bg_surface),
                0,
                0
            )
        }
        backgroundView.setBackgroundColor(backgroundColor)
    }

    /**
     * Both tab buttons get main_text_primary here. The active and inactive colour split is applied
     * only by the selectedInfoTab setter.
     */
    public override fun onOverlayShow() {
        binding.run {
            openOrdersButton.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
            )
            positionsButton.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
            )
            hideOthersLabel.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
            )
            cancelAllButton.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_primary)
            )
            openOrdersButton.setTextAppearance(R.style.small_semi_bold)
            positionsButton.setTextAppearance(R.style.small_semi_bold)
            hideOthersLabel.setTextAppearance(R.style.small_medium)
            cancelAllButton.setTextAppearance(R.style.xsmall_semi_bold)
            // Border width is densityDpi*2/160, e.g. 6 px at 480 dpi, and the radius is
            // densityDpi*10/160, e.g. 30 px.
            BackgroundStyler.applyBackgroundColors(
                infoSwitch,
                R.attr.main_bg_sub_surface, -1,
                context.resources.displayMetrics.densityDpi * 2 / 160,
                context.resources.displayMetrics.densityDpi * 10 / 160
            )
        }
    }

    override fun onCheckedChanged(buttonView: android.widget.CompoundButton, isChecked: Boolean) {
        // The listener is cast to FuturesMarketFilterListener, which throws ClassCastException if
        // it is another HeaderListener. With a null listener the call is skipped, but the feedback
        // below still runs.
        listener?.let { (it as FuturesMarketFilterListener).applyMarketFilter(isChecked) }
        ViewFeedback.perform(buttonView)
    }

    companion object {

        const val defaultFlag = 0
    }
}
