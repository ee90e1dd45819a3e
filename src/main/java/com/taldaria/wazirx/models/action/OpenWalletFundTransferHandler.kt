/*
 * Opens a bottom-sheet dialog for moving funds between the spot and futures wallets, once the user
 * is allowed to. performAction first checks the futures flag and futures activation, then checks
 * that both wallet lists have entries. It then builds a FundTransferView, inflates and binds its
 * layout, wires the listeners and broadcast receivers, and shows it in a dialog kept in
 * walletFundTransferDialog. If a view is missing, an error naming its resource is raised; if a
 * wallet list is empty, an error popup is shown. The companion functions report the action as
 * done, and one also clears the API cache.
 */
package com.taldaria.wazirx.models.action

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.custom.CalloutBubbleView
import com.taldaria.wazirx.views.custom.SlideToActionControl
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.wallet.fundTransfer.WalletAmountField
import unnamed.AppContextProvider
import unnamed.AppDialog
import unnamed.FundTransferBalanceReceiver
import unnamed.ColorUtils
import unnamed.DialogParams
import unnamed.DialogType
import unnamed.ErrorReporter
import unnamed.AppDialogBuilder
import unnamed.FundTransferListener
import unnamed.FundTransferView
import unnamed.FundTransferBinding
import unnamed.FuturesTransferCallback
import unnamed.ImageLoader
import unnamed.SlideToActionListener
import unnamed.FundTransferAmountListener
import unnamed.PopupState
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.ViewFinder
import unnamed.WalletActionClickListener
import unnamed.WalletTransferDismissListener

