/*
 * Dispatches a one-argument callback to one of many unrelated handlers, picked by the case id
 * fixed at construction. Each handler casts the captured target and the incoming argument to the
 * types that case expects. Most cases push fresh data (exchange lists, wallets, order books,
 * verification results, network responses) into a presenter's view, a fragment, a form or a widget
 * factory, and switch its empty, progress or content state. A few compute and return a value
 * instead: a formatted edit-command line, a set lookup, a loaded typeface or replacement session
 * data. Target and case id never change, so one instance always runs the same branch, and a target
 * or argument of the wrong type fails at its cast.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditingBuffer
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CoinMetadata
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesMarketPrice
import com.taldaria.wazirx.models.futures.FuturesOrderBook
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity
import com.taldaria.wazirx.views.exchange.futures.activation.FuturesActivationActivity
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormLimit
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormMarket
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeOrderBook
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.docCapture.view.DocImageUploadActivity
import com.taldaria.wazirx.views.login.forgot_password.ForgotPasswordActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalModesActivity
import java.io.IOException
import java.math.BigDecimal
import zendesk.ui.android.conversation.form.FieldRendering
import zendesk.ui.android.conversation.form.FieldView

/**
 * Single-argument callback that runs one of several handlers, chosen by [caseId],
 * against the captured [target].
 */
