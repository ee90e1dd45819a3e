/*
 * A fund-transfer sheet that moves one currency between the SPOT and FUTURES wallets. A caller
 * sets the source and destination wallet types, then passes in the currencies both types hold
 * (from findCommonWallets) through onCommonWalletsLoaded, which picks a currency wallet. Picking a
 * wallet refreshes the balance labels, the amount field's limits, the validation nudge and the
 * slider, all driven by the selected wallet. Each amount check parses the field text with the
 * default locale. onConfirmClicked either builds a FuturesWalletTransaction or hands null to the
 * transfer callback.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.Wallet.WalletType
import com.taldaria.wazirx.models.futures.FuturesWalletTransaction
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException

class FundTransferView(context: Context) : LoadingOverlayLayout(context) {
    lateinit var _fromWallet : WalletType
    lateinit var _toWallet : WalletType
    /**
     * Read in onCommonWalletsLoaded to choose the preset currency, so it must be assigned before a
     * non-empty list arrives there; reading an unassigned lateinit property throws.
     */
    lateinit var _currencyType : String
    lateinit var _amount : BigDecimal
    var listener : FundTransferListener? = null
    lateinit var binding : FundTransferBinding
    var balanceReceiver : FundTransferBalanceReceiver? = null
    /**
     * Stays null until the setters run, but getFromWalletType and getToWalletType force it
     * non-null, so both types must be set before any wallet is selected or any label is refreshed.
     */
    private var selectedFromWalletType : WalletType? = null
    private var selectedToWalletType : WalletType? = null
    /**
     * Null until a wallet list has been loaded; the label, slider and validation methods return
     * early while it is null.
     */
    internal var selectedCurrencyWallet : Wallet? = null
    /**
     * Assigned only by setCommonFromCurrencyWallets, so it is unset until the first non-empty list
     * is loaded or refreshed.
     */
    lateinit var currencyWallets : List<Wallet>
    /** The source and destination the sheet falls back to; the sheet's builder sets them. */
    var defaultFromWalletType : WalletType = WalletType.SPOT
    var defaultToWalletType : WalletType = WalletType.FUTURES
    private val amountFieldStepperValue : BigDecimal
        get() {
            // Uses the wallet's walletPrecision when it is present, else 4.
            val precision = if (selectedCurrencyWallet?.currencyConfig?.walletPrecision ?: null != null) selectedCurrencyWallet!!.currencyConfig.walletPrecision else 4
            // Yields one unit in the last allowed decimal place, for example precision 4 gives
            // 1/10^4 = 0.0001 and precision 2 gives 0.01.
            return BigDecimal.ONE.divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.FLOOR)
        }

    fun getFromWalletType(): WalletType {
        return selectedFromWalletType!!

    }

    fun setFromWalletType(walletType: WalletType) {
        selectedFromWalletType = walletType
        // When the new source equals the destination, the destination moves to the first type that
        // WalletType.getWalletTypes returns for this type. That call re-checks for equality
        // through setToWalletType.
        if (selectedFromWalletType == selectedToWalletType) {
            val _walletType = WalletType.getWalletTypes(walletType).firstOrNull()
            if (_walletType != null)
                setToWalletType(_walletType)
        }
    }

    fun getToWalletType(): WalletType {
        return selectedToWalletType!!
    }

    fun setToWalletType(walletType: WalletType) {
        selectedToWalletType = walletType
        // Mirror of setFromWalletType: a clash moves the source. The two setters call each other
        // only while the two types are equal.
        if (selectedFromWalletType == selectedToWalletType) {
            val _walletType = WalletType.getWalletTypes(walletType).firstOrNull()
            if (_walletType != null)
                setFromWalletType(_walletType)
        }
    }

    private fun setCommonFromCurrencyWallets(commonCurrencyWallets: List<Wallet>) {
        // After replacing the list, the current selection is pointed at the new list's wallet for
        // the same currency, so balances come from fresh data. If no wallet in the new list
        // matches, the old wallet object stays selected.
        currencyWallets = commonCurrencyWallets
        if(selectedCurrencyWallet != null){
            for(wallet in currencyWallets){
                if(wallet.currencyConfig.currencyType == selectedCurrencyWallet!!.currencyConfig.currencyType){
                    setSelectedCurrencyWallet(wallet)
                    break
                }
            }
        }
    }

    /* Selects the wallet of the preset currency, else the first common wallet; closes when there is none */
    fun onCommonWalletsLoaded(commonWallets: List<Wallet>) {
        if (commonWallets.isNotEmpty()) {
            setCommonFromCurrencyWallets(commonWallets)
            // Falls back to the first common wallet when the preset currency is not among the
            // common wallets.
            val matchingWallet = currencyWallets.firstOrNull { it.currencyConfig.currencyType == _currencyType }
            if (matchingWallet != null) {
                setSelectedCurrencyWallet(matchingWallet)
            } else {
                currencyWallets.firstOrNull()?.let { setSelectedCurrencyWallet(it) }
            }
        } else {
            // With no currency held by both wallet types there is nothing to transfer, so the
            // keyboard is hidden and the listener is asked to close the sheet.
            hideKeyboard(context)
            listener?.closeClicked()
        }
    }

    fun onCommonWalletsRefreshed(commonWallets: List<Wallet>) {
        // An empty refresh is ignored, unlike the first load, so the open sheet keeps its current
        // list and selection.
        if (commonWallets.isNotEmpty()) {
            setCommonFromCurrencyWallets(commonWallets)
        }
    }

    /* Reloads the selected currency's wallet of the source wallet type */
    fun refreshSelectedWallet() {
        val wallet = selectedCurrencyWallet ?: return
        val currencyType = wallet.currencyConfig.currencyType
        // The lookup follows the source type, because the selected wallet always belongs to the
        // source side.
        val updatedWallet: Wallet? = when (getFromWalletType()) {
            WalletType.SPOT -> ServiceLocator.getInstance().getWalletsAssistant().getWallet(currencyType)
            WalletType.FUTURES -> ServiceLocator.getInstance().getWalletsAssistant().findFuturesWallet(currencyType)
        }
        // setSelectedCurrencyWallet already refreshes the labels and the validation state, so
        // those calls run here only when the lookup finds nothing and the old wallet is kept.
        if (updatedWallet != null) {
            setSelectedCurrencyWallet(updatedWallet)
            return
        }
        updateBalanceLabels()
        updateValidationState()
    }

    public override fun onOverlayShow() {
        // Theme colours are resolved again each time the overlay shows, so the sheet follows the
        // current theme.
        binding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.closeIcon.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.fromLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.fromWalletText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.fromBalanceText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.toLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.toWalletText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.toBalanceText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.availableLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.plusIconText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.success_text_primary))
        binding.nudgeTitleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.nudgeSubtitleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.depositText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.success_text_onPrimary))
        binding.titleText.setTextAppearance(R.style.heading_4_bold)
        binding.fromLabel.setTextAppearance(R.style.small_regular)
        binding.fromWalletText.setTextAppearance(R.style.large_medium)
        binding.fromBalanceText.setTextAppearance(R.style.small_medium)
        binding.toLabel.setTextAppearance(R.style.small_regular)
        binding.toWalletText.setTextAppearance(R.style.large_medium)
        binding.toBalanceText.setTextAppearance(R.style.small_medium)
        binding.availableLabel.setTextAppearance(R.style.small_regular)
        binding.approximateValueText.setTextAppearance(R.style.small_medium)
        binding.nudgeTitleText.setTextAppearance(R.style.base_semi_bold)
        binding.nudgeSubtitleText.setTextAppearance(R.style.small_regular)
        binding.depositText.setTextAppearance(R.style.small_bold)
        BackgroundStyler.applyBackgroundColor(binding.fromContainer, R.attr.main_bg_surface_alt)
        BackgroundStyler.applyBackgroundColor(binding.toContainer, R.attr.main_bg_primary_alt)
        BackgroundStyler.applyBackgroundColor(binding.amountContainer, R.attr.main_bg_primary_alt)
        binding.calloutView.setCalloutParams(BackgroundStyler.resolveThemeColor(context, R.attr.transparent), BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary), DimensionUtils.toPixels(context, 1f), DimensionUtils.toPixels(context, 12f), DimensionUtils.toPixels(context, 12f), DimensionUtils.toPixels(context, 6f), DimensionUtils.toPixels(context, 24f))
        BackgroundStyler.applyBackgroundColors(binding.iconImage, R.attr.brand_bg_primary, R.attr.main_bg_surface_alt, DimensionUtils.toPixels(context, 5f), DimensionUtils.toPixels(context, 20f))
        binding.slider.setTintColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_brand_primary))
        binding.slider.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary))
        binding.slider.setSliderLabelTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.slider.setSliderCompleteLabelTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.success_text_onPrimary))
        // updateValidationState runs last because it sets approximateValueText's colour, which the
        // calls above do not, and it decides the callout and slider state.
        binding.amountField.onOverlayShow()
        updateValidationState()
    }

    public override fun onOverlayHide() {
        // Sets the sheet's static texts from string resources.
        binding.titleText.setText(R.string.fund_transfer)
        binding.toLabel.setText(R.string.to)
        binding.fromLabel.setText(R.string.from)
        binding.amountField.title = context.getString(R.string.amount_inr)
        binding.plusIconText.setText(context.getString(R.string.icon_plus_circle))
        binding.slider.setSliderLabelText(context.getString(R.string.wallet_transfer_slide_to_confirm))
        binding.slider.setSliderHandleText(context.getString(R.string.icon_arrow_right))
    }

    private fun setSelectedCurrencyWallet(selectedCurrencyWallet: Wallet?) {
        this.selectedCurrencyWallet = selectedCurrencyWallet
        // A null wallet is stored but leaves every label as it was.
        if (this.selectedCurrencyWallet == null) return
        binding.fromWalletText.text = DateParser.labelFor(getFromWalletType().value)
        binding.toWalletText.text = DateParser.labelFor(getToWalletType().value)
        val fromWalletText = binding.fromWalletText.text
        if (fromWalletText != null) {
            // The available label combines the source wallet's label with the balance string under
            // the "walletType" key.
            binding.availableLabel.text = CommonHelpers.formatPair("walletType", fromWalletText.toString(), context.getString(R.string.wallet_transfer_balance))
        }
        binding.approximateValueText.text = java.lang.String.format(context.getString(R.string.variable_approximate_value), NumberFormatter.formatWithCurrency(this.selectedCurrencyWallet!!.balance, this.selectedCurrencyWallet!!.currencyConfig.currencyType, FormatStyle.SHORT, 0, this.selectedCurrencyWallet!!.currencyConfig.precision))
        // The amount field accepts as many decimals as walletPrecision, with a default of 4.
        val walletPrecision = if (selectedCurrencyWallet?.currencyConfig != null) selectedCurrencyWallet!!.currencyConfig.walletPrecision else 4
        binding.amountField.currencies = listOf(this.selectedCurrencyWallet!!.currencyConfig.currencyType)
        binding.amountField.setDecimalLimit(walletPrecision)
        // The labels update first; validation and the slider then read the new wallet's balance.
        updateBalanceLabels()
        updateValidationState()
        updateSliderValue()
    }


    fun onConfirmClicked() {
        if (listener != null) {
            // Every path below hands the transfer to the submitter exactly once. Null means no
            // transfer should be made.
            val sink = FuturesTransferCallback(this, 1)

            // A local copy is taken so that the checks below use a single wallet even if the field
            // changes during the call.
            val wallet = selectedCurrencyWallet

            if (wallet == null) {
                sink.invoke(null)
                return
            }
            val transaction = FuturesWalletTransaction()
            transaction.fromWallet = getFromWalletType()
            transaction.toWallet = getToWalletType()
            transaction.currency = wallet.currencyConfig.currencyType

            val validText = binding.amountField.value
            // The text is parsed with the default locale. "1,5" in a comma-decimal locale gives
            // 1.5, and "1,500" in an English locale gives 1500. Text that cannot be parsed leaves
            // the amount at zero.
            val localeFormat = NumberFormat.getNumberInstance(java.util.Locale.getDefault()) as DecimalFormat
            localeFormat.setParseBigDecimal(true)
            var amount = BigDecimal.ZERO

            try {
                // DecimalFormat.parse(String) reads the longest valid leading number, so "12abc"
                // gives 12. A ParseException is thrown only when no number starts the text.
                amount = localeFormat.parse(validText) as BigDecimal
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // compareTo is used, so the scale is ignored and 1.0 equals 1.00. Zero, negative or
            // unparsable amounts fall into the "please enter amount" branch.
            if (amount.compareTo(BigDecimal.ZERO) > 0) {
                // Only an amount strictly above the balance is rejected: with a balance of 100, an
                // amount of 100 passes and 100.01 does not.
                val lowBalance = amount.compareTo(wallet.balance) > 0
                if (lowBalance) {
                    // The field shakes, and an activity context also shows the error text, before
                    // null is passed on.
                    ShakeAnimator.shake(binding.amountField)
                    
                    val errorMessage = context.getString(R.string.low_balance_error)
                    if (context is BaseActivity) {
                        (context as BaseActivity).showValidationError(errorMessage)
                    }
                    sink.invoke(null)
                } else {
                    transaction.amount = amount
                    sink.invoke(transaction)
                }
            } else {
                ShakeAnimator.shake(binding.amountField)
                val errorMessage = context.getString(R.string.please_enter_amount_error)
                if (context is BaseActivity) {
                    (context as BaseActivity).showValidationError(errorMessage)
                }
                sink.invoke(null)
            }
        }
    }

    fun resetSlider() {
        // Puts the slider back in its starting, non-loading state and restores its label and
        // handle texts.
        binding.slider.reset()
        binding.slider.setLoading(false)
        binding.slider.setSliderLabelText(context.getString(R.string.wallet_transfer_slide_to_confirm))
        binding.slider.setSliderHandleText(context.getString(R.string.icon_arrow_right))
    }

    fun updateSliderValue() {
        if (selectedCurrencyWallet == null) return
        val wallet = selectedCurrencyWallet!!
        // A zero or negative balance gives a slider value of 0, which also keeps the division
        // below from dividing by zero.
        if (wallet.balance <= BigDecimal.ZERO) {
            binding.amountField.sliderValue = 0f
            return
        }

        /* Parse the amount based on current locale */
        val validText = binding.amountField.value
        val localeFormat = NumberFormat.getNumberInstance(java.util.Locale.getDefault()) as DecimalFormat
        localeFormat.isParseBigDecimal = true
        var amount = BigDecimal.ZERO

        try {
            amount = localeFormat.parse(validText) as BigDecimal
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // The value is the fraction of the balance, floored to 4 places: 25 of 100 gives 0.25, and
        // 33.333 of 100 gives 0.3333. It is not capped, so amounts above the balance give values
        // above 1.
        binding.amountField.sliderValue = amount.divide(wallet.balance, 4, RoundingMode.FLOOR).toFloat()
    }
    
    fun updateValidationState() {
        if (selectedCurrencyWallet == null) return
        val wallet = selectedCurrencyWallet!!

        /* Parse the amount based on current locale */
        val validText = binding.amountField.value
        val localeFormat = NumberFormat.getNumberInstance(java.util.Locale.getDefault()) as DecimalFormat
        localeFormat.isParseBigDecimal = true
        var amount = BigDecimal.ZERO

        try {
            amount = localeFormat.parse(validText) as BigDecimal
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // An empty or unparsable amount counts as zero, so a positive balance with an empty field
        // is valid. For example, a balance of 50 with amount 60 is invalid, and a balance of 0 is
        // always invalid.
        val isBalanceValid = wallet.balance > BigDecimal.ZERO && amount <= wallet.balance

        if (isBalanceValid) {
            val secondaryTextColor = if (context == null) 0 else ThemeUtils.resolveColor(context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0)
            binding.approximateValueText.setTextColor(secondaryTextColor)
            binding.calloutView.setVisibility(View.GONE)
            binding.slider.setFormEnabled(true)
            // The plus icon shows only when the source is SPOT.
            binding.plusIconText.setVisibility(if (getFromWalletType() == WalletType.SPOT) View.VISIBLE else View.GONE)
        } else {
            val dangerTextColor = if (context == null) 0 else ThemeUtils.resolveColor(context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.danger_text_primary), 0, 0)
            binding.approximateValueText.setTextColor(dangerTextColor)
            binding.slider.setFormEnabled(false)
            binding.plusIconText.setVisibility(View.GONE)
            
            // The deposit nudge shows only for a SPOT source; for any other source an invalid
            // amount only turns the value text red and disables the slider.
            if (getFromWalletType() != WalletType.SPOT) {
                binding.calloutView.setVisibility(View.GONE)
            } else {
                val fromWalletName = DateParser.labelFor(getFromWalletType().value) ?: ""
                val toCurrency = wallet.currencyConfig.currencyType.uppercase(java.util.Locale.ROOT)
                
                binding.calloutView.setVisibility(View.VISIBLE)
                val depositText = context.getString(R.string.deposit_inr)
                // The deposit text is filled with the upper-cased currency under the
                // "currencytype" key.
                binding.depositText.text = DateParser.format(depositText, mapOf("currencytype" to toCurrency))
                
                // A zero balance picks the no-balance texts. A positive balance that is below the
                // amount picks the insufficient-balance texts, whose subtitle gets only the wallet
                // label.
                if (wallet.balance <= BigDecimal.ZERO) {
                    val title = context.getString(R.string.funds_transfer_nudge_no_balance_title)
                    binding.nudgeTitleText.text = DateParser.format(title, AttributeMaps.of("currency" to toCurrency, "walletType" to fromWalletName))
                    val subtitle = context.getString(R.string.funds_transfer_nudge_no_balance_subtitle)
                    binding.nudgeSubtitleText.text = DateParser.format(subtitle, AttributeMaps.of("walletType" to fromWalletName, "currency" to toCurrency))
                } else {
                    val title = context.getString(R.string.funds_transfer_nudge_insufficient_balance_title)
                    binding.nudgeTitleText.text = DateParser.format(title, AttributeMaps.of("currency" to toCurrency, "walletType" to fromWalletName))
                    val subtitle = context.getString(R.string.funds_transfer_nudge_insufficient_balance_subtitle)
                    binding.nudgeSubtitleText.text = DateParser.format(subtitle, mapOf("walletType" to fromWalletName))
                }
            }
        }
    }

    fun updateBalanceLabels() {
        if (selectedCurrencyWallet == null) return

        val precision = selectedCurrencyWallet!!.currencyConfig.precision
        // The source balance comes from the selected wallet object, so it can lag behind the
        // wallets assistant until refreshSelectedWallet or a list refresh runs.
        binding.fromBalanceText.text = NumberFormatter.formatWithCurrency(selectedCurrencyWallet!!.balance, selectedCurrencyWallet!!.currencyConfig.currencyType, FormatStyle.SHORT, 0, precision)

        // The destination balance is looked up afresh, by the same currency, from the wallet list
        // matching the destination type.
        val counterpartyWallet: Wallet? = when (getToWalletType()) {
            WalletType.SPOT -> ServiceLocator.getInstance().getWalletsAssistant().getWallet(selectedCurrencyWallet!!.currencyConfig.currencyType)
            WalletType.FUTURES -> ServiceLocator.getInstance().getWalletsAssistant().findFuturesWallet(selectedCurrencyWallet!!.currencyConfig.currencyType)
        }

        // If no destination wallet exists or its balance is null, the label text is set to null.
        binding.toBalanceText.text = counterpartyWallet?.let { wallet ->
            wallet.balance?.let {
                NumberFormatter.formatAmount(it, wallet.currencyConfig.currencyType, FormatStyle.SHORT, 0, wallet.currencyConfig.precision)
            }
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // balanceReceiver must have been set by the time the view detaches, because it is
        // force-unwrapped here.
        if (context != null) LocalBroadcastManager.getInstance(context).unregisterReceiver(balanceReceiver!!)
    }

    companion object {
        /* Passes the wallets of the first type whose currency also has a wallet of the second type */
        @JvmStatic
        fun findCommonWallets(walletType1: WalletType, walletType2: WalletType, callback: (List<Wallet>) -> Unit) {
            // LinkedHashMap keeps the first type's wallet order. If a currency repeats, the later
            // wallet replaces the earlier one but keeps the first one's position.
            val firstByCurrency = LinkedHashMap<String, Wallet>()
            val secondHasCurrency = LinkedHashMap<String, Boolean>()
            val firstWallets = ArrayList(getWalletsForType(walletType1))
            val secondWallets = ArrayList(getWalletsForType(walletType2))

            // Either side being empty ends the call with an empty list, and the callback runs
            // synchronously just once.
            if (firstWallets.isNullOrEmpty() || secondWallets.isNullOrEmpty()) {
                callback(emptyList())
                return
            }

            firstWallets.forEach { wallet ->
                firstByCurrency[wallet.currencyConfig.currencyType] = wallet
            }

            secondWallets.forEach { wallet ->
                secondHasCurrency[wallet.currencyConfig.currencyType] = true
            }

            // Example: first wallets BTC, ETH, USDT and second wallets USDT, BTC give BTC then
            // USDT, as wallets of the first type.
            val commonWallets = firstByCurrency.filterKeys { secondHasCurrency[it] == true }.values.toList()
            callback(commonWallets)
        }

        @JvmStatic
        fun getWalletsForType(walletType: WalletType) : ArrayList<Wallet> {
            return when (walletType) {
                WalletType.SPOT -> {
                    // Copies the assistant's list into a new ArrayList, with a null list giving an
                    // empty one, so callers can change the result without touching the assistant's
                    // list.
                    return ArrayList(ServiceLocator.getInstance().getWalletsAssistant().wallets ?: ArrayList())
                }

                WalletType.FUTURES -> {
                    return ArrayList(ServiceLocator.getInstance().getWalletsAssistant().futuresWallets ?: ArrayList())
                }
            }
        }
    }
}
