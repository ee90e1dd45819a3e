/*
 * Packs many unrelated one-argument callbacks into one Function1 class: the constructor stores
 * four captured values and a case number, and invoke casts those captures and its argument to the
 * types that case expects before running that case's code. The cases cover clamping an animated
 * value, registering with a registry, validating a withdrawal form and a gift amount against a
 * wallet, forwarding file and image message clicks, keeping a capped notification-id history in
 * preferences, advancing a repeating transition, finishing a KYC journey load, and completing or
 * retrying a pending request. No state is shared between cases; each call reads only its own
 * captures and the argument. A case index paired with captures of other types fails with a
 * ClassCastException at the first cast.
 */
package unnamed

import android.content.Context
import android.view.View

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.InrWithdrawTransaction
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.WithdrawMode
import com.taldaria.wazirx.models.gifts.GiftConfig
import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.form.FiatWithdrawalFormActivity

import java.math.BigDecimal
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import zendesk.conversationkit.android.model.MessageContent
import zendesk.core.ui.android.internal.composable.richtext.annotatedString.Links
import zendesk.messaging.android.internal.UriHandler
import zendesk.messaging.android.internal.conversationscreen.delegates.FileMessageContainerAdapterDelegate
import zendesk.messaging.android.internal.conversationscreen.delegates.ImageMessageContainerAdapterDelegate
import zendesk.messaging.android.internal.model.MessageLogEntry
import zendesk.ui.android.conversation.textcell.MessageTextKt

/**
 * The captures are untyped, and the meaning of each slot depends on caseIndex; invoke is the only
 * place that reads them. Any index outside 0..12 falls through to the request-completion branch.
 */
