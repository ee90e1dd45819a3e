/*
 * Routes Android broadcasts to one of many screens, forms, stores and services. The integer kind
 * fixed at construction picks a single branch of onReceive, and target is cast to the type that
 * branch expects. Most branches read the intent action, match it against fixed action strings, and
 * then ask the target, its presenter or its adapter to reload from the repository returned by
 * ServiceLocator.getRepository() or from stored preferences. Several branches ignore the action
 * and refresh on any broadcast. A few pass their work to an executor, a scheduler, the UI thread
 * or a coroutine instead of doing it in onReceive.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.models.Auth
import com.taldaria.wazirx.models.StaticConfig
import com.taldaria.wazirx.models.action.OpenKycSelfDeclarationAction
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormLimit
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormMarket
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormLimit
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity
import com.taldaria.wazirx.views.settings.SettingsActivity
import com.taldaria.wazirx.views.wallet.details.WalletTransactionsFragment
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executor
import kotlin.math.abs
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared broadcast receiver; [kind] selects which handler runs for [target].
 */
class EventReceiver(@JvmField val target: Any, @JvmField val kind: Int) : BroadcastReceiver() {

    /**
     * Precondition: kind and the runtime type of target must match, because every branch casts
     * target unchecked and a mismatch throws ClassCastException on the first broadcast. Each
     * branch ends the method, so an early return skips only the rest of that branch.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // The order of the branches does not matter, because each constant from 0 to 24 appears
        // once and the when runs exactly one branch; any other value, including 25, reaches else.
        when (kind) {
            0 -> {
                // Kind 0 serves the futures buy/sell form, and a null intent or a null action ends
                // handling without logging.
                if (intent == null) return
                val action = intent.action ?: return
                val receiver = target as FuturesTradeBuySellForm
                when (action) {
                    "user_profile_updated", "user_logged_in", "user_logged_out" -> {
                        // Profile updates, login and logout all recompute the form's
                        // call-to-action state.
                        receiver.updateFormCtaState()
                    }

                    "Wallets_Updated" -> {
                        // A wallets broadcast refreshes the margin wallet in both sub-forms
                        // reached through the binding, the market form first and then the limit
                        // form.
                        receiver.binding.marketForm.refreshMarginWallet()
                        receiver.binding.limitForm.loadMarginWallet()
                    }

                    "Market_Exchange_Updated" -> {
                        // The exchange is read once; when it is null nothing happens.
                        val exchange = receiver.exchange
                        // The base and quote currencies of the current exchange are used to look
                        // up the matching futures exchange again, and the result is handed to
                        // FuturesFormExchangeCallback for this form.
                        exchange?.let { FuturesFormExchangeCallback(receiver).invoke(ServiceLocator.getRepository().findFuturesExchangeByBase(it.baseCurrency, it.quoteCurrency)) }
                    }

                    "Futures_Activation_Completed" -> {
                        // Futures activation completion takes the same path as the login actions.
                        receiver.updateFormCtaState()
                    }
                }
            }

            1 -> {
                // Kind 1 is the futures limit form; only login and lock-state changes matter here,
                // and both reload its margin wallet.
                val receiver = target as FuturesTradeBuySellFormLimit
                // Kinds 1, 2, 12, 19, 20 and 24 pass context and intent to
                // CommonUtils2.getIntentAction and stop when it returns null; after that gate the
                // code treats intent as non-null.
                if (CommonUtils2.getIntentAction(context, intent) == null) return
                val action = intent!!.action ?: return
                // Any action other than the two listed is ignored without logging.
                when (action) {
                    "user_logged_in" -> receiver.loadMarginWallet()
                    "user_lock_state_updated" -> receiver.loadMarginWallet()
                }
            }

            2 -> {
                val receiver = target as FuturesTradeBuySellFormMarket
                // Kind 2 uses the same gate and actions as kind 1, but the market form refreshes
                // through refreshMarginWallet.
                if (CommonUtils2.getIntentAction(context, intent) == null) return
                val action = intent!!.action ?: return
                when (action) {
                    "user_logged_in" -> receiver.refreshMarginWallet()
                    "user_lock_state_updated" -> receiver.refreshMarginWallet()
                }
            }

            3 -> {
                // Kind 3 tests the action against a run of separate ifs rather than a when, so
                // every test runs in turn, although one action string can match at most one of
                // them.
                val receiver = target as WalletsListFragment
                if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action == "Market_Exchange_Updated") {
                    // The presenter is cast to a nullable type, so a missing presenter skips the
                    // refresh, while a presenter of another type throws ClassCastException.
                    val presenter = receiver.presenter as FuturesFundsStatusPresenter?
                    if (presenter != null) {
                        // The futures wallets are shown only when the wallets assistant already
                        // holds a list; a null list leaves the screen as it was.
                        val wallets = ServiceLocator.getRepository().getWalletsAssistant().futuresWallets
                        if (wallets != null) {
                            presenter.showItems(wallets, false)
                        }
                    }
                }

                // Wallets_Updated and Market_Exchange_Rate_Updated repeat the exchange-update
                // refresh step for step.
                if (intent!!.action != null && intent.action == "Wallets_Updated") {
                    val presenter = receiver.presenter as FuturesFundsStatusPresenter?
                    if (presenter != null) {
                        val wallets = ServiceLocator.getRepository().getWalletsAssistant().futuresWallets
                        if (wallets != null) {
                            presenter.showItems(wallets, false)
                        }
                    }
                }

                if (intent.action != null && intent.action == "Market_Exchange_Rate_Updated") {
                    val presenter = receiver.presenter as FuturesFundsStatusPresenter?
                    if (presenter != null) {
                        val wallets = ServiceLocator.getRepository().getWalletsAssistant().futuresWallets
                        if (wallets != null) {
                            presenter.showItems(wallets, false)
                        }
                    }
                }

                if (intent.action != null && intent.action == "Futures_Open_Positions_Updated") {
                    // Positions are re-read from the store (no forced request) and handed to the
                    // wallets list, which rebuilds its rows.
                    ServiceLocator.getRepository().getFuturesPositionsAssistant().fetchPositions({ positions -> receiver.walletsAdapter?.setPositions(positions ?: emptyList(), false) }, false)
                }

                // The display-amount preference is copied into the adapter's showPnl flag and the
                // rows are rebuilt from data the adapter already holds, so no positions are
                // fetched again.
                if (intent.action != null && intent.action == "Futures_Open_Positions_Display_Amount_Updated") {
                    val adapter = receiver.walletsAdapter
                    if (adapter != null) {
                        adapter.showPnl = AppPreferenceStore.getPositionsDisplayAmount()
                        adapter.rebuildItems()
                    }
                }

                // Here the PnL quote preference goes to hideBalances before the rebuild, whereas
                // kind 10 writes the same preference to showLeverage.
                if (intent.action != null && intent.action == "Futures_Open_Positions_Pnl_Quote_Updated") {
                    val adapter = receiver.walletsAdapter
                    if (adapter != null) {
                        adapter.hideBalances = AppPreferenceStore.getPositionsPnlQuote()
                        adapter.rebuildItems()
                    }
                }

                if (intent.action != null && intent.action == "Futures_Activation_Completed") {
                    val presenter = receiver.presenter as FuturesFundsStatusPresenter?
                    if (presenter != null) {
                        // Activation completion asks the presenter for the funds statuses instead
                        // of redrawing the cached futures wallets.
                        presenter.showFundsStatuses()
                    }
                }
            }

            4 -> {
                // Kind 4 ignores context and intent: any broadcast reruns the filter with the
                // current text of the search field.
                val receiver = target as GlobalSearchActivity
                receiver.filterResults(receiver.binding.searchField.text.toString())
            }

            5 -> {
                if (CommonUtils2.getIntentAction(context, intent) == null) return
                val action = intent!!.action ?: return
                // Kind 5 decides which launch popup, if any, the home screen shows when the app
                // returns from the background.
                val receiver = target as HomeActivity
                when (action) {
                    "app_resumed_from_background" -> {
                        // Popups are tried only while the activity is resumed; otherwise the
                        // resume broadcast does nothing.
                        if (receiver.isResumed) {
                            // The popups form a priority chain. Each of the next six steps repeats
                            // this guard, so a deeplink launch, a visible update dialog or a set
                            // launchStatusShown skips all six, and the first step that shows a
                            // popup returns. The order is terms of service, marketing consent,
                            // re-KYC, KYC resubmission, self-declaration and fee consent. The
                            // final launch-status step has no such guard.
                            if (!receiver.launchedWithDeeplink && !receiver.appUpdateDialogShown && !receiver.launchStatusShown) {
                                if (ServiceLocator.getRepository().isTermsOfServiceUpdateRequired()) {
                                    // Setting the flag here makes every later guarded step fail
                                    // for as long as the flag stays set.
                                    receiver.launchStatusShown = true
                                    receiver.showTermsUpdatedPopup(HomePopupCallback(receiver, 1))
                                    return
                                }
                            }

                            if (!receiver.launchedWithDeeplink && !receiver.appUpdateDialogShown && !receiver.launchStatusShown) {
                                val profile = receiver.appSessionManager.userProfile
                                // The consent popup needs a loaded profile without consent; a null
                                // profile falls through to the next step.
                                if (profile != null && !profile.marketingConsentGiven) {
                                    receiver.launchStatusShown = true
                                    receiver.showMarketingConsentPopup(HomePopupCallback(receiver, 3))
                                    return
                                }
                            }

                            if (!receiver.launchedWithDeeplink && !receiver.appUpdateDialogShown && !receiver.launchStatusShown) {
                                val profile = receiver.appSessionManager.userProfile
                                if (profile != null && profile.userEligibleForReKyc) {
                                    val userProfile = ServiceLocator.getRepository().userProfile
                                    // The last-shown time is stored under a key that ends in the
                                    // user's socket number, so each user keeps a separate
                                    // timestamp.
                                    val socketNumber = userProfile?.socketNumber ?: ""
                                    val string = AppPreferenceStore.getString("WazirX_Rekyc_Popup_Shown_At_" + socketNumber)
                                    // The stored value is epoch milliseconds written as text. A
                                    // missing or empty value counts as never shown, which skips
                                    // the day check and shows the popup, and non-numeric text
                                    // makes toLong throw NumberFormatException.
                                    val date = if (string.isNullOrEmpty()) null else Date(string.toLong())
                                    // Show the popup at most once per day
                                    if (date != null) {
                                        DateUtils2.startOfDay(date)
                                        val calendar1 = Calendar.getInstance()
                                        // Both the stored time and the current time are moved to
                                        // the start of their day by DateUtils2.startOfDay, so the
                                        // hour within the day does not affect the count.
                                        calendar1.setTime(DateUtils2.startOfDay(date))
                                        val calendar2 = Calendar.getInstance()
                                        val time2 = calendar2.getTime()
                                        calendar2.setTime(DateUtils2.startOfDay(time2))
                                        val y = calendar2.getTimeInMillis()
                                        val x = calendar1.getTimeInMillis()
                                        // days counts whole 24-hour spans between the start of the
                                        // stored day and the start of today, and integer division
                                        // drops any remainder. A stored time on yesterday's date
                                        // gives 86,400,000 / 86,400,000 = 1, so the popup shows.
                                        // A stored time from today gives 0.
                                        val days = abs(((y - x) / 86400000L).toInt())
                                        // Zero days means the popup was already shown today. This
                                        // returns from onReceive itself, so no lower-priority
                                        // popup is tried on this broadcast either.
                                        if (days <= 0) return
                                    }

                                    receiver.launchStatusShown = true
                                    // The number passed to HomePopupCallback identifies the popup:
                                    // 0 here, 1 for terms, 2 for resubmission and 3 for consent.
                                    receiver.showReKycPopup("home", HomePopupCallback(receiver, 0))
                                    return
                                }
                            }

                            if (!receiver.launchedWithDeeplink && !receiver.appUpdateDialogShown && !receiver.launchStatusShown) {
                                val profile1 = receiver.appSessionManager.userProfile
                                if (profile1 != null && profile1.userEligibleForResubmitKyc) {
                                    val userProfile1 = ServiceLocator.getRepository().userProfile
                                    val socketNumber1 = userProfile1?.socketNumber ?: ""
                                    // This uses the same once-per-day check as re-KYC but its own
                                    // preference key, so the two popups are limited separately.
                                    // For example, a time stored yesterday at 23:00 and a check at
                                    // 08:00 today both fall back to midnight, one day apart, so
                                    // the popup shows again.
                                    val string1 = AppPreferenceStore.getString("WazirX_ReSubmit_Kyc_Popup_Shown_At_" + socketNumber1)
                                    val date1 = if (string1.isNullOrEmpty()) null else Date(string1.toLong())
                                    // Show the popup at most once per day
                                    if (date1 != null) {
                                        DateUtils2.startOfDay(date1)
                                        val calendar3 = Calendar.getInstance()
                                        calendar3.setTime(DateUtils2.startOfDay(date1))
                                        val calendar4 = Calendar.getInstance()
                                        val time4 = calendar4.getTime()
                                        calendar4.setTime(DateUtils2.startOfDay(time4))
                                        val y = calendar4.getTimeInMillis()
                                        val x = calendar3.getTimeInMillis()
                                        val days = abs(((y - x) / 86400000L).toInt())
                                        // As with re-KYC, a timestamp from today returns from
                                        // onReceive and skips every later popup.
                                        if (days <= 0) return
                                    }

                                    receiver.launchStatusShown = true
                                    receiver.showResubmitKycPopup("home", HomePopupCallback(receiver, 2))
                                    return
                                }
                            }

                            if (!receiver.launchedWithDeeplink && !receiver.appUpdateDialogShown && !receiver.launchStatusShown) {
                                if (ServiceLocator.getRepository().requiresKycSelfDeclaration()) {
                                    // The popup state is built here with code 2156 and an action
                                    // that opens the self-declaration screen. This step returns
                                    // without setting launchStatusShown.
                                    val state = PopupState()
                                    state.code = 2156
                                    val action1 = OpenKycSelfDeclarationAction(true)
                                    action1.setTitle("Submit Self-declaration")
                                    state.action = action1
                                    receiver.showDeclarationRequired(state, null)
                                    return
                                }
                            }

                            if (!receiver.launchedWithDeeplink && !receiver.appUpdateDialogShown && !receiver.launchStatusShown) {
                                // The fee-consent config can be null, and a config whose id
                                // PreferenceStore records as already shown is skipped; in this
                                // step the flag is set after the popup call.
                                val config = StaticConfig.FeeConsentConfig.wazirxZeroPopupConfig(receiver)
                                if (config != null) {
                                    if (!PreferenceStore.hasBeenShown(config.id)) {
                                        receiver.showFeeConsentPopup(config, false, null, FeeConsentCallback(receiver, 1))
                                        receiver.launchStatusShown = true
                                        return
                                    }
                                }
                            }

                            // Because of the short circuit, the what's-new check runs only when
                            // showLaunchStatusInfo returns false, and a logged-out user is sent on
                            // only when both calls return false.
                            if (!receiver.showLaunchStatusInfo() && !receiver.checkAppUpdateForWhatsNewPopup()) {
                                val appSessionManager3 = receiver.appSessionManager
                                if (!appSessionManager3.isLoggedIn()) {
                                    val registered = AppPreferenceStore.getString("Wazirx_User_Register")
                                    // Boolean.parseBoolean returns true only for the text true in
                                    // any letter case and returns false for null. For example, a
                                    // stored TRUE passes true, while 1 or a missing value passes
                                    // false.
                                    receiver.openAuthnticatedAction((registered == null || registered.length != 0) && java.lang.Boolean.parseBoolean(registered))
                                }
                            }
                        }
                    }

                    "Device_Flags_Updated" -> {
                        // A device-flags change refreshes both the tabs for the current login
                        // state and the AI icon.
                        receiver.updateTabsForLoginState()
                        receiver.updateAiIcon()
                    }

                    "Futures_New_Badge_Updated" -> {
                        // The futures new-badge broadcast is handled by evaluating the warning
                        // banner again.
                        receiver.showWarningBanner()
                    }
                }
            }

            9 -> {
                if (intent == null) return
                val action = intent.action ?: return
                val receiver = target as FuturesOpenOrdersFragment
                when (action) {
                    "Futures_Open_Orders_Updated" -> {
                        // Kind 9 has the orders assistant schedule an update. When the presenter's
                        // exchange info names an exchange, the result is filtered to orders whose
                        // exchangeConfig matches that exchange before OpenOrdersCallback receives
                        // it, and a null list passes through as null.
                        val presenter = receiver.presenter as FuturesExchangePresenter?
                        if (presenter != null) {
                            val ordersAssistant = ServiceLocator.getRepository().getFuturesOrdersAssistant()
                            val futuresModel = presenter.exchangeInfo
                            // The exchange code is captured when the broadcast arrives, so the
                            // filter uses that value even if the presenter changes exchange before
                            // the update completes.
                            val exchangeCode = futuresModel?.exchange
                            val callback = OpenOrdersCallback(presenter, 1)
                            ordersAssistant.scheduleOrdersUpdate({ orders -> callback(if (exchangeCode == null) orders else orders?.filter { it.exchangeConfig.exchange == exchangeCode }) }, false)
                        }
                    }
                }
            }

            10 -> {
                if (intent == null) return
                val action = intent.action ?: return
                val receiver = target as FuturesOpenPositionsFragment
                when (action) {
                    "Futures_Open_Positions_Updated" -> {
                        val presenter = receiver.presenter as FuturesPositionsViewModel?
                        if (presenter != null) {
                            // Kind 10 sends fetched positions straight to the view model through
                            // OpenPositionsCallback, while kind 3 puts them into the wallets
                            // adapter.
                            ServiceLocator.getRepository().getFuturesPositionsAssistant().fetchPositions(OpenPositionsCallback(presenter, 1), false)
                        }
                    }

                    "Futures_Open_Positions_Display_Amount_Updated" -> {
                        val adapter1 = receiver.positionsAdapter
                        if (adapter1 != null) {
                            // Both preference actions end in notifyDataSetChanged, which rebinds
                            // every visible row with the new flag without loading the positions
                            // again.
                            adapter1.showPnl = AppPreferenceStore.getPositionsDisplayAmount()
                            adapter1.notifyDataSetChanged()
                        }
                    }

                    "Futures_Open_Positions_Pnl_Quote_Updated" -> {
                        val adapter = receiver.positionsAdapter
                        if (adapter != null) {
                            adapter.showLeverage = AppPreferenceStore.getPositionsPnlQuote()
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            13 -> {
                // Kind 13 does no work itself; it queues PendingTaskRunnable with code 2 on the
                // runner's shared executor and returns.
                val receiver = target as BackgroundTaskRunner
                BackgroundTaskRunner.executor.execute(PendingTaskRunnable(receiver, 2))
            }

            6 -> {
                // Kind 6 copies a bundle of event arguments into a JSON properties object and
                // tracks it under the event name with a dollar sign in front; the intent must be
                // non-null here.
                val properties = JSONObject()
                val extras = intent!!.getBundleExtra("event_args")
                if (extras != null) {
                    for (key in extras.keySet()) {
                        // A value that JSONObject.put rejects, such as a non-finite double, is
                        // logged and skipped, so the remaining keys are still sent; a missing
                        // bundle sends an empty properties object.
                        try {
                            properties.put(key, extras.get(key))
                        } catch (e: JSONException) {
                            MixpanelLog.error("MixpanelAPI.AL", "failed to add key \"$key\" to properties for tracking bolts event", e)
                        }
                    }
                }
                (target as MixpanelApi).track("\$" + intent.getStringExtra("event_name"), properties)
            }

            20 -> {
                // Kind 20 serves the spot stop-limit form; after the shared gate, login and
                // lock-state changes make it observe currencies again.
                val receiver = target as TradeBuySellFormStopLimit
                if (CommonUtils2.getIntentAction(context, intent) == null) return
                val action = intent!!.action ?: return
                when (action) {
                    "user_logged_in" -> receiver.observeCurrencies()
                    "user_lock_state_updated" -> receiver.observeCurrencies()
                }
            }

            22 -> {
                val receiver = target as WalletTransactionsFragment
                // Kind 22 reacts only to a successful INR or crypto withdrawal, and both reload
                // transactions through the presenter cast to WalletTransactionsLoader. Here intent
                // and its action must both be non-null, because no gate runs first.
                if (intent!!.action!! == "Inr_Withdrawal_Successful") {
                    val loader = receiver.presenter as WalletTransactionsLoader
                    loader.loadTransactions(false)
                } else if (intent.action!! == "Crypto_Withdrawal_Successful") {
                    val loader = receiver.presenter as WalletTransactionsLoader
                    loader.loadTransactions(false)
                }
            }

            23 -> {
                val receiver = target as WalletsOverviewFragment
                // Kind 23 ignores the action. On any broadcast, an existing pager adapter takes
                // the current futures flag and refreshes, and tab visibility is updated even when
                // there is no adapter.
                val adapter = receiver.walletsPagerAdapter
                if (adapter != null) {
                    val futuresEnabled = ServiceLocator.getRepository().isFuturesFlagEnabled()
                    adapter.futuresEnabled = futuresEnabled
                    adapter.refresh()
                }
                receiver.updateTabVisibility()
            }

            24 -> {
                val receiver = target as MarketDataStore
                if (CommonUtils2.getIntentAction(context, intent) == null) return
                val action = intent!!.action ?: return
                // Login and logout both replace the store's auth with whatever Auth.lastSavedAuth
                // returns at that moment.
                when (action) {
                    "user_logged_in" -> receiver.auth = Auth.lastSavedAuth()
                    "user_logged_out" -> receiver.auth = Auth.lastSavedAuth()
                }
            }

            7 -> {
                // Kind 7 moves handling to the holder's executor by posting a DispatchRunnable
                // that carries code 7, this receiver and the context.
                val holder = target as ExecutorHolder
                (holder.executor as Executor).execute(DispatchRunnable(7, this, context))
            }

            11 -> {
                // Kind 11 reloads the order book only after the user's own order changes, and only
                // when the adapter, its exchange code and its order book all exist;
                // OrderBookCallback receives both the adapter and the book.
                if (intent!!.action == "my_order_updated") {
                    val adapter1 = (target as OrderBookFragment).orderBookAdapter
                    if (adapter1 != null) {
                        val exchange = adapter1.exchangeCode
                        if (exchange != null) {
                            val orderBook = adapter1.orderBook
                            if (orderBook != null) {
                                orderBook.loadOrderBookItems(exchange, OrderBookCallback(adapter1, orderBook))
                            }
                        }
                    }
                }
            }

            16 -> {
                // Kind 16 redraws the market list on any broadcast; a missing adapter is skipped.
                val adapter = (target as MarketListFragment).adapter
                adapter?.notifyDataSetChanged()
            }

            18 -> {
                if (intent == null) return
                val action = intent.action ?: return
                val analyticsHolder = target as AnalyticsHolder
                if (action == "app_resumed_from_background") {
                    // Every tracker the holder lists is told about the resume before the user is
                    // identified again.
                    for (tracker: AnalyticsTracker in analyticsHolder.trackers() as List<AnalyticsTracker>) {
                        tracker.onResume()
                    }

                    // Identification runs only when a loaded profile has a socket number, and
                    // APP_RESUME is passed both to identifyUser and to its IdentifyUserBlock
                    // callback.
                    val profile2 = ServiceLocator.getRepository().userProfile
                    val socketNumber = if (profile2 != null) profile2.socketNumber else null
                    if (socketNumber != null) {
                        val method = AuthMethod.APP_RESUME
                        (analyticsHolder.mixpanelTracker as UserTracker).identifyUser(socketNumber, method, IdentifyUserBlock(analyticsHolder, null, method, 2))
                    }
                }
            }

            17 -> {
                val receiver = target as SpotWalletsListFragment
                if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action == "Market_Exchange_Updated") {
                    val presenter = receiver.presenter as SpotFundsPresenter?
                    if (presenter != null) {
                        presenter.displayWallets(false, ServiceLocator.getRepository().getWalletsAssistant().spotWallets, null)
                    }
                }

                if (intent!!.action != null && intent.action == "Wallets_Updated") {
                    val presenter = receiver.presenter as SpotFundsPresenter?
                    if (presenter != null) {
                        presenter.displayWallets(false, ServiceLocator.getRepository().getWalletsAssistant().spotWallets, null)
                    }
                }

                if (intent.action != null && intent.action == "Market_Exchange_Rate_Updated") {
                    val presenter = receiver.presenter as SpotFundsPresenter?
                    if (presenter != null) {
                        presenter.displayWallets(false, ServiceLocator.getRepository().getWalletsAssistant().spotWallets, null)
                    }
                }
            }

            19 -> {
                if (CommonUtils2.getIntentAction(context, intent) == null) return
                val action = intent!!.action ?: return
                // Kind 19 uses the same gate as kind 20, but the spot limit form observes currency
                // prices instead.
                val receiver = target as TradeBuySellFormLimit
                when (action) {
                    "user_logged_in" -> receiver.observeCurrencyPrices()
                    "user_lock_state_updated" -> receiver.observeCurrencyPrices()
                }
            }

            // Kind 8 reloads the onboarding slides on any broadcast.
            8 -> {
                (target as OnBoardActivity).loadOnboardingSlides()
            }

            15 -> {
                val receiver = target as SpotMarketTabsFragment
                // All three actions refresh the tabs the same way, through the presenter's view
                // cast back to SpotMarketTabsFragment.
                if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action == "Market_Exchange_Updated") {
                    // Kind 15 casts the presenter to a nullable StatusPromoPresenter, so a missing
                    // presenter skips the refresh.
                    val presenter = receiver.presenter as StatusPromoPresenter?
                    if (presenter != null) {
                        // The presenter's view is cast back to SpotMarketTabsFragment, and a null
                        // view skips the refresh.
                        val view = presenter.getView() as PresenterView?
                        if (view != null) {
                            (view as SpotMarketTabsFragment).refreshTabs(false)
                        }
                    }
                }

                // Market_ST_Exchange_Updated is handled only by this branch and follows the same
                // refresh path.
                if (intent!!.action != null && intent.action == "Market_ST_Exchange_Updated") {
                    val presenter = receiver.presenter as StatusPromoPresenter?
                    if (presenter != null) {
                        val view = presenter.getView() as PresenterView?
                        if (view != null) {
                            (view as SpotMarketTabsFragment).refreshTabs(false)
                        }
                    }
                }

                if (intent.action != null && intent.action == "Market_Exchange_Rate_Updated") {
                    val presenter = receiver.presenter as StatusPromoPresenter?
                    if (presenter != null) {
                        val view = presenter.getView() as PresenterView?
                        if (view != null) {
                            (view as SpotMarketTabsFragment).refreshTabs(false)
                        }
                    }
                }
            }

            21 -> {
                // Kind 21 returns without logging on a null intent or a null action.
                if (intent == null) return
                val action = intent.action ?: return
                val receiver = target as FundTransferView
                // The first clause never changes the result, so only "Wallets_Updated" reloads the
                // selected wallet.
                if (action != "Futures_Open_Positions_Updated" && action == "Wallets_Updated") {
                    receiver.refreshSelectedWallet()
                }
            }

            12 -> {
                if (CommonUtils2.getIntentAction(context, intent) == null) return
                val action = intent!!.action ?: return
                when (action) {
                    "current_language_udpated" -> {
                        // A language change launches LanguageUpdateBlock in a new coroutine scope
                        // on the main dispatcher, so its work runs on the main thread.
                        CoroutineLauncher.launch(CoroutineScope(Dispatchers.Main), null, null, LanguageUpdateBlock(target as SettingsActivity, null, 0), 3)
                    }
                }
            }

            14 -> {
                val receiver = target as SpotExchangeActivity
                // On an exchange update, kind 14 looks up the presenter's current exchange again
                // by its code and proceeds only if every step along the way is non-null.
                if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action == "Market_Exchange_Updated") {
                    val presenter1 = receiver.presenter as SpotExchangePresenter?
                    if (presenter1 != null) {
                        val marketExchange = presenter1.marketExchange
                        if (marketExchange != null) {
                            val exchangeCode = marketExchange.exchangeCode
                            if (exchangeCode != null) {
                                val exchange1 = ServiceLocator.getRepository().findMarketExchangeById(exchangeCode)
                                if (exchange1 != null) {
                                    val view = presenter1.getView() as SpotExchangeView?
                                    if (view != null) {
                                        val activity = view as SpotExchangeActivity
                                        // The update is posted through runOnUiThread, so
                                        // ExchangeViewUpdater touches the views on the main
                                        // thread.
                                        activity.runOnUiThread(ExchangeViewUpdater(activity, exchange1, 0))
                                    }
                                }
                            }
                        }
                    }
                }

                // A favourite change only refreshes the presenter's trade mode.
                if (intent!!.action != null && intent.action == "Favorite_Market_Updated") {
                    val presenter3 = receiver.presenter as SpotExchangePresenter?
                    if (presenter3 != null) {
                        presenter3.refreshTradeMode()
                    }
                }
            }

            else -> {
                // The default branch, reached by kind 25 from the secondary constructor, serves
                // the measurement component. Each access to its logger or scheduler is preceded by
                // ComponentContext.checkInitialized on that object.
                val service = target as ComponentContext
                if (intent == null) {
                    val logger = service.logger
                    ComponentContext.checkInitialized(logger)
                    logger.error.log("App receiver called with null intent")
                } else {
                    val action2 = intent.action
                    if (action2 == null) {
                        val logger = service.logger
                        ComponentContext.checkInitialized(logger)
                        logger.error.log("App receiver called with null action")
                    } else {
                        when (action2) {
                            "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                                val logger = service.logger
                                ComponentContext.checkInitialized(logger)
                                logger.verbose.log("[sgtm] App Receiver notified batches are available")
                                val scheduler = service.scheduler
                                ComponentContext.checkInitialized(scheduler)
                                // For batches, AppEventTask 25 is built with this receiver; the
                                // triggers case builds AppEventTask 26 with the service instead.
                                scheduler.post(AppEventTask(this, 25))
                            }

                            "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                                // SharedProvider.warmUp runs before the feature check, so it runs
                                // even when triggers are disabled, in which case nothing is logged
                                // or scheduled.
                                SharedProvider.warmUp()
                                if (!service.config.isEnabled(null, FeatureFlag.TRIGGERS_ENABLED)) {
                                    return
                                }
                                val logger = service.logger
                                ComponentContext.checkInitialized(logger)
                                logger.verbose.log("App receiver notified triggers are available")
                                val scheduler = service.scheduler
                                ComponentContext.checkInitialized(scheduler)
                                scheduler.post(AppEventTask(service, 26))
                            }

                            else -> {
                                // Any other action is logged as an error and otherwise ignored.
                                val logger = service.logger
                                ComponentContext.checkInitialized(logger)
                                logger.error.log("App receiver called with unknown action")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The secondary constructor pairs a ComponentContext with kind 25, which has no branch of its
     * own and so reaches the default measurement handler.
     */
    constructor(hotReload: ComponentContext) : this(hotReload, 25)

}
