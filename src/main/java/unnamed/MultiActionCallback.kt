/*
 * Packs thirty unrelated two-argument callbacks into one Function2, choosing the branch by caseId
 * and casting target, first and second to the types that branch expects. Both fields are fixed at
 * construction, so an instance always runs the same branch, and a wrongly typed argument fails
 * with ClassCastException at its cast. Many branches take an ApiError and a Boolean, ignore the
 * Boolean and pass the error to a screen, presenter or handler. Others scan hashed slot arrays,
 * fold coroutine context elements, merge notification sets in a retry loop, toggle states or pack
 * an offset into a long.
 */
package unnamed

import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenWithdrawalHandler
import com.taldaria.wazirx.models.action.PlaceFuturesOrderHandler
import com.taldaria.wazirx.models.action.UpdateDynamicConfigsHandler
import com.taldaria.wazirx.models.action.UpdateStaticConfigsHandler
import com.taldaria.wazirx.models.action.UpdateStatusInfoHandler
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.faceCapture.view.SelfieImageUploadActivity
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycCheckActivity
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity
import com.taldaria.wazirx.views.login.update_password.UpdatePasswordActivity
import com.taldaria.wazirx.views.settings.PreferredQuoteSettingsActivity
import zendesk.ui.android.conversation.quickreply.QuickReplyView
import zendesk.ui.android.conversation.textcell.TextCellView
import zendesk.ui.android.conversation.waittimebanner.WaitTimeBannerView
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument callback whose behaviour is selected by [caseId];
 * [target] is the object the selected branch acts on.
 */
