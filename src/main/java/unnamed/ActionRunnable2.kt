/*
 * Runs one of many unrelated small actions, chosen by targetIndex, so one Runnable type can be
 * posted to executors, handlers or the UI thread. Each branch casts param1 and param2 to the types
 * that branch expects and calls into them. A mismatched pair fails with ClassCastException when
 * the runnable runs, not when it is built. Branches share no state beyond the objects passed in.
 * Any index outside 0 to 28 falls to the touch-click branch at the end.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import co.belrabex.hypersnapsdk.utils.Utils
import com.taldaria.wazirx.models.Trade
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.models.futures.MyFuturesTrade
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.NoChildStateRecyclerView
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import com.taldaria.wazirx.views.exchange.spot.trade.TradeTerminal
import java.io.File
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * targetIndex selects the branch in run. param1 and param2 are kept as Any and only get a type
 * inside that branch, so their meaning differs for each index.
 */
class ActionRunnable2(
    @JvmField val targetIndex: Int,
    @JvmField val param1: Any,
    @JvmField val param2: Any,
) : Runnable {
    override fun run() {
        when (targetIndex) {
            0 -> {
                val repository = param1 as UserSessionManager
                val source = param2 as TrafficSource
                repository.refreshSession(source)
            }

            1 -> {
                val host = param1 as androidx.fragment.app.h0
                val holder = param2 as androidx.fragment.app.g0
                host.b.remove(holder)
                host.c.remove(holder)
            }

            2 -> {
                val host = param1 as TextureHolder
                val newTexture = param2 as SurfaceTexture

                // The old texture and surface are captured before they are reassigned, so they can
                // still be released after the players move to the new surface.
                val old = host.surfaceTexture
                val oldSurface = host.surface

                val newSurface = Surface(newTexture)
                host.surfaceTexture = newTexture
                host.surface = newSurface

                // Rebind new surface to existing players
                host.players.forEach {
                    // Every player is rebound before the old objects are released below, so no
                    // player is left pointing at a released surface.
                    it.exoPlayer.setVideoSurface(newSurface)
                }

                // Release the previous texture and surface
                old?.release()
                oldSurface?.release()
            }

            3 -> {
                // Only the first trade in the list is used. An empty list gives null, and then the
                // whole branch does nothing.
                val price = (param1 as ArrayList<Trade>).firstOrNull()
                val owner = param2 as SpotExchangeActivity
                price?.let { state ->
                    owner.apply {
                        updateLastPrice(
                            last = state.price
                        )
                        // If the trade fragment or its binding is null, the price input is left
                        // untouched, but the last price above is still updated.
                        tradeFragment?.binding?.let {
                            val terminal = it.settingsTask as TradeTerminal
                            terminal.binding.priceInput.setPrice(state.price)
                        }
                    }
                }
            }

            4 -> {
                val host = param1 as SpotMarketTabsFragment
                val mode = param2 as MarketListSortMode
                host.sortMarkets(mode)
            }

            5 -> {
                val fragment = param1 as SpotWalletsListFragment
                val popupState = param2 as PopupState

                // The list is cleared with empty data before the empty state is shown, so no stale
                // wallets remain behind it.
                fragment.updateWalletList(
                    hideSmallAssets = false,
                    walletList = emptyList(),
                    inrPriceList = emptyList(),
                    assetOrders = emptyList()
                )

                // The retry callback starts both the wallet fetch and the INR info fetch on every
                // click.
                fragment.binding.apply {
                    (walletList as RecyclerView).visibility = View.INVISIBLE

                    (emptyState as EmptyStateView).bindState(
                        content = popupState,
                        onRetryClick = {
                            fragment.viewModel.fetchSpotWallets()
                            fragment.viewModel.fetchInrInfo()
                        }
                    )
                }
            }

            6 -> {
                val request = param1 as OutputSurfaceRequest
                val consumerRef = param2 as AtomicReference<Consumer3>

                // get() is read when the task runs, so whichever consumer the reference holds at
                // that moment receives the wrapped request.
                consumerRef.get().accept(ResultCallbackWrapper(request))
            }

            7 -> {
                val host = param1 as ListenerHolder2
                val listener = param2 as Listener2
                host.listeners.remove(listener)
            }

            8 -> {
                val host = param1 as CaptureCallbackHolder
                val error = param2 as CaptureError
                // The error goes to the registered callback. Only when there is none is the
                // warning raised instead.
                host.callback?.onError(error) ?: FailureThrower.warn(
                    message = "One and only one callback is allowed."
                )
            }

            9 -> {
                val bitmap = param2 as Bitmap
                param1 as CaptureCallbackHolder
                // A missing callback here drops the bitmap without any error.
                param1.callback?.onPostviewBitmapAvailable(bitmap)
            }

            10 -> {
                param2 as SavedImage
                param1 as CaptureCallbackHolder
                // requireNonNull throws NullPointerException when no callback is registered, so
                // this branch fails loudly where the postview branch skips.
                Objects.requireNonNull(param1.callback).onImageSaved(param2)
            }

            11 -> {
                val router = param1 as TestInAppEventRouter
                val event = param2 as InAppEvent
                router.handleTrigger(event)
            }

            // Case 12
            12 -> {
                val holder = param1 as SessionHolder3
                val handle = param2 as CallbackHandle
                // The identity check means a stale handle from an earlier session does nothing.
                // Only the handle currently held clears the session.
                if (holder.handle != null && holder.handle === handle) {
                    holder.handle = null
                    holder.session = null
                    // The closeable is closed only for the owning handle, and nulled so a later run
                    // does not close it twice.
                    holder.closeable?.let {
                        it.close()
                        holder.closeable = null
                    }
                }
            }

            // Case 13
            13 -> {
                val eh = param1 as Ref.ObjectRef<CancellableScope>
                val mh = param2 as Ref.ObjectRef<CancellableScope>
                // Both scopes are cancelled with no cause. Each element is read when the task
                // runs, so a scope assigned into the ref after this runnable was built is the one
                // cancelled.
                CoroutineScopeFactory.cancel(
                    completedProgress = eh.element, cause = null
                )
                CoroutineScopeFactory.cancel(
                    completedProgress = mh.element, cause = null
                )
            }

            // Case 14
            14 -> {
                val task = param1 as TaskRunner
                val latch = param2 as CountDownLatch
                // countDown sits in finally, so a thread waiting on the latch is released even if
                // the task throws.
                try {
                    task.run()
                } finally {
                    latch.countDown()
                }
            }

            15 -> {
                val controller = param1 as InAppManager
                val item = param2 as Item
                (controller.emptyState as ItemAdapter).insertItem(item, 3)
            }

            16 -> {
                val fragment = param1 as TradeHistoryFragment
                val freshTrades = param2 as ArrayList<MyFuturesTrade>

                // The empty state is hidden and the list is shown before the new trades are
                // merged.
                fragment.binding.apply {
                    (emptyState as EmptyStateView).visibility = View.INVISIBLE
                    (tradesList as NoChildStateRecyclerView).visibility = View.VISIBLE
                }

                // Each new trade is inserted at index 0, which reverses the incoming order. For
                // [A, B], B ends up first, then A, then the older trades.
                fragment.tradeHistoryAdapter?.let { adapter ->
                    for (trade in freshTrades) {
                        adapter.trades.add(0, trade)
                    }
                    // Keep only the 50 newest trades
                    if (adapter.trades.size > 50) {
                        // Example: 48 existing trades plus 5 new gives 53, so the copy keeps
                        // indexes 0 to 49 and drops the 3 oldest. A new ArrayList is made because
                        // subList is only a view of the old list.
                        adapter.trades = ArrayList(adapter.trades.subList(0, 50))
                    }
                    // The adapter refresh is posted to the UI thread. Nothing is posted if the
                    // adapter's fragment or activity is gone.
                    adapter.fragment?.activity?.runOnUiThread(UiActionRunnable(adapter, 29))
                }
            }

            17 -> {
                val fragment = param1 as MarketTradesFragment
                val newTrades = param2 as ArrayList<Trade>

                fragment.binding.apply {
                    (scheduler as EmptyStateView).visibility = View.INVISIBLE
                    (dataStore as RecyclerView).visibility = View.VISIBLE
                }

                fragment.adapter?.let { adapter ->
                    for (trade in newTrades) {
                        // needsAnimation is set on every incoming trade before it is inserted. The
                        // same order reversal and 50-row trim as the futures branch apply here.
                        trade.needsAnimation = true
                        (adapter.trades as ArrayList<Trade>).add(0, trade)
                    }
                    // Keep only the 50 newest trades
                    if ((adapter.trades as ArrayList<Trade>).size > 50) {
                        adapter.trades = ArrayList((adapter.trades as ArrayList<Trade>).subList(0, 50))
                    }
                    (adapter.fragment as MarketTradesFragment?)?.activity
                        ?.runOnUiThread(ListActionRunnable(adapter, 1))
                }
            }

            // Case 18

            18 -> {
                val task = param1 as Runnable
                val executor = param2 as SerialExecutor2
                try {
                    task.run()
                } finally {
                    // scheduleNext runs in finally, so the executor moves on to its next queued
                    // task even when this one throws.
                    executor.scheduleNext()
                }
            }

            // Case 19

            19 -> {
                val presenter = param1 as Presenter
                val binding = param2 as ServiceBinding2
                presenter.bind(
                    view = binding.service, config = binding.config
                )
            }

            20 -> {
                val runner = param1 as MainThreadScope
                val task = param2 as Runnable

                // Marks the current thread while the task runs
                val flag = runner.threadLocal
                // The flag is removed in finally, so a pooled thread is not left marked for later
                // tasks after this one ends or throws.
                flag.set(java.lang.Boolean.TRUE)
                try {
                    task.run()
                } finally {
                    flag.remove()
                }
            }

            21 -> {
                val proxy = param1 as ParamHolder
                val blocks = param2 as List<ContentBlock>
                val store = proxy.store as BlockStore

                // The key is cast to String, so a key of any other type fails here before anything
                // is stored.
                val spaceKey = proxy.key as String

                store.put(spaceKey, blocks)
            }

            22 -> {
                Utils.notifySaved(param1 as Utils.FileOperationCallback, param2 as File)
            }

            23 -> {
                val audio = param1 as ControllerHolder
                val player = param2 as PlaybackSession
                // The comparison is by identity, so a session that was already replaced does not
                // reset the newer current player.
                if (player === audio.currentPlayer) {
                    audio.resetPlayer()
                }
            }

            24 -> {
                // The handle is removed from both the observer list and the handles collection, so
                // neither keeps it.
                val metadata = param1 as ObserverHandle
                val config = param2 as CaptureConfigBuilder
                (config.observerHolder.observers as ArrayList<ObserverHandle>).remove(metadata)
                config.handles.remove(metadata)
            }

            25 -> {
                val adContainer = param1 as PlayerOwner
                val config = adContainer.adConfig as AdConfig
                val container = param2 as RelativeLayout
                // Building and loading the video share one try block. A throw from any of those
                // steps is logged and counted as a load failure below.
                try {
                    val request = config.request
                    AbstractAndroidBackend.log(request.backend, 1, null, null, AdCallback(adContainer, 5), 6)
                    val ad = config.ad
                    val videoLoader = AdComponents.controller(request).videoLoader
                    val payload = VideoRequestFactory.create(ad, request)
                    AbstractAndroidBackend.log(request.backend, 0, null, null, AdCallback(adContainer, 7), 7)
                    videoLoader.load(config.context, payload, container)
                } catch (error: Throwable) {
                    AbstractAndroidBackend.log(config.request.backend, 1, error, null, AdCallback(adContainer, 8), 4)
                    // This runs only when the load path throws.
                    AdComponents.statsTracker(config.request).updateBackendStatistics(config.ad, "IMP_VDO_LOAD_FLR")
                }
            }

            26 -> {
                param2 as MediaRequest
                param1 as EventSource2
                // The media request is queued on the player's request queue rather than handled
                // here.
                RequestQueues.submit(param1.player.exoPlayer.requestQueue, param2)
            }

            27 -> {
                param2 as PlayerEvent
                param1 as EventSource2
                val exoPlayer = param1.player.exoPlayer
                // The last event is stored before listeners are notified, so a listener that reads
                // it sees the new value.
                exoPlayer.lastPlayerEvent = param2
                exoPlayer.listeners.sendEvent(25, PlayerEventDispatch(param2))
            }

            28 -> {
                param2 as Monitor
                param1 as EventSource2
                // Empty block only acquires and releases the monitor
                synchronized(param2) {
                }

                // The report is built from the period the tracker holds when this task runs, not
                // when it was posted.
                val reporter = param1.player.exoPlayer.eventReporter
                val eventInfo = reporter.createEventInfo(reporter.periodTracker.currentPeriod as PeriodId)
                reporter.report(eventInfo, 1020, ReportAction(eventInfo, param2, 11))
            }

            else -> {
                // Any targetIndex not listed above, including negative values, lands here with a
                // touch event and a view.
                val event = param1 as MotionEvent
                val native = param2 as View
                // Only ACTION_UP counts. Down and move events are ignored, so at most one click
                // fires per gesture.
                if (event.action == MotionEvent.ACTION_UP) {
                    val outRect = Rect(0, 0, native.width, native.height)
                    // The point is tested against a rect from 0,0 to the view's size, so the
                    // coordinates are taken as view-local. Rect.contains excludes the right and
                    // bottom edges, so with a width of 100 an x of 99 clicks and an x of 100 does
                    // not.
                    if (outRect.contains(event.x.toInt(), event.y.toInt())) {
                        native.performClick()
                    }
                }
            }
        }
    }
}
