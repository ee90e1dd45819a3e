/*
 * Serves several unrelated callbacks from one Function1, choosing the behaviour by id: saving an
 * auto top-up result, showing an available balance, refreshing favourite widgets, pruning map
 * entries, and two placement steps. first and second carry the captured objects and are cast back
 * in each branch. value is a captured integer whose role differs per branch. The secondary
 * constructors fix id to 0, 5 and 2.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import com.taldaria.wazirx.views.widget.favoriteWidget.FavoriteWidget
import java.math.BigDecimal

class WidgetUpdateLambda(
    val first: Any?,
    val value: Int,
    val second: Any?,
    val id: Int
) : Function1<Any?, Any?> {

    constructor(value: Int, first: FuturesSettingsPresenter, second: FuturesSettingsView) :
        this(first, value, second, 0)

    constructor(first: qzc, second: PackedBoundsLayout, value: Int) :
        this(first, value, second, 5)

    constructor(widget: FavoriteWidget, context: Context, manager: AppWidgetManager, value: Int) :
        this(context, value, manager, 2)

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val presenter = first as FuturesSettingsPresenter
                val view = second as FuturesSettingsView
                val result = p1 as AutoTopUpResult
                // Only the latest request updates the stored setting
                if (value != presenter.activeRequestId) {
                    return Unit
                }
                val enabled = result.enabled
                // The flag is stored as the text "true" or "false" before the presenter reloads
                // with a follow-up action for the view.
                AppPreferences.putString("Futures_Auto_Top_Up_Enabled", enabled.toString())
                presenter.reload(true, DeferredAction(17, view, result))
                return Unit
            }

            1 -> {
                val activity = first as BrokerOrderBuySellActivity
                val config = second as CurrencyConfig
                val wallet = p1 as Wallet?
                val string = activity.getString(com.taldaria.wazirx.R.string.variable_amount)
                // A null wallet shows a zero balance instead of failing.
                val balance: BigDecimal = wallet?.balance ?: BigDecimal.ZERO
                activity.availableBalance = balance
                val textView = activity.binding.availableBalanceText
                TextFormatting.setFormattedText(
                    arrayOf<Any?>(AmountFormatter.format(balance, 0, value, true, true, config)),
                    1,
                    string,
                    textView
                )
                return Unit
            }

            2 -> {
                val context = first as Context
                val manager = second as AppWidgetManager
                // All favourite widgets are refreshed first, then the single widget whose id is
                // value.
                FavoriteWidget.updateWidgets(context, manager)
                FavoriteWidget.updateWidget(value, manager, context)
                return Unit
            }

            3 -> {
                val scope = first as f1a
                val map = second as p38
                val composition = p1 as i92
                // Pruning runs only when scope.e equals value, the map is still scope.f, and the
                // composition is a p92.
                if (scope.e == value && map == scope.f && composition is p92) {
                    val metadata = map.a
                    // Metadata words are scanned in groups of eight one-byte slots; with fewer
                    // than two words, nothing is scanned.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var word = metadata[groupIndex]
                            // Skip groups whose slots are all empty or deleted
                            if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                // Every group but the last checks 8 slots. When groupIndex equals
                                // lastIndex, the difference is 0, its inversion is negative, and
                                // the shift gives 1, so only 7 slots are checked before the loop
                                // stops.
                                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A slot is visited only when its low byte is below 128. The
                                    // word shifts right by 8 after each slot, and the entry index
                                    // is groupIndex * 8 + slot.
                                    if ((word and 0xffL) < 128L) {
                                        val index = (groupIndex shl 3) + slot
                                        val key = map.b[index]
                                        // An entry whose stored value differs from value gets
                                        // tbf.d applied with the observations, key and scope. For
                                        // an if3 key, tbf.e runs on composition.j when
                                        // observations.b(key) is false, and scope.g receives the
                                        // key. The map entry is removed last.
                                        val remove = map.c[index] != value
                                        if (remove) {
                                            val observations = composition.g
                                            tbf.d(observations, key, scope)
                                            if (key is if3) {
                                                if (!observations.b(key)) {
                                                    tbf.e(composition.j, key)
                                                }
                                                scope.g?.k(key)
                                            }
                                        }
                                        if (remove) {
                                            map.g(index)
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                }
                return Unit
            }

            4 -> {
                val state = first as dpa
                val placeable = second as PackedBoundsLayout
                val scope = p1 as ec9
                var offset = state.a.a.g()
                // The offset is clamped to 0..value and negated. For example, offset 30 with value
                // 20 gives a shift of -20, used as y when horizontal is true and as x otherwise.
                if (offset < 0) {
                    offset = 0
                }
                val shift = -(if (offset <= value) offset else value)
                val horizontal = state.b
                val x = if (horizontal) 0 else shift
                val y = if (!horizontal) 0 else shift
                scope.a = true
                ec9.k(scope, placeable, x, y)
                scope.a = false
                return Unit
            }

            else -> {
                val owner = first as qzc
                val placeable = second as PackedBoundsLayout
                val scope = p1 as ec9
                val ownerValue = owner.b
                val scrollState = owner.a
                val ownerSpec = owner.c
                val layoutResult = owner.d.invoke() as h2c?
                val rect = shf.a(scope, ownerValue, ownerSpec, layoutResult?.a, false, placeable.a)
                scrollState.a(wu8.Vertical, rect, value, placeable.b)
                // The placeable goes at minus the rounded scroll value; for example, a scroll of
                // 12.6 places it at y = -13.
                ec9.j(scope, placeable, 0, Math.round(-scrollState.a.g()))
                return Unit
            }
        }
    }
}
