/*
 * Shows a confirmation screen for an INR bank withdrawal and passes the confirmed request to a
 * presenter. While the presenter is being created, the activity reads a payment option and a
 * withdrawal transaction from the launching intent's extras. It fills the bank, method and amount
 * rows from them, and hides any row whose data is absent. The confirm button hands the stored
 * transaction and option to ConfirmFiatWithdrawalPresenter.initiateWithdrawal. The completion
 * callbacks twoFACompleted and emailOtpCompleted can open an email verification step, broadcast
 * success and show a message. Because createPresenter writes into binding, getView must have
 * inflated the layout before the presenter is created.
 */
package com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.confirm

import unnamed.AnalyticsHolder
import unnamed.NumberFormatter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.InrPaymentOption
import com.taldaria.wazirx.models.InrWithdrawTransaction
import com.taldaria.wazirx.models.WithdrawMode
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.math.BigDecimal
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView2
import unnamed.FeeInfoClickListener
import unnamed.ClickListener
import unnamed.CommonHelpers
import unnamed.ConfirmFiatWithdrawalBinding
import unnamed.ConfirmFiatWithdrawalPresenter
import unnamed.DialogDismissHandler
import unnamed.DimensionUtils
import unnamed.GsonUtils
import unnamed.LayoutInflaterHelper
import unnamed.MixpanelTracker
import unnamed.NumberFormatUtil
import unnamed.Presenter2
import unnamed.ConfirmFiatWithdrawalScreenView

/**
 * Activity to confirm the INR Withdrawal Request
 */
class ConfirmFiatWithdrawalActivity : BaseActivity(), ConfirmFiatWithdrawalScreenView {

    /**
     * The layout is not chosen by this id. getView inflates activity_confirm_fiat_withdrawal
     * itself and stores the resulting binding.
     */
    override fun getLayoutResourceId(): Int {
        return -1
    }

    /**
     * Assigned only in getView, yet read by createPresenter, onCreate and both appearance methods.
     * Any of those running before getView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConfirmFiatWithdrawalBinding
    /**
     * Both fields stay null unless the intent carries extras of the matching types. They are
     * passed to initiateWithdrawal as they stand, null or not.
     */
    private var withdrawTransaction: InrWithdrawTransaction? = null
    private var paymentOption: InrPaymentOption? = null

