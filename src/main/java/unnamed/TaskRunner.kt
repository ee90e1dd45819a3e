/*
 * Packs many small deferred jobs into one Runnable. run switches on opcode and casts callback to
 * the type that job expects, so each opcode must be paired with an object of that type or the cast
 * throws ClassCastException. Most branches forward to a single UI or SDK call. The longer jobs are
 * a host block check, a context-driven campaign check, and private helpers that flush registry
 * entries, deliver a stored result to listeners and refresh a meter after a network type change.
 * Any opcode without its own branch falls to the storage refresh in the else branch.
 */
package unnamed

import android.app.Activity
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import co.belrabex.hypersnapsdk.components.camera.HVFacePreview
import co.belrabex.hypersnapsdk.utils.HyperSnapUIConfigUtil
import com.google.android.material.button.MaterialButton
import com.onesignal.NotificationOpenedActivityHMS
import com.taldaria.wazirx.models.action.GetApiCacheHandler
import com.taldaria.wazirx.models.action.GetUserFeedbackAction
import com.taldaria.wazirx.models.action.OpenNotificationPreferenceHandler
import com.taldaria.wazirx.views.custom.NestedScrollview
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm
import com.taldaria.wazirx.views.login.OTPActivity
import java.io.IOException
import java.net.InetAddress
import java.util.Locale
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import zendesk.ui.android.internal.`ImageViewExtensionKt$applyLoopingAnimatedVectorDrawable$1`