@Suppress("CastToNullableType", "UNCHECKED_CAST", "USELESS_CAST")
class SwitchedFunction1(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val fourthCapture: Any?,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds the case 3 callback. uriHandler goes into the second slot and onClick into the third,
     * the reverse of their parameter order, because case 3 reads slot two as the handler and slot
     * three as the click callback.
     */
    constructor(
        container: MessageLogEntry.FileMessageContainer,
        onClick: Function1<*, *>,
        uriHandler: UriHandler,
        upload: MessageContent.FileUpload,
    ) : this(container, uriHandler, onClick, upload, 3)

    /**
     * Builds the case 5 callback with the same slot layout as the file constructor: container,
     * handler, click callback, then the image content in slot four.
     */
    constructor(
        container: MessageLogEntry.ImageMessageContainer,
        uriHandler: UriHandler,
        image: MessageContent.Image,
        onClick: Function1<*, *>,
    ) : this(container, uriHandler, onClick, image, 5)

    /**
     * Most branches return Unit; cases 1, 3, 5, 8 and 9 return the value their helper or result
     * type produces, and case 4 returns null.
     */
    @Suppress("UNCHECKED_CAST", "CastToNullableType")
    override fun invoke(p: Any?): Any? {
        // caseIndex is a val set at construction, so each instance runs the same branch on every
        // call.
        return when (caseIndex) {
            // Applies one animation frame and keeps the value inside what clampToBounds allows.
            // When the frame value is out of range, the clamped value is written to both the
            // animated state and the end state, the run is cancelled, and clampingNeeded is set to
            // true for whoever holds that BooleanRef.
            0 -> {
                val animated = firstCapture as AnimatedValue
                val endState = secondCapture as AnimationTarget
                val block = thirdCapture as Function1<Any?, Unit>?
                val clampingNeeded = fourthCapture as Ref.BooleanRef
                val animationRun = p as AnimationRun
                AnimationUtils.updateState(animationRun, animated.internalState)
                val current = animationRun.animatedValue
                val clamped = AnimatedValue.clampToBounds(animated, current.value)
                // Example: if clampToBounds maps a frame value of 120 to 100, then 100 is written
                // to both states, block runs and the run stops. A value of 50 that comes back
                // unchanged only calls block.
                if (clamped != current.value) {
                    animated.internalState.valueState.value = clamped
                    endState.valueState.value = clamped
                    // block runs after the states are rewritten and before cancelAnimation, so it
                    // sees the clamped value.
                    block?.invoke(animated)
                    animationRun.cancelAnimation()
                    clampingNeeded.element = true
                } else {
                    block?.invoke(animated)
                }
                Unit
            }
            // Registers a callback with the registry's dispatcher only while registration is
            // active. The resulting handle is recorded in three places: the registry's
            // currentHandle, the ref the callback captured, and the registration itself. An
            // inactive registration registers nothing but still returns the same result.
            1 -> {
                val registration = firstCapture as EffectRegistration
                val registry = secondCapture as Registry
                val key = thirdCapture as RegistrationKey
                val owner = fourthCapture as RegistrationOwner
                if (registration.isActive()) {
                    val target = registration.target
                    val firstListener = registration.firstListener
                    val secondListener = registration.secondListener
                    // The ref starts empty and is filled only after register returns, so the
                    // callback finds null in it until then.
                    val ref = Ref.ObjectRef<Any?>()
                    val callback = CapturedCallback(target, firstListener, ref, 28)
                    val dispatcher = registry.dispatcher
                    dispatcher.register(key, owner, callback, secondListener)
                    val handle = RegistryHandle(registry, dispatcher)
                    registry.currentHandle.set(handle)
                    ref.element = handle
                    registration.handle = handle
                }
                DisposeResult(1)
            }
            // Validates the withdrawal form against the loaded wallet and fills transaction. Each
            // failure shakes the offending input, sets its error text, passes null to config and
            // returns early. A null wallet does nothing and does not call config.
            2 -> {
                val activity = firstCapture as FiatWithdrawalFormActivity
                val config = secondCapture as WithdrawalCallback
                val account = thirdCapture as CurrencyConfig
                val transaction = fourthCapture as InrWithdrawTransaction
                val wallet = p as Wallet?
                if (wallet != null) {
                    var amount: String? = activity.binding.amountInput.text
                    // The checks run in a fixed order: empty, non-positive, over balance, below
                    // minimum, above maximum, blank remarks. Only the first failing rule is
                    // reported.
                    if (amount.isNullOrEmpty()) {
                        activity.errorShake(activity.binding.amountInput)
                        activity.binding.amountInput.error =
                            activity.getString(R.string.invalid_withdraw_amount_error)
                        config.invoke(null)
                        return Unit
                    }

                    // Text that is not a plain decimal number gives null, which is reported like a
                    // non-positive amount.
                    var amountNumber = amount.toBigDecimalOrNull()

                    if (amountNumber == null || amountNumber <= BigDecimal.ZERO) {
                        activity.errorShake(activity.binding.amountInput)
                        activity.binding.amountInput.error =
                            activity.getString(R.string.invalid_withdraw_amount_error)
                        config.invoke(null)
                        return Unit
                    }

                    val bal = wallet.balance

                    // Example: with a balance of 500, an input of 600 fails here with the
                    // low-balance message even if 600 would also break the maximum, because the
                    // limit checks come later.
                    if (amountNumber > bal) {
                        activity.errorShake(activity.binding.amountInput)
                        activity.binding.amountInput.error = activity.getString(R.string.low_balance_error)
                        config.invoke(null)
                        return Unit
                    }

                    // Validate withdrawMode limits
                    val min = activity.withdrawMode?.minAmount
                    // With no withdrawMode, or a mode without a minimum, this check is skipped;
                    // the maximum check below works the same way.
                    if (min != null && amountNumber < min) {
                        val minimumwithdrawamt = min.toString()
                        activity.errorShake(activity.binding.amountInput)
                        activity.binding.amountInput.error =
                            TemplateText.fill(
                                activity.getString(R.string.minimum_withdraw_amount_error),
                                mapOf(
                                    "currencyType" to account.currencyType.uppercase(),
                                    "minimumWithdrawAmount" to minimumwithdrawamt,
                                ),
                            )
                        // Besides the inline error text, onLimitError receives the violated limit
                        // and the entered amount.
                        activity.onLimitError(min, amountNumber)
                        config.invoke(null)
                        return Unit
                    }

                    val max = activity.withdrawMode?.maxAmount
                    if (max != null && amountNumber > max) {
                        val maximumwithdrawamt = max.toString()
                        activity.errorShake(activity.binding.amountInput)
                        activity.binding.amountInput.error =
                            TemplateText.fill(
                                activity.getString(R.string.maximum_withdraw_amount_error),
                                mapOf(
                                    "currencyType" to account.currencyType.uppercase(),
                                    "maximumWithdrawAmount" to maximumwithdrawamt,
                                ),
                            )
                        activity.onLimitError(max, amountNumber)
                        config.invoke(null)
                        return Unit
                    }

                    // The amount is stored before the remarks check, so a blank-remarks failure
                    // leaves the new amount on transaction even though config receives null.
                    transaction.amount = amountNumber

                    var remarks: String? = activity.binding.remarksInput.text
                    if (remarks.isNullOrBlank()) {
                        activity.errorShake(activity.binding.remarksInput)
                        activity.binding.remarksInput.error = activity.getString(R.string.remarks_error)
                        config.invoke(null)
                        return Unit
                    }

                    transaction.currency = account.currencyType
                    transaction.remarks = remarks

                    // The fee falls back to zero when there is no withdrawMode or when getFee
                    // returns null.
                    transaction.fee =
                        activity.withdrawMode?.let { it.getFee(transaction.amount ?: BigDecimal.ZERO) ?: BigDecimal.ZERO }
                            ?: BigDecimal.ZERO
                    transaction.withdrawalMode = activity.withdrawMode?.name
                    transaction.feeDetails = activity.withdrawMode?.feeInfo?.feeDetails

                    transaction.feeType = activity.withdrawMode?.feeInfo?.type?.value
                    transaction.feeValue = activity.withdrawMode?.feeInfo?.value

                    // For slab fees, the feeValue set just above is replaced by the total
                    // percentage of the slab that matches the amount, and slabFeeType is recorded.
                    // If no slab matches, both become null.
                    if (activity.withdrawMode?.feeInfo?.type == WithdrawMode.FeeType.SLAB) {
                        val applicableSlab =
                            activity.withdrawMode
                                ?.feeInfo
                                ?.getApplicableSlab(transaction.amount ?: BigDecimal.ZERO)
                        transaction.slabFeeType = applicableSlab?.type?.value
                        transaction.feeValue = applicableSlab?.totalFeePercentage()
                    }

                    transaction.mode = activity.withdrawMode?.mode
                    // config receives the filled transaction only after every check has passed.
                    config.invoke(transaction)
                }
                Unit
            }
            // Forwards a file-message click. The captures go to the view holder's helper in
            // container, callback, handler, upload order, together with the argument string.
            3 ->
                FileMessageContainerAdapterDelegate.ViewHolder.g(
                    firstCapture as MessageLogEntry.FileMessageContainer,
                    thirdCapture as Function1<MessageLogEntry.FileMessageContainer, Unit>,
                    secondCapture as UriHandler,
                    fourthCapture as MessageContent.FileUpload,
                    p as String?,
                )
            // Keeps a history of notification ids in preferences. If id equals the stored last id,
            // it is only moved into idsKey when its current key differs from expectedKeyName. A
            // new id is added to idsKey, the stored count is raised, and the id becomes the last
            // id.
            4 -> {
                val id = secondCapture as String
                val expectedKeyName = thirdCapture as String
                val idsKey = fourthCapture as PreferenceKey
                val preferences = p as EditablePreferences
                val countKey = NotificationHistory.COUNT_KEY
                val lastIdKey = NotificationHistory.LAST_ID_KEY
                if ((PreferenceReader.getOrDefault(preferences, lastIdKey, "") as String) == id) {
                    val existingKey = NotificationHistory.findKey(preferences, id)
                    // If findKey returns null, or the id already sits under expectedKeyName,
                    // nothing is written.
                    if (existingKey != null && existingKey.name != expectedKeyName) {
                        NotificationHistory.removeId(preferences, id)
                        val set = HashSet(
                            PreferenceReader.getOrDefault(preferences, idsKey, HashSet<String>()) as Collection<String>
                        )
                        set.add(id)
                        preferences.set(idsKey, set)
                    }
                } else {
                    var dataSize = PreferenceReader.getOrDefault(preferences, countKey, 0L) as Long
                    // Example: with a stored count of 29, the next new id evicts the smallest
                    // entry, dataSize drops to 28, and the final write stores 29 again. From then
                    // on each new id evicts one entry.
                    if (dataSize + 1 == 30L) {
                        val storedCount = PreferenceReader.getOrDefault(preferences, countKey, 0L) as Long
                        var oldestNotificationDates: Set<String> = HashSet()
                        var oldestNotificationUserId = ""
                        var oldestNotificationKey: String? = null
                        // Find the smallest stored entry across all keys
                        for ((key, value) in preferences.asMap()) {
                            if (value is Set<*>) {
                                val notificationDates = value as Set<String>
                                for (notificationDate in notificationDates) {
                                    if (
                                        oldestNotificationKey == null ||
                                        oldestNotificationKey.compareTo(notificationDate) > 0
                                    ) {
                                        oldestNotificationUserId = (key as PreferenceKey).name
                                        oldestNotificationKey = notificationDate
                                        oldestNotificationDates = notificationDates
                                    }
                                }
                            }
                        }

                        // Only the set that holds the smallest entry is rewritten, under a key
                        // rebuilt from the name it was found under.
                        val set = HashSet<String?>(oldestNotificationDates)
                        set.remove(oldestNotificationKey)
                        preferences.set(PreferenceKey(oldestNotificationUserId), set)
                        dataSize = storedCount - 1
                        preferences.set(countKey, dataSize)
                    }
                    // The stored set is copied before the add, so the preference gets a new set
                    // instead of being changed in place.
                    val set = HashSet(
                        PreferenceReader.getOrDefault(preferences, idsKey, HashSet<String>()) as Collection<String>
                    )
                    set.add(id)
                    preferences.set(idsKey, set)
                    preferences.set(countKey, dataSize + 1)
                    preferences.set(lastIdKey, id)
                }
                null
            }
            // Forwards an image-message click, passing the image capture before the click
            // callback, the reverse of their slot order.
            5 ->
                ImageMessageContainerAdapterDelegate.ViewHolder.r(
                    firstCapture as MessageLogEntry.ImageMessageContainer,
                    secondCapture as UriHandler,
                    fourthCapture as MessageContent.Image,
                    thirdCapture as Function1<MessageLogEntry.ImageMessageContainer, Unit>,
                    p as String?,
                )
            // Advances the entries of a repeating transition to the frame time p, or to the
            // override value when one is set. The start time is reset and every entry is marked to
            // restart on the first frame, when the start is Long.MIN_VALUE, and also whenever the
            // duration scale read from the coroutine context changes.
            6 -> {
                val frameTimeNs = firstCapture as OverrideState
                val transition = secondCapture as RepeatingTransition
                val scaleBox = thirdCapture as FloatBox
                val scope = fourthCapture as CoroutineHost
                val duration = p as Long

                val override = frameTimeNs.value as ValueSource?
                val initialFrameTimeNs =
                    if (override != null) (override.value as Number).toLong() else duration

                val startTime = transition.startTimeNanos
                val animations = transition.animations

                if (startTime == Long.MIN_VALUE ||
                    scaleBox.current != AnimationUtils.durationScale(scope.currentContext())
                ) {
                    transition.startTimeNanos = duration
                    val items = animations.items
                    val count = animations.size
                    var i = 0
                    while (i < count) {
                        (items[i] as TransitionEntry).restartPending = true
                        i += 1
                    }
                    scaleBox.current = AnimationUtils.durationScale(scope.currentContext())
                }

                val scale = scaleBox.current
                // A scale of zero skips timing: each entry jumps straight to its target value and
                // stays marked for restart, and runningState is left as it was.
                if (scale == 0f) {
                    val items = animations.items
                    val count = animations.size
                    var i = 0
                    while (i < count) {
                        val entry = items[i] as TransitionEntry
                        val target = entry.animation.targetValue
                        entry.displayedValue.value = target
                        entry.restartPending = true
                        i += 1
                    }
                } else {
                    // Example: a start of 1,000,000, a frame of 3,000,000 and a scale of 2 give a
                    // local time of 1,000,000, so a larger scale makes the animations advance more
                    // slowly.
                    val localFrameTimeNs = ((initialFrameTimeNs - transition.startTimeNanos) / scale).toLong()

                    val items = animations.items
                    val count = animations.size
                    var allParticlesAtFinalPosition = true
                    var i = 0
                    while (i < count) {
                        val entry = items[i] as TransitionEntry
                        if (!entry.finished) {
                            entry.owner.refreshNeeded.value = false
                            // A restarting entry takes the current local time as its start offset,
                            // so its own time begins at zero on this frame.
                            if (entry.restartPending) {
                                entry.restartPending = false
                                entry.startOffset = localFrameTimeNs
                            }

                            val particleTimeSeconds = localFrameTimeNs - entry.startOffset
                            val newValue = entry.animation.valueAt(particleTimeSeconds)
                            entry.displayedValue.value = newValue

                            entry.finished = AnimationChecks.isFinishedAt(entry.animation, particleTimeSeconds)
                        }

                        // Finished entries keep their values and are not evaluated again.
                        // runningState becomes false only when every entry reports finished.
                        if (!entry.finished) allParticlesAtFinalPosition = false
                        i += 1
                    }

                    transition.runningState.value = !allParticlesAtFinalPosition
                }
                Unit
            }
            // Handles a loaded KYC journey. Each subscription channel is prefixed with the socket
            // number, the two captured parts and the optional suffix; then the journey is shown
            // and the activity's channels are subscribed. A null journey or a null subscription
            // list does nothing, and the loading view stays visible.
            7 -> {
                val firstPart = firstCapture as String
                val secondPart = secondCapture as String
                val suffix = thirdCapture as String?
                val activity = fourthCapture as KycJourneyActivity
                val ci = p as KycJourney?
                if (ci != null) {
                    val details = ci.details
                    val shs = details.subscriptions as ArrayList<Subscription>?
                    if (shs != null) {
                        val event = AppSession.getInstance().userProfile
                        var socketNumber = event?.socketNumber
                        val channel =
                            "$socketNumber-$firstPart-$secondPart".let {
                                if (suffix != null) "$it-$suffix" else it
                            }
                        shs.forEach { subscriptionDetail ->
                            subscriptionDetail.channel = "$channel-${subscriptionDetail.channel}"
                        }

                        // The channels are rewritten on the same subscription objects before
                        // showJourney, so the journey that is shown already carries the prefixed
                        // channels.
                        activity.journey = ci

                        activity.journeyBinding().loadingView.visibility = View.GONE
                        activity.journeyBinding().contentView.visibility = View.VISIBLE
                        activity.showJourney(ci)

                        (details.metadata as HashMap<String, Any?>?)?.let {
                            AppSession.getInstance().journeyMetadata = it
                        }

                        activity.hideProgressView()

                        val socketMgr = WebSocketManager.instance
                        (socketMgr?.connection as SocketConnection?)?.subscribe(activity.socketChannels())
                    }
                }
                Unit
            }
            // Stores a new ControllerBinding of source, listener and state on the host, replacing
            // any earlier one, and returns a ReleaseResult tied to that host.
            8 -> {
                val deps8 = firstCapture as ControllerHost
                val source = secondCapture as ControllerSource
                val host = thirdCapture as ControllerListener
                val activity = fourthCapture as ControllerState
                deps8.controller =
                    ControllerBinding(source, host, activity)
                ReleaseResult(deps8, 7)
            }
            // Builds message text from the text, links, context and list captures, with the style
            // passed in as the argument.
            9 ->
                MessageTextKt.i(
                    firstCapture as String,
                    secondCapture as Links, // links
                    thirdCapture as Context, // context
                    fourthCapture as List<Nothing>,
                    p as TextStyles,
                )
            // Sends one KeyedEvent, built from the two strings and the kind, to the sink on each
            // call; the argument is ignored.
            10 -> {
                val allowedChars = firstCapture as EventSink
                val recentChars = secondCapture as String
                val isUpper = thirdCapture as String
                val type = fourthCapture as EventKind
                allowedChars.send(
                    KeyedEvent(
                        recentChars,
                        isUpper,
                        type,
                    )
                )
                Unit
            }
            // Feeds each frame's change in value to a consumer, and the box tracks how much has
            // been applied so far. A near-zero change skips the consumer. Otherwise the run is
            // cancelled and the box left unchanged whenever the consumer takes noticeably less or
            // more than the delta.
            11 -> {
                val alphaForFoldableHeight = firstCapture as FloatBox
                val isFoldableHeightChanged = secondCapture as DeltaConsumer
                val configuration = thirdCapture as ConsumeScope
                val foldingFeature = fourthCapture as StopCheck
                val animationRun = p as AnimationRun
                val viewHeight = (animationRun.animatedValue.value as Number).toFloat()
                // Example: a box value of 10 and a frame value of 14 give a delta of 4. If consume
                // returns 4, the box becomes 14; if it returns 3, the run stops and the box stays
                // at 10.
                val delta = viewHeight - alphaForFoldableHeight.current

                if (!FloatChecks.isNearlyZero(delta)) {
                    // Stop when the consumer did not take the whole delta
                    if (!FloatChecks.isNearlyZero(delta - isFoldableHeightChanged.consume(configuration, delta))) {
                        animationRun.cancelAnimation()
                        return Unit
                    }
                    alphaForFoldableHeight.current += delta
                }

                // The stop check runs on every frame that was not cancelled above, near-zero ones
                // included, using the updated total.
                if (foldingFeature.invoke(alphaForFoldableHeight.current) as Boolean) {
                    animationRun.cancelAnimation()
                }
                Unit
            }
            // Checks the entered gift amount first against the wallet balance and then against the
            // gift limit for the currency. On failure it shows error text and sets isAmountValid
            // to false; on success it sets isAmountValid to true. A null wallet leaves everything
            // unchanged.
            12 -> {
                val activity = firstCapture as SendGiftAmountActivity
                val account = secondCapture as CurrencyConfig
                val config = thirdCapture as CurrencyConfig
                val giftConfig = fourthCapture as GiftConfig
                val wallet = p as Wallet?
                if (wallet != null) {
                    // Because the balance check comes first, an amount over both the balance and
                    // the limit shows only the insufficient-balance message and the buy-currency
                    // prompt.
                    if (wallet.balance < activity.giftAmount) {
                        activity.giftBinding().errorText.text =
                            String.format(
                                activity.getString(R.string.gift_amount_insufficient_error),
                                CurrencyNames.displayCode(account.currencyType),
                            )
                        activity.giftBinding().errorText.visibility = View.VISIBLE
                        activity.giftBinding().buyCurrencyText.text =
                            String.format(
                                activity.getString(R.string.gift_amount_buy_currency),
                                CurrencyNames.displayCode(account.currencyType),
                            )
                        activity.giftBinding().buyCurrencyText.visibility = View.VISIBLE
                        activity.isAmountValid = false
                    } else {
                        // config's precision sets how many decimals the maximum shows in the limit
                        // error text.
                        var precisionToUse = config.precision
                        var maxLimitGiftAmount = giftConfig.getMaxAmount(account.currencyType)

                        if (maxLimitGiftAmount < activity.giftAmount) {
                            activity.giftBinding().errorText.text =
                                String.format(
                                    activity.getString(R.string.gift_amount_limit_crossed_error),
                                    AmountFormatter.format(
                                        giftConfig.getMaxAmount(config.currencyType),
                                        0,
                                        precisionToUse,
                                        true,
                                        true,
                                        config,
                                    ),
                                )
                            activity.giftBinding().errorText.visibility = View.VISIBLE
                            activity.isAmountValid = false
                        } else {
                            activity.isAmountValid = true
                        }
                    }
                }
                Unit
            }
            else -> {
                // Any other case index settles a pending request from its outcome. A
                // StatusException with code 3 launches a RetryTask in the owner's scope instead of
                // completing. A CancellationException cancels the deferred, any other throwable
                // completes it exceptionally, and a null throwable completes it with the handler's
                // result.
                val continuation = firstCapture as RequestBridge
                val handler = secondCapture as ResponseSource
                val subscriber = thirdCapture as PendingRequest
                val flow = fourthCapture as RetryPayload
                val t = p as Throwable?
                if (t is StatusException && t.code == 3) {
                    // Retry on status code 3
                    TaskLauncher.launch(
                        continuation.owner.scope,
                        null,
                        null,
                        RetryTask(continuation, flow, subscriber, null),
                        3,
                    )
                } else {
                    // Only this non-retry path touches deferred, so a retried request is left
                    // uncompleted by this call.
                    val deferred = subscriber.deferred
                    if (t != null) {
                        // Cancellation goes through cancel rather than an exceptional completion,
                        // so code awaiting the deferred sees it as cancelled and not as failed.
                        if (t is CancellationException) {
                            deferred.cancel(t)
                        } else {
                            deferred.completeExceptionally(t)
                        }
                    } else {
                        deferred.complete(handler.result())
                    }
                }
                Unit
            }
        }
    }
}
