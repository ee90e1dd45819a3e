package unnamed

import android.content.Intent
import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.models.PnLBuyPrice
import com.taldaria.wazirx.models.TravelRulePendingDepositsResponse
import com.taldaria.wazirx.models.Wallet
import java.math.BigDecimal
import java.math.RoundingMode

class PortfolioRepository(val api: AppSessionManager) {
    @JvmField var wallets: List<Wallet>? = null
    /** Every loaded wallet (empty before the wallets are loaded). */
    val allUsableWallets: List<Wallet> get() = wallets ?: emptyList()
    /** Balances of the futures (margin) wallets, kept apart from the spot wallets. */
    var futuresWallets: List<Wallet>? = null
    var cachedWallets: List<Wallet>? = null
    @JvmField var delistedCount: Int = 0

    var portfolioValue: BigDecimal? = null
    var hasUpdatingPrices: Boolean = false
    var hasCryptoHoldings: Boolean = false
    var netWorth: BigDecimal? = null
    var cashPercent: BigDecimal? = null
    var buyOrders: List<*>? = null
    var walletsJob: CancelableLoader? = null
    var pricesJob: CancelableLoader? = null
    var buyPrices = LinkedHashMap<String, PnLBuyPrice>()
    var cryptoValue: BigDecimal = BigDecimal.ZERO
    var baseCurrency: String = api.baseCurrency()
    var totalChange: BigDecimal = BigDecimal.ZERO
    var totalInvested: BigDecimal = BigDecimal.ZERO
    var changePercent: BigDecimal = BigDecimal.ZERO
    var costBasis: BigDecimal = BigDecimal.ZERO
    var cashBalance: BigDecimal = BigDecimal.ZERO

    /** Drops the cached wallets, prices and deposits, so the next load goes to the server. */
    fun clearCache() {
        wallets = null
        futuresWallets = null
        cachedWallets = null
        buyPrices.clear()
        pendingDeposits = emptyList()
    }

    /** The user's deposits waiting for travel-rule sender details (see loadDeposits). */
    var pendingDeposits: List<Deposit> = emptyList()

    /**
     * Loads the pending deposits (GET travel_rule/pending_deposits, cached for half an hour unless
     * [forceRefresh]) into [pendingDeposits], then runs [onLoaded]; [onError] hears a failure.
     */
    fun loadDeposits(forceRefresh: Boolean, onLoaded: () -> Any?, onError: ((PopupState, Boolean) -> Unit)?) {
        val request = TravelRulePendingDepositsRequest()
        request.execute(forceRefresh = forceRefresh, onResponse = { body ->
            @Suppress("UNCHECKED_CAST")
            val response = (GsonUtils.fromJsonMap(body) as Map<String, Any>?)?.let { TravelRulePendingDepositsResponse.init(it) }
            pendingDeposits = response?.deposits ?: emptyList()
            onLoaded()
        }, onError = onError)
    }

    /** The pending deposit with this id (its reference id), if it is among [pendingDeposits]. */
    fun getDeposit(depositId: Int): Deposit? = pendingDeposits.firstOrNull { it.referenceId == depositId }

    fun getCachedWallet(currency: String): Wallet? {
        // The first wallet with a matching currency type is returned; null if none matches or the
        // list is not loaded.
        return cachedWallets?.firstOrNull { it.currencyConfig.currencyType == currency }
    }

    fun withCachedWallets(callback: (List<Wallet>?) -> Unit, forceRefresh: Boolean) {
        if (!api.isLoggedIn()) {
            callback.invoke(null)
            return
        }
        // Login is checked before the cache, so a logged-out user gets null even when wallets are
        // cached.
        if (!forceRefresh && cachedWallets != null) {
            callback.invoke(cachedWallets)
            return
        }
        // Success and failure both deliver cachedWallets, so on failure the caller gets whatever
        // is cached, possibly null.
        requestWalletData(
            forceRefresh,
            { _, _ ->
                callback.invoke(cachedWallets)
            },
            { _, _ ->
                callback.invoke(cachedWallets)
            }
        )
    }

    fun convertCashBalance(currency: String): BigDecimal {
        val units = cashBalance ?: return BigDecimal.ZERO
        // A zero balance returns zero without calling the converter.
        if (units.compareTo(BigDecimal.ZERO) == 0) return BigDecimal.ZERO
        return units.multiply(api.getConversionRate(baseCurrency, currency))
    }