class ExchangeUpdateCallback(
    @JvmField val target: Any?,
    @JvmField val caseId: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds a case-3 callback whose target is the given command, so when a list of commands is
     * formatted through it, that one command gets the arrow prefix.
     */
    constructor(command: EditCommand, state: EditingBuffer) : this(command, 3)

    /**
     * Returns Unit for most side-effecting cases and a computed value for cases 3, 11, 12 and 18.
     * Cases 10, 17 and 25 to 27 return whatever their helper returns. The result is null where a
     * case stops early because a result is null, no view is attached or no tracker exists.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> {
                // Case 0 only records that an I/O failure happened by raising the error flag; the
                // exception is cast to check its type but is not kept.
                val connectionState = target as ConnectionState
                arg as IOException
                connectionState.hasError = true
                return Unit
            }
            1 -> {
                // Case 1 handles a document verification result; a null result ends the call with
                // null before any view is touched.
                val presenter = target as DocReviewPresenter
                val result = arg as KycVerificationResult?
                if (result == null) return null
                val reasons = result.rejectionReasons
                val reasonTexts: MutableList<String> = ArrayList()
                // Holds image key to URL pairs; at most one entry is added per result, and only
                // when both the key and the URL are non-null.
                val map: HashMap<String, String> = HashMap()
                when (result.status) {
                    // When the document is approved, the upload map and image map go straight to
                    // the activity to finish the upload, and rejection reasons are never read.
                    DocumentStatus.APPROVED -> {
                        val uploadMap = presenter.toUploadMap(result)
                        val imageKey = result.imageKey
                        if (imageKey != null) {
                            val imageUrl = result.imageUrl
                            if (imageUrl != null) {
                                map[imageKey] = imageUrl
                            }
                        }
                        val view = presenter.view as UploadViewContract?
                        if (view != null) {
                            (view as DocImageUploadActivity).finishUpload(uploadMap, map)
                            return Unit
                        }
                        return null
                    }
                    // When the document is in review, the non-null reason texts are collected and
                    // the titles and images are stored on the activity. The progress bar is filled
                    // to 100 before the needs-review task runs.
                    DocumentStatus.IN_REVIEW -> {
                        val uploadMap = presenter.toUploadMap(result)
                        for (reason in reasons) {
                            val text = reason.text
                            if (text != null) {
                                reasonTexts.add(text)
                            }
                        }
                        val imageKey = result.imageKey
                        if (imageKey != null) {
                            val imageUrl = result.imageUrl
                            if (imageUrl != null) {
                                map[imageKey] = imageUrl
                            }
                        }
                        val view = presenter.view as UploadViewContract?
                        if (view != null) {
                            val activity = view as DocImageUploadActivity
                            activity.pageTitles = uploadMap
                            activity.pageBitmaps = map
                            (activity.binding.progressLayout.progressBar as ProgressBar).progress = 100
                            // The 500 ms delay keeps the full progress bar visible briefly before
                            // the review task shows the reasons; the Handler posts to the calling
                            // thread's looper.
                            Handler().postDelayed(DocNeedsReviewTask(activity, reasonTexts), 500L)
                            return Unit
                        }
                        return null
                    }
                    // When the document is rejected, the activity switches to the rejected state
                    // and builds a message from the reasons. If an analytics tracker is
                    // registered, the rejection is reported with the label from the activity's
                    // properties, or a null label when there are none.
                    DocumentStatus.REJECTED -> {
                        for (reason in reasons) {
                            val text = reason.text
                            if (text != null) {
                                reasonTexts.add(text)
                            }
                        }
                        val view = presenter.view as UploadViewContract?
                        if (view != null) {
                            val activity = view as DocImageUploadActivity
                            activity.setUiState(BaseImageUploadActivity.ReviewStatus.REJECTED)
                            val message = activity.updateMessage(reasonTexts)
                            val holder = AnalyticsHolder.instance
                            if (holder != null) {
                                val tracker = holder.tracker as MixpanelTracker?
                                if (tracker != null) {
                                    val properties: KycMxpProperties? = activity.properties
                                    val label: String? = properties?.getLabel()
                                    tracker.trackKycDocumentProcessed(label, DocumentStatus.REJECTED.value, message)
                                }
                            }
                        }
                        // The view is read again so the progress layout is hidden only while a
                        // view is still attached; without one the call returns null.
                        val currentView = presenter.view as UploadViewContract?
                        if (currentView == null) {
                            return null
                        }
                        val root = (currentView as DocImageUploadActivity).binding.progressLayout.root
                        (root as ConstraintLayout).visibility = View.GONE
                        return Unit
                    }
                    else -> return Unit
                }
            }
            // Case 2 runs the captured action and ignores the argument.
            2 -> {
                val action = target as VoidAction
                action.invoke()
                return Unit
            }
            // Case 3 formats one edit command as a debug line. The prefix is " > " only when the
            // command is the very object this callback was built with (identity, not equality),
            // and three spaces otherwise, so both kinds of line stay aligned.
            3 -> {
                val current = target as EditCommand
                val command = arg as EditCommand
                val prefix = if (current === command) " > " else "   "
                val description = when (command) {
                    is CommitTextCommand -> {
                        // Text commands report only the text length and cursor position, never the
                        // text itself. For example, committing "abc" with cursor 1 gives
                        // CommitTextCommand(text.length=3, newCursorPosition=1).
                        val builder = StringBuilder()
                        builder.append("CommitTextCommand(text.length=")
                        builder.append(command.annotatedString.text.length)
                        builder.append(", newCursorPosition=")
                        builder.append(command.newCursorPosition)
                        builder.append(')')
                        builder.toString()
                    }
                    is SetComposingTextCommand -> {
                        val builder = StringBuilder()
                        builder.append("SetComposingTextCommand(text.length=")
                        builder.append(command.annotatedString.text.length)
                        builder.append(", newCursorPosition=")
                        builder.append(command.newCursorPosition)
                        builder.append(')')
                        builder.toString()
                    }
                    is SetComposingRegionCommand -> command.toString()
                    is DeleteSurroundingTextCommand -> command.toString()
                    is DeleteSurroundingTextInCodePointsCommand -> command.toString()
                    is SetSelectionCommand -> command.toString()
                    is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                    is DeleteAllCommand -> "DeleteAllCommand()"
                    else -> {
                        // Commands of other types fall back to their simple class name, or to a
                        // placeholder when the class is anonymous and has no simple name.
                        val simpleName: String? = command::class.simpleName
                        "Unknown EditCommand: ${simpleName ?: "{anonymous EditCommand}"}"
                    }
                }
                // For example, a delete-all command that is not the marked one yields "
                // DeleteAllCommand()", and the marked one yields " > DeleteAllCommand()".
                return prefix + description
            }
            // Cases 4, 5 and 6 differ only in the numbers passed to the comparator factory and its
            // wrapper. A null list leaves the factory's current list unchanged.
            4 -> {
                val holder = target as FavoriteWidgetViewsFactory
                val exchanges = arg as List<*>?
                if (exchanges != null) {
                    val sorted = ArrayList(exchanges)
                    // The copy is stored before sorting; because it is the same object that is
                    // then sorted in place, the factory ends up holding the sorted list.
                    holder.exchanges = sorted
                    val comparator = ComparatorWrapper(PriceComparatorFactory(4), 9)
                    sorted.sortWith(comparator)
                }
                return Unit
            }
            5 -> {
                val holder = target as FavoriteWidgetViewsFactory
                val exchanges = arg as List<*>?
                if (exchanges != null) {
                    val sorted = ArrayList(exchanges)
                    holder.exchanges = sorted
                    val comparator = ComparatorWrapper(PriceComparatorFactory(5), 10)
                    sorted.sortWith(comparator)
                }
                return Unit
            }
            6 -> {
                val holder = target as FavoriteWidgetViewsFactory
                val exchanges = arg as List<*>?
                if (exchanges != null) {
                    val sorted = ArrayList(exchanges)
                    holder.exchanges = sorted
                    val comparator = ComparatorWrapper(PriceComparatorFactory(6), 11)
                    sorted.sortWith(comparator)
                }
                return Unit
            }
            // Case 7 replaces the fragment's list with a copy (or null) and refreshes its
            // categories.
            7 -> {
                val fragment = target as FuturesMarketListFragment
                val exchanges = arg as List<*>?
                fragment.exchanges = exchanges?.let { ArrayList(it) }
                fragment.updateCategories()
                fragment.binding
                val current = fragment.exchanges
                // A null or empty list shows the empty state and hides the content; any element
                // flips it the other way.
                if (current != null && current.size != 0) {
                    (fragment.binding.emptyState as ConstraintLayout).visibility = View.GONE
                    fragment.setContentVisible(true)
                } else {
                    (fragment.binding.emptyState as ConstraintLayout).visibility = View.VISIBLE
                    fragment.setContentVisible(false)
                }
                return Unit
            }
            // Case 8 hands the fragment a copy of the list, or null, and then tells it the data
            // changed.
            8 -> {
                val board = target as FavoritesFragment
                val exchanges = arg as List<*>?
                @Suppress("UNCHECKED_CAST")
                board.setExchangeList(if (exchanges != null) ArrayList(exchanges) as ArrayList<Exchange> else null)
                // The empty state follows the new list: shown for a null or empty list.
                board.onDataChanged()
                return Unit
            }
            // Case 9 stops the progress view and the pull-to-refresh spinner if a view is
            // attached, even before any further loading happens.
            9 -> {
                val presenter = target as WithdrawModesPresenter
                val result = arg as ModesResult
                val view = presenter.view as WithdrawModesView?
                if (view != null) {
                    val activity = view as FiatWithdrawalModesActivity
                    activity.hideProgressView()
                    activity.binding.swipeRefresh.isRefreshing = false
                }
                ServiceLocator.lazyInstance
                val walletsAssistant = ServiceLocator.get().getWalletsAssistant()
                // Asks for the INR wallet price with false as the first argument, and passes the
                // wallet on to a request executor built from this presenter and the modes result.
                walletsAssistant.loadWalletPrice(false, "inr") { wallet -> RequestExecutor2(7, presenter, result).invoke(wallet) }
                return Unit
            }
            10 -> {
                // Case 10 forwards the rendering to a static helper of the field view and returns
                // its result.
                return FieldView.c(target as FieldView, arg as FieldRendering)
            }
            // Case 11 recovers from corrupted stored session data. It logs a warning with the
            // exception and returns new session data built from the default provider's output,
            // with null in the other two fields.
            11 -> {
                val dataStore = target as SessionDataStore
                val exception = arg as DataCorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
                val produced = dataStore.defaultProvider.produce(null)
                return SessionData(produced, null, null)
            }
            // Case 12 rebuilds the typeface request with null in its first field while keeping
            // family, weight, style and variation settings, then loads it and returns the
            // resulting typeface.
            12 -> {
                val loader = target as TypefaceLoader
                val request = arg as TypefaceRequest
                val family = request.family
                val weight = request.weight
                val style = request.style
                val variationSettings = request.variationSettings
                val stripped = TypefaceRequest(null, family, weight, style, variationSettings)
                return loader.load(stripped).typeface
            }
            // Case 13 handles the password-reset response. Progress is hidden first, then a second
            // view lookup drives navigation.
            13 -> {
                val presenter = target as ForgotPasswordPresenter
                val response = arg as String
                val view = presenter.view as ForgotPasswordView?
                if (view != null) {
                    (view as ForgotPasswordActivity).hideProgressView()
                }
                val currentView = presenter.view as ForgotPasswordView?
                if (currentView != null) {
                    val activity = currentView as ForgotPasswordActivity
                    // Only a JSON object whose "2fa" entry is itself a map opens the 2FA email
                    // screen, with that entry serialized back to JSON. Any other response shape
                    // opens nothing.
                    val responseMap = GsonUtils.fromJsonMap(response)
                    if (responseMap != null) {
                        val twoFactor = responseMap.get("2fa")
                        val twoFactorMap = twoFactor as? Map<*, *>
                        if (twoFactorMap != null) {
                            activity.open2FAEmailScreen(GsonUtils.toJson(twoFactorMap))
                        }
                    }
                }
                // Returns Unit only when an analytics tracker exists and the "forgot password"
                // event is tracked; otherwise the result is null.
                val holder = AnalyticsHolder.instance
                if (holder != null) {
                    val tracker = holder.tracker as MixpanelTracker?
                    if (tracker != null) {
                        tracker.mixpanelAPI.track("forgot password")
                        return Unit
                    }
                }
                return null
            }
            // Case 14 sends an in-app local broadcast that activation is complete, then closes the
            // activity; the list argument is only type-checked.
            14 -> {
                val activity = target as FuturesActivationActivity
                arg as List<*>?
                val intent = Intent("Futures_Activation_Completed")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                // -1 is Activity.RESULT_OK, so the caller waiting on this activity sees success.
                activity.setResult(-1)
                activity.finish()
                return Unit
            }
            // Case 15 picks between transfer and deposit texts by the wallet's total balance. Only
            // a positive balance shows the transfer title, description and button with listener
            // mode 0. A null wallet, a null balance, or a zero or negative balance shows the
            // deposit texts with mode 1. For example, a balance of 0.00 compares equal to zero and
            // shows deposit.
            15 -> {
                val successView = target as FuturesActivationSuccessView
                val wallet = arg as Wallet?
                val comparison = if (wallet != null) {
                    val totalBalance = wallet.totalBalance
                    if (totalBalance != null) totalBalance.compareTo(BigDecimal.ZERO) else 0
                } else 0
                val binding = successView.binding
                if (comparison > 0) {
                    binding.changeView.text =
                        successView.context.getString(R.string.futures_activation_success_fund_transfer_title)
                    val descriptionView = binding.priceView
                    val actionButton = binding.badgeView as Button
                    descriptionView.text =
                        successView.context.getString(R.string.futures_activation_success_fund_transfer_description)
                    actionButton.text = successView.context.getString(R.string.futures_activation_success_transfer_inr)
                    actionButton.setOnClickListener(FundActionClickListener(successView, 0))
                } else {
                    binding.changeView.text =
                        successView.context.getString(R.string.futures_activation_success_fund_deposit_title)
                    val descriptionView = binding.priceView
                    val actionButton = binding.badgeView as Button
                    descriptionView.text =
                        successView.context.getString(R.string.futures_activation_success_fund_deposit_description)
                    actionButton.text = successView.context.getString(R.string.futures_activation_success_deposit_inr)
                    actionButton.setOnClickListener(FundActionClickListener(successView, 1))
                }
                return Unit
            }
            16 -> {
                // Case 16 shows the status label, resets the popup and dismisses its dialog if one
                // is held; the popup state argument is only type-checked.
                val popup = target as ActivationPopupView
                arg as PopupState
                val binding = popup.binding
                (binding.statusLabel as TextViewPlus).visibility = View.VISIBLE
                popup.resetState()
                val dialog = popup.dialogHolder.dialogRef.value as AppDialog?
                dialog?.dismiss()
                return Unit
            }
            17 -> {
                // Case 17 forwards the wallet, possibly null, to the balance view's static update
                // helper and returns its result.
                return FuturesBalanceView.onWalletUpdated(target as FuturesBalanceView, arg as Wallet?)
            }
            18 -> {
                // Case 18 answers whether the captured set contains the integer argument, returned
                // as a boxed Boolean.
                val set = target as Set<*>
                val number = arg as Int
                return set.contains(number)
            }
            19 -> {
                // Case 19 opens the contract for the exchange's code from this activity; a null
                // exchange does nothing.
                val activity = target as FuturesExchangeActivity
                val exchange = arg as FuturesExchange?
                if (exchange != null) {
                    OpenFuturesContractAction(exchange.exchangeCode).trigger(activity, null)
                }
                return Unit
            }
            20 -> {
                // Case 20 updates the pager's host only when both the list and the host exist,
                // storing a copy and refreshing its categories.
                val pagerAdapter = target as MarketTabsPagerAdapter
                val exchanges = arg as List<*>?
                if (exchanges != null) {
                    val host = pagerAdapter.pagerHost
                    if (host != null) {
                        host.exchanges = ArrayList(exchanges)
                        host.updateCategories()
                    }
                }
                return Unit
            }
            21 -> {
                // Case 21 posts a dispatcher carrying the metadata, which may be null, to the UI
                // thread. It does so only while the fragment is added and still has an activity,
                // so a detached fragment drops the update.
                val presenter = target as CoinDetailPresenter
                val metadata = arg as CoinMetadata?
                val view = presenter.view as CoinDetailView?
                if (view != null) {
                    val fragment = view as FuturesInfoFragment
                    if (fragment.isAdded) {
                        val activity = fragment.activity
                        if (activity != null) {
                            activity.runOnUiThread(RunnableDispatcher(0, metadata, fragment))
                        }
                    }
                }
                return Unit
            }
            22 -> {
                // Cases 22 to 24 store a non-null exchange on their target and ignore null, so the
                // last known exchange is kept.
                val holder = target as FuturesExchangeHolder
                val exchange = arg as FuturesExchange?
                if (exchange != null) {
                    holder.exchange = exchange
                }
                return Unit
            }
            23 -> {
                val selection = target as FuturesOrderHandler
                val exchange = arg as FuturesExchange?
                if (exchange != null) {
                    selection.futuresExchange = exchange
                }
                return Unit
            }
            24 -> {
                val form = target as FuturesTradeBuySellForm
                val exchange = arg as FuturesExchange?
                if (exchange != null) {
                    form.exchange = exchange
                    // The limit form's price percentage is recomputed right away from the new
                    // exchange.
                    form.binding.limitForm.updatePricePercentage(exchange)
                }
                return Unit
            }
            25 -> {
                // Cases 25 to 27 forward to static helpers of the trade form or order book and
                // return their results.
                return FuturesTradeBuySellFormLimit.applyMarginWallet(
                    target as FuturesTradeBuySellFormLimit,
                    arg as Wallet?
                )
            }
            26 -> {
                return FuturesTradeBuySellFormMarket.updateMarginWallet(
                    target as FuturesTradeBuySellFormMarket,
                    arg as Wallet?
                )
            }
            27 -> {
                return FuturesTradeOrderBook.replaceOrderBook(target as FuturesTradeOrderBook, arg as FuturesOrderBook?)
            }
            28 -> {
                // Case 28 stores the latest market price on the terminal, null included, so a null
                // price clears the previous one.
                val terminal = target as FuturesTradeTerminal
                val price = arg as FuturesMarketPrice?
                FuturesTradeTerminal.INITIAL_FUTURES_TRADE_TERMINAL_STATE
                terminal.marketPrice = price
                return Unit
            }
            else -> {
                // Every other case id lands here, negative ones included, and handles a list of
                // trades for a trade-history view.
                val presenter = target as PresenterHolder
                val trades = arg as List<*>
                val view = presenter.view as TradesView?
                if (view != null) {
                    val fragment = view as TradeHistoryFragment
                    val activity = fragment.activity
                    if (activity != null) {
                        // Progress is hidden on the UI thread, and only when the fragment's
                        // activity is a progress activity.
                        activity.runOnUiThread { ((fragment as FuturesTradesFragment).activity as? ProgressActivity)?.hideProgressView() }
                    }
                }
                if (!trades.isEmpty()) {
                    val tradesView = presenter.view as TradesView?
                    if (tradesView != null) {
                        val fragment = tradesView as TradeHistoryFragment
                        (fragment.binding.emptyState as EmptyStateView).visibility = View.INVISIBLE
                        (fragment.binding.recycler as RecyclerView).visibility = View.VISIBLE
                        val tradesAdapter = fragment.adapter
                        if (tradesAdapter != null) {
                            // The list is stored as the adapter's items without a copy, and the
                            // cast means it must be an ArrayList.
                            tradesAdapter.primaryItems = trades as ArrayList<*>
                            // The whole list is redrawn because its items are replaced wholesale.
                            tradesAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    val tradesView = presenter.view as TradesView?
                    if (tradesView != null) {
                        (tradesView as TradeHistoryFragment).showEmptyState()
                    }
                }
                return Unit
            }
        }
    }
}
