/*
 * Runs one of many unrelated deferred actions, chosen by the integer x given at construction, on
 * the object obj given with it. Each branch casts obj to the type it expects, so the caller must
 * pair the right object with the right code. A mismatch throws ClassCastException when run is
 * called, not at construction. Codes without their own branch, such as 29 or a negative number,
 * fall to the last branch and treat obj as a FuturesTradeHistoryAdapter. The class keeps no state
 * beyond this pair, so posting one instance again repeats the same action.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.ui.PlayerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.taldaria.wazirx.models.action.GetUserFeedbackAction
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm
import com.taldaria.wazirx.views.travel_rule.SelectedPendingDepositsView
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONObject

internal class DelayedTask2 : Runnable {
    private val obj: Any
    private val x: Int

    constructor(obj: Any, x: Int) {
        this.obj = obj
        this.x = x
    }

    /**
     * Writes every queued item to preferences as one string, with each item followed by the
     * separator. Items a and b with a comma separator store "a,b,", and an empty deque stores an
     * empty string.
     */
    private fun saveJoinedStrings() {
        val service = obj as JoinedStringStore
        val items = service.items as ArrayDeque<String>
        // Holding the deque's lock stops threads that lock the same deque from changing it
        // mid-iteration; apply writes the preferences asynchronously.
        synchronized(items) {
            val editor = (service.prefs as SharedPreferences).edit()
            val key = service.key as String
            val builder = StringBuilder()
            for (item in items) {
                builder.append(item)
                builder.append(service.separator as String)
            }
            editor.putString(key, builder.toString()).apply()
        }
    }

    override fun run() {
        when (x) {
            0 -> {
                val delayHandler2 = obj as PendingCounter
                delayHandler2.count--
            }
            1 -> {
                val handler = obj as PlaybackController
                handler.stopPlayback()
            }
            2 -> {
                val videoView = obj as PlayerView
                videoView.invalidate()
            }
            3 -> {
                val basePool = obj as RenderJob
                basePool.flush()
            }
            4 -> {
                val owner = obj as ProcessLifecycleOwner
                val registry = owner.f
                // ON_PAUSE is sent only when b is zero, and sending it sets c. ON_STOP then needs
                // both a at zero and c set, and sets d after it is sent, so a stop can follow a
                // pause from this run or an earlier one.
                if (owner.b == 0) {
                    owner.c = true
                    registry.handleEvent(LifecycleEvent.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.handleEvent(LifecycleEvent.ON_STOP)
                    owner.d = true
                }
            }
            5 -> {
                val radialTimePickerView = obj as RadialViewGroupBase
                radialTimePickerView.initViews()
            }
            7 -> {
                val batchingQueue = obj as BatchingQueue
                try {
                    val enqueueScheduled = batchingQueue.stopped
                    val waitQueue = batchingQueue.queue
                    // The stopped flag is raised under its own lock before the queue is drained.
                    synchronized(enqueueScheduled) {
                        enqueueScheduled.target = true
                    }

                    while (!waitQueue.isEmpty()) {
                        // A null poll ends the loop even if isEmpty returned false just before.
                        val batch = (waitQueue.poll() as List<*>?) ?: break
                        val dispatcher =
                            PushHelper
                                .obtain(batchingQueue.context, batchingQueue.dispatcher)
                        dispatcher.dispatch(batch)
                    }
                } catch (th: Throwable) {
                    // Failures are ignored
                }
                // This line is reached whether or not a dispatch threw, so the flag is lowered
                // after every run.
                batchingQueue.stopped.setTarget(false)
            }
            8 -> {
                val timeoutManager = obj as ThemeRefresher
                ThemeRefresher.refresh(timeoutManager)
            }
            9 -> {
                val videoController = obj as LayoutRefresher
                videoController.refresh()
            }
            10 -> {
                val codeFragment = obj as BoundViewHolder
                // Focus is requested before the soft keyboard is asked for, with SHOW_IMPLICIT. If
                // the input method service is not available, the safe cast yields null and no
                // keyboard is shown.
                val pinView = codeFragment.binding.editText as EditText
                pinView.requestFocus()
                val lifecycleOwner = codeFragment.binding
                val imm = (lifecycleOwner.editText as EditText).context.getSystemService(
                    Context.INPUT_METHOD_SERVICE,
                ) as? InputMethodManager
                imm?.showSoftInput(lifecycleOwner.editText as EditText, InputMethodManager.SHOW_IMPLICIT)
            }
            12 -> {
                saveJoinedStrings()
            }
            14 -> {
                val delayHandler = obj as Delimiter
                // isPending is cleared before anything else, so any scheduleSettle call below
                // starts from a cleared flag. While the drag helper still reports settling, the
                // same targetState is scheduled again instead of applied; otherwise x is called
                // with it only when h equals 2.
                delayHandler.isPending = false
                val mBehavior = delayHandler.sheet as SideSheetBehavior<*>
                val dragHelper = mBehavior.i
                if (dragHelper != null && dragHelper.isSettling()) {
                    delayHandler.scheduleSettle(delayHandler.targetState)
                } else if (mBehavior.h == 2) {
                    mBehavior.x(delayHandler.targetState)
                }
            }
            15 -> {
                val action = obj as Unit2
                val userAccountManager = action.manager as UserAccountManager2
                // pendingStart is set before the state check, so it stays true even when the
                // manager is not yet STARTED and start is skipped.
                userAccountManager.pendingStart = true

                if (userAccountManager.state === AccountProvider.STARTED) {
                    userAccountManager.start()
                }
            }
            17 -> {
                val tracker = obj as SpotMarketTabsFragment
                // Either the adapter or its fragment may be null, and then nothing is refreshed.
                tracker.pagerAdapter?.fragment?.refreshList()
            }
            18 -> {
                val holder = obj as ProgressBinding
                val states = holder.viewStates
                if (states != null) {
                    for (state in states.values) {
                        state.reset()
                    }
                }
            }
            19 -> {
                val subject = obj as Closeable2
                subject.close()
            }
            11 -> {
                val profileRpcImpl = obj as SelectedPendingDepositsView
                SelectedPendingDepositsView.updateAdapterSizing(profileRpcImpl)
            }
            16 -> {
                val filter = obj as TextureHolder
                // Players are detached from the surface only when one exists, and before the
                // texture and surface are released. The fields are then nulled, so a second run
                // finds nothing to release.
                val surface = filter.surface
                if (surface != null) {
                    val playerRefs = filter.playerRefs as CopyOnWriteArrayList<PlayerRef>
                    for (playerRef in playerRefs) {
                        playerRef.player.setSurface(null)
                    }
                }
                filter.surfaceTexture?.release()
                surface?.release()
                filter.surfaceTexture = null
                filter.surface = null
            }
            13 -> {
                val builder = obj as AlertDialog.Builder
                // The dialog is built and shown in one step when this runs, so it must run on the
                // UI thread.
                builder.create().show()
            }
            20 -> {
                val configuration = obj as SwipeRefreshLayout
                configuration.l()
            }
            22 -> {
                val fragment = obj as TextInputLayout
                val wrapper = fragment.e
                wrapper.requestLayout()
            }
            21 -> {
                val adContainer = obj as OverlayController
                val bg = adContainer.overlayView
                // The overlay is removed only if its parent is a ViewGroup; a view with no parent
                // is left as it is.
                val parent = bg.parent
                (parent as? ViewGroup)?.removeView(bg)
            }
            6 -> {
                val doSync1 = obj as ResultWrapper
                val setupComponents = doSync1.result as DiffResult
                // Only an incomplete setup is retried. The log names the retry count, and a
                // SetupTask with code 24 is registered on the recorder's pending future, to run on
                // the recorder's executor when that future completes.
                if (!setupComponents.isComplete) {
                    ErrorLogger.log("Recorder", "Retry setupVideo #${setupComponents.retryCount}")
                    val request = setupComponents.request as RecordRequest
                    val settings = setupComponents.settings as RecordSettings
                    val recorder = setupComponents.recorder as RecorderHost
                    recorder.pendingFuture().addListener(
                        SetupTask(setupComponents, request, settings, 24),
                        recorder.executor,
                    )
                }
            }
            23 ->  {
                // pendingRequest is cleared before the focus check, so it ends null on every path,
                // including the early return.
                val this_ = obj as ImeRequest
                val controller = this_.helper
                this_.pendingRequest = null
                val actionList = this_.actionList
                val view = this_.view
                // while another text editor holds the focus, queued requests are dropped
                if (!view.isFocused && view.rootView.findFocus()?.onCheckIsTextEditor() == true) {
                    actionList.clear()
                    return
                }
                // null means neither StartInput nor StopInput was seen
                var needRestartInput: Boolean? = null
                // null means no keyboard change occurred
                var needShowKeyboard: Boolean? = null

                val events = actionList.content
                // Only the first actionList.size entries of content are read. Events fold into the
                // two flags by the last write: StartInput then HideKeyboard gives restart true and
                // show false, so input restarts and the keyboard hides. StopInput then
                // ShowKeyboard leaves show false, because the keyboard event is skipped after a
                // stop.
                for (i in 0 until actionList.size) {
                    val event = events[i] as InputEvent
                    when (event) {
                        InputEvent.StartInput -> {
                            needShowKeyboard = true
                            needRestartInput = true
                        }
                        InputEvent.StopInput -> {
                            needShowKeyboard = false
                            needRestartInput = false
                        }
                        InputEvent.ShowKeyboard, InputEvent.HideKeyboard -> {
                            // keyboard changes are ignored while input is stopped
                            if (needRestartInput != false) {
                                needShowKeyboard = event == InputEvent.ShowKeyboard
                            }
                        }
                    }
                }

                // The queue is emptied whatever the flags hold, so each event is applied at most
                // once.
                actionList.clear()

                // On a start, input restarts before the keyboard changes; on a stop, the keyboard
                // is hidden first and input restarts at the end.
                if (needRestartInput == true) {
                    controller.imm.value.restartInput(controller.view)
                }

                // This is null only when the list was empty, because every event kind sets it
                // otherwise.
                needShowKeyboard?.let { showKeyboard ->
                    if (showKeyboard)
                        ((controller.keyboard as KeyboardHolder).controller as KeyboardController).show()
                    else
                        ((controller.keyboard as KeyboardHolder).controller as KeyboardController).hide()
                }

                if (needRestartInput == false) {
                    controller.imm.value.restartInput(controller.view)
                }
            }
            24 -> {
                val thread = obj as HandlerThread
                // quit stops the looper, then join waits up to 1000 ms for the thread to end and
                // returns even if it has not.
                thread.quit()
                thread.join(1000)
            }
            25 -> {
                val executor = obj as ExecutorService
                // shutdownNow interrupts running tasks and drops queued ones; the wait lasts at
                // most one second, and its boolean result is ignored.
                executor.shutdownNow()
                executor.awaitTermination(1, TimeUnit.SECONDS)
            }
            26 -> {
                val toolTipView = obj as TooltipView
                (toolTipView.parent as? ViewGroup)?.removeView(toolTipView)
            }
            27 -> {
                val mgr = obj as InAppBillingManager
                // inFlight stays true for the whole query and is cleared after the catch, so it
                // resets even when the call throws.
                mgr.inFlight = true
                try {
                    // The reflective method is looked up and made accessible once, then kept on
                    // the manager and reused on later runs.
                    if (mgr.purchaseMethod == null) {
                        mgr.purchaseMethod = InAppBillingManager.cache.lookup(InAppBillingManager.lookupName)
                        mgr.purchaseMethod!!.isAccessible = true
                    }

                    // The method is invoked on service with the fixed arguments shown, and the
                    // package name comes from the app holder; a null e throws into the catch
                    // below.
                    val ownedItems = mgr.purchaseMethod!!
                        .invoke(
                            mgr.service,
                            3,
                            (mgr.appHolder as com.onesignal.core.internal.application.impl.a)
                                .e!!
                                .packageName,
                            "inapp",
                            null,
                        ) as Bundle

                    // Only a RESPONSE_CODE of 0 is handled; any other code leaves the manager's
                    // state unchanged.
                    if (ownedItems.getInt("RESPONSE_CODE") == 0) {
                        val ownedSkus =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
                        val inAppDataList =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST")!!
                        var idx = 0
                        var purchaseData: JSONObject

                        val purchases: ArrayList<String> = ArrayList()
                        val allTokens: MutableList<String> = mutableListOf()

                        while (idx < inAppDataList.size) {
                            val inAppProduct = inAppDataList[idx]
                            purchaseData = JSONObject(inAppProduct)
                            // SKUs and purchase data are paired by index, so both lists must be
                            // the same length.
                            val sku = ownedSkus!![idx]
                            val purchaseToken = purchaseData.getString("purchaseToken")

                            // A token is kept only if it was not consumed before and was not
                            // already seen in this pass. For tokens t1, t1, t2 with t2 consumed,
                            // the lists end as the first SKU and t1.
                            if (!mgr.consumedTokens.contains(purchaseToken) &&
                                !allTokens.contains(purchaseToken)
                            ) {

                                allTokens.add(purchaseToken)
                                purchases.add(sku)
                            }

                            idx++
                        }

                        // When every owned item was already consumed, neither branch runs and the
                        // pending flag keeps its value.
                        if (purchases.size > 0) {
                            mgr.consumePurchases(purchases, allTokens)
                        } else if (inAppDataList.size == 0) {
                            // nothing is owned, so no purchases are pending
                            mgr.existingPurchasesPending = false
                            (mgr.store as PlayerPurchaseStore)
                                .persist(
                                    false,
                                    "GTPlayerPurchases",
                                    "ExistingPurchases",
                                )
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                mgr.inFlight = false
            }
            28 -> {
                val form = obj as TradeBuySellForm
                // Both the limit form and the stop-limit form hide their add-funds row and show
                // their form content. The feedback prompt is triggered only when the session holds
                // a FeedbackConfig under trading_2.0.
                form.binding.limitForm.binding.addFundsLayout.visibility = View.GONE
                form.binding.limitForm.binding.formContent.visibility = View.VISIBLE
                form.binding.stopLimitForm.binding.addFundsRow.visibility = View.GONE
                form.binding.stopLimitForm.binding.formContent.visibility = View.VISIBLE

                (
                    ServiceLocator
                        .instance()
                        .session
                        .feedbacks["trading_2.0"] as FeedbackConfig?
                    )?.let { action -> GetUserFeedbackAction(action).trigger(form.context, null) }
            }
            else -> {
                val adapter = obj as FuturesTradeHistoryAdapter
                adapter.notifyDataSetChanged()
            }
        }
    }
}
