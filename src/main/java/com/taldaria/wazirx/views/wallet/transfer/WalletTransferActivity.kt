/*
 * Lets the user move an amount of one currency out of the wallet, with a confirmation dialog and a
 * possible second-factor step. onCreate binds the views and reads the currency config from the
 * "currency" intent extra. It then looks up that currency's fee and minimum info, and updateViews
 * fills the labels. A transfer tap checks the amount against the minimum and opens a
 * ConfirmationDialogFragment, which reports back to this activity. Two-factor requests are pointed
 * at a fixed verify endpoint, and twoFACompleted turns the transfer result into an error popup or
 * a success state. Several methods go through presenter.activity, which is reset from the
 * presenter's attached view before use.
 */
package com.taldaria.wazirx.views.wallet.transfer

import com.bumptech.glide.signature.ObjectKey

import unnamed.PopupState
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.CurrencyInfo
import com.taldaria.wazirx.models.TwoFARequest
import com.taldaria.wazirx.models.Withdrawal
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationDialogFragment
import com.taldaria.wazirx.webservices.models.LoginTwoFAResponse
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AmountFormatter
import unnamed.AppContextProvider
import unnamed.ServiceLocator
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.GsonUtils
import com.taldaria.wazirx.models.ThirdpartyAssetTransfer
import unnamed.TransferAmountWatcher
import unnamed.WalletRepository
import unnamed.TransferView
import unnamed.TransferCurrencyPickerClickListener
import unnamed.ViewUtils

open class WalletTransferActivity : BaseActivity(), TransferView {
    @BindView(R.id.root_view)
    lateinit var rootViewField: View
    /**
     * Clicking this container opens the currency picker (wired in onCreate).
     */
    @BindView(R.id.spinner_layout)
    @get:JvmName("getSpinnerView")
    lateinit var view: View
    @BindView(R.id.currency_icon)
    lateinit var currencyIcon: ImageView
    @BindView(R.id.currency_text)
    lateinit var currencyText: TextView
    @BindView(R.id.select_currency)
    lateinit var spinnerLayout: TextView
    @BindView(R.id.currency_icon_bg)
    lateinit var iconBg: View
    @BindView(R.id.amount_edittext)
    lateinit var amountEditText: EditText
    @BindView(R.id.currency_spinner)
    lateinit var currencySpinner: Spinner
    @BindView(R.id.amount_available_label)
    protected lateinit var withdrawAmountAvailable: TextViewPlus

    @BindView(R.id.fees_label)
    protected lateinit var feeText: TextView
    @BindView(R.id.final_amount_textview)
    lateinit var finalAmountView: TextView

    @BindView(R.id.amount_label) lateinit var walletLabelAmount: TextView


    /**
     * Null until the first transfer tap builds the dialog; dismissConfirmationDialog and
     * twoFACompleted reach the dialog through it.
     */
    var confirmationFragment: ConfirmationDialogFragment? = null

    @JvmField var currencyConfig: CurrencyConfig? = null
    @JvmField var currencyInfo: CurrencyInfo? = null
    /**
     * Taken from currencyInfo in updateViews, and zero when the currency has no info; copied into
     * each Withdrawal.
     */
    @JvmField var feeAmount: BigDecimal = BigDecimal.valueOf(0.0)
    @JvmField var items = CopyOnWriteArrayList<Any>()
    /**
     * The watcher attached to amountEditText in onCreate.
     */
    @JvmField var amountWatcher: TransferAmountWatcher? = null


    @OnClick(R.id.close_button)
    open fun closeTapped() {
        finish()
    }

    final override fun createPresenter(savedInstanceState: Bundle?): WalletTransferPresenter {
        return WalletTransferPresenter()
    }


    /**
     * Replaces any URL the request carried with the fixed asset-transfer verification endpoint, so
     * the code entered on the 2FA screen is checked there.
     */
    final override fun onTwoFARequired(twoFAResponse: TwoFARequest) {
        val logRequestUrl = "https://api.exchange.example/api/v2/thirdparty/asset_transfer/verify_2fa"
        twoFAResponse.requestUrl = logRequestUrl
        open2FAScreen(twoFAResponse)

    }


    override fun getPresenter(): WalletTransferPresenter = super.getPresenter() as WalletTransferPresenter

