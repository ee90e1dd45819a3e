/*
 * Turns one class into many single-argument callbacks: an integer tag picks the behaviour, and the
 * stored target plus the argument are cast to the types that case needs. The cases cover matching
 * camera capture results, scrolling with clamping and sub-pixel carry, recording reads for a
 * snapshot observer, and UI updates for deposits, gift sends, selfie uploads, tabs and trade
 * orders, plus painting a Drawable. An instance keeps only its target and tag, so any state a case
 * changes lives in the target. If a target does not fit its tag, the first cast throws
 * ClassCastException. Any tag outside 0 to 28 falls through to the order-list branch.
 */
package unnamed

import android.app.Activity
import android.graphics.drawable.Drawable
import android.hardware.camera2.CaptureResult
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.OrderBook
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm
import com.taldaria.wazirx.views.exchange.spot.trade.TradeListHeader
import com.taldaria.wazirx.views.exchange.spot.trade.TradeOrderBook
import com.taldaria.wazirx.views.exchange.spot.trade.TradeOrdersFragment
import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.faceCapture.view.SelfieImageUploadActivity
import com.taldaria.wazirx.views.travel_rule.SelectMultiplePendingDepositsActivity
import java.math.BigDecimal
import java.util.ArrayList
import zendesk.core.ui.android.internal.composable.richtext.annotatedString.LinkAnnotation
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * Holds the receiver that a case works on and the tag that selects the case; invoke reads both and
 * never changes them.
 */
