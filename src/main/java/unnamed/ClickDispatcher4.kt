/*
 * Routes every click to one of many screens, views, view holders and popups held in target, with
 * the integer kind deciding which type target is cast to and what happens. Most branches finish an
 * activity, dismiss a dialog or forward to a listener the target holds. A few branches build an
 * intent, toggle password masking or assemble a confirmation dialog. Nothing checks that kind and
 * target match when the listener is built, so a wrong pairing throws ClassCastException only when
 * the view is clicked. Any kind outside 0 to 28 goes to the password toggle, and the secondary
 * constructor fixes kind at 14 without keeping its Trade.
 */
package unnamed

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.appcompat.widget.AppCompatSpinner

import co.belrabex.hypersnapsdk.activities.HVRetakeActivity

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Trade
import com.taldaria.wazirx.models.action.OpenAuthenticatedLinkAction
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.TextInputView
import com.taldaria.wazirx.views.dashboard.news.NewsActivity
import com.taldaria.wazirx.views.exchange.futures.myActivity.MyFuturesActivity
import com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter.FuturesMarketFilterActivity
import com.taldaria.wazirx.views.fee_model.FeeDashboardActivity
import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity
import com.taldaria.wazirx.views.settings.DevicePreferenceSettingsActivity
import com.taldaria.wazirx.views.settings.DigilockerWebViewActivity
import com.taldaria.wazirx.views.wallet.fiat.deposit.FiatDepositActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.webview.FiatWithdrawalWebViewActivity
import com.taldaria.wazirx.views.wallet.list.FundsActivity

import zendesk.ui.android.common.loadmore.LoadMoreView

/** Shared click listener; [kind] selects how [target] handles the click. */
class ClickDispatcher4(val target: Any, val kind: Int) : View.OnClickListener {

    constructor(target: ItemViewHolder3, trade: Trade) : this(target, 14)

