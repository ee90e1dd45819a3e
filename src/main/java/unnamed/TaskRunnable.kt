/*
 * Runs one of many unrelated deferred actions, chosen by taskId, on a target that run casts to the
 * type that action expects. The constructor fixes the pair, and every run call casts again, so a
 * target of the wrong type fails with ClassCastException only when run executes. The two
 * ChartSeriesHost constructors pin ids 23 and 24. Several branches guard shared state: crash
 * upload holds the syncer's monitor, font loading holds the loader's lock, and audio session
 * changes are posted only to a live handler thread.
 */
package unnamed

import android.os.Trace
import android.util.Log

import androidx.fragment.app.g
import androidx.fragment.app.y

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.views.PopupImage
import com.taldaria.wazirx.views.kyc.declaration.view.DeclarationStepActivity
import com.taldaria.wazirx.views.wallet.crypto.deposit.DepositActivity
import com.taldaria.wazirx.views.wallet.crypto.deposit.DepositPresenter
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationDialogFragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView

class TaskRunnable(@JvmField val target: Any, @JvmField val taskId: Int) : Runnable {

    // The index argument is ignored; this form always runs task 23.
    constructor(host: ChartSeriesHost, ignored: Int) : this(host as Any, 23)

    /**
     * Stores the message, not the host, as target, because branch 24 casts target to
     * PlayerMessage. The host argument is not kept.
     */
    constructor(host: ChartSeriesHost, message: PlayerMessage) : this(message, 24)