class SwitchedFunction(
    val target: Any?,
    val tag: Int
): (Any?) -> Any? {

    // Builds the context menu traversal function (tag 22)
    constructor(target: SwitchedFunction, marker: TraverseKeyMarker) : this(target, 22)

    /**
     * Cases that act only for their side effects return Unit, and the others return the computed
     * value. Tag 7 can also return null, and tag 22 returns null for a node of the wrong type.
     */
    override fun invoke(d1: Any?): Any? {
        when (tag) {
            0 -> {
                target as Map<*, *>
                d1 as CaptureResultSnapshot
                // Every map entry must hold: the snapshot's value for that key must be one of the
                // allowed values in the entry's list. An empty map therefore gives true. Example:
                // {key A -> [2, 3]} with a snapshot value of 2 for A gives true, and a value of 4
                // gives false.
                return target.entries.all { d1.get(it.key as CaptureResult.Key<*>) in it.value as List<*> }
            }
            1 -> {
                target as CallbackTarget
                d1 as CallbackValue
                target.latestValue = d1
                return Unit
            }
            2 -> {
                // A null predicate gives true, so with no predicate set every value is accepted.
                return (target as PredicateHolder).predicate?.test(d1) ?: true
            }
            3 -> {
                target as SnapScrollState
                d1 as Float
                // The target position adds the fraction left over from the last call. Example:
                // position 10, delta 2.7, remainder 0.4 and max 100 give 13.1. That rounds to a
                // 3-pixel move, so the position becomes 13 and about 0.1 is carried forward.
                val targetPosition = (target.position.read() + d1 + target.remainder)
                val snappedPosition = RangeUtils.clamp(targetPosition, 0f, target.maxPosition.read())
                // Exact float equality holds only when clamping left the value unchanged, which
                // means the whole delta fits inside [0, max].
                val scrollConsumed = targetPosition == snappedPosition
                val pixelsToScroll = snappedPosition - target.position.read()
                val pixelsToScrollRounded = Math.round(pixelsToScroll)
                target.position.write(target.position.read() + pixelsToScrollRounded)
                // Carrying the rounding error keeps deltas smaller than one pixel from being lost.
                // They add up across calls until they make a whole-pixel move.
                target.remainder = pixelsToScroll - pixelsToScrollRounded
                // When clamped, the result is the distance moved to the bound, which the caller
                // can compare with its delta. Example: position 10, max 12 and delta 5 return 2.
                return if (!scrollConsumed) pixelsToScroll else d1
            }
            4 -> {
                target as InputObserver
                d1 as ObservedInput
                // The latest input is stored on every call, even when no comparison follows.
                target.state.currentInput = d1
                // The snapshot comparison runs only while awaitingInput is set. A mismatch against
                // expectedSnapshot marks the state dirty and invalidates it, and a null snapshot
                // is ignored.
                if (target.state.awaitingInput) {
                    val itemCache = target.state.computeSnapshot()
                    if (itemCache != null && !target.state.matches(itemCache, target.state.expectedSnapshot)) {
                        target.state.dirty = true
                        target.state.invalidate()
                    }
                }
                // The flag is cleared on every path, so at most one comparison runs until
                // something sets awaitingInput again.
                target.state.awaitingInput = false
                return Unit
            }
            5 -> {
                target as OffsetTransformer
                d1 as PackedOffset
                // target.transform gets both bounds and the raw packed value, and its result is
                // wrapped back into a PackedOffset.
                return PackedOffset(target.transform(target.startBound, d1.packedValue, target.endBound))
            }
            6 -> {
                target as SelectMultiplePendingDepositsActivity
                d1 as List<Deposit>
                // An empty list shows only the empty-state view. The deposit items and the adapter
                // keep whatever they held before.
                if (d1.isEmpty()) {
                    target.binding.emptyStateView.visibility = View.VISIBLE
                    target.binding.depositsList.visibility = View.GONE
                    target.binding.selectedCountText.visibility = View.GONE
                } else {
                    target.binding.emptyStateView.visibility = View.GONE
                    target.binding.depositsList.visibility = View.VISIBLE
                    target.binding.selectedCountText.visibility = View.VISIBLE
                    val depositCount = d1.size
                    // Chooses the singular or plural string resource from the count, and formats
                    // the count into it.
                    target.binding.selectedCountText.text =
                        if (depositCount == 1) target.getString(
                            R.string.select_multiple_deposits_count_label,
                            depositCount
                        )
                        else target.getString(
                            R.string.select_multiple_deposits_count_label_plural,
                            depositCount
                        )
                    val currencyConfig = CurrencyConfigStore.getConfig(CurrencyPreferences.getInstance().displayCurrencyId)
                    // Falls back to 4 decimal places when there is no config for the display
                    // currency.
                    val precision = currencyConfig?.precision ?: 4
                    val items = d1.map {
                        // A deposit already in the display currency gets a null amount, so its
                        // formatted amount is null and no converted value is shown.
                        val amount = if (it.currency == CurrencyPreferences.getInstance().getDisplayCurrency()) {
                            null
                        } else {
                            val depositAmount = it.amount
                            // compareTo is used because BigDecimal.equals also compares scale, so
                            // 0.00 would not equal ZERO. Null and zero amounts skip conversion and
                            // become ZERO.
                            if (depositAmount != null && depositAmount.compareTo(BigDecimal.ZERO) != 0) {
                                NumberFormatUtil.convertValue(it.currency, CurrencyPreferences.getInstance().getDisplayCurrency(), depositAmount)
                            } else {
                                BigDecimal.ZERO
                            }
                        }
                        val formattedAmount = amount?.let {
                            AmountFormatter.format(it, CurrencyPreferences.getInstance().getDisplayCurrency(), AmountStyle.SHORT, 0, precision)
                        }
                        // A missing creation time becomes an empty string, not a formatted date.
                        val formattedCreatedAt = it.createdAt?.let { createdAt -> DateFormatter.format(createdAt, "d MMM yy, h:mm a") } ?: ""
                        PendingDepositItem(it, formattedAmount, formattedCreatedAt)
                    }
                    // The mapped items are stored on the activity and also given to the new
                    // adapter, together with the activity's current selection set.
                    target.depositItems = items
                    val depositTagLabels = target.selectedDeposits
                    val adapter = SelectableListAdapter(items, depositTagLabels, target)
                    target.binding.depositsList.adapter = adapter
                    // Runs after the adapter is attached, so the selection state is refreshed
                    // against the new list.
                    target.updateSelectionState()
                }
                return Unit
            }
            7 -> {
                target as SelfieUploadPresenter
                // A null result returns null and touches no view. For the other statuses the
                // result is Unit or null, depending on whether a view is attached.
                d1 as ImageUploadResult?
                return d1?.let {
                    val resource = it.messages
                    val certificateChain = mutableListOf<String>()
                    // A new map on each call, so it holds at most one key-to-URL entry, and only
                    // when both values are non-null.
                    val imageUploadStatus = hashMapOf<String, String>()
                    when (it.status) {
                        VerificationStatus.UPLOADING -> {
                            val description = it.imageKey
                            val url = it.imageUrl

                            if (description != null && url != null) {
                                imageUploadStatus[description] = url
                            }
                            (target.getAttachedView() as SelfieImageUploadActivity?)?.let { activity ->
                                activity.onImagesUploaded(imageUploadStatus)
                            }
                        }

                        VerificationStatus.SUCCESS -> {
                            val description = it.imageKey
                            val url = it.imageUrl

                            if (description != null && url != null) {
                                imageUploadStatus[description] = url
                            }

                            // Keeps only the non-null message texts, in list order. The success
                            // and rejected paths use them.
                            for (item in resource) {
                                val media = item as UploadMessage
                                media.text?.let { it1 ->
                                    certificateChain.add(it1)
                                }
                            }

                            (target.getAttachedView() as SelfieImageUploadActivity?)?.let { activity ->
                                activity.uploadedImages = imageUploadStatus
                                // Fills the progress bar to 100 before the delayed upload step
                                // starts.
                                val ic_round_progress_bar_body = activity.requireBinding().progressContainer.progressBar as ProgressBar
                                ic_round_progress_bar_body.progress = 100
                                // Handler() with no arguments uses the current thread's Looper, so
                                // attemptUpload runs on that thread 500 ms later with the
                                // collected texts.
                                Handler().postDelayed({
                                    activity.attemptUpload(certificateChain)
                                }, 500L)
                                Unit
                            }
                        }

                        // The rejected path sets the upload state, joins the messages and reports
                        // them to the tracker, then signals that the upload is finished.
                        VerificationStatus.REJECTED -> {
                            for (item in resource) {
                                val media = item as UploadMessage
                                media.text?.let { it1 ->
                                    certificateChain.add(it1)
                                }
                            }
                            (target.getAttachedView() as SelfieImageUploadActivity?)?.let { activity ->
                                activity.setUploadState(BaseImageUploadActivity.UploadState.REJECTED)
                                // If the analytics instance or its tracker is null, or the cast
                                // yields null, the status report is skipped.
                                val traceInfo = activity.joinMessages(certificateChain)
                                (AnalyticsHub.instance?.tracker as VerificationTracker?)
                                    ?.trackStatus("Selfie", VerificationStatus.REJECTED.value, traceInfo)
                            }
                            (target.getAttachedView() as SelfieImageUploadActivity?)?.let { activity ->
                                activity.onUploadFinished()
                            }
                        }

                        else -> (target.getAttachedView() as SelfieImageUploadActivity?)?.let { activity ->
                            activity.onUploadFinished()
                        }
                    }
                }
            }
            8 -> {
                target as SendGiftAmountActivity
                d1 as Wallet?
                d1?.let { wallet ->
                    target.requireBinding().walletView.setWallet(wallet)
                    // The disclaimer appears only when the wallet's currency differs from the
                    // display currency. Both currency codes are formatted into it.
                    if (wallet.currencyConfig.currencyType != CurrencyPreferences.getInstance().getDisplayCurrency()) {
                        target.requireBinding().disclaimerText.text = target.getString(R.string.send_gift_amount_disclaimer).format(
                            CurrencyLabels.displayCode(CurrencyPreferences.getInstance().getDisplayCurrency()),
                            CurrencyLabels.displayCode(wallet.currencyConfig.currencyType)
                        )
                        target.requireBinding().disclaimerText.visibility = View.VISIBLE
                        target.requireBinding().disclaimerDivider.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE, not GONE, so the hidden disclaimer keeps its layout space and
                        // the screen does not shift.
                        target.requireBinding().disclaimerText.visibility = View.INVISIBLE
                        target.requireBinding().disclaimerDivider.visibility = View.INVISIBLE
                    }
                    // Amount views are refreshed in both branches, after the disclaimer state is
                    // set. A null wallet skips the whole block.
                    target.refreshAmountViews()
                }
                return Unit
            }
            9 -> {
                target as SubscriptionFlowManager
                val subscription = target.subscription
                if (target.subscription != subscription) {
                    RuntimeChecks.illegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
                }
                val workingWatchSet = target.workingWatchSet
                val workingSoleWatchedObject = target.workingSoleWatchedObject

                // Tracks watched objects in two steps. The first object is stored alone; a second
                // object moves both into a WatchedObjectSet and clears the single slot; later
                // objects go straight into the set. At most one of the two fields is non-null.
                if (workingWatchSet == null) {
                    if (workingSoleWatchedObject == null) {
                        target.workingSoleWatchedObject = d1
                    } else {
                        val workingWatchSet = WatchedObjectSet()
                        workingWatchSet.add(workingSoleWatchedObject)
                        workingWatchSet.add(d1)
                        target.workingWatchSet = workingWatchSet
                        target.workingSoleWatchedObject = null
                    }
                } else {
                    workingSoleWatchedObject?.let {
                        // Checks that rule: a single object must not remain once the set exists.
                        RuntimeChecks.illegalState("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                    }
                    workingWatchSet.add(d1)
                }
                return Unit
            }
            10 -> {
                target as EventHandler
                d1 as InputEvent

                // Converts the raw event first, then returns whatever the handler returns for it.
                return target.handle(EventConverter.convert(d1.rawEvent))
            }
            11 -> {
                target as ReadObserver
                // The scope, token and read set are read and set up under the lock, so concurrent
                // reads cannot create two read sets for one scope.
                synchronized(target.lock) {
                    val emitter = target.observerState
                    val lastDisposable = emitter.currentScope
                    val lastJob = emitter.currentToken
                    var lastCollectJobCompletion = emitter.currentReads
                    // First read in this scope: create its read set and register it
                    if (lastCollectJobCompletion == null) {
                        lastCollectJobCompletion = ReadSet()
                        emitter.currentReads = lastCollectJobCompletion
                        // Registers the new read set under the current scope, so later lookups by
                        // scope find the same set.
                        emitter.scopeReads.put(lastDisposable, lastCollectJobCompletion)
                    }
                    // Records the read value together with the current token, scope and read set.
                    emitter.recordRead(d1, lastJob, lastDisposable, lastCollectJobCompletion)
                }
                return Unit
            }
            12 -> {
                target as ItemsPresenter
                d1 as List<*>?
                d1?.let {
                    // Passes the view a new ArrayList copied from the result. A null list or a
                    // missing view does nothing.
                    target.itemsView?.showItems(ArrayList(it))
                }
                return Unit
            }
            13 -> {
                // A null or empty collection selects the tab at index 1, and anything else selects
                // index 0. Nothing happens without an attached view or binding.
                target as TabsPresenter
                d1 as Collection<*>?
                if (d1.isNullOrEmpty()) (target.getAttachedView() as TabsView?)?.let {
                    (it as TabsFragment).binding?.let { binding ->
                        (binding.tabLayout as TabLayout).getTabAt(1)?.select()
                    }
                }
                else (target.getAttachedView() as TabsView?)?.let {
                    (it as TabsFragment).binding?.let { binding ->
                        (binding.tabLayout as TabLayout).getTabAt(0)?.select()
                    }
                }
                return Unit
            }
            14 -> {
                target as RefreshableViewHolder
                target.itemView.context.let {
                    // The refresh is skipped only when the context is an Activity that is
                    // finishing or destroyed. A context that is not an Activity always refreshes.
                    if (it !is Activity || !(it.isFinishing || it.isDestroyed))
                        target.refresh()
                }
                return Unit
            }
            15 -> {
                target as SelectionPresenter
                d1 as Int
                (target.getAttachedView() as SelectionView?)?.let {
                    (it as SelectionFragment).adapter?.let { binding ->
                        binding.selectedIndex = d1
                        // The index is stored even for an empty list, but the selection is redrawn
                        // only when there are items.
                        if (binding.items.isNotEmpty())
                            binding.refreshSelection()
                    }
                }
                return Unit
            }
            16 -> {
                target as Function2<Any?, Any?, Any?>
                d1 as ValueChange
                // Calls the two-argument function with the current state value and the raw value
                // after the default converter.
                target.invoke(d1.state.value, ValueConverters.defaultConverter.convert.invoke(d1.rawValue))
                return Unit
            }
            17 -> {
                target as RegistrationManager
                d1 as Registration
                // The removal is logged before the registration is dropped by its id.
                target.logger.log(0, null, null, RemovalLogMessage(target, d1, 3))
                target.registrations.remove(d1.id)
                return Unit
            }
            18 -> {
                target as ClickAction
                d1 as String
                // The string argument is ignored, and the stored action always runs.
                target()
                return Unit
            }
            19 -> return TextCellView.h(target as TextCellView, d1 as LinkAnnotation)
            20 -> {
                target as Drawable
                d1 as DrawingScope

                val canvas = d1.drawingContext().canvas()

                // The packed size holds the width's float bits in the high 32 bits and the
                // height's in the low 32. Each is truncated to Int, so a width of 100.7 gives 100.
                val width = java.lang.Float.intBitsToFloat((d1.packedSize() shr 32).toInt()).toInt()
                val height = java.lang.Float.intBitsToFloat((d1.packedSize() and 0xffffffffL).toInt()).toInt()
                // Bounds are set before every draw, so the drawable fills the current drawing
                // size.
                target.setBounds(0, 0, width, height)

                target.draw(CanvasInterop.toNativeCanvas(canvas))
                return Unit
            }
            21 -> {
                target as ConfigReceiver
                d1 as Function1<ConfigReceiver, Unit>
                d1(target)
                return Unit
            }
            22 -> {
                target as SwitchedFunction
                d1 as TraversableNode
                // Only a ContextMenuDataNode passes its payload to the wrapped function and
                // returns true. Any other node is reported through ErrorReporter and gives null.
                return if (d1 is ContextMenuDataNode) {
                    target(d1.payload)
                    true
                } else {
                    ErrorReporter.illegalState(
                        "TextContextMenuDataNode.TraverseKey key must only be attached to " +
                                "instances of TextContextMenuDataNode."
                    )
                    null
                }
            }
            23 -> {
                target as ScrollOffsetState
                var pixels: Float = d1 as Float
                // Limits the delta so the offset stays in [0, max], and returns the amount
                // actually applied. Example: offset 90, max 100 and delta 25 apply 10; offset 5
                // and delta -8 apply -5.
                val nextOffset = target.offset.current() + pixels
                if (nextOffset > target.maxOffset.current()) {
                    pixels = target.maxOffset.current() - target.offset.current()
                } else if (nextOffset < 0f) {
                    pixels = -target.offset.current()
                }

                target.offset.update(target.offset.current() + pixels)
                return pixels
            }
            24 -> {
                target as LinkClickListener
                d1 as ContentEntry

                val id = d1.content as AnnotatedContent
                // Only link or URL content without a listener gets this target as its listener.
                // Anything else, including content that already has a listener, is returned
                // unchanged.
                if (id is LinkContent && id.listener == null) {
                    return ContentEntry.copyOf(d1, LinkContent(id.text, target), 0, 14)
                } else if (id is UrlContent && id.listener == null) {
                    return ContentEntry.copyOf(d1, UrlContent(id.text, target), 0, 14)
                }
                return d1
            }
            25 -> {
                target as PendingTaskHolder
                d1 as Throwable
                // Clears the pending task; the Throwable itself is not read.
                target.pendingTask = null
                return Unit
            }
            26 -> {
                target as TradeBuySellForm
                d1 as MarketExchange?
                d1?.let {
                    // Passes the new exchange to the form first, then to the buy and sell panels.
                    // A null exchange changes nothing.
                    target.setExchange(it)
                    target.binding.buyPanel.onExchangeChanged(it)
                    target.binding.sellPanel.updateExchange(it)
                }
                return Unit
            }
            27 -> {
                target as TradeOrdersFragment
                d1 as List<*>?
                if (target.binding == null) {
                    return Unit
                }
                target.activity?.let {
                    if (it.isFinishing) return Unit
                }
                target.hideProgress()
                if (d1 != null) {
                    if (d1.isEmpty()) {
                        if (!target.showEmptyState()) {
                            (target.binding!!.recyclerView as RecyclerView).visibility = View.GONE
                        } else {
                            (target.binding!!.emptyStateView as EmptyStateView).visibility = View.GONE
                        }
                    }
                    // The adapter gets the list, empty or not, and is reset to the open-orders
                    // type. The cancel-all control appears only when orders exist.
                    target.ordersAdapter?.let {
                        it.orders = d1
                        it.listType = TradeOrdersFragment.ListType.OPEN_ORDERS
                        it.notifyDataSetChanged()
                    }
                    (target.binding!!.listHeader as TradeListHeader).setShowCancelAll(d1.isNotEmpty())
                    (target.binding!!.listHeader as TradeListHeader).setOrdersMarketFilterApplied(OrderFilters.isMarketFilterApplied())
                } else {
                    // A null list only shows the empty state, and the adapter keeps its previous
                    // orders.
                    target.showEmptyState()
                }
                return Unit
            }
            28 -> {
                return TradeOrderBook.reloadOrderBook(target as TradeOrderBook, d1 as OrderBook)
            }
            else -> {
                // Every tag not matched above ends here. The attached fragment first posts a
                // FragmentRunnable to the UI thread; then a non-empty list shows the list and
                // replaces the adapter's items, and an empty list shows the empty state.
                target as OrderListPresenter
                d1 as List<*>
                (target.getAttachedView() as OrderListView?)?.let {
                    (it as OrderListFragment).activity?.runOnUiThread(FragmentRunnable(it, 2))
                }
                if (d1.isNotEmpty()) {
                    (target.getAttachedView() as OrderListView?)?.let {
                        (it as OrderListFragment).run {
                            (binding.emptyStateView as EmptyStateView).visibility = View.INVISIBLE
                            (binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                            // Items are replaced and the adapter notified only when an adapter
                            // exists; the visibility changes happen either way.
                            adapter?.let { listAdapter ->
                                listAdapter.items = d1 as ArrayList<Any?>
                                listAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                } else {
                    (target.getAttachedView() as OrderListView?)?.let {
                        (it as OrderListFragment).showEmptyState()
                    }
                }
                return Unit
            }
        }
    }

}