    fun convertPortfolioValue(currency: String?): BigDecimal {
        val value = portfolioValue ?: return BigDecimal.ZERO
        if (value.compareTo(BigDecimal.ZERO) == 0) return BigDecimal.ZERO
        return value.multiply(api.getConversionRate(baseCurrency, currency))
    }

    fun convertCryptoValue(currency: String?): BigDecimal {
        val value = cryptoValue ?: return BigDecimal.ZERO
        if (value.compareTo(BigDecimal.ZERO) == 0) return BigDecimal.ZERO
        return value.multiply(api.getConversionRate(baseCurrency, currency))
    }

    fun fetchBuyPrices(callback: (Any?) -> Unit, forceRefresh: Boolean) {
        // The cache is checked before login, so stored buy prices are returned even when logged
        // out.
        if (!forceRefresh && buyPrices.isNotEmpty()) {
            callback.invoke(buyPrices)
            return
        }
        if (!api.isLoggedIn()) {
            callback.invoke(null)
            return
        }
        val successWrapper = BuyPricesResultCallback(callback, this)
        val errorWrapper = HoldingsLoadErrorCallback(callback, this)
        val req = BuyPricesRequest()
        val wrappedSuccess = BuyPricesLoadedCallback(this@PortfolioRepository, successWrapper)
        req.execute(
            forceRefresh = forceRefresh,
            onResponse = BuyPricesResponseHandler(req, errorWrapper, wrappedSuccess),
            onError = errorWrapper
        )
    }

    fun requestWalletData(forceRefresh: Boolean, onSuccess: (Any?, Any?) -> Unit, onError: ((Any?, Any?) -> Unit)?) {
        if (!api.isLoggedIn()) {
            // With no error callback, a logged-out call returns with no callback at all.
            if (onError != null) {
                val state = PopupState()
                state.code = 1
                state.message = "User is not logged in."
                onError.invoke(state, false)
            }
            return
        }

        // Both loaders are cancelled so a new wallet request does not overlap an earlier one.
        walletsJob?.cancel()
        pricesJob?.cancel()

        val req = WalletFetchRequest()
        val wrappedSuccess = WalletsLoadedCallback(this@PortfolioRepository, onSuccess)
        val wrappedError = WalletsLoadErrorCallback(this@PortfolioRepository, onError)

        val params = LinkedHashMap<String, Any?>()
        @Suppress("UNCHECKED_CAST")
        ApiRequestUtils.signParams(params as LinkedHashMap<String, Any>)

        req.execute(
            forceRefresh = forceRefresh,
            queryParams = params,
            onResponse = WalletsResponseHandler(req, wrappedError, wrappedSuccess),
            onError = wrappedError
        )
    }

    /**
     * The loader is created once and reused; a running one is cancelled before it is run again.
     */
    fun restartPriceJob() {
        val current = pricesJob
        if (current != null) {
            current.cancel()
        } else {
            val task = PriceUpdateTask(this@PortfolioRepository)
            val loader = CancelableLoader(5)
            loader.listener = task
            pricesJob = loader
        }
        val job = pricesJob
        if (job != null) {
            job.run(null)
        }
    }

    /**
     * The loader is created once and reused; a running one is cancelled before it is run again.
     */
    fun restartWalletJob() {
        val current = walletsJob
        if (current != null) {
            current.cancel()
        } else {
            val listener = WalletUpdateListener(this@PortfolioRepository)
            val loader = CancelableLoader(11)
            loader.listener = listener
            walletsJob = loader
        }
        val job = walletsJob
        if (job != null) {
            job.run(null)
        }
    }

    fun loadBuyOrders(forceRefresh: Boolean, onComplete: () -> Unit, onError: (Any?) -> Unit) {
        // Logged out counts as completion, not an error.
        if (!api.isLoggedIn()) {
            onComplete.invoke()
            return
        }
        // A non-null buyOrders list, even an empty one, is treated as loaded.
        if (!forceRefresh && buyOrders != null) {
            onComplete.invoke()
            return
        }

        val req = TravelRulePendingDepositsRequest()
        val wrappedComplete = PendingDepositsReceivedCallback(this@PortfolioRepository, onComplete)
        val wrappedError = { error: PopupState, _: Boolean -> onError.invoke(error) }

        req.execute(
            forceRefresh = forceRefresh,
            onResponse = ApiResponseHandler2(req, wrappedError, wrappedComplete, 14),
            onError = wrappedError
        )
    }

