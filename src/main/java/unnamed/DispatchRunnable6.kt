/*
 * Bundles an int argument with a target object, and run performs one of many unrelated actions
 * chosen by the kind code. Each branch casts target to the type it expects, so a kind that does
 * not match the target's type throws ClassCastException at run time. The argument's meaning
 * depends on the branch: a thread priority, buffer size, list position, tab index, icon size,
 * chart type, stored version or clip width. The fields are fixed at construction, so the same
 * instance can be posted more than once and does the same work each time.
 */
package unnamed

import android.graphics.Rect
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.sidesheet.SideSheetBehavior
import com.taldaria.wazirx.views.custom.WalletBalanceView
import com.taldaria.wazirx.views.exchange.futures.charts.model.FuturesChartAdditionalProperties
import com.taldaria.wazirx.views.exchange.spot.charts.model.ChartAdditionalProperties
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.trading.marketlist.cryptocategory.view.CryptoCategoryHeaderView
import java.math.BigDecimal
import java.util.function.IntConsumer
import zendesk.ui.android.common.button.ButtonView
import zendesk.ui.android.conversation.actionbutton.ActionButtonView

class DispatchRunnable6 : Runnable {
    /**
     * Any kind outside 0 to 21 falls to the last branch, which expects a WalletBalanceView target.
     */
    val kind: Int
    val argument: Int
    val target: Any?

    constructor(argument: Int, target: Any?, kind: Int) {
        this.kind = kind
        this.argument = argument
        this.target = target
    }

    /**
     * This constructor always builds a kind 12 runnable with a TrackHost target.
     */
    constructor(host: TrackHost, argument: Int, flag: Boolean) {
        this.kind = 12
        this.target = host
        this.argument = argument
    }