    final override fun getRootView(): View {
        return rootViewField
    }

    final override fun getViewInterface(): BaseView {
        return this
    }

    /**
     * While fragments are stacked, back pops one and refreshes the labels with updateViews; the
     * activity finishes only when the stack is empty.
     */
    final override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        val backstackCount = fragmentManager.backStackEntryCount
        if (backstackCount >= 1) {
            fragmentManager.popBackStack()
            updateViews()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Views must be bound before updateViews touches them, and currencyConfig must be set first
     * because currencyInfo is looked up by its type. The !! throws when the extra names no known
     * currency.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)

        ViewUtils.setBackgroundAttr(iconBg, R.attr.transparent)
        currencyConfig = ServiceLocator.getInstance().currencyContainer.getCurrency(intent.getStringExtra("currency"))
        val currencyType = currencyConfig!!.currencyType
        currencyInfo = WalletRepository.getInstance().allowedCurrency?.getCurrencyInfo(currencyType)
        updateViews()

        view.setOnClickListener(TransferCurrencyPickerClickListener(this))

        val watcher = TransferAmountWatcher(this)
        amountWatcher = watcher
        amountEditText.addTextChangedListener(watcher)
    }


    /**
     * Keeps only digits and dots, so "1,234.5 BTC" parses as 1234.5. Text such as "1.2.3" still
     * fails to parse and yields zero, as does empty text.
     */
    fun getAmount(): BigDecimal {
        if (TextUtils.isEmpty(amountEditText.text.toString())) {
            return BigDecimal(0.0)
        } else {
            val removeNum = amountEditText.text.toString().replace("[^\\d.]".toRegex(), "")
            // Input such as "." leaves nothing that parses as a number
            return try {
                BigDecimal(removeNum)
            } catch (e: NumberFormatException) {
                BigDecimal(0.0)
            }
        }
    }


    /**
     * Always moves the cursor to the end of the amount text; nothing else changes when
     * currencyConfig is null. The final-amount label is reset to zero in the upper-cased currency,
     * e.g. "0 BTC".
     */
    fun updateViews() {
        amountEditText.setSelection(amountEditText.text!!.toString().length)
        if (currencyConfig != null) {
            if (this.currencyInfo != null) {
                feeAmount = currencyInfo!!.getFee()
            } else {
                feeAmount = BigDecimal.valueOf(0.0)
            }
            val currencyType = currencyConfig!!.currencyType.uppercase(Locale.getDefault())
            feeText.text = "$feeAmount $currencyType"
            finalAmountView.text = BigDecimal.ZERO.toString() + " " + currencyType
            walletLabelAmount.text = String.format(getString(R.string.wallet_withdrawal_label_amount), currencyType)
            currencyText.text = currencyType

            // The Glide signature combines the icon URL with the theme resource id, so an icon
            // cached under one theme is not reused under another.
            val iconRequest = Glide.with(this).load(currencyConfig!!.getIconUrl(21)).signature(ObjectKey(currencyConfig!!.getIconUrl(21) + ServiceLocator.getInstance().themeResId)).placeholder(R.drawable.image_loading_bg)
            iconRequest.into(CurrencyIconTarget(this))
            val precision = currencyConfig!!.walletPrecision
            // A currency with no wallet shows a balance of zero.
            val wallet = ServiceLocator.getInstance().walletContainer.getWallet(presenter.activity.currencyConfig!!.currencyType)
            withdrawAmountAvailable.text = String.format(getString(R.string.form_label_wallet_balance), AmountFormatter.format(if (wallet != null) wallet.balance else BigDecimal.ZERO, 0, precision, false, true, currencyConfig), currencyConfig!!.currencyType.uppercase(Locale.getDefault()))
            if (currencyInfo != null) {
                // The minimum-amount hint is set only when currencyInfo exists; otherwise the
                // earlier hint stays.
                amountEditText.hint = String.format(getString(R.string.minimum_amount), currencyInfo!!.minWithdrawal.toString() + " " + currencyType)
            }
        }
    }
    /**
     * Acts only while the presenter's view is attached. Amounts below the minimum are compared as
     * doubles: with a minimum of 0.01, input 0.005 shows the validation error and stops.
     * currencyInfo!! throws when no info was found. Otherwise the parsed amount, currency type,
     * fixed destination label and current fee go into a Withdrawal for the confirmation dialog.
     */
    @OnClick(R.id.withdrawButton)
    open fun tappedOnTransfer() {
        if (presenter.isViewAttached()) {
            presenter.activity = presenter.getView() as WalletTransferActivity


            //Check Min withdrawal
            if (presenter.activity.getAmount().toDouble() < presenter.activity.currencyInfo!!.getMinWithdrawal().toDouble()) {
                val viewInt = presenter.activity
                val walletPrecision = viewInt.currencyConfig!!.walletPrecision
                viewInt.showValidationError(String.format(viewInt.getString(R.string.field_error_withdrawal_amount_min), viewInt.currencyConfig!!.currencyType.uppercase(Locale.getDefault()), AmountFormatter.format(viewInt.currencyInfo!!.getMinWithdrawal(), 0, walletPrecision, false, true, viewInt.currencyConfig)))
                return
            }
            val withdrawal = Withdrawal()
            withdrawal.amount = presenter.activity.getAmount()
            withdrawal.currency = presenter.activity.currencyConfig!!.currencyType
            // The destination is a fixed label, not an address the user enters.
            withdrawal.address = "To Binance"
            withdrawal.fee = presenter.activity.feeAmount
            val viewInt = presenter.activity
            viewInt.confirmationFragment = ConfirmationDialogFragment()
            viewInt.confirmationFragment!!.dialogListener = viewInt
            val bundle = Bundle()
            // The dialog receives the withdrawal as a Serializable argument under the "withdrawal"
            // key.
            bundle.putSerializable("withdrawal", withdrawal)
            viewInt.confirmationFragment!!.arguments = bundle
            viewInt.confirmationFragment!!.show(viewInt.supportFragmentManager, "CONFRMATION_DIALOG_FRAGMENT_TAG")
        }

    }

    final override fun dismissConfirmationDialog() {
        confirmationFragment?.dismiss()
    }

    /**
     * When logged in and attached, the login response JSON is parsed into a map and then a
     * LoginTwoFAResponse. A FAILED third-party transfer shows its message and resets the slider so
     * the user can retry. Any other result, including a missing transfer object, shows success and
     * dismisses. When not logged in, only the slider is reset, and the !! throws if no dialog was
     * ever shown.
     */
    final override fun twoFACompleted(isLoggedIn: Boolean, loginResponse: String?) {
        super.twoFACompleted(isLoggedIn, loginResponse)
        if (isLoggedIn) {
            if (presenter.isViewAttached()) {
                val context = AppContextProvider.get()
                val response = LoginTwoFAResponse.fromMap(loginResponse?.let { GsonUtils.fromJsonMap(it) })
                val assetTransfer = response?.thirdpartyAssetTransfer
                presenter.activity = presenter.getView() as WalletTransferActivity
                if (assetTransfer != null && assetTransfer.status == ThirdpartyAssetTransfer.TransferState.FAILED) {
                    val message = assetTransfer.errorMessage
                    // Fall back to a generic message when the server sends none or only whitespace
                    val errorMessage = if (message != null && message.trim { it <= ' ' } != "") {
                        assetTransfer.errorMessage
                    } else {
                        context.getString(R.string.funds_transfer_failed)
                    }
                    val viewInt = presenter.activity
                    val error = PopupState()
                    error.message = errorMessage
                    viewInt.showWebServiceError(error)
                    viewInt.confirmationFragment?.resetSlider()
                } else {
                    presenter.activity.confirmationFragment?.showSuccessAndDismiss()
                }
            }
        } else {
            confirmationFragment!!.resetSlider()
        }
    }


    /**
     * Fills the amount with the wallet's whole balance through the presenter, or with zero when
     * the currency has no wallet.
     */
    @OnClick(R.id.withdraw_all)
    open fun withdrawAllClicked() {
        val wallet = ServiceLocator.getInstance().walletContainer.getWallet(presenter.activity.currencyConfig!!.currencyType)

        presenter.updateAmount(if (wallet != null) wallet.balance else BigDecimal.ZERO, false)
    }

    final override fun getLayoutResourceId(): Int {
        return R.layout.activity_wallet_transfer
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