    /** The total unrealised PnL of the user's open futures positions, in [currency]. */
    fun getUnrealisedPnl(currency: String): BigDecimal {
        val positions = api.futuresPositionsAssistant.positions ?: return BigDecimal.ZERO
        return positions.fold(BigDecimal.ZERO) { total, position -> total.add(position.getPnL(currency)) }
    }

    fun getWallet(currency: String): Wallet? {
        return wallets?.firstOrNull { it.currencyConfig.currencyType == currency }
    }

    /** The futures wallet of [currency], from the last loaded futures wallets. */
    fun findFuturesWallet(currency: String): Wallet? {
        return futuresWallets?.firstOrNull { it.currencyConfig.currencyType == currency }
    }

    fun getWalletPrice(currency: String, callback: (Any?) -> Unit) {
        loadWalletPrice(false, currency, callback)
    }

    fun loadWalletPrice(forceRefresh: Boolean, currency: String, callback: (Any?) -> Unit) {
        // Loaded or not, the callback gets the wallet of the currency that is held (or null).
        fetchWallets(forceRefresh) { _, _ -> callback.invoke(getWallet(currency)) }
    }

    fun fetchWallets(forceRefresh: Boolean, callback: (Any?, Any?) -> Unit) {
        if (!api.isLoggedIn()) {
            val state = PopupState()
            state.code = 1
            state.message = "User is not logged in."
            // The callback takes the wallet list first and the error second.
            callback.invoke(null, state)
            return
        }
        if (!forceRefresh && wallets != null) {
            callback.invoke(wallets, null)
            return
        }

        requestWalletData(
            forceRefresh,
            { wallets, _ -> callback.invoke(wallets, null) },
            { error, _ -> callback.invoke(null, error) }
        )
    }

    fun recalculateTotals() {
        val cached = cachedWallets
        // With no cached wallets, every total is reset, so net worth and cash percent become null.
        if (cached == null) {
            netWorth = null
            costBasis = BigDecimal.ZERO
            cashBalance = BigDecimal.ZERO
            cashPercent = null
            return
        }

        var sum = BigDecimal.ZERO
        cached.forEach { wallet ->
            val balance = wallet.totalBalance
            // Zero-balance wallets are skipped and keep their earlier price and value.
            if (balance.compareTo(BigDecimal.ZERO) == 0) return@forEach

            val value = convertToMarginCurrency(
                wallet.currencyConfig.currencyType,
                balance,
                baseCurrency,
                "inr"
            )
            // The converted figure is the value of the whole balance, so only the value is set
            // here; the per-unit price stays as recalculatePortfolio set it.
            wallet.currentValue = value
            sum = sum.add(value)
        }

        netWorth = sum.add(cashBalance)
        // Example: a cash balance of 250 against a cost basis of 1000 gives 25.00000000. A zero
        // cost basis gives 0 instead of dividing by zero.
        if (costBasis.compareTo(BigDecimal.ZERO) != 0) {
            cashPercent = cashBalance
                .multiply(BigDecimal("100"))
                .divide(costBasis, 8, RoundingMode.HALF_UP)
        } else {
            cashPercent = BigDecimal.ZERO
        }
    }