    /**
     * Reading the extras and filling the rows happen here rather than in onCreate. The payment
     * option is read first because the transaction branch fills views only when paymentOption is
     * already set. If the option extra is missing, the transaction is still stored, but no row is
     * touched and the layout defaults remain.
     */
    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
        intent.extras?.let { bundle ->
            bundle.getSerializable("withdrawPaymentOption")?.let {
                // An extra of any other type is ignored, and the field stays null.
                if (it is InrPaymentOption) {
                    this.paymentOption = it
                }
            }

            bundle.getSerializable("withdrawTransaction")?.let {
                if (it is InrWithdrawTransaction) {
                    this.withdrawTransaction = it

                    withdrawTransaction?.let { withdrawTransaction ->
                        // check if paymentOption is initialised
                        paymentOption?.let { withdrawalPaymentOption ->
                            // set withdrawal bank account details
                            withdrawalPaymentOption.verifiedDefaultBankAccount?.accountNumber?.let { accountNumber ->
                                // long account numbers show only their first and last four digits
                                val formattedAccountNumber = if (accountNumber.length > 8) {
                                    "${accountNumber.substring(
                                        startIndex = 0,
                                        endIndex = 4
                                    )} ${"X".repeat(
                                        n = (accountNumber.length - 8)
                                    )} ${
                                        accountNumber.substring(
                                            accountNumber.length - 4
                                        )
                                    }"
                                } else {
                                    accountNumber
                                }

                                // For example, 123456789012 is masked as 1234 XXXX 9012, with 12 -
                                // 8 = 4 X's. An 8-digit number such as 12345678 is shown
                                // unchanged.
                                binding.tvBankAccountNumber.text = formattedAccountNumber
                                binding.tvBankAccountNumber.visibility = View.VISIBLE
                            } ?: run {
                                // Reached when there is no verified default bank account or when
                                // that account has no account number.
                                binding.tvBankAccountNumber.text = ""
                                binding.tvBankAccountNumber.visibility = View.GONE
                            }

                            // A null alias and an empty alias are treated alike: both clear and
                            // hide the bank name row.
                            withdrawalPaymentOption.alias?.let { bankAlias ->
                                if (bankAlias.isNotEmpty()) {
                                    binding.tvBankName.text = bankAlias
                                    binding.tvBankName.visibility = View.VISIBLE
                                } else {
                                    binding.tvBankName.text = ""
                                    binding.tvBankName.visibility = View.GONE
                                }
                            } ?: run {
                                binding.tvBankName.text = ""
                                binding.tvBankName.visibility = View.GONE
                            }


                            // The mode string is shown exactly as the transaction holds it, and a
                            // null mode hides the row.
                            withdrawTransaction.withdrawalMode?.let { withdrawalMode ->
                                binding.tvWithdrawalMode.text = withdrawalMode
                                binding.tvWithdrawalMode.visibility = View.VISIBLE
                            } ?: run {
                                binding.tvWithdrawalMode.text = ""
                                binding.tvWithdrawalMode.visibility = View.GONE
                            }


                            // set withdrawal transaction details
                            withdrawTransaction.currencyConfig?.let { currencyConfig ->
                                val formattedWithdrawalAmount = NumberFormatUtil.formatCurrency(
                                    decimal = withdrawTransaction.amount,
                                    minFraction = currencyConfig.precision,
                                    maxFraction = currencyConfig.precision,
                                    withCurrency = true,
                                    grouping = true,
                                    config = currencyConfig
                                )

                                // Minimum and maximum fraction digits are both the currency
                                // precision, so with precision 2 the amount always shows exactly
                                // two decimals. When currencyConfig is null, none of the amount,
                                // fee, fee percentage, info icon or receive rows is set at all.
                                binding.tvWithdrawalAmount.text = formattedWithdrawalAmount
                                binding.tvWithdrawalAmount.visibility = View.VISIBLE

                                val formattedFee = NumberFormatUtil.formatCurrency(
                                    decimal = withdrawTransaction.fee,
                                    minFraction = currencyConfig.precision,
                                    maxFraction = currencyConfig.precision,
                                    withCurrency = true,
                                    grouping = true,
                                    config = currencyConfig
                                )

                                // The fee is formatted with the same precision, grouping and
                                // currency settings as the withdrawal amount, so both breakup rows
                                // show the same number of decimals.
                                binding.tvFinalFee.text = formattedFee
                                binding.tvFinalFee.visibility = View.VISIBLE


                                // The percentage subtitle appears for two fee setups:
                                // percentage-inclusive fees, and slab fees whose slab type is
                                // percentage. Any other combination hides it, leaving only the
                                // absolute fee.
                                withdrawTransaction.let { txn ->
                                    if (txn.feeType == WithdrawMode.FeeType.PERCENTAGE_INCLUSIVE.value) {
                                        // String.format fills fee_percent_subtitle with one
                                        // argument, the formatted feeValue text.
                                        binding.tvFeePercentage.text = String.format(
                                            getString(R.string.fee_percent_subtitle),
                                            txn.feeValue?.let {
                                                // Up to two decimals, as in the slab branch, so
                                                // 0.1 shows "0.1". A null feeValue shows "0".
                                                NumberFormatter.formatDecimal(it, zeroValue, 2)
                                            } ?: "0"
                                        )
                                        binding.tvFeePercentage.visibility = View.VISIBLE
                                    } else if (txn.feeType == WithdrawMode.FeeType.SLAB.value && txn.slabFeeType == WithdrawMode.FeeSlab.SlabFeeType.PERCENTAGE.value) {
                                        binding.tvFeePercentage.text = String.format(
                                            getString(R.string.fee_percent_subtitle),
                                            txn.feeValue?.let {
                                                NumberFormatter.formatDecimal(it, zeroValue, 2)
                                            } ?: "0"
                                        )
                                        binding.tvFeePercentage.visibility = View.VISIBLE
                                    } else {
                                        binding.tvFeePercentage.text = ""
                                        binding.tvFeePercentage.visibility = View.GONE
                                    }

                                    // The info icon is clickable only when fee details exist, and
                                    // those details are shown in the fee info popup.
                                    txn.feeDetails?.let { details ->
                                        binding.ivFeeInfo.visibility = View.VISIBLE
                                        // A new listener holding this activity and the current fee
                                        // details is attached each time this branch runs.
                                        binding.ivFeeInfo.setOnClickListener(FeeInfoClickListener(this, details))
                                    } ?: run {
                                        binding.ivFeeInfo.visibility = View.GONE
                                    }

                                    // A null fee counts as zero, so an amount of 1000 with a fee
                                    // of 5.90 gives 994.10. A null amount makes the result null,
                                    // and that null is passed to formatCurrency as is.
                                    val amountToReceive =
                                        txn.amount?.subtract(txn.fee ?: BigDecimal.ZERO)
                                    val formattedAmountToReceive = NumberFormatUtil.formatCurrency(
                                        decimal = amountToReceive,
                                        minFraction = currencyConfig.precision,
                                        maxFraction = currencyConfig.precision,
                                        withCurrency = true,
                                        grouping = true,
                                        config = currencyConfig
                                    )

                                    binding.tvAmountToReceive.text = formattedAmountToReceive
                                    binding.tvAmountToReceive.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
        }

        // A new presenter is returned whatever the extras held, so the screen still opens when
        // data is missing.
        return ConfirmFiatWithdrawalPresenter()
    }

    companion object {
        /**
         * Passed as the second argument of formatDecimal when the fee percentage text is built.
         */
        const val zeroValue = 0
    }

    /**
     * The root view reported to the base class is the withdrawal amount container, not the
     * binding's root.
     */
    override fun getRootView(): View = binding.uvWithdrawalAmount

    override fun getView(): View {
        // The binding is stored here before anything else reads it. The cast throws
        // ClassCastException if the helper returns any other type.
        binding = LayoutInflaterHelper.inflateContentView(
            this,
            R.layout.activity_confirm_fiat_withdrawal
        ) as ConfirmFiatWithdrawalBinding
        return binding.root
    }

    /**
     * The activity itself acts as the view interface for the base class.
     */
    override fun getViewInterface(): BaseView2 {
        return this
    }

    /**
     * Binding is used here, so it must already be inflated by the time super.onCreate returns. The
     * close button finishes; the confirm button starts the withdrawal.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding.includeToolbar.btnClose as TextViewPlus).setOnClickListener { finish() }

        // The transaction and payment option are read at click time, so the values stored by
        // createPresenter are used. Because the cast is nullable, a null presenter makes the click
        // do nothing.
        binding.btnConfirmWithdrawRequest.setOnClickListener { (presenter as ConfirmFiatWithdrawalPresenter?)?.initiateWithdrawal(withdrawTransaction, paymentOption) }
    }

    /**
     * The base handler runs first. The progress view is then hidden whether or not verification
     * succeeded.
     */
    override fun twoFACompleted(success: Boolean, result: String?) {
        super.twoFACompleted(success, result)
        hideProgressView()
        if (success) {
            // Tracking errors are caught and printed, so they cannot stop the email step that
            // follows.
            try {
                (AnalyticsHolder.instance?.tracker as MixpanelTracker?)
                    ?.trackEvent("inr_withdrawal_2fa_verified", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The result is parsed as a JSON object. Only when its verifyEmail entry is itself an
            // object is that entry serialised back to JSON and passed to open2FAEmailScreen.
            // Otherwise a successful 2FA leads nowhere further from here.
            result?.let {
                GsonUtils.fromJsonMap(it)?.get("verifyEmail")?.let {
                    if (it is Map<*, *>) open2FAEmailScreen(
                        GsonUtils.toJson(it)
                    )
                }
            }
        }
    }

    /**
     * On success the order is broadcast, then tracking, then the message. A failed OTP only hides
     * the progress view.
     */
    override fun emailOtpCompleted(success: Boolean, result: String?) {
        super.emailOtpCompleted(success, result)
        hideProgressView()
        if (success) {
            // The broadcast carries only the action Inr_Withdrawal_Successful, with no extras or
            // target.
            LayoutInflaterHelper.sendBroadcast(Intent("Inr_Withdrawal_Successful"))
            try {
                (AnalyticsHolder.instance?.tracker as MixpanelTracker?)
                    ?.trackEvent("inr_withdrawal_otp_verified", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs after the broadcast, so receivers learn of the success before the user
            // sees or dismisses the message.
            showSuccessMessage(
                getString(R.string.withdraw_request_initiated_successfully),
                DialogDismissHandler(this, 8)
            )
        }
    }

    /**
     * Sets every static title from string resources. The data rows are filled in createPresenter
     * instead.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()
        (binding.includeToolbar.tvMenuTitle as TextView).setText(R.string.confirm_withdrawal)

        binding.tvDetailsTitle.setText(R.string.details)

        binding.tvWithdrawingToTitle.setText(R.string.withdrawing_to)

        binding.tvWithdrawalMethodTitle.setText(R.string.wallet_withdrawal_label_method)

        binding.tvBreakupTitle.setText(R.string.breakup)

        binding.tvWithdrawalAmountTitle.setText(R.string.withdrawal_amount)

        binding.tvFeeTitle.setText(R.string.fee_including_taxes)

        binding.tvAmountToReceiveTitle.setText(R.string.you_will_receive)
    }

    /**
     * Colours come from theme attributes resolved against each view's context rather than fixed
     * values, so the screen follows the active theme.
     */
    override fun updateAppearance() {
        super.updateAppearance()

        // Apply themed colors to toolbar
        CommonHelpers.applyTextColor(binding.includeToolbar.tvMenuTitle as TextView, R.attr.main_navigation_onNavigation)
        (binding.includeToolbar.tvMenuTitle as TextView).setTextAppearance(R.style.heading_5_bold)
        // The close button uses the same navigation colour as the title, so both stand out equally
        // against the toolbar background.
        CommonHelpers.applyTextColor(binding.includeToolbar.btnClose as TextViewPlus, R.attr.main_navigation_onNavigation)
        // The toolbar is cast to Toolbar but kept as a plain View, since only setBackgroundColor
        // is needed.
        val toolbar: View = binding.includeToolbar.toolbar as Toolbar
        toolbar.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(toolbar.context, R.attr.main_navigation_bg)
        )

        // Apply themed colors to layout containers
        binding.flOuterContainer.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(binding.flOuterContainer.context, R.attr.main_bg_surface)
        )
        // The amount container takes the navigation background, so it matches the toolbar above
        // it.
        binding.uvWithdrawalAmount.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(binding.uvWithdrawalAmount.context, R.attr.main_navigation_bg)
        )
        binding.uvFeeInclusive.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(binding.uvWithdrawalAmount.context, R.attr.main_bg_surface)
        )

        // Apply themed colors to TextViews - Details Section
        CommonHelpers.applyTextColor(binding.tvDetailsTitle, R.attr.main_text_secondary)
        // Section titles use a semi-bold small style, while row labels below use a medium small
        // style.
        binding.tvDetailsTitle.setTextAppearance(R.style.small_semi_bold)

        CommonHelpers.applyTextColor(binding.tvWithdrawingToTitle, R.attr.main_text_secondary)
        binding.tvWithdrawingToTitle.setTextAppearance(R.style.small_medium)

        // Value rows use the primary text colour and their labels the secondary one, which sets
        // values apart from labels.
        CommonHelpers.applyTextColor(binding.tvBankAccountNumber, R.attr.main_text_primary)
        binding.tvBankAccountNumber.setTextAppearance(R.style.base_medium)

        CommonHelpers.applyTextColor(binding.tvBankName, R.attr.main_text_secondary)
        binding.tvBankName.setTextAppearance(R.style.small_medium)

        // Dividers use the same tertiary colour as the card borders further down.
        BackgroundStyler.applyBackgroundColor(binding.vDivider, R.attr.main_bg_tertiary)

        CommonHelpers.applyTextColor(binding.tvWithdrawalMethodTitle, R.attr.main_text_secondary)
        binding.tvWithdrawalMethodTitle.setTextAppearance(R.style.small_medium)

        CommonHelpers.applyTextColor(binding.tvWithdrawalMode, R.attr.main_text_primary)
        binding.tvWithdrawalMode.setTextAppearance(R.style.base_medium)

        // Apply themed colors to TextViews - Breakup Section
        CommonHelpers.applyTextColor(binding.tvBreakupTitle, R.attr.main_text_secondary)
        binding.tvBreakupTitle.setTextAppearance(R.style.small_semi_bold)

        CommonHelpers.applyTextColor(binding.tvWithdrawalAmountTitle, R.attr.main_text_secondary)
        binding.tvWithdrawalAmountTitle.setTextAppearance(R.style.small_medium)

        CommonHelpers.applyTextColor(binding.tvWithdrawalAmount, R.attr.main_text_primary)
        binding.tvWithdrawalAmount.setTextAppearance(R.style.small_medium)

        CommonHelpers.applyTextColor(binding.tvFeeTitle, R.attr.main_text_secondary)
        binding.tvFeeTitle.setTextAppearance(R.style.small_medium)

        CommonHelpers.applyTextColor(binding.tvFeePercentage, R.attr.main_text_secondary)
        binding.tvFeePercentage.setTextAppearance(R.style.xsmall_regular)

        CommonHelpers.applyTextColor(binding.tvFinalFee, R.attr.main_text_primary)
        binding.tvFinalFee.setTextAppearance(R.style.small_medium)

        BackgroundStyler.applyBackgroundColor(binding.vDivider2, R.attr.main_bg_tertiary)

        CommonHelpers.applyTextColor(binding.tvAmountToReceiveTitle, R.attr.main_text_primary)
        binding.tvAmountToReceiveTitle.setTextAppearance(R.style.base_medium)

        CommonHelpers.applyTextColor(binding.tvAmountToReceive, R.attr.success_text_primary)
        // The amount to receive is the only value in the success colour and in the largest style
        // on the screen.
        binding.tvAmountToReceive.setTextAppearance(R.style.large_semi_bold)

        // Apply themed colors to button
        BackgroundStyler.applyBackgroundColor(binding.btnConfirmWithdrawRequest, R.attr.brand_bg_primary)
        // The button text colour is resolved against the activity itself rather than against the
        // button's context.
        binding.btnConfirmWithdrawRequest.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary))
        binding.btnConfirmWithdrawRequest.setTextAppearance(R.style.large_bold)

        // Apply bordered backgrounds to the detail sections
        BackgroundStyler.applyBackgroundColors(
            binding.cvWithdrawalDetails,
            R.attr.main_bg_primary,
            R.attr.main_bg_tertiary,
            DimensionUtils.dpToPx(binding.cvWithdrawalDetails.context, 2f),
            DimensionUtils.dpToPx(binding.cvWithdrawalDetails.context, 6f)
        )

        // Both cards get the same fill colour, border colour and dp sizes. The sizes are converted
        // to pixels with each card's own context.
        BackgroundStyler.applyBackgroundColors(
            binding.cvWithdrawalBreakup,
            R.attr.main_bg_primary,
            R.attr.main_bg_tertiary,
            DimensionUtils.dpToPx(binding.cvWithdrawalBreakup.context, 2f),
            DimensionUtils.dpToPx(binding.cvWithdrawalBreakup.context, 6f)
        )

        // Let the nested view re-apply its own theme
        binding.shimmerLayout.onOverlayChanged()
    }
}
