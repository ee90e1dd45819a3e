/*
 * Shows and styles the INR fiat withdrawal form and records an analytics event when a requested
 * amount is over the per-transaction limit. The `binding` field is lateinit and is assigned only
 * in `getView`, so `getView` must run before `getRootView`, `onCreate` or the styling methods;
 * reading `binding` earlier throws `UninitializedPropertyAccessException`. `createPresenter`
 * parses the withdrawal mode from the intent extras into `withdrawMode`, which
 * `reportWithdrawalBlockedByLimit` reads later. Styling is split in two: `updateTextAppearance`
 * sets titles and hints, and `updateAppearance` resolves colours and text styles from theme
 * attributes for each view.
 */
package com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.form

import unnamed.AnalyticsHolder
import unnamed.NumberFormatter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.InrPaymentOption
import com.taldaria.wazirx.models.WithdrawMode
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.math.BigDecimal
import java.util.Locale
import unnamed.BaseActivity
import unnamed.BaseView2
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.appcompat.content.res.AppCompatResources
import unnamed.BackgroundStyler
import unnamed.CommonHelpers
import unnamed.CommonUtils2
import unnamed.FiatWithdrawalClickListener
import unnamed.FiatWithdrawalFormBinding
import unnamed.FiatWithdrawalFormPresenter
import unnamed.GsonUtils
import unnamed.LayoutInflaterHelper
import unnamed.LoadingOverlayLayout
import unnamed.Presenter2
import unnamed.ServiceLocator
import unnamed.TaskHandle

class FiatWithdrawalFormActivity : BaseActivity(), TaskHandle {
    companion object {
        const val UNSET_VALUE = 0
    }

    /**
     * Holds the data-bound views; it is set only in getView.
     */
    lateinit var binding: FiatWithdrawalFormBinding
    var paymentOptions: List<InrPaymentOption>? = null
    /**
     * Stays null when the intent has no extras or the "withdrawalMode" extra is not a String;
     * limit reporting then does nothing.
     */
    var withdrawMode: WithdrawMode? = null
    var selectedPaymentOption: InrPaymentOption? = null
    /**
     * The service-locator lookup runs on first read of value, in updateTextAppearance. The result
     * is typed Any?, so callers cast it to CurrencyConfig?; a non-null value of another type would
     * throw ClassCastException there.
     */
    val currencyConfig: Lazy<Any?> = lazy { ServiceLocator.getInstance().dynamicConfig.getCurrency("inr") }