    /**
     * Recomputes wallet values in the base currency, the crypto subtotal, the PnL entries of
     * crypto wallets and the one-day change percentage of the whole portfolio.
     */
    fun recalculatePortfolio() {
        baseCurrency = AppSessionManager.current().baseCurrency()
        delistedCount = 0
        totalChange = BigDecimal.ZERO
        totalInvested = BigDecimal.ZERO
        hasUpdatingPrices = false

        val app = WazirApp.instance
        // This throws if WazirApp.instance is null, even when there are no wallets to process.
        val context = app!!.applicationContext

        // When there are no wallets this returns before the totals are reset, so portfolioValue,
        // cryptoValue and changePercent keep their previous values while delistedCount,
        // totalChange and totalInvested are already zeroed.
        val localWallets = wallets ?: return
        portfolioValue = BigDecimal.ZERO
        var tmpDayCost = BigDecimal.ZERO
        var tmpDayChange = BigDecimal.ZERO
        var tmpCryptoValue = BigDecimal.ZERO
        var tmpPortfolioValue = BigDecimal.ZERO

        // Iterate while holding the wallet list's lock.
        synchronized(localWallets) {
            localWallets.forEach { wallet ->
                val balance = wallet.totalBalance
                // Skip zero-balance wallets.
                if (balance.compareTo(BigDecimal.ZERO) == 0) return@forEach

                val currencyConfig = wallet.currencyConfig
                if (currencyConfig.delisted) delistedCount++

                // Price and value of the wallet in the active base currency.
                wallet.currentPrice = AppSessionManager.current().getConversionRate(
                    wallet.currencyConfig.currencyType,
                    baseCurrency
                )
                val currentValue = wallet.totalBalance.multiply(wallet.currentPrice)
                wallet.currentValue = currentValue
                tmpPortfolioValue = tmpPortfolioValue.add(currentValue)

                // Crypto subtotal is tracked separately from the total value.
                if (currencyConfig.category == "crypto") {
                    tmpCryptoValue = tmpCryptoValue.add(currentValue)
                }

                // Only crypto currencies not skipped from the portfolio take part in PnL tracking.
                if (currencyConfig.isCrypto && !currencyConfig.skipPortfolio) {
                    var buyPrice = buyPrices[wallet.currencyConfig.currencyType]

                    // Wallets without an all-time buy price never add to the totals. A placeholder
                    // is stored only after buy prices have loaded, and it is always marked
                    // updating because the map is non-empty at that point.
                    if (buyPrice?.allTimeBuyPrice == null) {
                        // No buy price known yet: once buy prices are loaded, add an updating placeholder.
                        if (buyPrices.isNotEmpty()) {
                            buyPrice = PnLBuyPrice(wallet.currencyConfig.currencyType).also { newPrice ->
                                newPrice.isUpdating = buyPrices.isNotEmpty()
                                buyPrices[wallet.currencyConfig.currencyType] = newPrice
                            }
                        }
                    } else {
                        val allTimePrice = buyPrice.allTimeBuyPrice
                        val quoteCurrency = buyPrice.quoteCurrency
                        // All-time buy price converted into the base currency.
                        val baseToPriceRate = if (allTimePrice != null && allTimePrice.compareTo(BigDecimal.ZERO) != 0) {
                            allTimePrice.multiply(AppSessionManager.current().getConversionRate(quoteCurrency, baseCurrency))
                        } else {
                            BigDecimal.ZERO
                        }

                        // Invested is balance times the all-time price in base currency. Example:
                        // 2 units at 40 give 80 invested; a current value of 100 gives a change of
                        // 20 and 0.2500 × 100 = 25.00000 percent.
                        buyPrice.invested = balance.multiply(baseToPriceRate)
                        buyPrice.change = currentValue.subtract(buyPrice.invested)

                        if (buyPrice.invested.compareTo(BigDecimal.ZERO) == 0) {
                            buyPrice.changePercent = context.getString(R.string.variable_percent_change_na)
                        } else {
                            var changePercent = BigDecimal.ZERO
                            try {
                                changePercent = buyPrice.change.divide(
                                    buyPrice.invested,
                                    4,
                                    RoundingMode.DOWN
                                ).multiply(BigDecimal("100.0"))
                            } catch (ignored: Exception) {
                            }

                            // A value equal to invested is shown with the down text.
                            if (currentValue.compareTo(buyPrice.invested) > 0) {
                                buyPrice.changePercent = (
                                    String.format(
                                        context.getString(R.string.variable_percent_string_change_up),
                                        AmountFormatter.formatAmount(
                                            changePercent.abs(),
                                            AmountFormatter.displayScale(changePercent.abs()),
                                            false,
                                            null
                                        )
                                    )
                                )
                            } else {
                                buyPrice.changePercent = (
                                    String.format(
                                        context.getString(R.string.variable_percent_string_change_down),
                                        AmountFormatter.formatAmount(
                                            changePercent.abs(),
                                            AmountFormatter.displayScale(changePercent.abs()),
                                            false,
                                            null
                                        )
                                    )
                                )
                            }
                        }

                        // Example: a recorded balance of 1.01 against 1.00 gives a ratio of
                        // 0.0100, which is above 0.005, so the price is marked updating.
                        if (buyPrice.balance != null && balance.compareTo(BigDecimal.ZERO) != 0) {
                            // Mark as updating when the recorded balance differs from the
                            // current one by more than a 0.005 ratio.
                            val delta = buyPrice.balance
                                ?.subtract(balance)
                                ?.abs()
                            // A balance too small to show as a float gives a ratio of zero, so it
                            // is not marked updating.
                            val ratio = if (balance.toFloat() == 0f) {
                                BigDecimal.ZERO
                            } else {
                                delta?.divide(balance, 4, RoundingMode.DOWN) ?: BigDecimal.ZERO
                            }
                            buyPrice.isUpdating = ratio.compareTo(BigDecimal("0.005")) > 0
                        } else {
                            buyPrice.isUpdating = false
                        }

                        totalChange = totalChange.add(buyPrice.change)
                        totalInvested = totalInvested.add(buyPrice.invested)

                        // Current value of the same currency in the shared repository's wallets.
                        val currencyType = wallet.currencyConfig.currencyType
                        // Day change uses the balance held by the repository that lazyHolder
                        // returns, while the day cost below uses this wallet's balance. If those
                        // balances differ, the day change reflects both the price move and the
                        // balance difference.
                        val apiWallet = AppSessionManager.current().walletsAssistant
                            .getWallet(currencyType)
                        val apiWalletValue = if (apiWallet != null) {
                            val apiBalance = apiWallet.totalBalance
                            if (apiBalance != null && apiBalance.compareTo(BigDecimal.ZERO) != 0) {
                                apiBalance.multiply(AppSessionManager.current().getConversionRate(currencyType, baseCurrency))
                            } else {
                                BigDecimal.ZERO
                            }
                        } else {
                            BigDecimal.ZERO
                        }

                        // One-day buy price converted into the base currency.
                        val oneDayBuyPrice = buyPrice.oneDayBuyPrice
                        val dailyQuoteCurrency = buyPrice.quoteCurrency
                        val dailyCostFx = if (oneDayBuyPrice != null && oneDayBuyPrice.compareTo(BigDecimal.ZERO) != 0) {
                            oneDayBuyPrice.multiply(
                                AppSessionManager.current().getConversionRate(dailyQuoteCurrency, baseCurrency)
                            )
                        } else {
                            BigDecimal.ZERO
                        }

                        val dailyCost = balance.multiply(dailyCostFx)
                        // Day change is the current value minus the cost at the one-day buy price.
                        // Example: balance 2 at a one-day price of 50 gives a cost of 100; a value
                        // of 110 adds 10 to the change and 100 to the cost.
                        tmpDayChange = tmpDayChange.add(apiWalletValue.subtract(dailyCost))
                        tmpDayCost = tmpDayCost.add(dailyCost)

                        buyPrices[wallet.currencyConfig.currencyType] = buyPrice
                    }

                    // Remember whether any buy price is still updating.
                    if (buyPrice != null && buyPrice.isUpdating) {
                        hasUpdatingPrices = true
                    }
                }
            }
        }

        changePercent = if (tmpDayCost.compareTo(BigDecimal.ZERO) == 0) {
            BigDecimal.ZERO
        } else {
            // FLOOR rounds negative ratios away from zero, so -0.12345 becomes -0.1235. With the
            // example above, 10 / 100 gives 0.1000, shown as 10.00000.
            tmpDayChange.divide(tmpDayCost, 4, RoundingMode.FLOOR)
                .multiply(BigDecimal("100.0"))
        }

        cryptoValue = tmpCryptoValue
        portfolioValue = tmpPortfolioValue
        // Holdings count only once buy prices have loaded, even if crypto value is positive.
        hasCryptoHoldings = buyPrices.isNotEmpty() && cryptoValue.compareTo(BigDecimal.ZERO) > 0
    }

