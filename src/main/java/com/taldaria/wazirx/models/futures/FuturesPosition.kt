/*
 * Models one futures position and derives its live figures from stored entry data. Companion
 * parsers build a position from a long-key attribute map or a short-key socket map, returning null
 * unless id, symbol, exchange config and the required enum fields all resolve. Assigning markPrice
 * recomputes unrealised PnL in quote currency, in the preferred currency and as a percent of
 * margin, so entry price, quantity, margin and conversion rate should be set first. The margin,
 * margin-ratio and liquidation helpers read the same fields plus limits from exchangeInfo, and the
 * remaining-quantity check pulls open orders through ServiceLocator.
 */
package com.taldaria.wazirx.models.futures

import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.futures.FuturesOrder.FuturesOrderPlaceType
import com.taldaria.wazirx.models.futures.FuturesOrder.FuturesOrderSubType
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Date
import java.util.Locale
import unnamed.AdjustMarginType
import unnamed.DateParser
import unnamed.convertToMarginCurrency
import unnamed.PositionSide
import unnamed.ServiceLocator
import unnamed.multiplyByRate
import unnamed.roundDown
import unnamed.roundUp

/**
 * positionId is kept as a String but is parsed back with toLong when matching orders, so it must
 * hold a numeric id.
 */
class FuturesPosition(val positionId: String, val exchangeInfo: FuturesExchangeInfo) {

    var positionStatus: FuturesPositionStatus? = null
    var contractType: FuturesOrder.FuturesOrderContractType? = null
    var marginType: FuturesMarginType? = null
    var entryPrice = BigDecimal.ZERO
    var leverage: Int? = null
    var liquidationPrice = BigDecimal.ZERO
    var margin = BigDecimal.ZERO
    var positionSize = BigDecimal.ZERO
    var positionType = FuturesPositionType.SHORT
    /**
     * Only the companion parsers write this, from the realizedProfit key; no calculation here
     * reads it.
     */
    private var realizedPnl = BigDecimal.ZERO
    var stopLoss: BigDecimal? = null
    var takeProfit: BigDecimal? = null
    var quantity = BigDecimal.ZERO
    var createdAt: Date? = null
    /**
     * Written only by calculateUnrealisedPnL, which runs on each markPrice assignment.
     */
    var unrealisedPnLPercentage = BigDecimal.ZERO
        private set
    /**
     * Publicly writable, but the next markPrice assignment overwrites it.
     */
    var unrealisedPnLAmountInQuoteCurrency = BigDecimal.ZERO
    var unrealisedPnLAmountInPreferredCurrency = BigDecimal.ZERO
        private set

    /**
     * Storing the field before calling calculateUnrealisedPnL matters because the calculation
     * reads markPrice; later changes to entryPrice, quantity or margin are not reflected until
     * markPrice is assigned again.
     */
    var markPrice = BigDecimal.ZERO
        set(value) {
            field = value
            calculateUnrealisedPnL()
        }

    var autoTopUp: Boolean = false
    /**
     * Defaults to ONE, so getPnL and getMargin in the margin currency return the quote amount
     * unchanged when no rate was parsed.
     */
    var marginConversionRate = BigDecimal.ONE

    val isOpen: Boolean
        get() {
            return positionStatus == FuturesPositionStatus.OPEN
        }

    /**
     * Example for LONG with entry 100, mark 110 and quantity 2 gives 20; with margin 50 the
     * percentage is 20 / 50 * 100 = 40. SHORT flips the subtraction, so the same prices give -20.
     */
    private fun calculateUnrealisedPnL() {
        unrealisedPnLAmountInQuoteCurrency = when (positionType) {
            FuturesPositionType.LONG -> {
                markPrice.subtract(entryPrice).multiply(quantity).roundDown(exchangeInfo.quoteMarginCurrencyConfig.precision)
            }
            FuturesPositionType.SHORT -> {
                entryPrice.subtract(markPrice).multiply(quantity).roundDown(exchangeInfo.quoteMarginCurrencyConfig.precision)
            }
        }

        // Resolved through getPnL, so a preferred currency equal to the quote or margin currency
        // skips the general conversion.
        unrealisedPnLAmountInPreferredCurrency = getPnL(ServiceLocator.instance().preferredCurrency)
        // The margin check avoids division by zero; a position with no margin reports zero
        // percent.
        unrealisedPnLPercentage = if (margin > BigDecimal.ZERO) unrealisedPnLAmountInQuoteCurrency
                .divide(margin, MathContext.DECIMAL128)
                .multiply(BigDecimal("100"))
        else
            BigDecimal.ZERO
    }

