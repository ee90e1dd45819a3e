/*
 * A single function object whose four constructor values are reinterpreted by switchId. invoke
 * casts receiver, flag, configCallback and its argument to the types of the chosen branch. Branch
 * 0 stores a DynamicConfig, refreshes the saved futures quote categories and broadcasts the
 * update. Branch 1 identifies the user for analytics and broadcasts a login, branch 2 hands
 * tickers to DashboardItemMarkets, branch 3 saves auth keys, and any other id installs chart
 * paging actions. Callers must pair each switchId with values of the matching types, or a cast
 * throws ClassCastException.
 */
package unnamed

import android.content.Intent
import com.taldaria.wazirx.models.Auth
import com.taldaria.wazirx.models.DynamicConfig
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase
import java.util.Locale

class ConfigCallback(
    val receiver: Any?,
    val flag: Boolean,
    val configCallback: Any?,
    val switchId: Int,
) : (Any?) -> Any? {

    /**
     * Takes the flag first and passes the same values through, only reordered.
     */
    constructor(
        flag: Boolean,
        receiver: Any?,
        configCallback: Any?,
        switchId: Int
    ) : this(receiver, flag, configCallback, switchId)

    /**
     * Fixes switchId to 1, the profile branch of invoke.
     */
    constructor(
        userProfile: UserProfile,
        e: QrInput,
        isNewUser: Boolean,
        afterPopulatingProfile: Function0<Unit>
    ) : this(userProfile, isNewUser, afterPopulatingProfile, 1)

    override fun invoke(p1: Any?): Any? {
        return when (switchId) {
            0 -> {
                val forceUpdate = flag
                val configUpdateCallback = configCallback as ((DynamicConfig) -> Unit)?
                val userSessionManager2 = receiver as AppSessionManager
                val dynamicConfigs = p1 as DynamicConfig
                // Recently listed exchanges are saved from the new config before it replaces the
                // stored dynamicConfig.
                userSessionManager2.saveRecentlyListedExchanges(dynamicConfigs, null)
                userSessionManager2.dynamicConfig = dynamicConfigs
                // Refresh the stored categories of every quote and persist them if any changed
                userSessionManager2.futuresCagetoryProvider.let { cl ->
                    val cryptoCategories = dynamicConfigs.futuresContractCryptoCategories
                    // With no crypto categories in the config, the stored quote categories are
                    // left as they are.
                    if (cryptoCategories.isNotEmpty()) {
                        val categoryIds = cryptoCategories.map { category -> category.id }
                        val savedQuotes = cl.savedQuoteMap.keys.toSet()
                        // The set merges Favourites, lowercased exchange quotes and already saved
                        // keys, so a quote found in more than one source is updated once.
                        val quotes = mutableSetOf("Favourites")
                        quotes.addAll(cl.sessionManager.dynamicConfig.futuresExchangeQuoteList.map { quote ->
                            quote.lowercase(Locale.ROOT)
                        })
                        quotes.addAll(savedQuotes)
                        var updated = false
                        for (quote in quotes) {
                            // Favourites take their categories from favouriteCategories(). Other
                            // quotes take the union of categories from every exchange config whose
                            // lowercased quote currency equals the quote, so USDT configs match
                            // usdt.
                            val quoteCategories = if (quote == "Favourites") {
                                cl.favouriteCategories()
                            } else {
                                cl.sessionManager.dynamicConfig.futuresExchangeConfigs
                                    .filter { info -> info.quoteCurrency.lowercase(Locale.ROOT) == quote }
                                    .flatMap { info -> info.categories }
                                    .toSet()
                            }
                            // A null favourites set skips updateQuote. The last argument is true
                            // only for quotes not yet in the saved map.
                            if (quoteCategories != null &&
                                cl.updateQuote(quote, categoryIds, quoteCategories, !savedQuotes.contains(quote))
                            ) {
                                updated = true
                            }
                        }
                        // persist runs at most once, and only if some updateQuote call returned
                        // true.
                        if (updated) cl.persist()
                    }
                }
                // The broadcast is sent, and the optional callback invoked, only after the config
                // and categories are stored.
                val intent = Intent("dynamic_configs_updated")
                intent.putExtra("force_updated", forceUpdate)
                AppUtils.sendLocalBroadcast(intent)
                configUpdateCallback?.invoke(dynamicConfigs)
                Unit
            }
            1 -> {
                val isNewUser = flag
                val afterPopulatingProfile = configCallback as Function0<Unit>
                val userProfile = receiver as UserProfile
                p1 as Boolean
                val socketNumber = userProfile.socketNumber
                // With a socket number and an analytics instance, afterPopulatingProfile is passed
                // to identify inside the callback chain instead of being run here; otherwise it
                // runs at once.
                if (socketNumber != null) {
                    val authMethod = if (isNewUser) AuthMethod.SIGNUP else AuthMethod.LOGIN
                    AnalyticsHolder.instance?.let {
                        (it.identifier as UserIdentifier).identify(
                            socketNumber,
                            authMethod,
                            IdentifyCallback(it, CallbackWrapper(1, afterPopulatingProfile), authMethod, 2)
                        )
                        Unit
                    } ?: run {
                        afterPopulatingProfile.invoke()
                    }
                } else afterPopulatingProfile.invoke()

                // The login broadcast is sent on every path, right after identify is called or
                // afterPopulatingProfile has run.
                val intent = Intent("user_logged_in")
                intent.putExtra("isNewUser", isNewUser)
                AppUtils.sendLocalBroadcast(intent)
                Unit
            }
            2 -> {
                val allTickerList = p1 as List<*>
                val marketItem = receiver as DashboardItemBase.DashboardItemMarkets
                val duplicateQuotesMap = flag
                val tickersLiveData = configCallback as DashboardItemBase.DashboardItemDataInterface

                // Unlike the other branches, this returns whatever onTickersFetched returns.
                DashboardItemBase.DashboardItemMarkets.onTickersFetched(
                    marketItem, duplicateQuotesMap, tickersLiveData, allTickerList
                )
            }
            3 -> {
                val isLoginFlow = flag
                val doAfterLoggedIn = receiver as (() -> Unit)?
                val loginSuccessCallback = configCallback as ((Any?, Any?) -> Unit)?
                val payload = p1 as Map<*, *>
                // If ak or sk is missing or not a String, nothing is saved and Unit is returned.
                val ak = payload["ak"] as? String ?: return Unit
                val sk = payload["sk"] as? String ?: return Unit
                Auth(ak, sk).let { auth ->
                    SessionManagerProvider.current()
                        .saveAuthAndLogin(auth, isLoginFlow, doAfterLoggedIn, loginSuccessCallback)
                }
                Unit
            }
            else -> {
                val isLoginChart = flag
                val chartSettings = receiver as ChartController
                val chartInterval = configCallback as CoroutineScope
                val currentChartState = p1 as PropertyReceiver
                // True picks the primary key pair with page actions 0 and 1, false the secondary
                // pair with 2 and 3. Any switchId outside 0..3, such as 4 or -1, lands in this
                // branch.
                if (isLoginChart) {
                    val cevent = ChartPageAction(chartSettings, chartInterval, 0)
                    currentChartState.set(ActionKeys.primaryBackward, LabeledAction(null, cevent))
                    val cevent2 = ChartPageAction(chartSettings, chartInterval, 1)
                    currentChartState.set(ActionKeys.primaryForward, LabeledAction(null, cevent2))
                } else {
                    val cevent = ChartPageAction(chartSettings, chartInterval, 2)
                    currentChartState.set(ActionKeys.secondaryBackward, LabeledAction(null, cevent))
                    val cevent2 = ChartPageAction(chartSettings, chartInterval, 3)
                    currentChartState.set(ActionKeys.secondaryForward, LabeledAction(null, cevent2))
                }
                Unit
            }
        }
    }

}