    /** The wallets the dashboard's PnL item is about: the spot wallets (null before they are loaded). */
    val posWallets: List<Wallet>?
        get() = wallets

    /**
     * Set once the PnL figures are in place: the base currency they were calculated in, or null
     * while no buy prices are loaded.
     */
    val posPnlExchangeId: String?
        get() = if (buyPrices.isNotEmpty()) baseCurrency else null

    /** The PnL item's first step: (re)loads the wallets, callbacks as in requestWalletData. */
    fun getPosPnlStatus(forceRefresh: Boolean, onSuccess: (Any?, Any?) -> Unit, onError: (Any?, Any?) -> Unit) {
        requestWalletData(forceRefresh, onSuccess, onError)
    }

    /** The PnL item's second step: loads the buy prices, as fetchBuyPrices. */
    fun fetchPosPnl(callback: (Any?) -> Unit, forceRefresh: Boolean) {
        fetchBuyPrices(callback, forceRefresh)
    }

    /** The spot wallets: the same list as [wallets]. */
    var spotWallets: List<Wallet>?
        get() = wallets
        set(value) {
            wallets = value
        }

    /** The loaded buy prices by currency, as fetchBuyPrices hands them to its callback. */
    val snapshot: LinkedHashMap<String, PnLBuyPrice>
        get() = buyPrices