    /**
     * Branches are tried in order, so if quoteCurrency equals marginCurrency the unconverted quote
     * branch wins and marginConversionRate is ignored.
     */
    fun getPnL(currency: String? = null): BigDecimal {
        return when (currency) {
            null -> unrealisedPnLAmountInQuoteCurrency
            exchangeInfo.quoteCurrency -> unrealisedPnLAmountInQuoteCurrency
            exchangeInfo.marginCurrency -> unrealisedPnLAmountInQuoteCurrency.multiply(marginConversionRate)
            else -> {
                convertToMarginCurrency(exchangeInfo.quoteCurrency, unrealisedPnLAmountInQuoteCurrency, currency, exchangeInfo.marginCurrency)
            }
        }
    }

    /**
     * Returns null rather than an empty list when the shared order list is null or empty;
     * otherwise keeps orders whose positionId and exchange both match this position, skipping
     * orders without a positionId.
     */
    private fun openOrders(): List<FuturesOrder>? {
        val sessionManager = ServiceLocator.instance()
        val taskScheduler = sessionManager.getFuturesOrders()
        val positionExchange = exchangeInfo.exchange
        val positionId = this.positionId.toLong()
        val allOrders = taskScheduler.orders
        return if (!allOrders.isNullOrEmpty()) {
            val filteredOrders = ArrayList<FuturesOrder>()
            for (order in allOrders) {
                val currentPositionId = order.positionId ?: continue
                if (currentPositionId == positionId && order.exchangeConfig.exchange == positionExchange) {
                    filteredOrders.add(order)
                }
            }
            filteredOrders
        } else null
    }

    /**
     * PRIMARY orders are looked up with the POSITION place type, while stop-loss and take-profit
     * pass null for it; the search is keyed by exchange and sub type.
     */
    private fun openOrders(subType: FuturesOrderSubType): List<FuturesOrder>? {
        val sessionManager = ServiceLocator.instance()
        return when (subType) {
            FuturesOrderSubType.PRIMARY -> {
                sessionManager.getFuturesOrders()
                        .findOrders(exchangeInfo.exchange, subType, FuturesOrderPlaceType.POSITION)
            }
            FuturesOrderSubType.STOP_LOSS, FuturesOrderSubType.TAKE_PROFIT -> {
                sessionManager.getFuturesOrders()
                        .findOrders(exchangeInfo.exchange, subType, null)
            }
        }
    }

    /**
     * Returns zero when leverage is unknown. Example: entry 100, quantity 2, buffer 10%, leverage
     * 4 gives requiredMargin 200 * 1.1 / 4 = 55; margin 80 with non-negative PnL leaves 25,
     * returned as 24.75 after the 0.99 factor.
     */
    fun calculateReducibleMargin(): BigDecimal {
        val leverage = this.leverage
        if (leverage != null) {
            val precision = exchangeInfo.quoteMarginCurrencyConfig.precision
            val marginBufferRatio = exchangeInfo.marginBufferPercent.divide(BigDecimal("100"))
            val allowedReduceMarginRatio = exchangeInfo.reduceMarginAllowedRatioPercent.divide(BigDecimal("100"))
            val positionInitialValue = entryPrice.multiply(quantity)
            val requiredMargin = positionInitialValue.multiply((BigDecimal.ONE.add(marginBufferRatio))).divide(BigDecimal(leverage), 8, RoundingMode.HALF_UP).roundUp(precision)
            val positionCurrentValue = markPrice.multiply(quantity)
            val marginMinusRequiredMargin = when {
                // When PnL is negative its absolute value, grown by the allowed reduce ratio, is
                // held back too: with PnL -10 and ratio 20%, 80 - 12 - 55 = 13, returned as 12.87.
                unrealisedPnLAmountInQuoteCurrency >= BigDecimal.ZERO -> margin.subtract(requiredMargin).roundDown(precision)
                else -> margin.subtract(unrealisedPnLAmountInQuoteCurrency.abs().multiply((BigDecimal.ONE.add(allowedReduceMarginRatio)))).subtract(requiredMargin).max(BigDecimal.ZERO).roundDown(precision)
            }

            // The negative check matters only for the non-negative PnL branch, since the other
            // branch is already clamped by max.
            return if (marginMinusRequiredMargin < BigDecimal.ZERO) BigDecimal.ZERO else marginMinusRequiredMargin.multiply(BigDecimal("0.99"))

        } else {
            return BigDecimal.ZERO
        }
    }