    /**
     * Returns -1 instead of a layout id because the content view is set through data binding in
     * getView.
     */
    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getView(): View? {
        // The cast throws ClassCastException if the generated binding for this layout is not a
        // FiatWithdrawalFormBinding.
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_fiat_withdrawal_form) as FiatWithdrawalFormBinding
        this.binding = binding
        return binding.root
    }

    override fun getRootView(): View? {
        return binding.rootLayout
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2? {
        // The mode arrives as a JSON string stored as a Serializable extra: it is read back as a
        // String, turned into a map by GsonUtils and then into a WithdrawMode. Any other extra
        // type is skipped by the safe cast and leaves withdrawMode unchanged.
        getIntent().getExtras()?.let { extras ->
            (extras.getSerializable("withdrawalMode") as? String)?.let { withdrawalModeJson ->
                withdrawMode = WithdrawMode.init(GsonUtils.fromJsonMap(withdrawalModeJson))
            }
        }
        return FiatWithdrawalFormPresenter()
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back button, toolbar action and withdraw button share one listener class and differ
        // only by index (0, 1, 2), so the listener can tell the sources apart.
        binding.backButton.setOnClickListener(FiatWithdrawalClickListener(this, 0));
        (binding.toolbarLayout.actionButton as TextViewPlus).setOnClickListener(FiatWithdrawalClickListener(this, 1))
        binding.withdrawButton.setOnClickListener(FiatWithdrawalClickListener(this, 2));
        LayoutInflaterHelper.applyButtonStyle(binding.withdrawButton)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // A missing config or a null currencyType falls back to the generic withdraw title.
        val currencyType = (currencyConfig.value as CurrencyConfig?)?.currencyType
        if (currencyType != null) {
            val heading = binding.toolbarLayout.titleView as TextView
            val template = getString(R.string.wallet_withdrawal_title)
            // Locale.ROOT keeps the uppercasing the same on every device locale, for example "inr"
            // becomes "INR" even under a Turkish locale, where the default rules would change the
            // dotted i.
            val symbol = currencyType.uppercase(Locale.ROOT)
            // The one-element argument array and the count 1 fill the title template with the
            // uppercased symbol.
            CommonHelpers.setFormattedText(arrayOf<Any>(symbol), 1, template, heading)
        } else {
            (binding.toolbarLayout.titleView as TextView).setText(R.string.withdraw)
        }
        // Both input hints are uppercased with the same root locale as the title.
        binding.amountInput.inputLayout.hint =
            getString(R.string.enter_amount).uppercase(Locale.ROOT)
        binding.remarksInput.inputLayout.hint =
            getString(R.string.remarks).uppercase(Locale.ROOT)
    }

    /**
     * Builds the hint colour list used by both input fields: the brand primary colour while a
     * field has focus, and the tertiary text colour otherwise.
     */
    fun createHintColorStateList(): ColorStateList {
        // Focused state first, then the default state
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf()
        )

        // The colours pair with states by index. The empty state array matches every view, so it
        // must stay last; placed first, it would hide the focused colour.
        val colors = intArrayOf(
            CommonUtils2.getThemeColor(theme, ServiceLocator.me().themeResId, intArrayOf(R.attr.brand_bg_primary), 0, 0),
            CommonUtils2.getThemeColor(theme, ServiceLocator.me().themeResId, intArrayOf(R.attr.main_text_tertiary), 0, 0)
        )

        return ColorStateList(states, colors)
    }

    /**
     * Re-resolves every colour from the current theme attributes, so calling it again after a
     * theme change restyles the whole form.
     */
    override fun updateAppearance() {
        super.updateAppearance()

        LayoutInflaterHelper.setTextColorAttr(
            binding.toolbarLayout.titleView as TextView,
            R.attr.main_navigation_onNavigation
        )

        (binding.toolbarLayout.titleView as TextView).setTextAppearance(R.style.heading_5_bold)

        LayoutInflaterHelper.setTextPlusColorAttr(
            binding.toolbarLayout.actionButton as TextViewPlus,
            R.attr.main_navigation_onNavigation
        )
        // The binding field is cast to Toolbar only to check its type; after that it is used as a
        // plain View for the background.
        val toolbar: View = binding.toolbarLayout.toolbar as Toolbar
        toolbar.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                toolbar.context,
                R.attr.main_navigation_bg
            )
        )
        binding.surfaceView.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                binding.surfaceView.context,
                R.attr.main_bg_surface
            )
        )
        // The root layout shares the navigation background with the toolbar, and the content
        // layout shares the surface background with surfaceView.
        binding.rootLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_navigation_bg
            )
        )
        binding.contentLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_bg_surface
            )
        )

        LayoutInflaterHelper.setTextColorAttr(
            binding.infoText,
            R.attr.main_text_secondary
        )

        binding.infoText.setTextAppearance(R.style.small_semi_bold)

        LayoutInflaterHelper.setTextColorAttr(
            binding.balanceText,
            R.attr.main_text_primary
        )

        binding.balanceText.setTextAppearance(R.style.base_medium)
        LayoutInflaterHelper.setTextColorAttr(
            binding.noteText,
            R.attr.main_text_secondary
        )
        binding.noteText.setTextAppearance(R.style.small_regular)
        LayoutInflaterHelper.setTextColorAttr(
            binding.badgeText,
            R.attr.main_text_secondary
        )

        binding.badgeText.setTextAppearance(R.style.xsmall_semi_bold)

        BackgroundStyler.applyBackgroundColor(
            binding.withdrawButton,
            R.attr.brand_bg_primary
        )

        binding.withdrawButton.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.brand_text_onPrimary
            )
        )

        binding.withdrawButton.setTextAppearance(R.style.large_bold)

        // Stroke width and corner radius in dp, converted with the screen density
        BackgroundStyler.applyBackgroundColors(
            binding.cardView, R.attr.main_bg_surface,
            R.attr.main_bg_tertiary,
            (2 * binding.cardView.context.getResources().getDisplayMetrics().density).toInt(),
            (6 * binding.cardView.context.getResources().getDisplayMetrics().density).toInt()
        )
        // Input text colours are set directly, while the box stroke comes from a selector resource
        // that changes with the field's state.
        binding.amountInput.inputEditText.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_text_primary
            )
        )

        binding.amountInput.inputLayout
            .setBoxStrokeColorStateList(
                AppCompatResources.getColorStateList(
                    this,
                    R.color.layout_view_selector
                )
            )

        // Each field gets its own ColorStateList instance, and both use the same colours.
        binding.amountInput.inputLayout.setDefaultHintTextColor(createHintColorStateList())
        binding.amountInput.inputEditText.setTextAppearance(R.style.large_semi_bold)
        binding.amountInput.inputLayout.setHintTextAppearance(R.style.small_semi_bold)



        // The remarks field repeats the amount field's styling, so the two inputs look the same.
        binding.remarksInput.inputEditText.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_text_primary
            )
        )

        binding.remarksInput.inputLayout
            .setBoxStrokeColorStateList(
                AppCompatResources.getColorStateList(
                    this,
                    R.color.layout_view_selector
                )
            )

        binding.remarksInput.inputLayout.setDefaultHintTextColor(createHintColorStateList())
        binding.remarksInput.inputEditText.setTextAppearance(R.style.large_semi_bold)
        binding.remarksInput.inputLayout.setHintTextAppearance(R.style.small_semi_bold)



        (binding.loadingView as? LoadingOverlayLayout)?.onOverlayChanged()
        // Both states map to the same secondary text colour, so the amount helper text does not
        // change colour when the field gains focus.
        binding.amountInput.inputLayout
            .setHelperTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf()
                    ),
                    intArrayOf(
                        CommonUtils2.getThemeColor(
                            theme,
                            ServiceLocator.me().themeResId,
                            intArrayOf(R.attr.main_text_secondary),
                            0,
                            0
                        ),
                        CommonUtils2.getThemeColor(
                            theme,
                            ServiceLocator.me().themeResId,
                            intArrayOf(R.attr.main_text_secondary),
                            0,
                            0
                        )
                    )
                )
            )
    }

    /**
     * Sends an "inr_withdrawal_blocked_by_limit" event for the current withdrawal mode, with the
     * limit and the requested amount. Nothing is sent when withdrawMode is null.
     */
    fun reportWithdrawalBlockedByLimit(
        maxLimit: BigDecimal,
        requestedAmount: BigDecimal
    ) {
        withdrawMode?.let { selectedMode ->
            try {
                // linkedMapOf keeps the keys in insertion order when the map is passed to the
                // tracker. A null result from formatDecimal is sent as an empty string rather than
                // null.
                val eventMap =
                    linkedMapOf<String, Any?>(
                        "mode" to selectedMode.mode,
                        "limit_type" to "per_transaction",
                        "limit_value" to (NumberFormatter.formatDecimal(maxLimit, 0, 2) ?: ""),
                        "requested_amount" to (NumberFormatter.formatDecimal(requestedAmount, 0, 2) ?: "")
                    )

                // If AnalyticsHolder has no instance or no tracker, the safe calls skip the event
                // silently.
                val mixpanelTracker = AnalyticsHolder.instance?.mixpanelTracker
                mixpanelTracker?.trackEvent("inr_withdrawal_blocked_by_limit", eventMap)
            } catch (e: Exception) {
                // Any failure while building or sending the event is only printed and not
                // rethrown, so the form keeps running after an analytics error.
                e.printStackTrace()
            }
        }
    }
}