    /** Takes a loaded buy-price list (its PnLBuyPrice entries) and recalculates the portfolio. */
    fun applyList(list: List<*>) {
        setBuyPrices(list.filterIsInstance<PnLBuyPrice>())
    }

    /** Freshly loaded spot wallets become the list withCachedWallets and getCachedWallet hand out. */
    fun onSpotWalletsUpdated() {
        cachedWallets = wallets
    }

    /** Recomputes the portfolio figures and the totals from the wallets held. */
    fun recalculate() {
        recalculatePortfolio()
        recalculateTotals()
    }

    /** Screens told of wallet and figure changes (e.g. the portfolio row), in subscription order. */
    private val subscribers = java.util.concurrent.CopyOnWriteArrayList<(Any?) -> Unit>()

    /** Adds a listener of changes; with notifyNow it is also called at once with the figures held. */
    fun subscribe(listener: (Any?) -> Unit, notifyNow: Boolean) {
        subscribers.add(listener)
        if (notifyNow) listener(this)
    }

    /** Removes a listener added by subscribe, so a closed screen is no longer told of changes. */
    fun unsubscribe(listener: (Any?) -> Unit) {
        subscribers.remove(listener)
    }

    /** Tells the screens that the wallets and their figures changed. */
    fun notifyChanged() {
        LocalBroadcasts.send(Intent("Wallets_Updated"))
        subscribers.forEach { it(this) }
    }

    /** Stops the live wallet and price loaders (as before a new wallets request). */
    fun stopLoading() {
        walletsJob?.cancel()
        pricesJob?.cancel()
    }

    /** Reloads the wallets from the server (the wallet service's refresh); callbacks as in requestWalletData. */
    fun refresh(forceRefresh: Boolean, onSuccess: ((Any?, Any?) -> Unit)?, onError: ((Any?, Any?) -> Unit)?) {
        requestWalletData(forceRefresh, onSuccess ?: { _, _ -> }, onError)
    }

    /** Recomputes from what is held and tells the screens. */
    fun refresh() {
        recalculate()
        notifyChanged()
    }

    /**
     * A later entry for the same currency replaces an earlier one. A null list leaves the map
     * empty, so fetchBuyPrices will fetch again.
     */
    fun setBuyPrices(buyPrices: List<PnLBuyPrice>?) {
        val tempMap = LinkedHashMap<String, PnLBuyPrice>()
        if (buyPrices != null) {
            for (price in buyPrices) {
                tempMap[price.currency] = price
            }
        }
        // Assigning a new map means callers holding the old map do not see later placeholders.
        this.buyPrices = tempMap
        recalculatePortfolio()
    }

    /** The portfolio's value in [currency] (the older wallet list's form of convertPortfolioValue). */
    fun getPortfolioValue(currency: com.taldaria.wazirx.models.Currency): BigDecimal =
        convertPortfolioValue(currency.shortName.lowercase(java.util.Locale.ROOT))

    companion object {
        /** The signed-in session's portfolio (the one ServiceLocator hands out). */
        @JvmStatic
        fun getInstance(): PortfolioRepository = ServiceLocator.getInstance().getWalletsAssistant()
    }
}