    constructor(target: Any?, argument: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override fun run() {
        val target = this.target
        val argument = this.argument
        when (kind) {
            0 -> ActionButtonView.y(target as ActionButtonView, argument)
            1 -> {
                val runnable = target as Runnable
                // The priority is set on whatever thread runs this object, before the wrapped
                // runnable starts, and stays on that thread after it returns.
                Process.setThreadPriority(argument)
                runnable.run()
            }
            2 -> (target as IntConsumer).accept(argument)
            3 -> (target as AudioFocusDispatcher).listener.onAudioFocusChange(argument)
            4 -> {
                val owner = (target as PlayerCallbackHolder).owner
                val controller = owner.player.stateController
                val update = RequestToken(argument)
                // The check requires that this runs on the controller handler's looper; the
                // counter increment and the post below happen only after it passes.
                Preconditions2.checkState(Looper.myLooper() == (controller.handlerWrapper as HandlerWrapper).handler.looper)
                controller.pendingOperations++
                controller.post(TaskDispatcher4(19, controller, update))
                val previousValue = controller.currentValue as Int?
                controller.applyValue(argument)
            }
            5 -> {
                val bufferedAudioStream = target as BufferedAudioStream
                val oldSize = bufferedAudioStream.bufferSize
                // The size changes and is logged only when the raw argument differs from the
                // current size; with 4 bytes per frame, a request of 1030 becomes 1030 / 4 * 4 =
                // 1028. A frame size of zero makes the integer division throw ArithmeticException.
                if (oldSize != argument) {
                    val frameSize = bufferedAudioStream.bytesPerFrame
                    // Round the requested size down to a whole number of frames
                    bufferedAudioStream.bufferSize = argument / frameSize * frameSize
                    ErrorLogger.log(
                        "BufferedAudioStream",
                        StringUtils2.buildMessage(oldSize, "Update buffer size from ", " to ").append(bufferedAudioStream.bufferSize).toString()
                    )
                }
            }
            6 -> ButtonView.z(target as ButtonView, argument)
            7 -> (target as IntCallback).onResult(argument)
            8 -> {
                val callback = ((target as CallbackRelay).source as CallbackSource).callback as ValueCallback2?
                if (callback != null) {
                    callback.onValue(argument)
                }
            }
            9 -> {
                val chartState = target as SpotChartState
                // The argument is saved as text and then read back: 3 is stored as "3" and gives
                // chart type 3, while -1 gives -1 on reading and selects AREA.
                AppPreferenceStore.putString("Wazirx_User_Chart_Type", argument.toString())
                val savedType = AppPreferenceStore.getString("Wazirx_User_Chart_Type")?.toIntOrNull() ?: -1
                chartState.chartType = if (savedType >= 0) {
                    AppPreferenceStore.getString("Wazirx_User_Chart_Type")?.toIntOrNull() ?: -1
                } else {
                    ChartAdditionalProperties.ChartType.AREA.value
                }
            }
            10 -> {
                val cryptoCategoryHeaderView = target as CryptoCategoryHeaderView
                val layoutManager = (cryptoCategoryHeaderView.binding.categoryList as RecyclerView).layoutManager
                val linearLayoutManager = layoutManager as? LinearLayoutManager
                // Only a LinearLayoutManager can start this scroll; with any other layout manager
                // nothing happens.
                if (linearLayoutManager != null) {
                    val context = cryptoCategoryHeaderView.context
                    val carouselSmoothScroller = CarouselSmoothScroller(context, 1)
                    carouselSmoothScroller.setTargetPosition(argument)
                    linearLayoutManager.startSmoothScroll(carouselSmoothScroller)
                }
            }
            11 -> {
                val codecCallback = target as CodecCallback
                val reset = codecCallback.codecReset
                val encoder = codecCallback.encoder
                // After a reset the input index is not queued, only logged with a warning.
                if (reset) {
                    ErrorLogger.warn(encoder.tag, "Receives input frame after codec is reset.")
                } else {
                    // States with ordinals 0, 7 and 8 drop the index silently, ordinals 1 to 6
                    // queue it and process input at once, and any other ordinal is reported.
                    when (encoder.state.ordinal) {
                        0, 7, 8 -> {}
                        1, 2, 3, 4, 5, 6 -> {
                            encoder.freeInputIndices.offer(argument)
                            encoder.processInput()
                        }
                        else -> Logger9.reportUnknown(encoder.state, "Unknown state: ")
                    }
                }
            }
            12 -> {
                val host = target as TrackHost
                val dispatcher = host.eventDispatcher
                // slots[argument] is read before anything is sent, so an out-of-range argument
                // throws IndexOutOfBoundsException and no event is dispatched.
                val slotIndex = (host.slots[argument].info as SlotInfo).index
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1033, ChartSeriesAxis3(3))
            }
            13 -> {
                val loader = target as CachedStoreLoader
                val instance = loader.sdkInstance
                LogHelper.log(instance.logger, 0, null, null, FlagErrorTask(loader, 15), 7)
                try {
                    val store = StorageProvider.repositoryFor(loader.context, instance).localStore.preferences as VersionedStore
                    // If the stored version differs from the argument, the stored values are
                    // replaced with the empty set and the cache is left unfilled; if they match,
                    // every stored value is copied into the cache.
                    if (store.storedVersion() != argument) {
                        LogHelper.log(instance.logger, 0, null, null, FlagErrorTask(loader, 16), 7)
                        store.replaceValues(EmptyValues.instance)
                    } else {
                        loader.cache.putAll(store.storedValues())
                    }
                } catch (e: Throwable) {
                    LogHelper.log(instance.logger, 1, e, null, FlagErrorTask(loader, 17), 4)
                }
            }
            14 -> {
                val chartState = target as FuturesChartState
                // Follows the same save-then-read pattern as kind 9, using the futures key and the
                // futures AREA value as the fallback.
                AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Type", argument.toString())
                val savedType = AppPreferenceStore.getString("Wazirx_User_Futures_Chart_Type")?.toIntOrNull() ?: -1
                chartState.chartType = if (savedType >= 0) {
                    AppPreferenceStore.getString("Wazirx_User_Futures_Chart_Type")?.toIntOrNull() ?: -1
                } else {
                    FuturesChartAdditionalProperties.ChartType.AREA.value
                }
            }
            15 -> (target as HomeActivity).selectWalletsPage(argument)
            16 -> (target as MaterialButton).setIconSize(argument)
            17 -> {
                val fragment = (target as OrdersHostFragment).orderListFragment
                if (fragment != null) {
                    val adapter = fragment.adapter
                    // The item is removed only when the index is valid for the list. The adapter
                    // is told the row at argument + 1 was removed, so list index 0 is reported as
                    // adapter position 1.
                    if (adapter != null && adapter.orders.size > argument) {
                        adapter.orders.removeAt(argument)
                        adapter.notifyItemRemoved(argument + 1)
                    }
                    val currentAdapter = fragment.adapter
                    // A missing adapter counts as an empty list, so the empty view is shown in
                    // that case too.
                    val remaining = if (currentAdapter != null) currentAdapter.orders else ArrayList<Any?>()
                    if (remaining != null && remaining.isEmpty()) {
                        fragment.execute(ShowEmpty(fragment, 2))
                    }
                }
            }
            18 -> (target as IndexHandler).handle(argument)
            19 -> {
                val sideSheetBehavior = target as SideSheetBehavior<*>
                val view = sideSheetBehavior.p?.get() as View?
                if (view != null) {
                    sideSheetBehavior.z(view, argument, false)
                }
            }
            20 -> (target as MarketTabsController).selectTab(argument)
            21 -> {
                val callback = (target as CaptureProgressNotifier).callback
                if (callback != null) {
                    callback.onCaptureProcessProgressed(argument)
                }
            }
            else -> {
                val walletBalanceView = target as WalletBalanceView
                // A positive argument becomes the clip width. Otherwise the width is 0 when the
                // wallet is missing or its value is zero or below, and 1 when the value is
                // positive: an argument of 0 with a balance of 5 gives 1.
                var clipWidth = 1
                if (argument > 0) {
                    clipWidth = argument
                } else {
                    val comparison = walletBalanceView.wallet?.currentValue?.compareTo(BigDecimal.ZERO) ?: 0
                    if (comparison <= 0) {
                        clipWidth = 0
                    }
                }
                val revealView = walletBalanceView.binding.revealView
                val height = walletBalanceView.binding.revealView.height
                // Clipping to this rectangle shows only a strip clipWidth pixels wide at the left
                // edge of revealView.
                revealView.clipBounds = Rect(0, 0, clipWidth, height)
            }
        }
    }
}
