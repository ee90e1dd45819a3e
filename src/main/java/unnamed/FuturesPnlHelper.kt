/*
 * Holds helpers for the futures screens. One path either opens an INR transfer from the spot
 * wallet to the futures wallet or shows an alert dialog anchored on a balance view, asking for an
 * app unlock first when access is not allowed. It also builds take-profit and stop-loss percentage
 * levels and turns them into arrow labels. It sends a signed PATCH that switches auto top-up for a
 * position. Finally, it converts an amount between currencies through a cascade of configured
 * rates. buildChartLabels combines calculatePnlLevels2 with buildLevelLabels.
 */
@file:JvmName("FuturesPnlHelper")

package unnamed

import android.content.Context
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenWalletFundTransferAction
import com.taldaria.wazirx.models.action.UnlockAppAction
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.futures.FuturesOrder
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * An INR quote market skips the dialog entirely and opens a SPOT-to-FUTURES transfer for "inr".
 * Any other market goes on to showRiskAlertDialog, which may still stop at the unlock step.
 */
fun showInrTransferOrUnlock(context: Context, exchangeInfo: FuturesExchangeInfo) {
    if (exchangeInfo.isInrQuoteMarket()) {
        OpenWalletFundTransferAction(
            Wallet.WalletType.SPOT,
            Wallet.WalletType.FUTURES,
            "inr",
        ).trigger(context, null)
        return
    }
    showRiskAlertDialog(context, exchangeInfo)
}

fun showRiskAlertDialog(context: Context, exchangeInfo: FuturesExchangeInfo) {
    // When access is not allowed, no dialog is built here. UnlockCallback gets the same context
    // and exchangeInfo, and the method returns.
    if (!ServiceLocator.getInstance().isAccessAllowed()) {
        UnlockAppAction().trigger(
            context,
            UnlockCallback(context, exchangeInfo),
        )
        return
    }

    // Filled once the dialog is created, so the view callback can reach it
    val dialog = Ref.ObjectRef<AppDialog>()
    // BalanceInfoState gets the Ref while it is still empty. The dialog is stored in it before
    // show(), so callbacks raised after the dialog appears can reach it.
    val viewCallback = BalanceInfoState(dialog, context)
    val marginBalanceView = FuturesBalanceView(context, exchangeInfo, viewCallback)

    val builder = AppDialogBuilder(context, ServiceLocator.getInstance().themeResId)
    val params = builder.params
    params.dialogType = DialogType.ALERT
    // Both values are density-scaled sizes, truncated to whole pixels. At density 2.75, 16 gives
    // 44.0 and 20 gives 55.
    params.dimAmount = (16.0f * context.resources.displayMetrics.density).toInt().toFloat()
    params.gravity = (20.0f * context.resources.displayMetrics.density).toInt()
    builder.setAnchorView(marginBalanceView)
    params.textColor =
        ColorUtils.getThemeColor(
            context.theme,
            ServiceLocator.getInstance().themeResId,
            intArrayOf(R.attr.main_bg_surface_alt),
            0,
            0,
        )
    params.scrimColor =
        ColorUtils.getThemeColor(
            context.theme,
            ServiceLocator.getInstance().themeResId,
            intArrayOf(R.attr.form_dialog_background),
            0,
            0,
        )
    // createDialog must come after every params field is set, because the builder reads them when
    // it creates the dialog.
    val createdDialog = builder.createDialog()
    dialog.element = createdDialog

    createdDialog.show()
}

/**
 * The sign is dropped, and direction is carried only by the arrow. Whole numbers lose their
 * decimal part, so -5.0 becomes "5", while -2.5 stays "2.5".
 */
fun buildLevelLabels(arrow: String, deltas: List<Double>): List<PercentageTabItem> =
    deltas.map { delta ->
        val magnitude = Math.abs(delta)
        val label = if (magnitude % 1.0 == 0.0) magnitude.toInt().toString() else magnitude.toString()
        PercentageTabItem(label, arrow)
    }

/**
 * Percent levels, five per list. Stop-loss tiers use inclusive upper bounds on modeAmount: 10 gets
 * the first list, 11 the second, and anything above 150 gets an empty list. SHORT lists are the
 * LONG lists negated, and PRIMARY goes to FailureThrower.fail.
 */
fun calculatePnlLevels2(
    subType: FuturesOrder.FuturesOrderSubType,
    positionSide: PositionSide,
    modeAmount: Int,
): List<Double> =
    when (positionSide) {
        PositionSide.LONG ->
            when (subType) {
                // PRIMARY orders have no percentage levels, so only TAKE_PROFIT and STOP_LOSS
                // produce lists.
                FuturesOrder.FuturesOrderSubType.PRIMARY ->
                    FailureThrower.fail("calculatePnlLevels() must not be called with PRIMARY type")

                FuturesOrder.FuturesOrderSubType.TAKE_PROFIT ->
                    listOf(0.5, 1.0, 2.5, 5.0, 10.0)

                FuturesOrder.FuturesOrderSubType.STOP_LOSS ->
                    when {
                        // Higher modeAmount values give tighter stop-loss levels. For example, 60
                        // passes the 10, 25 and 50 bounds and takes the <= 75 list. Zero or
                        // negative values take the first list.
                        modeAmount <= 10 ->
                            listOf(-0.5, -1.0, -2.5, -5.0, -7.5)
                        modeAmount <= 25 ->
                            listOf(-0.5, -1.0, -2.0, -3.0, -3.5)
                        modeAmount <= 50 ->
                            listOf(-0.5, -0.75, -1.0, -1.25, -1.5)
                        modeAmount <= 75 ->
                            listOf(-0.25, -0.5, -0.75, -1.0, -1.25)
                        modeAmount <= 150 ->
                            listOf(-0.2, -0.3, -0.4, -0.5, -0.6)
                        else ->
                            listOf<Double>()
                    }
            }

        PositionSide.SHORT ->
            when (subType) {
                FuturesOrder.FuturesOrderSubType.PRIMARY ->
                    FailureThrower.fail("calculatePnlLevels() must not be called with PRIMARY type")

                FuturesOrder.FuturesOrderSubType.TAKE_PROFIT ->
                    listOf(-0.5, -1.0, -2.5, -5.0, -10.0)

                FuturesOrder.FuturesOrderSubType.STOP_LOSS ->
                    when {
                        modeAmount <= 10 ->
                            listOf(0.5, 1.0, 2.5, 5.0, 7.5)
                        modeAmount <= 25 ->
                            listOf(0.5, 1.0, 2.0, 3.0, 3.5)
                        modeAmount <= 50 ->
                            listOf(0.5, 0.75, 1.0, 1.25, 1.5)
                        modeAmount <= 75 ->
                            listOf(0.25, 0.5, 0.75, 1.0, 1.25)
                        modeAmount <= 150 ->
                            listOf(0.2, 0.3, 0.4, 0.5, 0.6)
                        else ->
                            listOf<Double>()
                    }
            }
    }