class MultiActionCallback : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke: values 0 to 28 have their own branches, and any other value
     * falls to the alignment branch.
     */
    @JvmField
    val caseId: Int

    /**
     * Receiver of the selected branch; it is cast only inside invoke, so a target of the wrong
     * type throws on the first call, not at construction.
     */
    @JvmField
    val target: Any?

    constructor(b: Listeners, i: Int) {
        // Kotlin picks this overload for any argument statically typed as Listeners, so such a
        // target always runs the render branch of case 16, whatever i is.
        this.caseId = 16
        this.target = b
    }

    constructor(target: Any?, i: Int) {
        this.caseId = i
        this.target = target
    }

    /**
     * Most branches return Unit. The one-line branches return whatever their delegate returns,
     * case 10 returns true, case 9 returns an Int and the default branch returns an rf6, so a
     * caller must know which case it built.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (caseId) {
            0 -> {
                // The ApiError and Boolean are cast only to check their types. Neither is used,
                // and an attached PositionsFragment is just given an empty list through clearBusy.
                val viewModel = target as FuturesPositionsViewModel
                first as ApiError
                second as Boolean
                // A null caughtResult skips the call; a non-null one must be a PositionsFragment
                // or the cast throws.
                val view = viewModel.caughtResult as PositionsView?
                if (view != null) {
                    (view as PositionsFragment).clearBusy(ArrayList<Any?>())
                }
                Unit
            }
            // Cases 1, 4, 19, 21 and 22 pass target, error and flag to the handler's static
            // onRequestFailed and return its result.
            1 -> OpenWithdrawalHandler.onRequestFailed(target as OpenWithdrawalHandler, first as ApiError, second as Boolean)
            2 -> {
                val callback = target as PlaceOrderCallback
                val error = first as ApiError
                second as Boolean
                callback.orderFailed(error)
                Unit
            }
            3 -> {
                // The wrapper's own target must be an OrdersPresenter, which is given a null
                // result. The error itself is dropped.
                val wrapper = target as ConsumerWrapper
                first as ApiError
                second as Boolean
                (wrapper.target as OrdersPresenter).onResult(null)
                Unit
            }
            4 -> PlaceFuturesOrderHandler.onRequestFailed(target as PlaceFuturesOrderHandler, first as ApiError, second as Boolean)
            5 -> {
                val activity = target as PreferredQuoteSettingsActivity
                val error = first as ApiError
                second as Boolean
                activity.showWebServiceError(error)
                Unit
            }
            6 -> QuickReplyView.a(target as QuickReplyView, first as String, second as String)
            7 -> {
                val activity = target as ReKycCheckActivity
                val error = first as ApiError
                second as Boolean
                activity.showWebServiceError(error)
                activity.hideProgressView()
                Unit
            }
            8 -> {
                // Case 8 takes a set of changed objects and, while holding recomposer.c's monitor,
                // passes them to recomposer.h.d only when recomposer.u's state compares at or
                // above j1a.Idle. Otherwise the set is ignored.
                val recomposer = target as m1a
                val changed = first as Set<Any?>
                var continuation: Any? = null
                synchronized(recomposer.c) {
                    if ((recomposer.u.value as j1a).compareTo(j1a.Idle) >= 0) {
                        val invalidations = recomposer.h
                        // An ina set is read through its backing arrays, and any other Set is
                        // iterated in the else branch. Both paths apply the same filter: a yhb
                        // element is passed on only when its e(1) returns true.
                        if (changed is ina) {
                            val scatterSet = changed.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // lastIndex is metadata.size - 2. With 3 longs, groups 0 and 1 are
                            // scanned; with fewer than 2 longs, none is.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                // Walks the occupied slots of each metadata group.
                                while (true) {
                                    var word = metadata[group]
                                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                        // For each group before lastIndex, group - lastIndex is
                                        // negative, its inverse is non-negative and the shift
                                        // gives 0, so 8 slots are read. At group == lastIndex the
                                        // inverse of 0 is -1, the shift gives 1 and only 7 slots
                                        // are read. With lastIndex 1, group 0 reads 8 slots and
                                        // group 1 reads 7.
                                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until slotCount) {
                                            // The lowest byte of word describes the current slot.
                                            // A value below 128 marks it as holding an element,
                                            // whose index is group times 8 plus the slot.
                                            if ((255L and word) < 128L) {
                                                val element = elements[(group shl 3) + slot]
                                                if (element !is yhb || element.e(1)) {
                                                    invalidations.d(element)
                                                }
                                            }
                                            // Shifting by 8 brings the next slot's byte into the
                                            // low position.
                                            word = word shr 8
                                        }
                                        // A group read with fewer than 8 slots is the final one,
                                        // so the walk ends there.
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is yhb && !element.e(1)) {
                                    continue
                                }
                                invalidations.d(element)
                            }
                        }
                        // recomposer.H() is called while the monitor is held, but its result is
                        // resumed only after the synchronized block exits, so resumeWith does not
                        // run inside it.
                        continuation = recomposer.H()
                    }
                }
                if (continuation != null) {
                    (continuation as br1).resumeWith(Result.success(Unit))
                }
                Unit
            }
            9 -> {
                // Case 9 is one fold step: first is the running count and second is one element of
                // a CoroutineContext. That element is compared with the element of the same key
                // found in collector.u.
                val collector = target as uka
                var intValue = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.u.o(key)
                // For the d12.e key, the loop walks up from the emitted element through yna nodes,
                // following the handle from el6.b to each parent. It stops at the expected element
                // or at a non-yna one, and ending anywhere other than the expected element throws
                // IllegalStateException.
                if (key === d12.e) {
                    val expectedParent = collectElement as fk6?
                    var current = element as fk6?
                    var found: Any? = null
                    while (current != null) {
                        if (current === expectedParent || current !is yna) {
                            found = current
                            break
                        }
                        val handle = el6.b.get(current) as fy1?
                        current = if (handle != null) handle.parent else null
                    }
                    if (found !== expectedParent) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of " + found + ", expected child of " + expectedParent + ".\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString()
                        )
                    }
                    // When collector.u has no element for this key, the walk must end at null and
                    // the count is left unchanged.
                    if (expectedParent != null) {
                        intValue++
                    }
                } else if (element === collectElement) {
                    intValue++
                } else {
                    // Any other mismatch sets the count to Int.MIN_VALUE. Later steps add at most
                    // one each, so the count stays negative unless more than Int.MAX_VALUE
                    // elements follow.
                    intValue = Int.MIN_VALUE
                }
                intValue
            }
            10 -> {
                val node = target as spa
                val floatValue = first as Float
                val floatValue2 = second as Float
                // Passes node.coroutineScope and a new rpa built from the node and both floats to
                // abf.m, with 3 as the last argument, and returns true without waiting for any
                // result.
                abf.m(node.coroutineScope, null, null, rpa(node, floatValue, floatValue2, null), 3)
                true
            }
            11 -> {
                val presenter = target as SelfieImagePresenter
                val error = first as ApiError
                second as Boolean
                // Each read of caughtResult is null-checked on its own. The error is shown and
                // REVIEW applied only if a view is present, and hideLoading then runs on whatever
                // view the second read finds.
                val caughtResult2 = presenter.caughtResult as SelfieView?
                if (caughtResult2 != null) {
                    val selfieImageUploadActivity = caughtResult2 as SelfieImageUploadActivity
                    selfieImageUploadActivity.showWebServiceError(error)
                    selfieImageUploadActivity.applyState(BaseImageUploadActivity.ReviewStatus.REVIEW)
                }
                val caughtResult3 = presenter.caughtResult as SelfieView?
                if (caughtResult3 != null) {
                    (caughtResult3 as SelfieImageUploadActivity).hideLoading()
                }
                Unit
            }
            12 -> {
                val group = target as ToggleGroup
                val booleanValue = second as Boolean
                for (listener in group.listeners) {
                    // A missing entry counts as false. The new state is second XOR the current
                    // one: true flips the state for first and false keeps it, so a current true
                    // with second true gives false.
                    val areEqual = listener.state.values[first] == true
                    listener.state.update(first, booleanValue != areEqual)
                }
                Unit
            }
            13 -> {
                val holder = target as t7b
                // Case 13 hands the slot scan to signalMatchingKeys and returns its Unit.
                signalMatchingKeys(holder, first as Set<Any?>)
            }
            14 -> {
                val observer = target as ibb
                val set = first as Set<Any?>
                // pending gathers notification sets without a lock. Null becomes the set itself, a
                // single set becomes a two-element list, and a list gets the new set appended;
                // compareAndSet redoes the whole step if pending changed meanwhile.
                val pending = observer.b
                do {
                    val current = pending.get()
                    val next: Any?
                    when {
                        current == null -> next = set
                        current is Set<*> -> next = listOf<Any?>(current, set)
                        current !is List<*> -> {
                            // Any other stored value is reported through w82.b and g63.d, and the
                            // branch returns null instead of Unit.
                            w82.b("Unexpected notification")
                            g63.d()
                            return null
                        }

                        else -> next = current + listOf(set)
                    }
                } while (!pending.compareAndSet(current, next))
                // observer.a is invoked with a new ShaderFactory(observer, 29) only when
                // observer.b() returns true.
                if (observer.b()) {
                    observer.a.invoke(ShaderFactory(observer, 29))
                }
                Unit
            }

            15 -> TextCellView.c(target as TextCellView, first as r82, second as Int)
            16 -> {
                val listeners = target as Listeners
                val composer = first as r82
                second as Int
                // The Int argument is discarded, and render always receives m6f.b(1).
                listeners.render(composer, m6f.b(1))
                Unit
            }
            17 -> {
                val fragment = target as TradeFragment
                // The ApiError argument is ignored. A null wallet list leaves the map empty, so
                // the adapter receives an empty list.
                val list = first as List<Wallet>?
                second as ApiError?
                val list2: MutableList<Any?> = ArrayList()
                val map = LinkedHashMap<Any?, Any?>()
                if (list != null) {
                    for (wallet in list) {
                        // Wallets are keyed by currency type, and when two share a type the later
                        // one replaces the earlier.
                        map.put(wallet.currencyConfig.currencyType, wallet)
                    }
                }
                val exchange: MarketExchange? = fragment.selectedExchange
                if (exchange != null) {
                    // The funds list holds at most the base-currency wallet followed by the
                    // quote-currency wallet. For wallets A, B and C on market B/A it gives B then
                    // A, and C is dropped. Because each wallet is removed once added, a market
                    // whose base and quote are equal lists that wallet once.
                    val wallet2 = map[exchange.baseCurrency] as Wallet?
                    if (wallet2 != null) {
                        list2.add(wallet2)
                        map.remove(exchange.baseCurrency)
                    }
                    val wallet3 = map[exchange.quoteCurrency] as Wallet?
                    if (wallet3 != null) {
                        list2.add(wallet3)
                        map.remove(exchange.quoteCurrency)
                    }
                }
                // With no adapter the list is discarded, but onFundsUpdated still runs.
                val adapter = fragment.orderBookAdapter
                if (adapter != null) {
                    adapter.wallets = list2
                    adapter.selectedTab = TradeFragment.InfoTab.FUNDS
                    adapter.notifyDataSetChanged()
                }
                fragment.onFundsUpdated()
                Unit
            }

            18 -> {
                val state = target as TradesViewState
                first as ApiError
                second as Boolean
                val view = state.caughtResult as TradesView?
                if (view != null) {
                    val fragment = view as MarketTradesFragment
                    val fragmentActivity = fragment.activity
                    if (fragmentActivity != null) {
                        // The runnable is posted only if the fragment still has an activity.
                        // showEmptyState below is called directly either way.
                        fragmentActivity.runOnUiThread(TaskRunnable9(fragment, 2))
                    }
                }
                val view2 = state.caughtResult as TradesView?
                if (view2 != null) {
                    (view2 as MarketTradesFragment).showEmptyState()
                }
                Unit
            }

            19 -> UpdateDynamicConfigsHandler.onRequestFailed(target as UpdateDynamicConfigsHandler, first as ApiError, second as Boolean)
            20 -> {
                val activity = target as UpdatePasswordActivity
                val error = first as ApiError
                second as Boolean
                // Cases 20 and 23 hide the progress view before showing the error, while case 7
                // shows the error first.
                activity.hideProgressView()
                activity.showWebServiceError(error)
                Unit
            }
            21 -> UpdateStaticConfigsHandler.onRequestFailed(target as UpdateStaticConfigsHandler, first as ApiError, second as Boolean)
            22 -> UpdateStatusInfoHandler.onRequestFailed(target as UpdateStatusInfoHandler, first as ApiError, second as Boolean)
            23 -> {
                val activity = target as VerifyThirdpartyUserActivity
                val error = first as ApiError
                second as Boolean
                activity.hideProgressView()
                activity.showWebServiceError(error)
                Unit
            }
            24 -> {
                val presenter = target as DigilockerPresenter
                val error = first as ApiError
                second as Boolean
                // Each of the two steps reads caughtResult again and is skipped when it is null.
                val view = presenter.caughtResult as DigilockerView?
                if (view != null) {
                    (view as VerifyThirdpartyUserActivity).hideProgressView()
                }
                val view2 = presenter.caughtResult as DigilockerView?
                if (view2 != null) {
                    (view2 as VerifyThirdpartyUserActivity).showWebServiceError(error)
                }
                Unit
            }
            25 -> WaitTimeBannerView.d(target as WaitTimeBannerView, first as r82, second as Int)
            26 -> {
                val view = target as FundTransferView
                val error = first as ApiError
                second as Boolean
                val context = view.context
                // The error is shown only when the view's context is a BaseActivity, but
                // resetSlider runs in every case.
                if (context is BaseActivity) {
                    context.showWebServiceError(error)
                }
                view.resetSlider()
                Unit
            }
            27 -> {
                val listener = target as NetworkListListener
                first as ApiError
                second as Boolean
                // The failure is reported as a null network list rather than by passing the error
                // on.
                listener.networksFetched(null)
                Unit
            }
            28 -> {
                val listener = target as NetworkErrorListener
                val error = first as ApiError
                second as Boolean
                listener.onError(error)
                Unit
            }
            else -> {
                // Any caseId outside 0 to 28 lands here. The high 32 bits of size.a go to
                // alignment.a together with 0 and the layout direction. The returned Int fills the
                // high 32 bits of the rf6 value and leaves the low 32 bits zero, so a result of 5
                // gives 5 shl 32, which is 21474836480.
                val alignment = target as uy0
                val size = first as ag6
                val layoutDirection = second as nu6
                rf6(alignment.a(0, (size.a shr 32).toInt(), layoutDirection).toLong() shl 32)
            }
        }
    }

    /**
     * Checks whether any key held by signalHolder is in the changed set and, on a match, calls
     * c(Unit) on signalHolder.g. With no signalHolder.e only signalHolder.c is tested; otherwise
     * the taken slots of e are scanned group by group and the scan stops at the first match. The
     * lookup runs while holding signalHolder.b's monitor, c is called after it is released, and
     * the method always returns Unit.
     */
    private fun signalMatchingKeys(signalHolder: t7b, set: Set<Any?>): Any {
        val intData: yva? = synchronized(signalHolder.b) {
            val individualResource2 = signalHolder.e
            if (individualResource2 == null) {
                if (set.contains(signalHolder.c)) signalHolder.g else null
            } else {
                val containerObject = individualResource2.b
                val array = individualResource2.a
                val i = array.size - 2
                if (i < 0) {
                    null
                } else {
                    var found: yva? = null
                    var i2 = 0
                    // Stops at the first occupied slot whose key is in the changed set.
                    loop@ while (true) {
                        var j = array[i2]
                        if (((j shl 7).inv() and j and -9187201950435737472L) != -9187201950435737472L) {
                            // Same slot count as in case 8: 8 for each group before i and 7 for
                            // group i.
                            val low = 8 - ((i2 - i).inv() ushr 31)
                            for (slot in 0 until low) {
                                // A low byte below 128 marks a taken slot, whose key sits at index
                                // i2 times 8 plus the slot.
                                if ((255L and j) < 128L && set.contains(containerObject[(i2 shl 3) + slot])
                                ) {
                                    found = signalHolder.g
                                    break@loop
                                }
                                j = j shr 8
                            }
                            if (low != 8) {
                                break@loop
                            }
                        }
                        if (i2 == i) {
                            break@loop
                        }
                        i2++
                    }
                    found
                }
            }
        }
        // A null intData, meaning no key matched or signalHolder.g was null, signals nothing.
        intData?.c(Unit)
        return Unit
    }
}
