/*
 * Drives a crypto withdrawal form. It loads the currency's withdrawal networks, matches the chosen
 * address book entry to one of them, shows fees and limits, validates the amount and remarks, and
 * hands a built Withdrawal to the view for confirmation. onStart triggers loadNetworks, whose
 * callback stores the network and calls updateNetworkDetails. setAddressBook calls the same
 * method, so fee and limits appear once both the network and the address book are known, in
 * whichever order they arrive. The Withdrawal built in validateAndSubmit is kept so that
 * handleResponse can report it to analytics after the reply.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal

import unnamed.WalletRepository

import unnamed.AnalyticsTracker
import com.google.gson.annotations.SerializedName
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Withdrawal
import unnamed.BasePresenter
import unnamed.ServiceLocator
import unnamed.BaseView
import unnamed.NetworkListListener
import java.io.Serializable
import java.math.BigDecimal
import java.util.Locale

class WithdrawalActivityPresenter(private val currency: CurrencyConfig) : BasePresenter() {

    interface View : BaseView {
        fun showAmount(amount: BigDecimal, fromInput: Boolean)
        fun showAmountAfterFee(amount: BigDecimal)
        fun showWithdrawFee(fee: BigDecimal?)
        fun showMinAmount(minAmount: BigDecimal?, scale: Int)
        fun showAddressBook(addressBook: AddressBook)
        fun showNetwork(fetchNetworks: BlockchainNetwork)
        fun showLoading()
        fun hideLoading()
        fun showMinAmountError(minAmount: BigDecimal?)
        fun showMaxAmountError(maxAmount: BigDecimal?)
        fun confirmWithdrawal(withdrawal: Withdrawal)
        fun showAmountRequired()
        fun showRemarksRequired()
        fun showMessage(title: String?, message: String?)
        fun resetForm()
        fun getRemarks(): String
        fun getAmount(): BigDecimal
        fun showNetworksUnavailable()
    }

    /**
     * Set by validateAndSubmit and read by handleResponse; stays null until a submission passes
     * validation.
     */
    private var withdrawal: Withdrawal? = null
    private var network: BlockchainNetwork? = null
    private var addressBook: AddressBook? = null

    /**
     * Puts the full cached balance into the amount field, flagged as not coming from user input.
     */
    fun fillMaxAmount() {
        getBalance()?.let { balance ->
            applyAmount(balance, false)
        }
    }

    fun onAmountChanged(amount: String) {
        applyAmount(
                try {
                    // Keep only digits and the decimal point
                    BigDecimal(amount.replace("[^\\d.]".toRegex(), ""))
                } catch (e: NumberFormatException) {
                    // Reached when stripping leaves an empty string or more than one point, as in
                    // "1.2.3", so such input shows as zero; "1,234.5" instead parses to 1234.5.
                    BigDecimal.ZERO
                },
                true
        )
    }

    /**
     * The amount after fee is shown only once an address book with a network is set. An amount of
     * 10 with a fee of 0.5 shows 9.5, and an amount below the fee gives a negative value because
     * nothing clamps it.
     */
    private fun applyAmount(decimal: BigDecimal, fromInput: Boolean) {
        (getView() as View?)?.showAmount(decimal, fromInput)
        addressBook?.network?.let { network ->
            (getView() as View?)?.showAmountAfterFee(decimal.subtract(network.withdrawFee))
        }
    }

    fun clearForm() {
        (getView() as View?)?.resetForm()
    }

    fun getBalance(): BigDecimal? {
        // Falls back to zero when no wallet is cached for the currency, so the result is not null
        // despite the nullable type.
        return ServiceLocator.getInstance().wallets.getCachedWallet(currency.currencyType)?.balance ?: BigDecimal.ZERO
    }

    fun getCurrencyCode(): String {
        return currency.currencyType.uppercase(Locale.getDefault())
    }

    fun updateNetworkDetails() {
        network?.let {
            // When exactly one withdraw network exists, its fee and minimum are shown even before
            // an address book is chosen.
            if (it.availableWithdrawNetworks()?.size == 1) {
                network?.availableWithdrawNetworks()?.get(0)?.let { fetchNetwork ->
                    (getView() as View?)?.showWithdrawFee(fetchNetwork.withdrawFee)
                    (getView() as View?)?.showMinAmount(fetchNetwork.minWithdrawAmount, fetchNetwork.precision)
                }
            }
        }
        addressBook?.let { addressBook ->
            (getView() as View?)?.showAddressBook(addressBook)
            network?.let { network ->
                network.networks?.let { networks ->
                    for (network1 in networks) {
                        // Matching uses equals. The matched entry from the fetched list replaces
                        // the address book's network, so later fee and limit checks use the
                        // freshly loaded values.
                        if (network1 == addressBook.network) {
                            this.addressBook?.network = network1
                            (getView() as View?)?.showWithdrawFee(network1.withdrawFee)
                            (getView() as View?)?.showMinAmount(network1.minWithdrawAmount, network1.precision)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless a view, an address book and its network are all present. Checks run in
     * order and only the first failure is reported; for example, an amount of 0.5 with a minimum
     * of 1 shows the minimum error and never reaches the remarks check.
     */
    fun validateAndSubmit() {
        (getView() as View?)?.let { view ->
            val addressBook = addressBook ?: return
            val network = addressBook.network ?: return
            when {
                // Comparing as doubles treats 0 and 0.00 alike as zero, whereas BigDecimal equals
                // also compares scale.
                view.getAmount().toDouble() == BigDecimal.ZERO.toDouble() -> {
                    view.showAmountRequired()
                }
                view.getAmount() < network.minWithdrawAmount -> {
                    view.showMinAmountError(network.minWithdrawAmount)
                }
                view.getAmount() > network.maxWithdrawAmount -> {
                    view.showMaxAmountError(network.maxWithdrawAmount)
                }
                view.getRemarks().isBlank() -> {
                    view.showRemarksRequired()
                }
                else -> {
                    val withdrawal = Withdrawal().apply {
                        this.addressBook = addressBook
                        amount = view.getAmount()
                        currency = this@WithdrawalActivityPresenter.currency.currencyType
                        remarks = view.getRemarks()
                        fee = network.withdrawFee
                        consent = network.withdrawConsent?.consentMessage
                    }
                    this.withdrawal = withdrawal

                    view.confirmWithdrawal(withdrawal)
                }
            }
        }
    }

    fun loadNetworks() {
        (getView() as View?)?.showLoading()
        WalletRepository.getInstance().getNetwork(currency.currencyType, object : NetworkListListener {
            // Loading is hidden before the result is handled. A null result clears any earlier
            // network and shows the unavailable state.
            override fun networksFetched(aNetwork: BlockchainNetwork?) {
                (getView() as View?)?.hideLoading()
                network = aNetwork

                if (aNetwork != null) {
                    (getView() as View?)?.showNetwork(aNetwork)
                    updateNetworkDetails()

                } else {
                    (getView() as View?)?.showNetworksUnavailable()
                }
            }
        })
    }

    fun handleResponse(msg: String?) {
        // For a null message Gson returns null, so the view then gets a null title and message.
        val payload = WazirApp.getInstance().gson.fromJson(msg, WithdrawTwoFAResponse::class.java)
        (getView() as View?)?.showMessage(payload?.getTitle(), payload?.getMessage())
        // Analytics fire only if a withdrawal passed validation earlier in this presenter's life.
        withdrawal?.let { withdrawal ->
            AnalyticsTracker.getInstance()?.trackWithdrawalRequested(withdrawal)
        }
    }

    fun setAddressBook(addressBook: AddressBook) {
        this.addressBook = addressBook
        updateNetworkDetails()
    }

    override fun onStart() {
        super.onStart()
        loadNetworks()
    }

    /**
     * Gson fills the private fields by their serialized names; the class has only getters.
     */
    class WithdrawTwoFAResponse : Serializable {
        @SerializedName("title")
        private var title: String? = null

        @SerializedName("message")
        private var message: String? = null

        fun getTitle(): String? {
            return title
        }

        fun getMessage(): String? {
            return message
        }
    }
}