class OpenWalletFundTransferHandler :
    BaseActionHandler<OpenWalletFundTransferAction, BaseActionResponse>() {
    /**
     * Null until the dialog is created in performAction; before that, the listener's ?.dismiss()
     * calls do nothing.
     */
    var walletFundTransferDialog: AppDialog? = null

    companion object {
        /**
         * Reports success without reading the dialog argument.
         */
        fun onFundTransferDialogDismissed(
            handler: OpenWalletFundTransferHandler,
            dialog: DialogInterface
        ) {
            handler.completedAction(true, null)
        }

        /**
         * Reports success first, then triggers RemoveAllApiCacheAction with the application
         * context rather than this handler.
         */
        fun onFundTransferCompletedWithCacheClear(
            handler: OpenWalletFundTransferHandler,
            dialog: DialogInterface
        ) {
            handler.completedAction(true, null)

            val action2: RemoveAllApiCacheAction = RemoveAllApiCacheAction()
            action2.trigger(AppContextProvider.getApp().applicationContext, null)

        }
    }

    /**
     * Returns true only when the session's list for that type is non-null and non-empty: SPOT
     * reads wallets, FUTURES reads futuresWallets. Any other type throws
     * NoWhenBranchMatchedException instead of returning false.
     */
    fun isWalletAvilable(forWalletType: Wallet.WalletType): Boolean {
        when (forWalletType) {
            Wallet.WalletType.SPOT -> {
                val spotWallets = ServiceLocator.getUserSession().walletsAssistant.wallets
                if (spotWallets == null || spotWallets.isEmpty()) {
                    return false
                }
                return true
            }
            Wallet.WalletType.FUTURES -> {
                val futuresWallets = ServiceLocator.getUserSession().walletsAssistant.futuresWallets
                if (futuresWallets == null || futuresWallets.isEmpty()) {
                    return false
                }
                return true
            }
            else -> {
                // Wallet types other than SPOT and FUTURES are not expected here.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * The checks run in a fixed order: feature flag, futures activation, then wallet availability.
     * Only when all three pass is the dialog built.
     */
    override fun performAction() {
        // With the futures feature off, the action completes as a success and nothing is shown.
        if (!ServiceLocator.getUserSession().isFuturesFlagEnabled()) {
            completedAction(true, null)
            return
        }
        // An account without futures activated gets ActivateFuturesAccountAction, carrying the
        // same source. This action then completes at once without opening the transfer dialog.
        if (!ServiceLocator.getUserSession().isFuturesActivated()) {
            val action2: ActivateFuturesAccountAction = ActivateFuturesAccountAction()
            action2.source = this.action.source
            action2.trigger(this, null)
            this.completedAction(true, null)
            return
        }
        // Both sides must have loaded wallets; otherwise control skips to the wallet-not-found
        // popup at the end.
        val fromWalletAvailable: Boolean = isWalletAvilable(this.action.fromWallet)
        val toWalletAvailable : Boolean = isWalletAvilable(this.action.toWallet)

        if(fromWalletAvailable && toWalletAvailable){
            val fromWalletType = action.fromWallet
            val toWalletType = action.toWallet
            val currencyType = action.currencyType
            val amount = action.amount


            // Both callbacks only dismiss the dialog; completion is left to the dismiss listener
            // set on the dialog params.
            val listener = object : FundTransferListener {
                override fun closeClicked() {
                    walletFundTransferDialog?.dismiss()
                }

                override fun fundTransferSuccessfullyCompleted() {
                    walletFundTransferDialog?.dismiss()
                }
            }

            // The view gets this handler as its context. Its preset wallets, currency and amount
            // are copied from the action before any layout exists.
            val view = FundTransferView(this)
            view._fromWallet = fromWalletType
            view._toWallet = toWalletType
            view._currencyType = currencyType
            view._amount = amount
            view.listener = listener
            val fundTransferView = view
            // One receiver instance is stored on the view and later registered for two broadcast
            // actions.
            val balanceReceiver = FundTransferBalanceReceiver(fundTransferView)
            fundTransferView.balanceReceiver = balanceReceiver

            // The user's theme is applied to the view's context before inflation, so the layout
            // resolves attributes against that theme.
            val theme = ServiceLocator.getUserSession().themeResId
            fundTransferView.context.setTheme(theme)
            // Inflated with no parent; the root is attached to the view later with addView.
            val inflatedView = LayoutInflater.from(fundTransferView.context)
                .inflate(R.layout.view_wallet_fund_transfer, null, false)

            // Looks up every child view of the layout; the first one missing is reported below
            var id = R.id.amount_field
            // id is updated before each find. When a find returns null and the block exits early,
            // id still names the missing view for the report below. For example, if to_title is
            // absent, id is R.id.to_title when the error is raised.
            run lookup@{
                val amountField = ViewFinder.find(inflatedView, id) as WalletAmountField? ?: return@lookup
                // The inflated root must be a LinearLayout; it is passed twice to the binding.
                val root = inflatedView as LinearLayout
                id = R.id.deposit_currency_button
                val depositCurrencyButton = ViewFinder.find(inflatedView, id) as LinearLayout? ?: return@lookup
                id = R.id.deposit_currency_button_icon
                // Some views are only checked for presence and are not kept in the binding.
                if ((ViewFinder.find(inflatedView, id) as TextViewPlus?) == null) return@lookup
                id = R.id.deposit_currency_button_label
                val depositCurrencyButtonLabel = ViewFinder.find(inflatedView, id) as TextView? ?: return@lookup
                id = R.id.from_background
                val fromBackground = ViewFinder.find(inflatedView, id) as LinearLayout? ?: return@lookup
                id = R.id.from_title
                val fromTitle = ViewFinder.find(inflatedView, id) as TextView? ?: return@lookup
                id = R.id.from_wallet
                val fromWallet = ViewFinder.find(inflatedView, id) as TextView? ?: return@lookup
                id = R.id.from_wallet_balance
                val fromWalletBalance = ViewFinder.find(inflatedView, id) as TextView? ?: return@lookup
                id = R.id.insufficient_balance_container
                val insufficientBalanceContainer =
                    ViewFinder.find(inflatedView, id) as CalloutBubbleView? ?: return@lookup
                id = R.id.insufficient_balance_subtitle
                val insufficientBalanceSubtitle = ViewFinder.find(inflatedView, id) as TextView? ?: return@lookup
                id = R.id.insufficient_balance_title
                val insufficientBalanceTitle = ViewFinder.find(inflatedView, id) as TextView? ?: return@lookup
                id = R.id.swap_wallet_types_icon
                val swapWalletTypesIcon = ViewFinder.find(inflatedView, id) as ImageView? ?: return@lookup
                id = R.id.to_background
                val toBackground = ViewFinder.find(inflatedView, id) as LinearLayout? ?: return@lookup
                id = R.id.to_title
                val toTitle = ViewFinder.find(inflatedView, id) as TextView? ?: return@lookup
                id = R.id.to_wallet
                val toWallet = ViewFinder.find(inflatedView, id) as TextView? ?: return@lookup
                id = R.id.to_wallet_balance
                val toWalletBalance = ViewFinder.find(inflatedView, id) as TextView? ?: return@lookup
                id = R.id.toolbar
                if ((ViewFinder.find(inflatedView, id) as ConstraintLayout?) == null) return@lookup
                id = R.id.toolbar_close
                val toolbarClose = ViewFinder.find(inflatedView, id) as TextViewPlus? ?: return@lookup
                id = R.id.toolbar_title
                val toolbarTitle = ViewFinder.find(inflatedView, id) as TextView? ?: return@lookup
                id = R.id.transfer_container
                if ((ViewFinder.find(inflatedView, id) as ConstraintLayout?) == null) return@lookup
                id = R.id.wallet_balance_container
                if ((ViewFinder.find(inflatedView, id) as ConstraintLayout?) == null) return@lookup
                id = R.id.wallet_balance_plus
                val walletBalancePlus = ViewFinder.find(inflatedView, id) as TextViewPlus? ?: return@lookup
                id = R.id.wallet_balance_title
                val walletBalanceTitle = ViewFinder.find(inflatedView, id) as TextView? ?: return@lookup
                id = R.id.wallet_balance_value
                val walletBalanceValue = ViewFinder.find(inflatedView, id) as TextView? ?: return@lookup
                id = R.id.wallet_transfer_confirmation_slider
                val confirmationSlider = ViewFinder.find(inflatedView, id) as SlideToActionControl? ?: return@lookup

                // The arguments are positional, so their order must match FundTransferBinding's
                // constructor.
                val binding = FundTransferBinding(
                    root, amountField, root, depositCurrencyButton,
                    depositCurrencyButtonLabel, fromBackground, fromTitle, fromWallet, fromWalletBalance,
                    insufficientBalanceContainer, insufficientBalanceSubtitle, insufficientBalanceTitle,
                    swapWalletTypesIcon, toBackground,
                    toTitle, toWallet, toWalletBalance, toolbarClose, toolbarTitle,
                    walletBalancePlus, walletBalanceTitle, walletBalanceValue, confirmationSlider
                )
                fundTransferView.binding = binding

                // The root is attached before onOverlayChanged and before any listener is set
                // through the binding.
                fundTransferView.addView(root)
                fundTransferView.onOverlayChanged()
                // Both wallet containers get press-scale feedback in addition to their click
                // listeners below.
                fundTransferView.binding.fromContainer.setOnTouchListener(PressScaleTouchListener())
                fundTransferView.binding.toContainer.setOnTouchListener(PressScaleTouchListener())


                // Each control gets its own WalletActionClickListener, told apart only by the
                // integers 0 to 3.
                fundTransferView.binding.fromContainer.setOnClickListener(WalletActionClickListener(fundTransferView, 0))
                fundTransferView.binding.iconImage.setOnClickListener(WalletActionClickListener(fundTransferView, 1))
                fundTransferView.binding.plusIconText.setOnClickListener(WalletActionClickListener(fundTransferView, 2))
                fundTransferView.binding.toContainer.setOnClickListener(WalletActionClickListener(fundTransferView, 3))
                // A completed slide on the confirmation control calls onConfirmClicked.
                fundTransferView.binding.slider.setListener(SlideToActionListener { fundTransferView.onConfirmClicked() })
                fundTransferView.binding.amountField.walletHidden = false
                fundTransferView.binding.amountField.setFieldActionType(6)
                fundTransferView.binding.amountField.listener = FundTransferAmountListener(fundTransferView)
                // Focus and the soft keyboard are requested only when the amount field exposes an
                // edit text.
                val possibleEditText = fundTransferView.binding.amountField.valueEditText
                if (possibleEditText != null) {
                    possibleEditText.requestFocus()
                    (fundTransferView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(possibleEditText, InputMethodManager.SHOW_IMPLICIT)
                }
                // The same balance receiver is registered for both actions on the local broadcast
                // manager, each time only when the view has a context.
                val positionsFilter = IntentFilter("Futures_Open_Positions_Updated")
                if (fundTransferView.context != null) {
                    LocalBroadcastManager.getInstance(fundTransferView.context!!)
                        .registerReceiver(balanceReceiver, positionsFilter)
                }
                val filter = IntentFilter("Wallets_Updated")
                if (fundTransferView.context != null) {
                    LocalBroadcastManager.getInstance(fundTransferView.context!!)
                        .registerReceiver(balanceReceiver, filter)
                }

                // The preset wallet types are applied through their setters, after the binding
                // exists.
                fundTransferView.setFromWalletType(fundTransferView._fromWallet)
                fundTransferView.setToWalletType(fundTransferView._toWallet)

                // The icon tint comes from success_text_onPrimary in the view's theme, or 0 when
                // there is no context. The bundled transfer_icon drawable is passed as the last
                // argument.
                fundTransferView.binding.iconImage.let {
                    val iconContext = fundTransferView.context
                    ImageLoader.load(
                        it,
                        "transfer_icon",
                        if (iconContext == null) 0 else ColorUtils.getThemeColor(
                            iconContext.theme,
                            ServiceLocator.getUserSession().themeResId,
                            intArrayOf(R.attr.success_text_onPrimary),
                            0,
                            0
                        ),
                        it.context.getDrawable(R.drawable.transfer_icon)
                    )
                }
                // The common-wallet lookup for the current from/to types reports to a
                // FuturesTransferCallback bound to this view.
                FundTransferView.findCommonWallets(
                    fundTransferView.getFromWalletType(),
                    fundTransferView.getToWalletType(),
                    FuturesTransferCallback(fundTransferView, 0)
                )
                // The default wallet types and the empty currency list are assigned after the
                // lookup has been started.
                fundTransferView.defaultFromWalletType = Wallet.WalletType.SPOT
                fundTransferView.defaultToWalletType = Wallet.WalletType.FUTURES
                fundTransferView.currencyWallets = emptyList()
                val theme2 = ServiceLocator.getUserSession().themeResId
                // The builder uses this handler and the user's theme; the params object is edited
                // in place before createDialog.
                val targetTag = AppDialogBuilder(this, theme2)
                val params = targetTag.params as DialogParams
                // The dialog is shown as a bottom sheet anchored to the fund transfer view.
                params.dialogType = DialogType.BOTTOM_SHEET
                targetTag.setAnchorView(fundTransferView)
                // Dismissing the dialog goes through WalletTransferDismissListener with variant 0.
                params.onDismissListener = WalletTransferDismissListener(this, 0)
                val theme3 = this.theme
                val attr = intArrayOf(R.attr.transparent)

                // textColor is resolved from the transparent attribute, and scrimColor from
                // form_dialog_background.
                params.textColor = ColorUtils.getThemeColor(theme3, theme2, attr, 0, 0)
                val orientation: Int = (resources.displayMetrics.densityDpi)
                params.gravity = 0
                val theme4 = this.theme
                val attr2 = intArrayOf(R.attr.form_dialog_background)

                params.scrimColor = ColorUtils.getThemeColor(theme4, theme2, attr2, 0, 0)
                // The dialog is stored before show(), so the listener callbacks can reach it.
                targetTag.createDialog().also { walletFundTransferDialog = it }.show()
                return
            }
            // Reached only when the lookup block exits early; id holds the ID of the view that was
            // not found.
            ErrorReporter.raise("Missing required view with ID: " + inflatedView.resources.getResourceName(id))
            return
        }
        // The popup title and message come from the application context, and dismissal goes
        // through WalletTransferDismissListener with variant 1.
        val model: PopupState = PopupState()
        model.message = (AppContextProvider.getApp().applicationContext.getString(R.string.wallet_not_found_desc))
        model.title = (AppContextProvider.getApp().applicationContext.getString(R.string.wallet_not_found_title))
        this.showWebServiceError(model, WalletTransferDismissListener(this, 1))
    }
}