// Runs one of several deferred actions on the target object, selected by opcode.
class TaskRunner(
    val callback: Any?,
    val opcode: Int
) : Runnable {

    /**
     * Does nothing unless the holder has a client. After refresh it processes the holder's keys,
     * or every registry key when keys is null. It holds the registry lock throughout so no other
     * thread changes entries mid-loop, and a key with no entry is skipped.
     */
    private fun processPendingEntries() {
        val holder = callback as ResultHolder
        if (holder.client != null) {
            holder.refresh()
            val registry = holder.registry
            val keys = holder.keys
            synchronized(registry.lock) {
                for (key in keys ?: registry.entries.keys) {
                    if (registry.entries.containsKey(key)) {
                        registry.process(registry.entries[key])
                    }
                }
            }
        }
    }

    private fun deliverResult() {
        val box = callback as ResultBox
        // Returns until a result is stored. A non-null value goes to every listener; otherwise the
        // result's error goes to notifyFailure and the listeners are not called.
        val result = box.result ?: return
        val value = result.value
        if (value != null) {
            synchronized(box) {
                // Listeners are copied so that one adding or removing listeners inside onResult
                // does not break the loop with a ConcurrentModificationException.
                val snapshot = ArrayList(box.listeners)
                for (listener in snapshot) {
                    listener.onResult(value)
                }
            }
            return
        }
        box.notifyFailure(result.error)
    }

    private fun updateNetworkType() {
        val holder = callback as SignalHolder
        // If the reference yields no listener, the network type is not read at all.
        val listener = holder.meterRef.get()
        if (listener != null) {
            val networkType = holder.networkTypeSource.networkType()
            val meter = listener.meter
            synchronized(meter) {
                val previousType = meter.networkType
                // Updates happen only while the stored type is still 0 or the meter is set to
                // reset on every network change.
                if (previousType == 0 || meter.resetOnNetworkChange) {
                    // A repeated type is ignored once a country code is known; without a code, the
                    // same type still goes through so the code can be filled in.
                    if (previousType == networkType && meter.countryCode != null) {
                        return
                    }
                    meter.networkType = networkType
                    // Types 0, 1 and 8 only store the new type; the estimate, country code and
                    // sample counters keep their values.
                    if (networkType != 1 && networkType != 0 && networkType != 8) {
                        // The country code is set once: the network country from TelephonyManager,
                        // else the default locale's country, upper-cased either way. A null
                        // context falls back to the locale.
                        if (meter.countryCode == null) {
                            val context = meter.context
                            val telephonyManager =
                                if (context != null) context.getSystemService("phone") as TelephonyManager? else null
                            val networkCountryIso = telephonyManager?.networkCountryIso
                            meter.countryCode = if (!networkCountryIso.isNullOrEmpty()) {
                                StringUtil.toUpperInvariant(networkCountryIso)
                            } else {
                                StringUtil.toUpperInvariant(Locale.getDefault().country)
                            }
                        }
                        meter.estimate = meter.estimateFor(networkType)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // The pending sample is reported before the reset. Its time is the span
                        // since sampleStartMs while transfers are active, else 0; for example,
                        // start 10000 ms and now 10500 ms with one transfer gives 500.
                        meter.reportSample(
                            if (meter.activeTransfers > 0) (elapsedRealtime - meter.sampleStartMs).toInt() else 0,
                            meter.sampleBytes,
                            meter.estimate
                        )
                        // A new sample then starts now, and the byte and time totals and the
                        // sample window are emptied, so figures from the old network type do not
                        // carry into the new one.
                        meter.sampleStartMs = elapsedRealtime
                        meter.sampleBytes = 0L
                        meter.totalBytes = 0L
                        meter.totalElapsedMs = 0L
                        val sampleWindow = meter.sampleWindow
                        sampleWindow.items.clear()
                        sampleWindow.sortOrder = -1
                        sampleWindow.nextIndex = 0
                        sampleWindow.totalWeight = 0
                    }
                }
            }
        }
    }

    override fun run() {
        when (opcode) {
            0 -> {
                // The limit and market forms both swap their progress views for content. The
                // feedback action then runs only if the config holds a trading feedback entry.
                val form = callback as FuturesTradeBuySellForm
                val limitForm = form.binding.limitForm
                limitForm.binding.progressView.visibility = View.GONE
                limitForm.binding.contentView.visibility = View.VISIBLE
                val marketForm = form.binding.marketForm
                marketForm.binding.progressView.visibility = View.GONE
                marketForm.binding.contentView.visibility = View.VISIBLE
                val feedback = ServiceLocator.get().config.feedbacks["trading_2.0"] as FeedbackConfig?
                if (feedback != null) {
                    GetUserFeedbackAction(feedback).trigger(form.context, null)
                }
            }
            1 -> (callback as MultiTypeAdapter2).notifyDataSetChanged()
            2 -> {
                // If the fragment has no activity, or its activity is not a ProgressActivity,
                // nothing is hidden.
                val activity = (callback as FuturesTradesFragment).activity
                (activity as? ProgressActivity)?.hideProgressView()
            }
            3 -> GetApiCacheHandler.runDeferred(callback as GetApiCacheHandler)
            4 -> HVFacePreview.l(callback as HVFacePreview)
            5 -> (callback as ActionDispatcher).dispatch(UiEvent(ActionType.DISMISS))
            6 -> {
                // Hosts that resolve to a loopback or wildcard address are treated as blocked.
                val check = callback as BlockCheck
                val primaryHost = check.primaryHost as String?
                val backupHost = check.backupHost as String?
                try {
                    System.nanoTime()
                    // A primary host that cannot be resolved throws into the outer catch, which
                    // only logs and leaves isBlocked unchanged.
                    val primaryAddress = InetAddress.getByName(primaryHost)
                    if (!primaryAddress.isLoopbackAddress && !primaryAddress.isAnyLocalAddress) {
                        check.isBlocked = false
                    } else {
                        var message = "$primaryHost is blocked"
                        var blocked = true
                        // With a backup host, blocked becomes false only if the backup resolves to
                        // an ordinary address. A failed backup lookup keeps blocked true with its
                        // own message, and an empty or null backup keeps it true.
                        if (!TextUtils.isEmpty(backupHost)) {
                            try {
                                val backupAddress = InetAddress.getByName(backupHost)
                                blocked = backupAddress.isLoopbackAddress || backupAddress.isAnyLocalAddress
                                if (blocked) {
                                    message = "$primaryHost and $backupHost are blocked"
                                }
                            } catch (e: Exception) {
                                message = "$primaryHost is blocked, backup check failed"
                            }
                        }
                        check.isBlocked = blocked
                        if (blocked) {
                            MixpanelLogger.log("MixpanelAPI.Message", "AdBlocker is enabled. $message")
                            primaryAddress.hostAddress
                            IOException(message)
                        } else {
                            MixpanelLogger.log("MixpanelAPI.Message", "Primary host blocked, but backup host is available.")
                        }
                    }
                } catch (e: Exception) {
                    if (MixpanelLogger.isLoggable(2)) {
                        Log.v("MixpanelAPI.Message", "Primary server blocked-check failed, not assuming blocked", e)
                    }
                }
            }
            7 -> HyperSnapUIConfigUtil.resetLook(callback as HyperSnapUIConfigUtil)
            8 -> {
                val closeable = callback as DeferredCloseable
                // Under the lock the scheduled task is cleared, and the pending item is taken and
                // nulled before deliver, so a later run cannot deliver the same item again.
                synchronized(closeable.lock) {
                    closeable.scheduledTask = null
                    val item = closeable.pendingItem
                    if (item != null) {
                        closeable.pendingItem = null
                        closeable.deliver(item)
                    }
                }
            }
            9 -> `ImageViewExtensionKt$applyLoopingAnimatedVectorDrawable$1`.a(callback as AnimatedVectorHolder)
            10 -> {
                val task = callback as AdSyncTask
                val instance = task.sdkInstance
                try {
                    // Opcode 10 looks up each cached campaign key in the repository and keeps
                    // entities whose trigger lists non-empty contexts. For each one where
                    // ContextMatcher.matches returns false, it shows the cached campaign with
                    // source context_change if the display controller allows it.
                    instance.logger.log(message = TaskLogMessage(task, 26))
                    val context = SdkContext.context()
                    // Without a context or application context the loop is skipped and the code 27
                    // message is logged; the return after the loop keeps that message for the
                    // skipped case only.
                    if (context != null) {
                        val applicationContext = context.applicationContext
                        if (applicationContext != null) {
                            val campaigns = CampaignCache.campaigns(instance)
                            val repository = CampaignComponents.repository(applicationContext, instance)
                            val entities = ArrayList<CampaignEntity>()
                            for (entry in campaigns.entries) {
                                val entity = repository.find(entry.key as String)
                                if (entity != null) {
                                    entities.add(entity)
                                }
                            }
                            val withContexts = ArrayList<CampaignEntity>()
                            for (entity in entities) {
                                val contexts = entity.payload.trigger.condition.contexts as Collection<*>?
                                if (contexts != null && !contexts.isEmpty()) {
                                    withContexts.add(entity)
                                }
                            }
                            for (entity in withContexts) {
                                instance.logger.log(message = EntityLogMessage(task, entity, 1))
                                if (!ContextMatcher.matches(
                                        instance,
                                        CampaignComponents.state(instance).currentContexts,
                                        entity.payload.trigger.condition.contexts
                                    )
                                ) {
                                    // An entity whose campaignId has no entry in campaigns is
                                    // passed over.
                                    val campaign = campaigns[entity.payload.campaignId] as Campaign?
                                    if (campaign != null) {
                                        instance.logger.log(message = CampaignLogMessage(task, campaign, 2))
                                        if (task.displayController.canDisplay(applicationContext, campaign, null)) {
                                            CampaignDisplay.show(applicationContext, instance, campaign, "context_change")
                                        }
                                    }
                                }
                            }
                            return
                        }
                    }
                    instance.logger.log(message = TaskLogMessage(task, 27))
                } catch (e: Throwable) {
                    // Throwable is caught, so even errors from lookups or display are only logged
                    // at level 1 and never leave run.
                    instance.logger.log(1, e, message = TaskLogMessage(task, 26))
                }
            }
            11 -> {
                val key = callback as String
                try {
                    // Removal runs in this order across the registry, SdkContext and every
                    // instance's cache store. An exception stops the remaining removals and is
                    // only logged.
                    ContextRegistry.entries.remove(key)
                    SdkContext.remove(key)
                    for (instance in SdkInstances.instances.values) {
                        CampaignComponents.cache(instance).store.delete(key)
                    }
                } catch (e: Throwable) {
                    ErrorLogger.log(LogSeverity.fromCode(1), e, LogMessage(11), KeyLogMessage(key, 8))
                }
            }
            // Opcode 12 rethrows the given throwable on whichever thread runs this task.
            12 -> throw callback as Throwable
            13 -> processPendingEntries()
            // The callback may be null here, in which case nothing is cancelled.
            14 -> (callback as CameraDispatcher?)?.cancel(null)
            15 -> deliverResult()
            16 -> MaterialButton.a(callback as MaterialButton)
            17 -> MessageLogView.s(callback as MessageLogView)
            18 -> MessageReceiptView.g(callback as TextView)
            19 -> MessageReceiptView.c(callback as ImageView)
            20 -> {
                val api = callback as MixpanelApi
                val lifecycle = ProcessLifecycleOwner.i.f
                // When the process lifecycle is already at least STARTED, the flag is set at once;
                // otherwise a ForegroundObserver with the api and lifecycle is attached instead.
                if (lifecycle.state.isAtLeast(LifecycleStage.STARTED)) {
                    api.isForeground.set(true)
                } else {
                    lifecycle.addObserver(ForegroundObserver(api, lifecycle))
                }
            }
            21 -> {
                val activity = (callback as FuturesTransactionsFragment).activity
                (activity as? ProgressActivity)?.hideProgressView()
            }
            22 -> (callback as NestedScrollview).isScrolling = false
            23 -> updateNetworkType()
            24 -> {
                val activity: Activity = callback as HostActivity
                // Activities already destroyed or finishing are left alone, so a run that arrives
                // late does not call finish again; opcode 25 does the same.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.finish()
                }
            }
            25 -> {
                val activity: Activity = callback as NotificationOpenedActivityHMS
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.finish()
                }
            }
            26 -> (callback as AppDialog).dismiss()
            // With no active dialog, the safe call does nothing.
            27 -> (callback as OTPActivity).activeDialog?.dismiss()
            28 -> OpenNotificationPreferenceHandler.runDeferred(callback as OpenNotificationPreferenceHandler)
            else -> (callback as MixpanelStorage).refresh()
        }
    }
}
