/*
 * Routes broadcast intents to one of many screen or data objects, with the integer kind choosing
 * both the type that target is cast to and how the intent's action is handled. Each branch casts
 * target to its own expected type, so the target and kind given at construction must match or the
 * first handled broadcast throws ClassCastException. Many branches do no work here and instead
 * hand it to presenters, view methods or callbacks, often after reading shared state from
 * ServiceLocator.getMarketDataStore(). The fallback branch treats target as a
 * FuturesPositionManager and rebroadcasts the "Futures_Open_Positions_Updated" action that branch
 * 0 consumes.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.animation.AnimationUtils
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import com.taldaria.wazirx.views.broker_order.QuickBuySellFragment
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity
import com.taldaria.wazirx.views.exchange.switch_menu.ExchangeSwitchMenu
import com.taldaria.wazirx.views.wallet.details.DetailsActivity
import java.util.Locale

/**
 * Both properties are val, so the target/kind pairing is fixed for the receiver's life; kinds not
 * matched below, such as 1, 2, 6, 10, 11, 16 and 22, all fall into the else branch.
 */
class ActionReceiver(val target: Any, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            // A null intent or a null action is ignored here. Branches 3 to 5 instead assert the
            // intent is non-null and throw on null.
            0 -> {
                if (intent != null) {
                    val action = intent.action
                    if (action != null) {
                        // The cast runs only after a non-null action arrives, so a mismatched
                        // target goes unnoticed until the first such broadcast.
                        val adjustMarginView = target as AdjustMarginView
                        if (action == "Futures_Open_Positions_Updated") {
                            // The position is looked up again by the view's positionId on every
                            // broadcast rather than cached, so the view is handed whatever the
                            // store's position manager holds at receipt time.
                            AdjustMarginView.onPositionChanged(
                                adjustMarginView,
                                ServiceLocator.getMarketDataStore().futuresPositionManager.findPosition(adjustMarginView.positionId)
                            )
                        } else if (action == "Wallets_Updated") {
                            adjustMarginView.loadWallet()
                        }
                    }
                }
            }

            3 -> {
                val baseFragment = target as BaseThemeFragment
                // A null action matches no case and is ignored, as is any action other than the
                // two listed.
                when (intent!!.action) {
                    "current_theme_udpated" -> baseFragment.onViewReady()
                    "current_language_udpated" -> {
                        // applyLocale runs before onViewReady, so the view is readied only after
                        // the locale has changed.
                        baseFragment.applyLocale()
                        baseFragment.onViewReady()
                    }
                }
            }

            4 -> {
                // MvpFragment's hooks: onDataRequested (logged in), onDataRefreshed (profile),
                // onDataCleared (logged out), onLoadData (lock state), onFinishSetup (theme
                // colours) and onViewPrepared (content).
                val fragment = target as MvpFragment<*, *>
                // "user_lock_type_updated" has an explicit empty branch, which behaves the same as
                // an unmatched action.
                when (intent!!.action) {
                    "user_logged_in" -> fragment.onDataRequested()
                    "user_profile_updated" -> fragment.onDataRefreshed()
                    "user_logged_out" -> fragment.onDataCleared()
                    "user_lock_state_updated" -> fragment.onLoadData()
                    "user_lock_type_updated" -> {} // do nothing
                    "current_theme_udpated" -> fragment.onFinishSetup()
                    "current_language_udpated" -> {
                        // On a language change all three steps run in this order: locale first,
                        // then content, then theme colours.
                        fragment.applyLocale()
                        fragment.onViewPrepared()
                        fragment.onFinishSetup()
                    }
                }
            }

            5 -> {
                val loadingOverlayLayout = target as LoadingOverlayLayout
                if (intent!!.action != null) {
                    when (intent.action) {
                        "current_language_udpated" -> {
                            // Locale.setDefault changes the default locale for the whole process,
                            // not only for this layout, and the same locale is then written into
                            // the shared resources configuration.
                            val config = loadingOverlayLayout.context.resources.configuration
                            val languageCode = ServiceLocator.getMarketDataStore().languageCode;
                            val locale = Locale(languageCode)
                            Locale.setDefault(locale)
                            config.locale = locale
                            loadingOverlayLayout.context.resources.updateConfiguration(
                                config,
                                loadingOverlayLayout.context.resources.displayMetrics
                            );

                            // Hiding and then showing the overlay redraws it with the new
                            // configuration; a theme change only calls onOverlayShow.
                            loadingOverlayLayout.onOverlayHide()
                            loadingOverlayLayout.onOverlayShow()

                        }
                        "current_theme_udpated" -> loadingOverlayLayout.onOverlayShow()
                    }
                }
            }

            7 -> {
                val quickBuySellFragment = target as QuickBuySellFragment
                // Work happens only when CommonUtils2.getIntentAction returns non-null and the
                // action is non-null; all three handled actions end in the same setLoading(false),
                // which is skipped when the presenter is null.
                if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action != null) {
                    when (intent.action) {
                        "Broker_Market_Exchange_Updated" -> {
                            val brokerOrderQuickBuySellController =
                                quickBuySellFragment.presenter
                            brokerOrderQuickBuySellController?.setLoading(false)
                        }
                        "dynamic_configs_updated" -> {
                            val brokerOrderQuickBuySellController =
                                quickBuySellFragment.presenter
                            brokerOrderQuickBuySellController?.setLoading(false)
                        }
                        "user_profile_updated" -> {
                            val brokerOrderQuickBuySellController2 =
                                quickBuySellFragment.presenter
                            brokerOrderQuickBuySellController2?.setLoading(false)
                        }
                    }
                }
            }

            8 -> {
                val brokerOrderBuySellActivity = target as BrokerOrderBuySellActivity
                if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action == "Wallets_Updated") {
                    // The balance is read before subscribeToRate and compared with the value read
                    // after it; for example 10 before and 12 after gives a nonzero compareTo, so
                    // the balance container plays the update animation, while an unchanged balance
                    // plays nothing.
                    val balance = brokerOrderBuySellActivity.balance
                    brokerOrderBuySellActivity.subscribeToRate()
                    if (balance.compareTo(brokerOrderBuySellActivity.balance) != 0) {
                        //balance updated
                        val animation = AnimationUtils.loadAnimation(
                            brokerOrderBuySellActivity,
                            R.anim.balance_update
                        )
                        brokerOrderBuySellActivity.binding.availableBalanceContainer.startAnimation(
                            animation
                        )
                    }
                } else if (intent!!.action != null && intent.action == "Broker_Market_Exchange_Updated") {
                    val market =
                        brokerOrderBuySellActivity.exchange?.getMarket()
                    if (market != null) {
                        // The result arrives through BrokerExchangeSelectedCallback, which wraps
                        // the activity; nothing is requested when the current exchange or its
                        // market is null.
                        ServiceLocator.getMarketDataStore().withBrokerExchanges(
                            market,
                            BrokerExchangeSelectedCallback(brokerOrderBuySellActivity)
                        );
                    }
                }
            }

            9 -> {
                val chartFragment = target as ChartFragment
                // Broadcasts that arrive while the fragment is not added are dropped, not queued,
                // and the intent's action is never inspected here.
                if (chartFragment.isAdded) {
                    if (NetworkUtils.isConnected(context)) {
                        chartFragment.loadChart()
                    } else {
                        // Without a connection the chart is not loaded; a network-unavailable
                        // message is shown instead.
                        chartFragment.showError(context.getString(R.string.ws_error_network_unavailable));
                    }
                }
            }

            // Kinds 12, 13, 14, 18, 19, 20 and 25 never read the intent, so every broadcast this
            // receiver gets triggers the refresh.
            12 -> {
                val favoriteMarkets = target as FavoriteMarketsViewHolder
                favoriteMarkets.updateList()
            }

            13 -> {
                val exchangeList = target as ExchangeListViewHolder
                exchangeList.loadExchanges()
            }

            14 -> {
                val adept = target as DepositInrViewHolder
                adept.refreshBalance();
            }

            15 -> {
                if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action == "Wallets_Updated") {
                    val detailsActivity = target as DetailsActivity
                    // The presenter is cast to a nullable type, and refresh(false) is called only
                    // when one is set.
                    val presenter = detailsActivity.presenter as DetailsPresenter?
                    if (presenter != null) {
                        presenter.refresh(false);
                    }
                }
            }

            17 -> {
                if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action == "Favorite_Market_Updated") {
                    val exchangeSwitchMenu = target as ExchangeSwitchMenu
                    exchangeSwitchMenu.updateList()
                }
            }

            18 -> {
                val marketDataStore = ServiceLocator.getMarketDataStore()
                val favouritesFragment = target as FavouritesFragment
                // The favourites are delivered asynchronously to FavouritesListCallback, not
                // returned here.
                marketDataStore.withFavoriteMarkets(
                    FavouritesListCallback(favouritesFragment)
                )
            }

            19 -> {
                val marketDataStore = ServiceLocator.getMarketDataStore()
                val favoritesFragment = target as FavoritesFragment
                marketDataStore.withFavoriteMarketsList(
                    FavoritesBoardCallback(favoritesFragment)
                )
            }

            20 -> {
                val fundsRefreshViewHolder = target as FundsRefreshViewHolder
                fundsRefreshViewHolder.onAttached();
            }

            21 -> {
                val futuresChartFragment = target as FuturesChartFragment
                if (futuresChartFragment.isAdded) {
                    if (NetworkUtils.isConnected(context)) {
                        futuresChartFragment.showChart()
                    } else {
                        futuresChartFragment.showError(context.getString(R.string.ws_error_network_unavailable));
                    }
                }
            }

            23 -> {
                val futuresExchangeActivity = target as FuturesExchangeActivity
                // The current futures exchange is looked up again in the store by its base and
                // quote currencies, and the fresh object is posted to the presenter's view, not to
                // target, on the UI thread.
                if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action == "Futures_Exchanges_Updated") {
                    val futuresExchangePresenter = futuresExchangeActivity.presenter as FuturesExchangeScreenPresenter?
                    if (futuresExchangePresenter != null) {
                        val futuresExchangeCurrent = futuresExchangePresenter.exchange;
                        if (futuresExchangeCurrent != null) {
                            val futuresExchangeNew =
                                ServiceLocator.getMarketDataStore().findFuturesExchangeByBase(
                                    futuresExchangeCurrent.baseCurrency,
                                    futuresExchangeCurrent.quoteCurrency
                                )
                            if (futuresExchangeNew != null) {
                                val futuresExchangeView = futuresExchangePresenter.view;
                                if (futuresExchangeView != null) {
                                    val activity = futuresExchangeView as FuturesExchangeActivity
                                    activity.runOnUiThread(
                                        FuturesExchangeUpdateTask(activity, futuresExchangeNew)
                                    )
                                }
                            }
                        }
                    }
                }
                // This check is independent of the block above, but an intent has a single action,
                // so at most one of the two blocks does anything.
                if (intent!!.action != null) {
                    if (intent.action == "Favorite_Market_Updated") {
                        val futuresExchangePresenter = futuresExchangeActivity.presenter as FuturesExchangeScreenPresenter?
                        if (futuresExchangePresenter != null) {
                            futuresExchangePresenter.refreshFavourites()
                        }
                    }
                }
            }

            24 -> {
                val marketTabsFragment = target as MarketTabsFragment
                // Three different actions here all lead to the same updateTabs(false) on the
                // presenter's view; only this first one also requires getIntentAction to return
                // non-null.
                if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action == "Futures_Exchanges_Updated") {
                    val marketTabsPresenter = marketTabsFragment.presenter
                    if (marketTabsPresenter != null) {
                        val marketTabsView = marketTabsPresenter.view;
                        if (marketTabsView != null) {
                            (marketTabsView as MarketTabsFragment).updateTabs(false)
                        }
                    }
                }
                if (intent!!.action != null) {
                    if (intent.action == "Market_ST_Exchange_Updated") {
                        val marketTabsPresenter = marketTabsFragment.presenter
                        if (marketTabsPresenter != null) {
                            val marketTabsView = marketTabsPresenter.view;
                            if (marketTabsView != null) {
                                (marketTabsView as MarketTabsFragment).updateTabs(false)
                            }
                        }
                    }
                }
                // The action is read without !! because the intent!! on the earlier check already
                // made intent non-null for the compiler.
                if (intent.action != null) {
                    if (intent.action == "Market_Exchange_Rate_Updated") {
                        val marketTabsPresenter = marketTabsFragment.presenter
                        if (marketTabsPresenter != null) {
                            val marketTabsView = marketTabsPresenter.view;
                            if (marketTabsView != null) {
                                (marketTabsView as MarketTabsFragment).updateTabs(false)
                            }
                        }
                    }
                }
            }

            25 -> {
                val marketListFragment3 = target as FuturesMarketListFragment<*>
                // The adapter, when present, rebinds every row; nothing in the intent is read.
                marketListFragment3.adapter?.notifyDataSetChanged();
            }

            else -> {
                if (intent != null) {
                    val action = intent.action
                    if (action != null) {
                        // The fallback branch casts target only after confirming that both the
                        // intent and its action are non-null.
                        val futuresPositionManager = target as FuturesPositionManager
                        when (action) {
                            "Futures_Mark_Price_Updated" -> {
                                // Values are recalculated before the rebroadcast, so listeners on
                                // "Futures_Open_Positions_Updated" read fresh values. Branch 0
                                // listens for that action.
                                futuresPositionManager.recalculateTotals()
                                val intent = Intent("Futures_Open_Positions_Updated")
                                // The new intent is sent through LayoutInflaterHelper.send.
                                LayoutInflaterHelper.send(intent);
                            }
                            "Futures_Activation_Completed" -> {
                                val futuresActivationEvent = FuturesActivationEvent(2);
                                val disposableRequest =
                                    futuresPositionManager.pendingRequest
                                // Any pending request on the manager is cancelled before the new
                                // callback is scheduled with a delay argument of 100.
                                if (disposableRequest != null) {
                                    disposableRequest.cancel()
                                }
                                DelayedRunner().schedule(
                                    100,
                                    ApiResponseCallback(
                                        21,
                                        futuresPositionManager,
                                        futuresActivationEvent
                                    ),
                                    null
                                );
                            }
                        }
                    }
                }
            }
        }
    }
}
