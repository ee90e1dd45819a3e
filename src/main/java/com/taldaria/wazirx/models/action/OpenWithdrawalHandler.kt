/*
 * Runs the open-withdrawal action by choosing which withdrawal screen to start for the action's
 * currency. performAction first stores the session manager, which the later steps dereference with
 * !!, then checks for a connected third-party account that supports the currency. If none applies,
 * it fetches deposit-bonus data twice in sequence and may show a bonus confirmation dialog.
 * Routing then sends INR either to a native flow or a web view, and other currencies to an
 * optional address-verification popup before WithdrawalActivity. Each branch reports back through
 * completedAction, some of them only after an asynchronous callback or activity result.
 */
package com.taldaria.wazirx.models.action

import unnamed.showReKycPopup
import unnamed.showResubmitKycPopup
import unnamed.AppDialogBuilder
import androidx.activity.result.contract.ActivityResultContracts

import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AllowedThirdpartyCurrency
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.DepositBonus
import com.taldaria.wazirx.models.InrPaymentOption
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.BottomSheetActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalBonusConfirmView
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.addressVerification.WithdrawalAddressVerificationPopupActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalLandingActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.webview.FiatWithdrawalWebViewActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import unnamed.ApiError
import unnamed.ApiRequest
import unnamed.AppContextProvider
import unnamed.AppSessionManager
import unnamed.ServiceLocator
import unnamed.ColorUtils
import unnamed.DepositBonusRequest
import unnamed.DepositBonusStore
import unnamed.DialogParams
import unnamed.InrPaymentOptionsRequest
import unnamed.PreferenceStore
import unnamed.AppPreferenceStore
import unnamed.RequestCallback
import unnamed.WalletRepository
import unnamed.VersionComparator
import unnamed.BonusConfirmActions

class OpenWithdrawalHandler : BaseActionHandler<OpenWithdrawalAction,BaseActionResponse>() {