    /**
     * The clicked view v is passed on only for kinds 16 and 21; every other branch works from
     * target alone.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as WalletRowView).onClickAction.invoke()
            1 -> (target as DevicePreferenceSettingsActivity).finish()
            2 -> {
                val listener = (target as CloseButtonView).closeListener
                if (listener != null) {
                    // The close listener must be a VideoDialogCloseListener whose value is a
                    // DigilockerWebViewActivity; with no listener or no dialog the click does
                    // nothing.
                    val activity = (listener as VideoDialogCloseListener).value as DigilockerWebViewActivity
                    val dialog = activity.dialog
                    dialog?.dismiss()
                }
            }
            3 -> (target as TapTracker).onTap()
            4 -> {
                val e = target as EmptyStateView
                // When no listener is set the click is dropped; otherwise the view's own
                // actionPayload is handed over unchanged.
                e.listener?.onResult(e.actionPayload)
            }
            5 -> {
                val activity = target as FeeDashboardActivity
                val string = activity.getString(R.string.faq)
                // The link title comes from the localized faq string, and the action is triggered
                // against the activity with a null second argument.
                OpenAuthenticatedLinkAction("https://exchange.example/fee-models/faqs", string).trigger(activity, null)
            }
            6 -> {
                val h = target as ColorTextViewHolder
                // The position is read when the click happens, not when the listener was created,
                // so it follows the holder's current binding.
                val adapterPosition = h.adapterPosition
                // The listener is cast to a nullable type, so a missing listener skips the
                // callback, but a listener of any other type throws.
                val listener = h.listenerHolder.listener as ColorItemListener?
                listener?.onColorItemClicked(adapterPosition)
            }
            7 -> {
                val r = target as FeedbackRatingItemView
                r.listener?.highlightRatingItem(r.index, r.ratingItem)
            }
            8 -> {
                val r = target as OptionViewHolder
                val adapterPosition = r.adapterPosition
                val listener = r.listenerHolder.listener as OptionClickListener?
                listener?.onOptionClicked(adapterPosition)
            }
            9 -> (target as FiatDepositActivity).finish()
            10 -> (target as FiatWithdrawalWebViewActivity).finish()
            11 -> {
                val e = target as FilePasswordRow
                // A null validation result counts as invalid. After that, the text, requestRow and
                // uri must all be non-null, and if any one is missing the click is dropped
                // silently.
                if ((e.binding.passwordInput as TextInputView).validate()?.isValid == true) {
                    val text = (e.binding.passwordInput as TextInputView).text
                    if (text != null) {
                        val requestRow = e.requestRow
                        if (requestRow != null) {
                            val uri = e.uri
                            val position = e.position
                            // The request row must be a FilePasswordHandler, and it receives the
                            // row's uri and position together with the typed password.
                            val handler = requestRow as FilePasswordHandler
                            if (uri != null) {
                                handler.handleSelectedUri(uri, position, text)
                            }
                        }
                    }
                }
            }
            12 -> (target as FundsActivity).finish()
            13 -> {
                val e = target as AutoTopUpInfoView
                e.listener?.closeClicked()
            }
            14 -> {
                val m = target as ItemViewHolder3
                m.clickListener
            }
            15 -> (target as WdConfirmDialog).dismiss()
            // The retake logic lives in a static helper that takes the activity and the clicked
            // view.
            16 -> HVRetakeActivity.onRetakeClicked(target as HVRetakeActivity, v)
            17 -> {
                val l = target as InrWithdrawLimitPopup
                l.listener?.let {
                    // The listener must be a PopupDismissHandler; if its holder has no dialog,
                    // nothing is dismissed.
                    val dialog = (it as PopupDismissHandler).dialogHolder.dialog as CustomAlertDialog?
                    dialog?.dismiss()
                }
            }
            18 -> (target as KycLevel2LandingActivity).finish()
            19 -> {
                val li = target as LocationMismatchPopup
                // The popup's current selection is read at click time and passed to the onSelected
                // callback.
                li.onSelected.invoke(li.selection)
            }
            20 -> {
                val lf = target as LinkSelectionView
                lf.listener?.doneClicked()
            }
            21 -> LoadMoreView.a(target as LoadMoreView, v)
            22 -> (target as ThrowingClickTarget).raise()
            23 -> {
                val av = target as KycLocationMismatchView
                // The callback receives the view itself, so it can read whatever state the view
                // holds.
                av.selectedCallback.invoke(av)
            }
            24 -> (target as MyFuturesActivity).finish()
            25 -> {
                val tb = target as TypeItemPresenter
                val fragment = tb.fragment
                fragment?.let {
                    // Nothing happens unless the presenter still has a fragment. The exchange
                    // extra is added only when the presenter, its exchangeInfo and the exchange
                    // are all non-null, and the intent goes through the fragment's resultLauncher
                    // rather than startActivity.
                    val intent = Intent(it.requireContext(), FuturesMarketFilterActivity::class.java)
                    val exchange = (it.presenter as FuturesFilterPresenter?)?.exchangeInfo?.exchange
                    exchange?.let { ex -> intent.putExtra("extra_exchange_type", ex) }
                    it.resultLauncher.launch(intent)
                }
            }
            26 -> {
                val h7 = target as FuturesTypeViewHolder
                // The click is passed on to the side spinner, so tapping the row acts like tapping
                // the spinner itself.
                h7.binding.sideSpinner.performClick()
            }
            27 -> (target as NewsActivity).finish()
            28 -> {
                val oa = target as OrderListAdapter
                val fragment = oa.fragment
                fragment?.let {
                    // The confirmation dialog is built against the fragment's context and the
                    // theme that ServiceLocator supplies. Its colors and outer margin are resolved
                    // from the current theme and resources.
                    val builder = AppDialogBuilder(it.context, ServiceLocator.instance().alertDialogTheme)
                    builder.setTitleRes(R.string.bns_message_order_cancel_all_confirmation)
                    val params = builder.params
                    params.layoutMode = 3
                    params.messageTextColor = ThemeUtils.resolveThemeColor(it.context, R.attr.colorTextSecondary)
                    params.backgroundColor = ThemeUtils.resolveThemeColor(it.context, R.attr.colorBackgroundWhite)
                    params.outerMargin = it.resources.getDimension(R.dimen.alert_outer_margin).toInt()
                    val m = it.listHelper
                    // The market-specific cancel button is added only when listHelper, its
                    // presenter and marketExchange are all non-null; otherwise the dialog offers
                    // only the general cancel and close buttons.
                    if (m != null) {
                        val pres = m.presenter as OrderBookPresenter?
                        val marketExchange = pres?.marketExchange
                        if (marketExchange != null) {
                            val title = it.getString(R.string.cancel_all_open_market_orders)
                            // The string resource is used as a format with the market's base
                            // currency as its one argument, and the result is upper-cased. Button
                            // code 0 separates this action from code 1 below.
                            builder.addButton(
                                CurrencyUtils.toUpperCaseDefault(String.format(title, marketExchange.baseCurrency)),
                                -1,
                                -1,
                                AppDialog.DialogButtonStyle.NEGATIVE,
                                AppDialog.DialogGravity.JUSTIFIED,
                                DialogButtonClickListener(it, 0)
                            )
                        }
                    }
                    // This button uses the same listener class as the market-specific one, with
                    // code 1 marking cancel-all-orders.
                    builder.addButton(
                        ColorUtils.toUpperCaseDefault(it.getString(R.string.cancel_all_open_orders)),
                        -1,
                        -1,
                        AppDialog.DialogButtonStyle.NEGATIVE,
                        AppDialog.DialogGravity.JUSTIFIED,
                        DialogButtonClickListener(it, 1)
                    )
                    // The close button takes explicit secondary text and default background colors
                    // from the theme instead of the -1 used by the cancel buttons.
                    builder.addButton(
                        ColorUtils.toUpperCaseDefault(it.getString(R.string.close)),
                        ThemeUtils.resolveThemeColor(it.context, R.attr.colorTextSecondary),
                        ThemeUtils.resolveThemeColor(it.context, R.attr.colorDefault),
                        AppDialog.DialogButtonStyle.DEFAULT,
                        AppDialog.DialogGravity.JUSTIFIED,
                        DismissDialogListener(19)
                    )
                    builder.createDialog().show()
                }
            }
            else -> {
                // This fallback handles every kind that has no branch of its own.
                val toggle = target as PasswordVisibilityToggle
                val et = toggle.editText
                et?.let {
                    // The caret position is saved before the transformation method is swapped,
                    // because the swap can move the cursor. selectionEnd is -1 when there is no
                    // selection, and that is why the restore below is guarded.
                    val pos = it.selectionEnd
                    // Text counts as hidden only when a PasswordTransformationMethod is active; a
                    // null method means the text is shown.
                    val isHidden = toggle.editText?.transformationMethod is PasswordTransformationMethod
                    if (isHidden) {
                        toggle.editText!!.transformationMethod = null
                    } else {
                        toggle.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (pos >= 0) {
                        toggle.editText!!.setSelection(pos)
                    }
                    // The icon is refreshed after the swap, so it shows the new visibility state.
                    toggle.updateToggleIcon()
                }
            }
        }
    }
}
