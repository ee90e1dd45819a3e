/*
 * Shows a crypto withdrawal for confirmation and submits it once the user completes the slide
 * control. createPresenter takes a serialized Withdrawal from the fragment arguments and places it
 * in a ConfirmationPresenter, whose reset writes the values into the views that ButterKnife binds
 * in onCreateView. On slide completion, submitWithdrawal either hands the withdrawal to
 * AssetTransferService when hosted by WalletTransferActivity or posts an init form request whose
 * results go to WithdrawalTwoFaCallback or WithdrawInitErrorHandler. It then records an attempt
 * event. handleConfirmError returns the slider to its idle state and, for one error code,
 * refetches the currency's networks.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation

import unnamed.Presenter2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.models.Withdrawal
import com.taldaria.wazirx.views.custom.SlideToActionControl
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.wallet.transfer.WalletTransferActivity
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import java.util.LinkedHashMap
import java.util.Locale
import unnamed.WalletRepository
import unnamed.NetworkListListener
import unnamed.AnalyticsHolder
import unnamed.ApiError
import unnamed.ApiRequest
import unnamed.BaseActivity
import unnamed.WithdrawalConfirmCallback
import unnamed.HttpMethod
import unnamed.ContractMarker
import unnamed.WithdrawInitErrorHandler
import unnamed.MixpanelTracker
import unnamed.MvpFragment
import unnamed.PrivateApiRequest
import unnamed.ResponseHandler
import unnamed.SlideToActionListener
import unnamed.WithdrawalTwoFaCallback
import unnamed.AssetTransferService
import unnamed.attributeBackground
import unnamed.attributeBgColor
import unnamed.attributeTextColor
import unnamed.resolveThemeColor

open class ConfirmationFragment :
    MvpFragment<ContractMarker, ConfirmationPresenter>(), ContractMarker,
    SlideToActionListener {

    @BindView(R.id.toolbar)
    lateinit var toolbar: View
    @BindView(R.id.toolbar_title)
    lateinit var title: TextView
    @BindView(R.id.toolbar_button_close)
    lateinit var backButton: TextViewPlus

    @BindView(R.id.wd_confirm_address)
    lateinit var address: TextView
    @BindView(R.id.wd_address_label)
    lateinit var addressLabel: TextView
    /**
     * Shows the memo. ConfirmationPresenter.reset hides this field and its label unless the
     * network uses memos and the memo is not blank.
     */
    @BindView(R.id.wd_confirm_tag)
    lateinit var tag: TextView
    @BindView(R.id.wd_confirmation_tag_label)
    lateinit var tagLabel: TextView
    @BindView(R.id.wd_confirm_network)
    lateinit var network: TextView
    @BindView(R.id.wd_confirmation_network_label)
    lateinit var networkLabel: TextView
    @BindView(R.id.wd_confirm_amount)
    lateinit var amount: TextView
    @BindView(R.id.wd_confirm_sending_crypto_label)
    lateinit var sendingCurrencyLabel: TextView
    @BindView(R.id.wd_confirm_withdrawal_fee)
    lateinit var withdrawalLabel: TextView
    @BindView(R.id.wd_confirm_fee)
    lateinit var fee: TextView
    @BindView(R.id.wd_confirm_final_amount_label)
    lateinit var withdrawalFinalAmountLabel: TextView
    @BindView(R.id.wd_confirm_final_amount)
    lateinit var finalAmount: TextView
    @BindView(R.id.wd_confirm_remarks)
    lateinit var remarks: TextView
    @BindView(R.id.wd_confirm_remarks_label)
    lateinit var remarksLabel: TextView

    /**
     * ConfirmationPresenter.reset shows this container only for a non-blank network warning
     * outside a wallet transfer.
     */
    @BindView(R.id.wd_warning_container)
    lateinit var warningContainer: View
    @BindView(R.id.wd_warning_label)
    lateinit var warningTitle: TextViewPlus
    @BindView(R.id.wd_confirm_warning)
    lateinit var warning: TextView

    @BindView(R.id.background_view)
    lateinit var bgView: View
    /**
     * Its listener is this fragment, so finishing the slide calls onSlideComplete.
     */
    @BindView(R.id.confirm_action_slider)
    lateinit var confirmSlider: SlideToActionControl

    /**
     * Set in onAttach. ConfirmationPresenter.reset reads it to choose between the transfer label
     * and the sending-to label.
     */
    lateinit var attachedContext: Context

    /**
     * Only the remarks label is built in code, so that it can be upper-cased with the device
     * locale. The others come straight from string resources.
     */
    final override fun setLabels() {
        addressLabel.setText(R.string.wd_confirmation_sending_to)
        tagLabel.setText(R.string.memo)
        networkLabel.setText(R.string.wallet_withdrawal_label_network)
        withdrawalLabel.setText(R.string.wd_confirmation_wd_fee_label)
        withdrawalFinalAmountLabel.setText(R.string.wd_confirmation_wd_final_amount_label)
        remarksLabel.text = getString(R.string.remarks).uppercase(Locale.getDefault())
        warningTitle.setText(R.string.important_with_icon)
    }

    /**
     * The one error code for which handleConfirmError refetches networks.
     */
    val unauthorizedCode = 2124

    /**
     * Returns the slider to the same handle text, label and non-loading state that onCreateView
     * sets, so the user can slide again. Showing the error assumes the host activity is a
     * BaseActivity, since the cast otherwise throws ClassCastException.
     */
    fun handleConfirmError(error: ApiError) {
        confirmSlider.reset()
        confirmSlider.setLoading(false)

        confirmSlider.setSliderHandleText(getString(R.string.icon_arrow_right))
        confirmSlider.setSliderLabelText(getString(R.string.slide_to_confirm))

        (activity as BaseActivity).showWebServiceError(error)

        // Only this error code triggers a fresh network request for the withdrawal's currency. The
        // result goes to the presenter through WithdrawalConfirmCallback.
        if (error.code == unauthorizedCode) {
            val presenter = presenter as ConfirmationPresenter

            WalletRepository.getInstance()
                .fetchNetworks(
                    presenter.withdrawal.currency,
                    NetworkListListener { WithdrawalConfirmCallback(presenter).invoke(it) }
                )
        }
    }

    /**
     * Does nothing when confirmationDialog or its dialogListener is null.
     */
    @OnClick(R.id.toolbar_button_close)
    open fun closeClicked() {
        confirmationDialog?.dialogListener?.dismissConfirmationDialog()
    }

    /**
     * Never assigned in this class and null by default, so closing depends on whoever shows this
     * fragment setting it.
     */
    var confirmationDialog: ConfirmationDialogFragment? = null

    final override fun onAttach(context: Context) {
        super.onAttach(context)

        this.attachedContext = context
    }

    /**
     * The layout is inflated without attaching, because the fragment returns the view itself. The
     * slider texts set here are the idle state that handleConfirmError restores.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_wd_confirm, container, false)
        ButterKnife.bind(this, view)

        confirmSlider.setSliderHandleText(getString(R.string.icon_arrow_right))
        confirmSlider.setSliderLabelText(getString(R.string.slide_to_confirm))
        confirmSlider.setListener(this)

        return view
    }

    /**
     * Requires arguments holding a Withdrawal under "withdrawal". Missing arguments fail at the !!
     * and a missing or mistyped entry fails at the cast, both before any view is filled.
     */
    final override fun createPresenter(): ConfirmationPresenter {
        val withdrawal = arguments!!.getSerializable("withdrawal") as Withdrawal
        val presenter =
            ConfirmationPresenter()
        presenter.withdrawal = (withdrawal)
        return presenter
    }

    final override fun createView() = this

    /**
     * Applies colours through the theme-attribute helpers and gives every detail row the
     * small_regular style. Only the toolbar title uses a heading style.
     */
    final override fun applyTheme() {
        backButton.attributeTextColor(R.attr.main_navigation_onNavigation)
        title.attributeTextColor(R.attr.main_navigation_onNavigation)
        addressLabel.setTextColor(title.context.resolveThemeColor(R.attr.main_text_secondary))
        address.setTextColor(title.context.resolveThemeColor(R.attr.main_text_primary))
        tagLabel.attributeTextColor(R.attr.main_text_secondary)
        tag.attributeTextColor(R.attr.main_text_primary)

        networkLabel.attributeTextColor(R.attr.main_text_secondary)
        network.attributeTextColor(R.attr.main_text_primary)

        sendingCurrencyLabel.attributeTextColor(R.attr.main_text_secondary)
        amount.attributeTextColor(R.attr.main_text_primary)
        withdrawalLabel.attributeTextColor(R.attr.main_text_secondary)
        fee.attributeTextColor(R.attr.main_text_primary)
        withdrawalFinalAmountLabel.attributeTextColor(R.attr.main_text_secondary)
        finalAmount.attributeTextColor(R.attr.main_text_primary)
        remarksLabel.attributeTextColor(R.attr.main_text_secondary)
        remarks.attributeTextColor(R.attr.main_text_primary)

        warningTitle.attributeTextColor(R.attr.warning_text_onMuted)
        warning.attributeTextColor(R.attr.warning_text_onMuted)

        bgView.attributeBackground(R.attr.main_bg_surface_alt)
        toolbar.attributeBgColor(R.attr.main_navigation_bg)
        title.setTextAppearance(title.context, R.style.heading_5_bold)
        addressLabel.setTextAppearance(addressLabel.context, R.style.small_regular)
        address.setTextAppearance(address.context, R.style.small_regular)
        tagLabel.setTextAppearance(tagLabel.context, R.style.small_regular)
        tag.setTextAppearance(tag.context, R.style.small_regular)
        networkLabel.setTextAppearance(networkLabel.context, R.style.small_regular)
        network.setTextAppearance(network.context, R.style.small_regular)
        sendingCurrencyLabel.setTextAppearance(sendingCurrencyLabel.context, R.style.small_regular)
        amount.setTextAppearance(amount.context, R.style.small_regular)
        withdrawalLabel.setTextAppearance(withdrawalLabel.context, R.style.small_regular)
        fee.setTextAppearance(fee.context, R.style.small_regular)
        withdrawalFinalAmountLabel.setTextAppearance(
            withdrawalFinalAmountLabel.context,
            R.style.small_regular
        )
        finalAmount.setTextAppearance(finalAmount.context, R.style.small_regular)
        remarksLabel.setTextAppearance(remarksLabel.context, R.style.small_regular)
        remarks.setTextAppearance(remarks.context, R.style.small_regular)
        warningTitle.setTextAppearance(warningTitle.context, R.style.small_regular)
        warning.setTextAppearance(warning.context, R.style.small_regular)

        warningContainer.attributeBgColor(R.attr.warning_bg_muted)
        confirmSlider.setTintColor(confirmSlider.context.resolveThemeColor(R.attr.brand_alt_bg_primary))
    }

    override fun onSlideComplete() = submitWithdrawal()

    /**
     * Puts the slider into loading with the confirming label before any request starts. In this
     * class only handleConfirmError takes it out of that state again.
     */
    fun submitWithdrawal() {
        val presenter = presenter as ConfirmationPresenter
        val currentContext = context
        val withdrawal = presenter.withdrawal
        val fragment = presenter.getView() as ConfirmationFragment
        fragment.confirmSlider.setLoading(true)
        fragment.confirmSlider.setSliderLabelText(fragment.getString(R.string.bns_message_order_confirming))

        // A wallet transfer skips the form request entirely. Separate WithdrawalConfirmCallback
        // instances go in both callback positions, so success and failure reach the same presenter
        // through the same callback type.
        if (currentContext is WalletTransferActivity) {
            AssetTransferService().initAssetTransfer(
                withdrawal,
                WithdrawalConfirmCallback(presenter),
                WithdrawalConfirmCallback(presenter)
            )
        } else {
            val request: ApiRequest = PrivateApiRequest(null)
            request.method = HttpMethod.POST_FORM_URL_ENCODED
            request.url = "https://x.exchange.example/api/v3/withdraws/crypto/init"
            val onSuccess = WithdrawalTwoFaCallback(presenter)
            val onError = WithdrawInitErrorHandler(presenter)

            // Each missing required field is reported through the error handler instead of sending the request
            val addressBook: AddressBook? = withdrawal.addressBook
            // The checks run in the order address book, network requestId, then currency. The
            // first one that is missing reports its message and stops, so no request is sent and
            // later fields are not examined.
            if (addressBook == null) {
                val error = ApiError()
                error.errorMessage = "ERROR >>> Address Book is \"nil\"."
                onError.invoke(error, false)
            } else {
                val requestId: String? = addressBook.network.requestId
                if (requestId == null) {
                    val error = ApiError()
                    error.errorMessage = "ERROR >>> Currency Type is \"nil\"."
                    onError.invoke(error, false)
                } else {
                    val currency: String? = withdrawal.currency
                    if (currency == null) {
                        val error = ApiError()
                        error.errorMessage = "ERROR >>> Currency is \"nil\"."
                        onError.invoke(error, false)
                    } else {
                        // LinkedHashMap keeps insertion order, so the form fields iterate as
                        // addressBookId, currency, sum, extra, requestId, withdrawConsent.
                        // Optional values that are null are left out rather than sent empty. For
                        // example, amount 0.5 with no remarks or consent yields only
                        // addressBookId, currency, sum=0.5 and requestId.
                        val map = LinkedHashMap<String, Any?>()
                        map["addressBookId"] = addressBook.id
                        map["currency"] = currency
                        val amount: BigDecimal? = withdrawal.amount
                        if (amount != null) {
                            map["sum"] = amount
                        }
                        val remarks: String? = withdrawal.remarks
                        if (remarks != null) {
                            map["extra"] = remarks
                        }
                        map["requestId"] = requestId
                        val consent: String? = withdrawal.consent
                        if (consent != null) {
                            map["withdrawConsent"] = consent
                        }
                        // The raw response is wrapped in a ResponseHandler that holds the request
                        // and both callbacks, so success goes to WithdrawalTwoFaCallback and
                        // failure goes to WithdrawInitErrorHandler.
                        request.execute(
                            formParams = map,
                            onResponse = { ResponseHandler<Any>(request, onError, onSuccess, 13).invoke(it) },
                            onError = onError
                        )
                    }
                }
            }
        }

        // This runs after either branch has started, including when a required field was missing,
        // so an attempt is counted even if no request went out. Nothing is tracked when
        // AnalyticsHolder.instance is null. With a null currency, org.json's put drops the "asset
        // symbol" key rather than storing null.
        AnalyticsHolder.instance?.let { manager ->
            val tracker = manager.tracker as MixpanelTracker
            val currency = withdrawal.currency
            try {
                val json = JSONObject()
                json.put("asset symbol", currency)
                tracker.mixpanelAPI.track("fund withdraw attempt", json)
            } catch (e: JSONException) {
                // A JSON failure only drops the analytics event. The withdrawal above has already
                // been started or rejected by then.
                e.printStackTrace()
            }
        }
    }
}