    /**
     * Set in performAction; the methods below use !!, so calling them before performAction throws
     * a NullPointerException.
     */
    var appSessionManager: AppSessionManager? = null
    /**
     * As a field initializer, this registers before the component starts, as the AndroidX result
     * API requires; popup results arrive in onPopupResult.
     */
    private val popupLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPopupResult(result)
    }

    private fun checkDepositBonus() {
        // The dialog content is looked up by whether an unexpired bonus exists; null means no
        // dialog is configured for that case.
        var withdrawConfirmationDialog: DepositBonus.WithdrawConfirmDialog? =
            appSessionManager!!.staticConfig.getWithdrawConfirmationDialogInfo(
                DepositBonusStore.getInstance().hasUnexpiredBonus()
            )
        // The dialog is shown only when content exists and a bonus is running or still unexpired;
        // otherwise routing continues at once.
        if (withdrawConfirmationDialog != null && (DepositBonusStore.getInstance().isBonusRunning() || DepositBonusStore.getInstance().hasUnexpiredBonus())) {
            val view = WithdrawalBonusConfirmView(this)
            view.setDialogInfo(withdrawConfirmationDialog)
            val builder =
                AppDialogBuilder(this, appSessionManager!!.themeResId)
            builder.setContentView(view)
            (builder.params as DialogParams).backgroundColor =
                ColorUtils.getThemeColor(
                    getTheme(),
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(R.attr.colorBackgroundWhite),
                    0,
                    0
                )
            // 20dp in pixels
            builder.params.cornerRadius = resources.displayMetrics.densityDpi / 160f * 20
            builder.params.formBackgroundColor =
                ColorUtils.getThemeColor(
                    getTheme(),
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(R.attr.form_dialog_background),
                    0,
                    0
                )
            // 480 dpi gives 3 * 20 = 60 px, and 240 dpi gives 1.5 * 20 = 30 px.
            val confirmDialog = builder.create()
            // Cancel ends the action as unsuccessful, while withdraw continues routing before the
            // dialog is dismissed.
            view.setListener(object : BonusConfirmActions {
                override fun cancelClicked() {
                    confirmDialog.dismiss()
                    completedAction(false, null)
                }

                override fun withdrawClicked() {
                    depositBonusChecked()
                    confirmDialog.dismiss()
                }

            })
           confirmDialog.show()
        }else{
            depositBonusChecked()
        }
    }

    private fun depositBonusChecked() {
        // Case-insensitive match against the short INR code from resources; any other currency
        // takes the crypto path.
        if (action.currency.equals(getString(R.string.currency_inr_short),true)) {
             val currencyConfig: CurrencyConfig? =
                ServiceLocator.getInstance().dynamicConfig.getCurrency("inr")
            val enableNativeWithdrawFromAndroidVersion = currencyConfig?.enableNativeWithdrawFromAndroidVersion
            // The native flow needs a minimum version in the INR config and an app version that
            // compares at or above it; a missing value falls back to the web view.
            if (enableNativeWithdrawFromAndroidVersion != null && VersionComparator.compare(
                    AppContextProvider.get().getVersionName(),
                    enableNativeWithdrawFromAndroidVersion
                ) >= 0
            ) {
                val paymentOptionsRequest = InrPaymentOptionsRequest()
                val onOptionsLoaded: (List<InrPaymentOption>?) -> Unit = { inrPaymentOptions ->
                    onPaymentOptionsLoaded(inrPaymentOptions)
                }
                val onOptionsFailed: (ApiError, Boolean) -> Unit = { error, handled ->
                    onDepositBonusResult(error, handled)
                }
                // The raw JSON is parsed here, and any error is wrapped in an ApiError and routed
                // to the web-view fallback.
                paymentOptionsRequest.execute(
                    onResponse = { json -> onOptionsLoaded(InrPaymentOptionsRequest.parse(json)) },
                    onError = { state, handled -> onOptionsFailed(ApiError(state.code, state.message), handled) }
                )
            } else {
                openInrWithdrawWebviewFlow()
            }
        } else {
            openWithdrawScreen()
        }
    }

    private fun onPaymentOptionsLoaded(inrPaymentOptions: List<InrPaymentOption>?) {
        // Matches only a bank account that is marked default and verified; a null list gives null,
        // so the check below also sends it to the web view.
        val defaultBankAccount = inrPaymentOptions?.filter { inrPaymentOption -> (inrPaymentOption.provider == InrPaymentOption.Provider.BANK_ACCOUNT.rawValue) && (inrPaymentOption.isDefault == true) && (inrPaymentOption.status == InrPaymentOption.PaymentOptionStatus.VERIFIED) }
        if (!defaultBankAccount.isNullOrEmpty()) {
            openInrWithdrawNativeFlow()
        } else {
            openInrWithdrawWebviewFlow()
        }
    }

    /**
     * The error and handled flag are not read; every failure opens the web-view flow.
     */
    private fun onDepositBonusResult(
        error: ApiError,
        handled: Boolean
    ) {
        openInrWithdrawWebviewFlow()
    }

    /**
     * Second fetch of the bonus chain; the dialog check runs whether the fetch succeeds or fails,
     * so a failed request never blocks a withdrawal.
     */
    private fun depositBonusInfoFetched() {
        val callback = object : RequestCallback {

            override fun completed() {
                checkDepositBonus()
            }

            override fun failed(error: ApiError) {
                checkDepositBonus()
            }

        }
        DepositBonusRequest(true).fetch(callback)
    }

    private fun openInrWithdrawNativeFlow() {
        val profile: UserProfile? = ServiceLocator.getInstance().userProfile
        if (profile != null) {
            // The KYC checks run in order, and the first match shows its popup, completes the
            // action as successful and skips the landing screen. A null profile skips all of them.
            if (profile.isReKycRequired()) {
                showReKycPopup(action.source) {
                    completedAction(true, null)
                }
                return
            }
            if (profile.isResubmitKycRequired()) {
                showResubmitKycPopup(action.source) {
                    completedAction(true, null)
                }
                return
            }
            // A user under verification who is re-KYC verifying within the grace period may still
            // proceed.
            if (profile.isUnderVerification() && !profile.isUserReKycVerifyingInGracePeriod()) {
                showKycUnderReviewAlert(null) {
                    completedAction(true, null)
                }
                return
            }
        }
        startActivity(Intent(this, FiatWithdrawalLandingActivity::class.java))
        completedAction(true, null)
    }

    private fun openInrWithdrawWebviewFlow() {
        startActivity(Intent(this, FiatWithdrawalWebViewActivity::class.java))
        completedAction(true, null)
    }

    private fun openWithdrawScreen() {
        var intent: Intent?
        if (ServiceLocator.getInstance().isWithdrawVerificationRequired()) {
            // Stored as the string form of a boolean by onPopupResult; null, empty or anything
            // other than "true" shows the verification popup.
            var popupSkip = AppPreferenceStore.get("WazirX_Withdrawal_Popup_Skip")
            if (popupSkip.isNullOrEmpty() || popupSkip.toBoolean() == false) {
                intent = Intent(this, WithdrawalAddressVerificationPopupActivity::class.java)
                intent.putExtra("param_currency", action.currency)
                popupLauncher.launch(intent)
                // The action is completed from onPopupResult, once the popup returns its result.
                return
            }
        }
        // Reached when verification is not required or the user chose to skip the popup.
        intent = Intent(this, WithdrawalActivity::class.java)
        intent.putExtra("currency", action.currency)
        startActivity(intent)
        completedAction(true, null)
    }

    private fun openWithdrawal(currency: String) {
        // With a connected third-party account that lists this currency, a bottom sheet opens
        // instead of the normal withdrawal path.
        if (appSessionManager!!.isBinanceConnected()) {
            val allowedCurrencies: AllowedThirdpartyCurrency? = WalletRepository.getInstance().allowedCurrency
            if (allowedCurrencies?.getCurrencyInfo(currency) != null) {
                val intent = Intent(this, BottomSheetActivity::class.java)
                intent.putExtra("list", currency)
                startActivity(intent)
                completedAction(true, null)
                return
            }
        }
        prepareForWithdrawal()
    }

    /**
     * OK saves the skip choice and re-runs openWithdrawScreen, which reads the saved flag.
     * CANCELED ends the action as unsuccessful, and any other result code completes nothing here.
     */
    private fun onPopupResult(result: ActivityResult) {
        val resultCode = result.resultCode
        if (resultCode == Activity.RESULT_OK) {
            var skipPopup =
                result.data?.getBooleanExtra("param_skip_popup", false) ?: false
            AppPreferenceStore.putString("WazirX_Withdrawal_Popup_Skip", skipPopup.toString())
            openWithdrawScreen()
            return
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            completedAction(false, null)
        }
    }

    /**
     * First fetch of the bonus chain, DepositBonusRequest(false), followed by
     * DepositBonusRequest(true). Both outcomes move to the next step, so the requests stay
     * sequential.
     */
    private fun prepareForWithdrawal() {
        val callback = object : RequestCallback {

            override fun completed() {
                depositBonusInfoFetched()
            }

            override fun failed(error: ApiError) {
                depositBonusInfoFetched()
            }

        }
        DepositBonusRequest(false).fetch(callback)
    }

    /**
     * Entry point: the session manager must be assigned before openWithdrawal, which dereferences
     * it.
     */
    override fun performAction() {
        appSessionManager = ServiceLocator.getInstance()
        openWithdrawal(action.currency)
    }
}