    override fun run() {
        // Any taskId outside 0..28 falls to the else branch. That branch treats target as a
        // FuturesTradeFragment and fades its revealView to full opacity over 200 ms.
        when (taskId) {
            0 -> (target as ConfirmationDialogFragment).dismiss()
            1 -> ConversationsListView.b(target as ConversationsListView)
            2 -> {
                val crashLogSyncer = target as CrashLogSyncer
                try {
                    crashLogSyncer.logger.writer().log { "Sending previously stored crashes" }
                    // The monitor is held for the whole upload, so two runs against the same
                    // syncer cannot interleave batches.
                    synchronized(crashLogSyncer) {
                        if (crashLogSyncer.logger.remoteConfig().crashConfig.isEnabled) {
                            val repository = PushHelper.repositoryFor(crashLogSyncer.context, crashLogSyncer.logger)
                            // The loop exits only on an empty fetch or a failed send, so it
                            // depends on deleteCrashes removing each sent batch before the next
                            // fetchCrashes.
                            while (true) {
                                val d = (repository.localStore.crashStore as CrashLogStore)
                                val list = d.fetchCrashes()
                                if (list.isEmpty()) {
                                    crashLogSyncer.logger.writer().log { "All held crash are sent to server." }
                                    break
                                } else {
                                    // Each crash becomes a "crash" SessionItem stamped with the
                                    // upload time, with its attributes and occurredAt folded into
                                    // metadata. For example, 3 fetched crashes yield 3 items in
                                    // one send.
                                    val p0 = list.mapTo(ArrayList(list.size)) { jp ->
                                        val valueOf = System.currentTimeMillis().toString()
                                        val a = CrashLogSyncer.buildCrashMetadata(jp.attributes, jp.occurredAt.toString())
                                        val b = jp.message
                                        val m6a1 = RemoteMessage("", b, a)
                                        SessionItem("crash", valueOf, m6a1)
                                    }

                                    // Crashes are reported and deleted only after the whole batch
                                    // is accepted. If the send fails, they stay stored for a later
                                    // run.
                                    if (repository.sendCrashes(p0)) {
                                        repository.onCrashesSent(list)
                                        repository.deleteCrashes(list)
                                    } else {
                                        crashLogSyncer.logger.writer().log { "Failed while uploading crash data to server" }
                                        break
                                    }
                                }
                            }
                        } else {
                            crashLogSyncer.logger.writer().log { "Crash log tracking is disabled" }
                        }
                    }
                } catch (th: Throwable) {
                    // Any failure in this branch, including casts and store errors, is logged at
                    // level 1 instead of leaving run.
                    crashLogSyncer.logger.writer().log(1, th) { "Unable to send crash log data" }
                }
            }
            3 -> (target as FragmentOwner).refresh(false)
            4 -> (target as DeclarationStepActivity).run {
                cancelLocationRequest()
                hideProgressView()
                val title = getString(R.string.location_unavailable_title)
                val message = getString(R.string.location_unavailable_message)
                val appearance = ShowPopupAction.PopupAppearance()
                appearance.buttonsLayout = "Vertical"
                val buttons = ArrayList<ShowPopupAction.PopupButton>()
                val okay = getString(R.string.okay)
                val style = ShowPopupAction.PopupButton.ButtonStyle.DEFAULT
                buttons.add(ShowPopupAction.PopupButton(okay, style, null))
                val icon = getString(R.string.icon_warning)
                val image = PopupImage.initEmojiImage(28, 28, icon)
                // Stops the location request and progress view first. It then shows a bottom sheet
                // with a 28 by 28 warning emoji, vertically laid out buttons and a single default
                // OK button.
                showCustomPopup(PopupPresentation.BOTTOM_SHEET, title, message, image, null, true, appearance, buttons, null)
            }
            5 -> (target as AnalyticsHolder3).run {
                sendEvent(currentEventTime(), 1028, Callback3(14))
                listeners.release()
            }
            6 -> (target as RemoteConfig).run {
                // A value of 299999 does nothing. A value of 300000 or more marks the state for
                // refresh and restarts the count at 0.
                if (elapsedMs >= 300000L) {
                    (holder.state as RefreshState).needsRefresh = true
                    elapsedMs = 0L
                }
            }

            // A null element makes this a no-op.
            7 -> (target as Ref.ObjectRef<Function0<*>?>).element?.invoke()
            8 -> {
                (target as g).run {
                    if (y.K(2)) {
                        Log.v("FragmentManager", "Transition for all operations has completed")
                    }
                    for (index in 0 until c.size) {
                        (c[index] as OperationInfo).operation.completeEffect(this)
                    }
                }
            }
            9 -> (target as ResultEmitter).setException(Exception("Failed to snapshot: OpenGLRenderer not ready."))
            10 -> (target as OutputSurfaceRequest).close()
            11 -> (target as Processor).run {
                finished = true
                checkCompletion()
            }

            12 -> (target as Callback4).setActive(false)
            13 -> (target as Action3).execute()
            14 -> (target as DelegateHolder).delegate.update()
            15 -> (target as DepositActivity).run {
                (getPresenter() as DepositPresenter).run {
                    val cryptoNetworkProvider = WalletRepository.getInstance()
                    // Uses the network already known for the currency when findNetwork returns
                    // one. Otherwise it calls getNetwork with a DepositNetworkListener bound to
                    // this presenter.
                    cryptoNetworkProvider.findNetwork(currency)?.let { applyNetwork(it) }
                        ?: WalletRepository.getInstance().getNetwork(currency, DepositNetworkListener(this))
                }
            }

            16 -> VideoPlayerController.updateState(target as VideoPlayerController)
            17 -> (target as FuturesOrderHost).run {
                val popupShowing = dropdownView.isPopupShowing()
                updateEndIcon(popupShowing)
                wasPopupShowing = popupShowing
            }

            18 -> (target as CameraSurfaceController).run {
                released = true
                checkRelease()
            }

            19 -> (target as WalletRepository).run {
                (entries as Map<*, *>?)?.values?.forEach { (it as CachedItem).release() }
            }

            20 -> (target as CodecCallbackHandler).dispatch()
            21 -> (target as ExchangeListAdapter).run {
                notifyDataSetChanged()
            }

            22 -> (target as PlayerCore).run {
                val lg1 = audioSessionIdState
                val contextApplicationContext = appContext
                val intValue = AndroidUtils2
                    .getAudioManager(contextApplicationContext)
                    .generateAudioSessionId()

                // -1 is stored as 0; for example, -1 becomes 0 and 42 stays 42.
                val intValue1 = if (intValue == -1) 0 else intValue
                // Only a changed id is recorded and broadcast. An equal id skips both the post and
                // the renderer messages.
                if ((lg1.get() as Int) != intValue1) {
                    lg1.pendingValue = intValue1
                    val notifier = Function0Holder(lg1, intValue1, 0)
                    val d = lg1.handlerWrapper as HandlerHolder
                    // The notifier is posted only while the handler's looper thread is alive, but
                    // the renderer messages are sent either way.
                    if (d.handler.looper.thread.isAlive) {
                        d.post(notifier)
                    }

                    sendRendererMessage(1, 10, intValue1)
                    sendRendererMessage(2, 10, intValue1)
                }
            }

            23 -> {
                val analytics = (target as ChartSeriesHost).analytics
                analytics.sendEvent(analytics.currentEventTime(), 1034, Callback3(5))
            }
            24 -> {
                val b1 = target as PlayerMessage
                try {
                    synchronized(b1) {
                    }

                    try {
                        b1.messageTarget.handleMessage(b1.type, b1.payload)
                    } finally {
                        // Runs in finally so the message is marked processed even when
                        // handleMessage throws.
                        b1.markAsProcessed(true)
                    }
                } catch (n: ServiceException) {
                    // A ServiceException is logged and then passed to Logger4.propagate; other
                    // throwables leave run.
                    FailureThrower.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", n)
                    Logger4.propagate(n)
                }
            }

            25 -> {
                val loader = target as EmojiInitObserver
                synchronized(loader.lock) {
                    // Returns before any font work when no callback is registered.
                    if (loader.callback == null) {
                        return
                    }
                }
                val th: Throwable
                try {
                    val config2 = loader.retrieveFontInfo()
                    val resultCode = config2.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {
                        }
                    }
                    // Any nonzero code, including 2, throws here, and the catch below routes it to
                    // onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Trace sections are nested, and each is ended in a finally, so begins and
                    // ends stay balanced even when a step throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    val yp = try {
                        val context = loader.context
                        val fontArray = arrayOf(config2)
                        Trace.beginSection(TraceNames.truncate("TypefaceCompat.createFromFontInfo"))
                        val xzVarCreateFromFontInfo = try {
                            TypefaceFactory.impl.createFromFontInfo(context, fontArray, 0)
                        } finally {
                            Trace.endSection()
                        }

                        val buffer = FontFiles.mmap(loader.context, config2.uri)

                        // The load needs both the typeface and the mapped buffer; if either is
                        // null, the load fails.
                        if (buffer == null || xzVarCreateFromFontInfo == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        try {
                            Request3(xzVarCreateFromFontInfo, TextStyleHolder.parse(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read under the lock and called through ?., so a callback
                    // cleared in the meantime is skipped.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(yp)
                    }
                    // cleanUp runs on both paths: here before the return on success, and below
                    // after onFailed.
                    loader.cleanUp()
                    return
                } catch (th2: Throwable) {
                    th = th2
                }
                synchronized(loader.lock) {
                    loader.callback?.onFailed(th)
                }

                loader.cleanUp()
            }

            26 -> (target as y).run {
                // Any registered entry here is of an unexpected type, so its presence is an error.
                val iterator = n.iterator()
                if (iterator.hasNext()) {
                    throw CastErrors.forNext(iterator)
                }
            }

            // Each step uses ?., so a missing adapter or current fragment makes this a no-op.
            27 -> (target as MarketTabsFragment).tabAdapter?.currentFragment?.onTabReselected()
            28 -> (target as FuturesOrderHandler).run {
                isUpdating = false
            }

            else -> (target as FuturesTradeFragment).revealView.animate().alpha(1.0f).setDuration(200L).start()
        }
    }
}