    /**
     * Uses the same currency resolution order as getPnL, applied to margin instead of PnL.
     */
    fun getMargin(currency: String? = null): BigDecimal {
        return when (currency) {
            null -> margin
            exchangeInfo.quoteCurrency -> margin
            exchangeInfo.marginCurrency -> margin.multiply(marginConversionRate)
            else -> {
                convertToMarginCurrency(exchangeInfo.quoteCurrency, margin, currency, exchangeInfo.marginCurrency)
            }
        }
    }

    /**
     * Tries a direct rate from fromCurrency to toCurrency first; the local marginConversionRate
     * shadows the property, which is left unchanged.
     */
    fun getMarginInPreferedCurrency(fromCurrency: String, balance: BigDecimal, toCurrency: String, marginCurrency: String = "inr", conversationRate: BigDecimal): BigDecimal {
        val sessionManager = ServiceLocator.instance()
        val dynamicConfig = sessionManager.dynamicConfig

        val availableInLeveragedCurrency = balance.multiply(conversationRate)

        var marginConversionRate = dynamicConfig.getMarginConversionRate(fromCurrency.uppercase(Locale.ROOT), toCurrency.uppercase(Locale.ROOT))

        if (marginConversionRate > BigDecimal.ZERO) {
            // A positive direct rate is used as a divisor, with scale 10 and FLOOR rounding.
            return balance.divide(marginConversionRate, 10, RoundingMode.FLOOR)
        } else {// fall back to converting through the margin currency
            marginConversionRate = dynamicConfig.getMarginConversionRate(marginCurrency.uppercase(Locale.ROOT), fromCurrency.uppercase(Locale.ROOT))

            if (marginConversionRate > BigDecimal.ZERO) {
                val toMarginCurrency = balance.multiply(marginConversionRate)
                // A zero intermediate amount short-circuits to zero without calling
                // multiplyByRate.
                return if (toMarginCurrency.compareTo(BigDecimal.ZERO) != 0)
                    marginCurrency.multiplyByRate(toCurrency, toMarginCurrency)
                else
                    BigDecimal.ZERO
            } else {
                // Last resort when neither configured rate is positive: converts straight from
                // fromCurrency with multiplyByRate, again returning zero for a zero balance.
                return if (balance.compareTo(BigDecimal.ZERO) == 0) BigDecimal.ZERO else fromCurrency.multiplyByRate(toCurrency, balance)
            }
        }
    }