/**
 * The success callback receives the raw response body. The error handler forwards only the
 * PopupState and ignores the Boolean.
 */
fun updateAutoTopUp(
    positionId: String,
    enabled: Boolean,
    onSuccess: (String?) -> Unit,
    onError: (PopupState?) -> Unit,
) {
    val request = object : ApiRequest("futures_auto_top_up") {}
    request.method = HttpMethod.PATCH

    request.url = "https://x.exchange.example/wfapi/v1/positions/auto-top-up"

    val responseConsumer = { body: String ->
        onSuccess(body)
    }
    val errorHandler = { error: PopupState, _: Boolean ->
            onError(error)
    }

    // A linked map keeps the fields in insertion order: positionId, then autoTopUp. Signing runs
    // on the filled map before the request is executed.
    val params = linkedMapOf<String, Any?>()
    params["positionId"] = positionId
    params["autoTopUp"] = enabled

    RequestSigner.addSignature(params)
    request.execute(
        formParams = params,
        onResponse = responseConsumer,
        onError = errorHandler,
    )
}

/**
 * Four strategies are tried in order, and a rate counts only when it is above zero. First, amount
 * is multiplied by a direct quote-to-margin rate. Second, amount is divided by the reverse rate,
 * floored at 10 decimals, so 1 / 0.012 gives 83.3333333333. Third, amount is multiplied by a
 * base-to-margin rate and passed to ForexConverter. Last, ForexConverter converts from margin to
 * quote directly.
 */
fun convertToMarginCurrency(
    marginCurrency: String,
    amount: BigDecimal,
    quoteCurrency: String,
    baseCurrency: String,
): BigDecimal {
    val dynamicConfig = ServiceLocator.getInstance().dynamicConfig
    // Currency codes are uppercased with Locale.ROOT, so the lookup key does not depend on the
    // device language.
    val directRate = dynamicConfig.getMarginConversionRate(
        quoteCurrency.uppercase(Locale.ROOT),
        marginCurrency.uppercase(Locale.ROOT),
    )
    if (directRate.compareTo(BigDecimal.ZERO) > 0) {
        return amount.multiply(directRate)
    }
    val inverseRate = dynamicConfig.getMarginConversionRate(
        marginCurrency.uppercase(Locale.ROOT),
        quoteCurrency.uppercase(Locale.ROOT),
    )
    if (inverseRate.compareTo(BigDecimal.ZERO) > 0) {
        return amount.divide(inverseRate, 10, RoundingMode.FLOOR)
    }
    val accountCurrencyRate = dynamicConfig.getMarginConversionRate(
        baseCurrency.uppercase(Locale.ROOT),
        marginCurrency.uppercase(Locale.ROOT),
    )
    if (accountCurrencyRate.compareTo(BigDecimal.ZERO) > 0) {
        val converted = amount.multiply(accountCurrencyRate)
        // A zero product returns ZERO at once instead of calling ForexConverter.
        return if (converted != null && converted.compareTo(BigDecimal.ZERO) != 0) {
            ForexConverter.convert(baseCurrency, quoteCurrency, converted)
        } else {
            BigDecimal.ZERO
        }
    }
    // A zero amount returns ZERO without going to ForexConverter.
    return if (amount.compareTo(BigDecimal.ZERO) == 0) {
        BigDecimal.ZERO
    } else {
        ForexConverter.convert(marginCurrency, quoteCurrency, amount)
    }
}

/**
 * The level lists are always LONG take-profit and SHORT stop-loss, whatever positionSide is; only
 * the arrows swap. A modeAmount above 150 gives an empty stop-loss label list.
 */
fun buildChartLabels(positionSide: PositionSide, modeAmount: Int): PnlLevelLabels {
    val longTpLevels = calculatePnlLevels2(
        subType = FuturesOrder.FuturesOrderSubType.TAKE_PROFIT,
        positionSide = PositionSide.LONG,
        modeAmount = modeAmount,
    )
    val shortSlLevels = calculatePnlLevels2(
        subType = FuturesOrder.FuturesOrderSubType.STOP_LOSS,
        positionSide = PositionSide.SHORT,
        modeAmount = modeAmount,
    )

    val (tpArrow, slArrow) = when (positionSide) {
        PositionSide.LONG -> Pair("▲", "▼")
        PositionSide.SHORT -> Pair("▼", "▲")
    }
    return PnlLevelLabels(
        buildLevelLabels(tpArrow, longTpLevels),
        buildLevelLabels(slArrow, shortSlLevels),
    )
}
