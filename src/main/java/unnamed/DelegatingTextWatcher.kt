/*
 * A single TextWatcher that serves many screens, choosing one handler per callback from the
 * integer kind fixed at construction and casting target to the type that kind expects. A kind
 * paired with a target of another type fails with ClassCastException on the first edit. Search
 * kinds filter a list from the query, then show or hide a clear button or an empty state. Amount
 * kinds either parse the text into a BigDecimal for a presenter, or truncate it to a precision and
 * write it back with the watcher detached so the rewrite does not re-enter. Only kind 2 does
 * anything in onTextChanged; beforeTextChanged does nothing for any kind.
 */
package unnamed

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.TravelRuleProvider
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import com.taldaria.wazirx.views.broker_order.search.QbsSearchActivity
import com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter.FuturesMarketFilterActivity
import com.taldaria.wazirx.views.exchange.switch_menu.ExchangeSwitchMenu
import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity
import com.taldaria.wazirx.views.settings.GSTINSettingsActivity
import com.taldaria.wazirx.views.trading.spot_exchanges.search.SearchExchangesActivity
import com.taldaria.wazirx.views.travel_rule.SelectTravelRuleProviderActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationDestinationActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity
import com.taldaria.wazirx.views.wallet.search.FundsSearchActivity
import com.taldaria.wazirx.views.wallet.transfer.WalletTransferActivity
import com.taldaria.wazirx.views.wallet.transfer.currencySelection.SearchCurrencyFragment
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/** Text watcher shared by several screens; [kind] picks the handler applied to [target]. */
class DelegatingTextWatcher(
    val target: Any,
    val kind: Int,
) : TextWatcher {
    /**
     * Nearly all work happens here, after the Editable holds the final text. Most branches assert
     * str is non-null with !!; kind 7 maps null to an empty query. Kinds 0 to 17 have their own
     * branches, and every other value, negative ones included, falls to the else branch and is
     * cast to WithdrawalActivity.
     */
    override fun afterTextChanged(str: Editable?) {
        when (kind) {
            0 -> {
                (target as AddressVerificationDestinationActivity).apply {
                    // An empty query restores filteredProviders, used here as the unfiltered
                    // source, and always shows the list and hides the empty state.
                    val query = str!!.toString()
                    if (query.length == 0) {
                        this.providers = this.filteredProviders
                        val walletProviderAdapter = this.adapter
                        if (walletProviderAdapter != null) {
                            walletProviderAdapter.providers = this.filteredProviders
                            walletProviderAdapter.notifyDataSetChanged()
                        }
                        this.binding.destinationList.setVisibility(View.VISIBLE)
                        this.binding.emptyStateView.setVisibility(View.GONE)
                    } else {
                        // Matching is a case-insensitive substring test with both sides lowered
                        // under Locale.ROOT, so the result does not change with the device
                        // language; for example, the query "ex" matches a provider named "My
                        // Exchange".
                        val matches = this.filteredProviders.filter {
                            it.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT), false)
                        }
                        this.providers = matches
                        val walletProviderAdapter = this.adapter
                        if (walletProviderAdapter != null) {
                            walletProviderAdapter.providers = matches
                            walletProviderAdapter.notifyDataSetChanged()
                        }
                        // When nothing matches, the list is hidden and the empty state shows the
                        // search-empty message with no action button.
                        if (this.providers.isEmpty()) {
                            this.binding.destinationList.setVisibility(View.GONE)
                            this.binding.emptyStateView.setMessage(this.getString(R.string.address_verification_step_destination_search_empty))
                            this.binding.emptyStateView.setActionButtonVisible(false)
                            this.binding.emptyStateView.setVisibility(View.VISIBLE)
                        } else {
                            val providerAdapter = this.adapter
                            if (providerAdapter != null) {
                                providerAdapter.providers = this.providers
                                providerAdapter.notifyDataSetChanged()
                            }
                            this.binding.destinationList.setVisibility(View.VISIBLE)
                            this.binding.emptyStateView.setVisibility(View.GONE)
                        }
                    }
                }
            }
            1 -> {
                // trim with it <= ' ' strips spaces and control characters at both ends before
                // parsing.
                val input = str!!.toString().trim { it <= ' ' }
                // toBigDecimalOrNull gives null for empty or malformed text, so "" or "1.2.3" is
                // reported as zero, while "  12.5 " becomes 12.5.
                val decimalOrNull = input.toBigDecimalOrNull()
                val view = target as AdjustMarginView
                if (decimalOrNull != null) {
                    AdjustMarginView.onAdjustedMarginChanged(view, decimalOrNull)
                } else {
                    AdjustMarginView.onAdjustedMarginChanged(view, BigDecimal.ZERO)
                }
            }
            2 -> {
                val text = str!!
                val activity = target as BrokerOrderBuySellActivity
                // Until the exchange config provides both currencies, every edit is ignored,
                // including the gravity change and the reset of pending state.
                val baseCurrency = activity.exchange?.config?.baseCurrency
                val quoteCurrency = activity.exchange?.config?.quoteCurrency
                if (baseCurrency != null && quoteCurrency != null) {
                    try {
                        val length = text.toString().length
                        // Gravity is centred while the field has text and aligned to the end while
                        // it is empty.
                        if (length > 0) {
                            activity.binding.priceText.setGravity(Gravity.CENTER)
                        } else {
                            activity.binding.priceText.setGravity(Gravity.END)
                        }
                        val priceAmount = activity.binding.priceText.text.toString()
                        // A buy truncates with buyPrecision and the quote currency's locale, and a
                        // sell with sellPrecision and the base currency's locale.
                        val truncatedPrice = if (activity.transactionType == OrderTransactionType.BUY) {
                            NumberFormatUtil.truncateDecimal(priceAmount, activity.buyPrecision, quoteCurrency.locale)
                        } else {
                            NumberFormatUtil.truncateDecimal(priceAmount, activity.sellPrecision, baseCurrency.locale)
                        }
                        // The field is rewritten only when truncation changed the text and the
                        // result is not "0". Detaching this watcher first keeps setText from
                        // running this handler again on its own output.
                        if (truncatedPrice != "0" && truncatedPrice != priceAmount) {
                            activity.binding.priceText.removeTextChangedListener(this)
                            // selectionEnd is read before setText and then clamped to the new
                            // length so that setSelection stays in range; for example, "12.3456"
                            // with the cursor at 7 truncated to "12.34" puts the cursor at 5.
                            var selectionIndex = activity.binding.priceText.selectionEnd
                            activity.binding.priceText.setText(truncatedPrice)
                            val newLength = truncatedPrice.length
                            if (newLength < selectionIndex) {
                                selectionIndex = newLength
                            }
                            if (priceAmount.length == 0) {
                                selectionIndex = 1
                            }
                            activity.binding.priceText.setSelection(selectionIndex)
                            activity.binding.priceText.addTextChangedListener(this)
                        }
                        // Each edit that gets through truncation clears orderPending and resets
                        // percentFraction. Neither catch block reaches these two lines.
                        activity.orderPending = false
                        activity.percentFraction = 0.0f
                    } catch (unused: NumberFormatException) {
                        activity.binding.priceText.text.clear()
                    } catch (unused: ArithmeticException) {
                        // leave the input as typed
                    }
                }
            }
            // Kinds 3, 4 and 5 ignore the text and only ask the target to refresh.
            3 -> {
                (target as ExchangeSwitchMenu).updateList()
            }
            4 -> {
                (target as MultiSelectStepView).updateSubmitState()
            }
            5 -> {
                (target as FeedbackStepView).updateSubmitState()
            }
            6 -> {
                (target as FundsSearchActivity).apply {
                    val query = str!!.toString()
                    // The wallet filter runs on the raw query. The clear button is visible only
                    // while the query is non-empty, and any animation on it is stopped before it
                    // is hidden.
                    this.filterWallets(query)
                    if (query.length > 0) {
                        this.binding.clearButton.setVisibility(View.VISIBLE)
                    } else {
                        this.binding.clearButton.clearAnimation()
                        this.binding.clearButton.setVisibility(View.GONE)
                    }
                }
            }
            7 -> {
                (target as FuturesMarketFilterActivity).apply {
                    val query = str?.toString() ?: ""
                    // The adapter filters only if it exists; the cancel button follows the same
                    // rule as in kind 6.
                    this.futuresMarketAdapter?.filterItems(query)
                    if (query.length > 0) {
                        this.binding.searchFieldCancel.setVisibility(View.VISIBLE)
                    } else {
                        this.binding.searchFieldCancel.clearAnimation()
                        this.binding.searchFieldCancel.setVisibility(View.GONE)
                    }
                    // The empty state appears only when a non-empty query leaves the adapter with
                    // no non-null items. An empty query always hides it, even when the list is
                    // empty.
                    val futuresMarketAdapter = this.futuresMarketAdapter
                    // Show the empty state only when a query matches no market
                    if (query.length > 0 && futuresMarketAdapter != null &&
                        !futuresMarketAdapter.items.any { it != null }
                    ) {
                        this.binding.emptyStateView.setIcon("")
                        // The query is formatted into the not-found message.
                        this.binding.emptyStateView.setMessage(this.getString(R.string.no_markets_found_for, query))
                        this.binding.emptyStateView.setActionButtonVisible(false)
                        this.binding.emptyStateView.setVisibility(View.VISIBLE)
                    } else {
                        this.binding.emptyStateView.setVisibility(View.GONE)
                    }
                }
            }
            8 -> {
                (target as GSTINSettingsActivity).apply {
                    // Text is uppercased with the default locale. setText runs this watcher again,
                    // but the second pass finds the text already uppercase and stops, so the loop
                    // ends after one extra call. For example, "ab12" becomes "AB12" with the
                    // cursor moved to the end.
                    val text = str.toString()
                    val upperCase = text.uppercase(Locale.getDefault())
                    if (text != upperCase) {
                        val upper = text.uppercase(Locale.getDefault())
                        this.getBinding().etEnterNumber.setText(upper)
                        this.getBinding().etEnterNumber.setSelection(this.getBinding().etEnterNumber.length())
                    }
                }
            }
            9 -> {
                (target as GlobalSearchActivity).apply {
                    val query = str!!.toString()
                    // Same pattern as kind 6, with searchCancelView as the clear control.
                    this.filterResults(query)
                    if (query.length > 0) {
                        this.binding.searchCancelView.setVisibility(View.VISIBLE)
                    } else {
                        this.binding.searchCancelView.clearAnimation()
                        this.binding.searchCancelView.setVisibility(View.GONE)
                    }
                }
            }
            10 -> {
                // The text is ignored; the view's selectedCallback is invoked with the view
                // itself.
                val kycLocationMismatchView = target as KycLocationMismatchView
                kycLocationMismatchView.selectedCallback.invoke(kycLocationMismatchView)
            }
            11 -> {
                (target as QbsSearchActivity).apply {
                    val query = str!!.toString()
                    // backgroundView is shown while the query is non-empty and hidden, with its
                    // animation stopped, when the query is empty.
                    this.applySearchFilter(query)
                    if (query.length > 0) {
                        this.binding.backgroundView.setVisibility(View.VISIBLE)
                    } else {
                        this.binding.backgroundView.clearAnimation()
                        this.binding.backgroundView.setVisibility(View.GONE)
                    }
                }
            }
            12 -> {
                (target as SearchCurrencyFragment).apply {
                    val query = str!!.toString()
                    val currencyListAdapter = this.adapter
                    // The adapter keeps the trimmed query, so a query of only spaces counts as
                    // empty and shows every currency.
                    currencyListAdapter.searchQuery = query.trim { it <= ' ' }
                    if (!TextUtils.isEmpty(currencyListAdapter.searchQuery)) {
                        val lowerCase = currencyListAdapter.searchQuery.lowercase(Locale.getDefault())
                        // filteredCurrencies is cleared in place and refilled. Each item is cast
                        // to CurrencyItem and looked up in the currency store, and items with no
                        // stored currency are dropped even when they would match.
                        currencyListAdapter.filteredCurrencies.clear()
                        for (item in currencyListAdapter.allCurrencies) {
                            val currency = ServiceLocator.getInstance().currencyStore.getCurrency((item as CurrencyItem).currencyType)
                            // An item is kept when the query appears in either its currencyType or
                            // its name, compared in lower case with the default locale; for
                            // example, "in" keeps "INR".
                            if (currency == null ||
                                !currency.currencyType.lowercase(Locale.getDefault()).contains(lowerCase) &&
                                !currency.name.lowercase(Locale.getDefault()).contains(lowerCase)
                            ) {
                                continue
                            }
                            currencyListAdapter.filteredCurrencies.add(item)
                        }
                    } else {
                        // An empty query replaces filteredCurrencies with a fresh
                        // CopyOnWriteArrayList copied from allCurrencies, so a later in-place
                        // clear does not empty allCurrencies.
                        currencyListAdapter.filteredCurrencies = CopyOnWriteArrayList(currencyListAdapter.allCurrencies)
                    }
                    currencyListAdapter.notifyDataSetChanged()
                }
            }
            13 -> {
                (target as SearchExchangesActivity).apply {
                    val query = str!!.toString()
                    // Same pattern as kind 6, with cancelButton as the clear control.
                    this.applySearchQuery(query)
                    if (query.length > 0) {
                        this.binding.cancelButton.setVisibility(View.VISIBLE)
                    } else {
                        this.binding.cancelButton.clearAnimation()
                        this.binding.cancelButton.setVisibility(View.GONE)
                    }
                }
            }
            14 -> {
                (target as SelectTravelRuleProviderActivity).apply {
                    val query = str!!.toString()
                    // A blank query, including one made only of whitespace, shows every provider;
                    // otherwise the same Locale.ROOT substring match as in kind 0 applies.
                    val zIsBlank = query.isBlank()
                    var list: List<TravelRuleProvider> = this.providers
                    if (!zIsBlank) {
                        list = list.filter {
                            it.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT), false)
                        }
                    }
                    // filteredProviders always holds the list now shown, and the adapter, if
                    // present, receives the same list.
                    this.filteredProviders = list
                    val adapter = this.adapter
                    if (adapter != null) {
                        adapter.providers = list
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            15 -> {
                val adapter = target as TravelRuleProviderAdapter
                // Without a host activity the edit is dropped. Otherwise the untrimmed text is
                // stored before updateButtonState, so the button state is computed from the new
                // input.
                val hostActivity = adapter.hostActivity ?: return
                hostActivity.inputText = str!!.toString()
                hostActivity.updateButtonState()
            }
            16 -> {
                (target as SendGiftAmountActivity).apply {
                    // Without a default currency the input is left untouched and the converted
                    // amount is not refreshed.
                    val currency = this.defaultCurrency
                    if (currency != null) {
                        val precision = currency.precision
                        val input = str!!.toString()
                        // Input is truncated to the currency's precision. A changed result is
                        // written back with amountWatcher detached and the cursor clamped, using
                        // the same rules as kind 2; unlike kind 2, "0" is not exempt and no
                        // exception is caught.
                        val truncated = NumberFormatUtil.truncateDecimal(input, precision, currency.locale)
                        if (truncated != input) {
                            this.binding.amountInput.removeTextChangedListener(this.amountWatcher)
                            var cursorPos = this.binding.amountInput.selectionEnd
                            this.binding.amountInput.setText(truncated)
                            val truncatedLength = truncated.length
                            if (truncatedLength < cursorPos) {
                                cursorPos = truncatedLength
                            }
                            if (input.length == 0) {
                                cursorPos = 1
                            }
                            this.binding.amountInput.setSelection(cursorPos)
                            this.binding.amountInput.addTextChangedListener(this.amountWatcher)
                        }
                        // The converted amount is recomputed after every edit, whether or not the
                        // text was rewritten.
                        this.updateConvertedAmount()
                    }
                }
            }
            17 -> {
                (target as WalletTransferActivity).apply {
                    val presenter = this.presenter
                    val inputValue = str!!.toString()
                    // Every character other than a digit or '.' is stripped, so "1,234.5" parses
                    // as 1234.5. Empty text or "1.2.3" throws NumberFormatException and is sent as
                    // zero.
                    val filtered = Regex("[^\\d.]")
                    val cleanValue = filtered.replace(inputValue, "")
                    val parsedAmount = try {
                        BigDecimal(cleanValue)
                    } catch (unused: NumberFormatException) {
                        BigDecimal.ZERO
                    }
                    presenter.updateAmount(parsedAmount, true)
                }
            }
            else -> {
                (target as WithdrawalActivity).apply {
                    // The presenter is cast to a nullable WithdrawalPresenter, and a null
                    // presenter skips the update.
                    val presenter = this.presenter as WithdrawalPresenter?
                    if (presenter != null) {
                        // Text is trimmed and cleaned with the same pattern as kind 17, and zero
                        // is used when the result cannot be parsed.
                        val inputValue2 = str!!.toString().trim { it <= ' ' }
                        val filtered2 = Regex("[^\\d.]")
                        val cleanValue2 = filtered2.replace(inputValue2, "")
                        val decimalOrNull = try {
                            BigDecimal(cleanValue2)
                        } catch (unused2: NumberFormatException) {
                            BigDecimal.ZERO
                        }
                        presenter.updateAmountDisplay(decimalOrNull, true)
                    }
                }
            }
        }
    }
    /**
     * Every branch returns without acting, so this callback has no effect for any kind.
     */
    override fun beforeTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            3 -> {}
            4 -> {}
            else -> return
        }
    }

    /**
     * Only kind 2 acts here. The price underline width is set to 200 when the field is empty or
     * holds one character and to 0 from two characters on; for example, "5" gives 200 and "50"
     * gives 0. Length is read from priceText, not from str.
     */
    override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            2 -> { (target as BrokerOrderBuySellActivity).apply { var priceLp = this.binding.priceUnderline.getLayoutParams(); if (!TextUtils.isEmpty(str)) { if (this.binding.priceText.length() >= 2) { priceLp.width = 0; }else { priceLp.width = 200 }}else {priceLp.width = 200}; this.binding.priceUnderline.setLayoutParams(priceLp) } }
            3 -> {}
            4 -> {}
            else -> return
        }
    }
}