        /**
         * Returns zero when leverage is unknown. Example: positionSize 400, leverage 4, buffer 10%
         * gives requiredMargin 110; a maintenance percentage of 5 gives 5.5; margin 100 with PnL
         * +10 yields 5.5 / 110 * 100 = 5.
         */
        fun calculateMarginRatio(): BigDecimal {
            val leverage = this.leverage
            if (leverage != null) {
                val precision = exchangeInfo.quoteMarginCurrencyConfig.precision
                val marginBufferRatio = exchangeInfo.marginBufferPercent.multiply(BigDecimal("0.01"))
                val requiredMargin = this.positionSize.divide(java.math.BigDecimal.valueOf(leverage.toLong()), 10, RoundingMode.HALF_UP).abs().multiply((BigDecimal.ONE.add(marginBufferRatio))).roundUp(precision)
                val maintenanceMargin = requiredMargin.multiply(exchangeInfo.getMaintenanceMarginPercentage(leverage)).abs().divide(BigDecimal("100"), 10, RoundingMode.HALF_UP).roundUp(precision)

                // Profit enlarges the denominator, while a loss is added to the numerator instead:
                // with PnL -10 the ratio is (5.5 + 10) / 100 * 100 = 15.5; stripTrailingZeros
                // turns 5.00 into 5.
                return if (unrealisedPnLAmountInQuoteCurrency >= BigDecimal.ZERO) {
                    maintenanceMargin.divide(margin.add(unrealisedPnLAmountInQuoteCurrency), 10, RoundingMode.HALF_UP).multiply(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
                } else {
                    maintenanceMargin.subtract(unrealisedPnLAmountInQuoteCurrency).divide(margin, 10, RoundingMode.HALF_UP).multiply(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
                }
            } else {
                return BigDecimal.ZERO
            }
    }

    /**
     * Liquidation price is a bankruptcy part from margin plus a maintenance part, both signed by
     * direction. Leverage must be set, since the !! throws otherwise, and quantity must be
     * non-zero for the divisions.
     */
    fun calculateNewLiquidationPrice(adjustMarginType: AdjustMarginType, adjustedMargin: BigDecimal): BigDecimal {
        val precision = exchangeInfo.quoteMarginCurrencyConfig.precision
        val pricePrecision = exchangeInfo.pricePrecision
        // For SHORT the -1 makes the denominator negative, so the margin term is added to
        // entryPrice instead of subtracted.
        val positionSizeSign = when (positionType) {
            FuturesPositionType.SHORT -> BigDecimal("-1")
            FuturesPositionType.LONG -> BigDecimal.ONE
        }

        // REDUCE can drive newMargin to zero or below; no lower bound is applied.
        val newMargin = when (adjustMarginType) {
            AdjustMarginType.ADD -> adjustedMargin.add(margin)
            AdjustMarginType.REDUCE -> margin.subtract(adjustedMargin)
        }

        val marginBuffer = BigDecimal.ONE.add(exchangeInfo.marginBufferPercent.multiply(BigDecimal("0.01")))
        val denominator = quantity.multiply(positionSizeSign).multiply(marginBuffer)

        // Example LONG: entry 100, quantity 2, new margin 25, buffer 1.1 gives 25 / 2.2 =
        // 11.36363636, so the bankruptcy part is 88.63636364 before roundUp with pricePrecision.
        val bankruptcyPartOfLiquidationPrice = when (positionType) {
            FuturesPositionType.SHORT -> entryPrice.subtract(newMargin.divide(denominator, 8, RoundingMode.HALF_UP)).roundDown(pricePrecision)
            FuturesPositionType.LONG -> entryPrice.subtract(newMargin.divide(denominator, 8, RoundingMode.HALF_UP)).roundUp(pricePrecision)
        }

        // Same chain as calculateMarginRatio: positionSize 200 at leverage 10 gives 20, times 1.1
        // is 22, times a 5% maintenance rate is 1.1.
        val maintenanceMargin = this.positionSize.divide(BigDecimal.valueOf(leverage!!.toLong()), 8, RoundingMode.HALF_UP)
                .abs()
                .multiply(marginBuffer)
                .roundUp(precision)
                .multiply(exchangeInfo.getMaintenanceMarginPercentage(leverage ?: 0))
                .divide(BigDecimal("100"), 8, RoundingMode.HALF_UP)
                .abs()
                .roundUp(precision)

        // Continuing the example, 1.1 / 2 = 0.55 is added for LONG, giving about 89.19; for SHORT
        // the sign makes it subtract.
        val maintenanceMarginPartOfLiquidationPrice = maintenanceMargin
                .multiply(positionSizeSign)
                .divide(quantity, 8, RoundingMode.HALF_UP)
                .roundUp(pricePrecision)

        return when (positionType) {
            FuturesPositionType.SHORT -> bankruptcyPartOfLiquidationPrice.add(maintenanceMarginPartOfLiquidationPrice).roundDown(pricePrecision)
            FuturesPositionType.LONG -> bankruptcyPartOfLiquidationPrice.add(maintenanceMarginPartOfLiquidationPrice).roundUp(pricePrecision)
        }
    }

    /**
     * Starts from quantity and adjusts by the unfilled volume (volume minus executedVolume) of
     * open orders of the given sub type, falling back to the full quantity when there are none.
     */
    fun getRemainingQuantity(selectedState: FuturesOrder.FuturesOrderSubType): BigDecimal {
        val allOrders = this.openOrders(selectedState)
        if (allOrders.isNullOrEmpty()) return this.quantity
        var opposingOrdersRemainingQuantity = this.quantity
        when (positionType) {
            // For SHORT, BUY orders close the position so they reduce what remains and SELL orders
            // add to it. Example: quantity 5 with a BUY of volume 3, executed 1, leaves 3.
            FuturesPositionType.SHORT -> {

                for (opposingOrder in allOrders) {
                    when (opposingOrder.transactionType) {
                        OrderTransactionType.BUY -> opposingOrdersRemainingQuantity = opposingOrdersRemainingQuantity.subtract(opposingOrder.volume.subtract(opposingOrder.executedVolume))
                        OrderTransactionType.SELL -> opposingOrdersRemainingQuantity = opposingOrdersRemainingQuantity.add(opposingOrder.volume.subtract(opposingOrder.executedVolume))
                    }
                }

            }
            // LONG mirrors SHORT: SELL orders reduce the remainder and BUY orders add to it.
            FuturesPositionType.LONG -> {
                for (opposingOrder in allOrders) {
                    when (opposingOrder.transactionType) {
                        OrderTransactionType.BUY -> opposingOrdersRemainingQuantity = opposingOrdersRemainingQuantity.add(opposingOrder.volume.subtract(opposingOrder.executedVolume))
                        OrderTransactionType.SELL -> opposingOrdersRemainingQuantity = opposingOrdersRemainingQuantity.subtract(opposingOrder.volume.subtract(opposingOrder.executedVolume))
                    }
                }
            }
        }
        // Clamped so over-covered positions report zero rather than a negative amount.
        return if (BigDecimal.ZERO >= opposingOrdersRemainingQuantity) BigDecimal.ZERO else opposingOrdersRemainingQuantity
    }

    companion object {

        /**
         * Parses the long-key form. Id, symbol, exchange config, status, contract type, margin
         * type and position type are required; any missing one yields null.
         */
        fun init(attributes: Map<String, Any>?): FuturesPosition? {
            val attributes = attributes ?: return null
            val positionId = (attributes["id"] as? Number) ?: return null
            val symbol = (attributes["symbol"] as? String) ?: return null
            val sessionManager = ServiceLocator.instance()
            val exchangeInfo = sessionManager.dynamicConfig.getFuturesExchangeConfig(symbol) ?: return null

            FuturesPositionStatus.find((attributes["positionStatus"] as? String))?.let { positionStatus ->
                FuturesOrder.FuturesOrderContractType.find(attributes["contractType"] as? String)?.let { contractType ->
                    FuturesMarginType.find(attributes["marginType"] as? String)?.let { marginType ->
                        FuturesPositionType.find(attributes["positionType"] as? String)?.let { positionType ->
                            val position = FuturesPosition(positionId.toInt().toString(), exchangeInfo)
                            position.positionStatus = positionStatus
                            position.contractType = contractType
                            position.marginType = marginType
                            position.positionType = positionType

                            (attributes["entryPrice"] as? String)?.let {
                                DateParser.parseDecimal(it)?.let {
                                    position.entryPrice = it
                                }
                            }
                            (attributes["leverage"] as? Number)?.let {
                                position.leverage = it.toInt()
                            }
                            (attributes["liquidationPrice"] as? String)?.let {
                                DateParser.parseDecimal(it)?.let {
                                    position.liquidationPrice = it
                                }
                            }
                            (attributes["margin"] as? String)?.let {
                                DateParser.parseDecimal(it)?.let {
                                    position.margin = it
                                }
                            }

                            (attributes["positionSize"] as? String)?.let {
                                DateParser.parseDecimal(it)?.let {
                                    position.positionSize = it
                                }
                            }
                            (attributes["realizedProfit"] as? String)?.let {
                                DateParser.parseDecimal(it)?.let {
                                    position.realizedPnl = it
                                }
                            }

                            (attributes["quantity"] as? String)?.let {
                                DateParser.parseDecimal(it)?.let {
                                    position.quantity = it
                                }
                            }
                            (attributes["createdAt"] as? String)?.let {
                                // createdAt must match the given pattern, with no zone or
                                // fractional seconds, or it stays null.
                                DateParser.parseDate(it, "yyyy-MM-dd'T'HH:mm:ss")?.let {
                                    position.createdAt = it
                                }
                            }

                            (attributes["autoTopUp"] as? Boolean)?.let {
                                position.autoTopUp = it
                            }
                            (attributes["marginConversionRate"] as? String)?.let {
                                DateParser.parseDecimal(it)?.let {
                                    position.marginConversionRate = it
                                }
                            }

                            // markPrice is not assigned here, so all unrealised PnL fields stay
                            // zero until a caller sets it.
                            return position
                        }
                    }
                }
            }
            return null
        }

        /**
         * Parses the short-key socket form; only status and position type are required, so
         * contractType and marginType stay null and realizedPnl keeps its default.
         */
        fun initWithSocketData(attributes: Map<String, Any>?): FuturesPosition? {
            val attributes = attributes ?: return null
            val positionId = (attributes["i"] as? Number) ?: return null
            val symbol = (attributes["s"] as? String) ?: return null
            val sessionManager = ServiceLocator.instance()
            val exchangeInfo = sessionManager.dynamicConfig.getFuturesExchangeConfig(symbol) ?: return null

            FuturesPositionStatus.find(attributes["X"] as? String)?.let { positionStatus ->
                FuturesPositionType.find(attributes["ps"] as? String)?.let { positionType ->
                    val position = FuturesPosition(positionId.toInt().toString(), exchangeInfo)
                    position.positionStatus = positionStatus
                    position.positionType = positionType

                    (attributes["ep"] as? String)?.let {
                        DateParser.parseDecimal(it)?.let {
                            position.entryPrice = it
                        }
                    }
                    (attributes["l"] as? Number)?.let {
                        position.leverage = it.toInt()
                    }
                    (attributes["lp"] as? String)?.let {
                        DateParser.parseDecimal(it)?.let {
                            position.liquidationPrice = it
                        }
                    }
                    (attributes["m"] as? String)?.let {
                        DateParser.parseDecimal(it)?.let {
                            position.margin = it
                        }
                    }

                    (attributes["S"] as? String)?.let {
                        DateParser.parseDecimal(it)?.let {
                            position.positionSize = it
                        }
                    }

                    (attributes["q"] as? String)?.let {
                        DateParser.parseDecimal(it)?.let {
                            position.quantity = it
                        }
                    }
                    (attributes["E"] as? String)?.let {
                        DateParser.parseDate(it, "yyyy-MM-dd'T'HH:mm:ss")?.let {
                            position.createdAt = it
                        }
                    }

                    (attributes["atu"] as? Boolean)?.let {
                        position.autoTopUp = it
                    }
                    (attributes["mcr"] as? String)?.let {
                        DateParser.parseDecimal(it)?.let {
                            position.marginConversionRate = it
                        }
                    }

                    return position
                }
            }
            return null
        }
    }

    enum class FuturesPositionStatus(val value: String) {

        OPEN("open"),
        CLOSED("closed"),
        LIQUIDATED("liquidated"),
        ;

        companion object {
            /**
             * Matching is exact and case-sensitive on the lower-case value; null or unknown input
             * returns null, which makes the parsers return null.
             */
            fun find(x: String?): FuturesPositionStatus? {
                for (type in values()) {
                    if (type.value == x) {
                        return type
                    }
                }
                return null
            }
        }
    }

    enum class FuturesPositionType(val value: String) {

        SHORT("short"),
        LONG("long"),
        ;

        /**
         * Maps each side to its opposite.
         */
        fun reverseType(): FuturesPositionType {
            return when (this) {
                SHORT -> LONG
                LONG -> SHORT
            }
        }

        /**
         * One-to-one mapping onto PositionSide.
         */
        fun tradeDirection(): PositionSide {
            return when (this) {
                SHORT -> PositionSide.SHORT
                LONG -> PositionSide.LONG
            }
        }

        companion object {
            /**
             * Same exact, case-sensitive lookup as FuturesPositionStatus.find; null or unknown
             * input returns null.
             */
            fun find(x: String?): FuturesPositionType? {
                for (type in values()) {
                    if (type.value == x) {
                        return type
                    }
                }
                return null
            }
        }
    }

}
