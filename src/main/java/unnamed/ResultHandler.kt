/*
 * Implements one function object whose kind code picks among unrelated result handlers. Kinds 0
 * through 15 each have their own branch, and every other value falls through to a final insert
 * branch. The handlers cover travel-rule sender reuse, futures fund transfers, blockchain
 * networks, third-party transfers, portfolio and wallet loading, window-insets registration, and
 * statements on the workspec tables over a SQLiteConnection. Each branch casts first and second to
 * the types its call site stored, and casts the invoke argument to the result it expects, so a
 * kind paired with the wrong payload fails with ClassCastException. Most branches return Unit;
 * kinds 9, 12 and 13 return a value to their caller.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.WorkTypeConverters
import androidx.work.WorkInfo.State as WorkState
import android.content.Intent
import android.view.View

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.models.ThirdpartyAssetTransfer
import com.taldaria.wazirx.models.TravelRuleLastSenderInfoResponse
import com.taldaria.wazirx.models.TravelRuleOwnershipType
import com.taldaria.wazirx.models.TravelRulePendingDepositsResponse
import com.taldaria.wazirx.models.TravelRuleSenderType
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.futures.FuturesWalletTransaction
import com.taldaria.wazirx.views.custom.SlideToActionControl
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositSenderActivity
import com.taldaria.wazirx.webservices.models.WalletsResponse

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Callback shared by several call sites; [kind] selects which of them this instance serves,
 * [first] and [second] carry the values that call site captured.
 */
class ResultHandler(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * Builds a kind 8 handler from the error callback and the next handler; the fetcher argument
     * is not stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(fetcher: WalletFetchRequest, errorCallback: WalletsLoadErrorCallback, next: ResultHandler) :
        this(8, errorCallback, next)

    /**
     * Builds a kind 3 handler holding the fetcher and the currency; the repository argument is not
     * kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(fetcher: ThirdpartyTransferFetcher, repository: WalletRepository, currency: String) :
        this(3, fetcher, currency)

    /**
     * Dispatches on kind. p1 is the result the caller delivers, and its expected type depends on
     * the branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = first as VerifyTravelRuleDepositSenderActivity
                val deposit = second as Deposit
                // A null response and a response without lastSenderInfo both end in the
                // verification form below.
                val lastSenderInfo = (p1 as TravelRuleLastSenderInfoResponse?)?.lastSenderInfo

                // If the source type, source name or ownership type is missing, the saved sender
                // cannot be reused, so the user fills in the form again.
                if (null == lastSenderInfo ||
                    null == lastSenderInfo.sourceType ||
                    null == lastSenderInfo.sourceName ||
                    null == lastSenderInfo.ownershipType) {
                    activity.openVerifyForm(deposit)
                    return Unit
                }

                val isSelfDeclared = lastSenderInfo.ownershipType == TravelRuleOwnershipType.SELF.value
                // Senders that are not self-declared also need a sender type and a non-blank
                // display name. Self-declared senders skip this check.
                if ((false == isSelfDeclared) &&
                    (null == lastSenderInfo.senderType ||
                            null == lastSenderInfo.senderDetails ||
                            lastSenderInfo.senderDetails!!.displayName.isNullOrBlank())) {
                    activity.openVerifyForm(deposit)
                    return Unit
                }

                activity.hideProgressView()
                // Keeps the reused sender info on the activity, then fills the screen from that
                // same object.
                activity.lastSenderInfo = lastSenderInfo
                activity.binding.sourceNameText.text = lastSenderInfo.sourceName
                // Self ownership wins first. Otherwise a senderType equal to the COMPANY value
                // shows the company label, and any other value, including an unknown one, shows
                // individual.
                activity.binding.senderTypeText.text = if (isSelfDeclared) {
                    activity.getString(R.string.sender_confirm_ownership_self)
                } else if (lastSenderInfo.senderType == TravelRuleSenderType.COMPANY.value) {
                    activity.getString(R.string.company)
                } else {
                    activity.getString(R.string.individual)
                }
                // Both sender containers are hidden for self-declared ownership, which is why the
                // name text is set only in the visible case.
                activity.binding.senderInfoContainer.visibility = if (isSelfDeclared) View.GONE else View.VISIBLE
                activity.binding.senderNameContainer.visibility = if (isSelfDeclared) View.GONE else View.VISIBLE
                if (false == isSelfDeclared) {
                    activity.binding.senderNameText.text = lastSenderInfo.senderDetails?.displayName ?: ""
                }
                activity.updateSenderSelection(true)

                // Starts a further travel-rule fetch once the screen is populated. Its failures go
                // to the activity's web-service error display, and the Boolean argument is
                // ignored.
                TravelRuleRequest().fetch(TravelRuleDepositCallback(activity, 1), { error: PopupState, _: Boolean -> activity.showWebServiceError(error) })
                Unit
            }
            1 -> {
                val transaction = first as FuturesWalletTransaction
                val view = second as FundTransferView
                // A finished transfer forces a wallet refresh so that balances reflect the move.
                ServiceLocator.getInstance().getWalletService().refresh(true, null, null)
                // Points are added only when the destination is the futures wallet; transfers to
                // any other wallet type add none.
                if (transaction.toWallet == Wallet.WalletType.FUTURES) {
                    EventBundles.getInstance().addPoints(10)
                }
                (view.binding.slider as SlideToActionControl).setSliderHandleText(view.context.getString(R.string.icon_done))
                (view.binding.slider as SlideToActionControl).setSliderLabelText(view.context.getString(R.string.futures_fund_transferred))
                (view.binding.slider as SlideToActionControl).setLoading(false)
                (view.binding.slider as SlideToActionControl).setComplete(true)
                // The slider keeps its done state for 2000 milliseconds before
                // FundTransferDoneRunnable runs on the view.
                view.postDelayed(FundTransferDoneRunnable(view), 2000)
                Unit
            }
            2 -> {
                val repository = first as WalletRepository
                val listener = second as NetworkListListener
                (p1 as BlockchainNetwork?)?.let {
                    // Networks are cached by currency, lowercased under the default locale, so a
                    // lookup must lowercase the same way. A repeat fetch for the same currency
                    // replaces the entry. A null network skips the cache, but the listener is
                    // still called with null.
                    repository.networksByName[it.currency.lowercase(Locale.getDefault())] = it
                    listener.networksFetched(it)
                } ?: listener.networksFetched(null)
                Unit
            }
            3 -> {
                val fetcher = first as ThirdpartyTransferFetcher
                val currency = second as String
                val transfers = p1 as List<ThirdpartyAssetTransfer>
                // A cancelled fetcher throws the result away and leaves its flags and lists
                // unchanged.
                if (fetcher.isCancelled) {
                    return Unit
                }

                // Both flags are set before the lists are replaced and before the repository is
                // told.
                fetcher.isFetched = true
                fetcher.isLoaded = true

                val withdrawals = ArrayList<ThirdpartyAssetTransfer>()
                val deposits = ArrayList<ThirdpartyAssetTransfer>()

                // Each transfer is stamped with the handler's currency and split on isWithdrawal.
                // For example, three transfers with one withdrawal give one withdrawal and two
                // deposits.
                transfers.forEach {
                    it.setCurrency(currency)
                    if (it.isWithdrawal) {
                        withdrawals.add(it)
                    } else {
                        deposits.add(it)
                    }
                }

                // New copy-on-write lists replace the old references instead of being mutated, so
                // readers still holding the previous lists see no change.
                fetcher.withdrawals = CopyOnWriteArrayList(withdrawals)
                fetcher.deposits = CopyOnWriteArrayList(deposits)

                // The repository is notified only after the fetcher's flags and lists are
                // complete.
                WalletRepository.onTransfersFetched(fetcher)
                Unit
            }
            4 -> {
                val repository = first as PortfolioRepository
                val next = second as ResultHandler
                val list = p1 as List<*>
                // The list is applied before the next handler runs, so that handler sees the
                // updated repository.
                repository.applyList(list)
                next.invoke(list)
                Unit
            }
            5 -> {
                val repository = first as PortfolioRepository
                val onLoaded = second as () -> Any?
                repository.pendingDeposits = (p1 as TravelRulePendingDepositsResponse?)?.deposits ?: emptyList()
                onLoaded.invoke()
                Unit
            }
            6 -> {
                val repository = first as PortfolioRepository
                val callback = second as ((Any?, Any?) -> Any?)?
                val walletsResponse = p1 as WalletsResponse

                // Spot wallets and futures balances update independently. Each non-null part is
                // stored, reported to the repository and broadcast as Wallets_Updated, so a
                // response with both parts sends the broadcast twice.
                walletsResponse.wallets?.let {
                    // Spot wallets are stored sorted by WalletComparator; futures balances are
                    // stored in response order.
                    repository.spotWallets = it.sortedWith(WalletComparator(4))
                    repository.onSpotWalletsUpdated()

                    LocalBroadcasts.send(Intent("Wallets_Updated"))
                }

                walletsResponse.balances?.let {
                    repository.futuresWallets = it
                    repository.onFuturesWalletsUpdated()

                    LocalBroadcasts.send(Intent("Wallets_Updated"))
                }

                // The optional callback receives the raw lists, nulls included, before the
                // repository recalculates and notifies listeners.
                callback?.invoke(walletsResponse.wallets, walletsResponse.balances)
                repository.recalculate()
                repository.notifyChanged()
                Unit
            }
            7 -> {
                val callback = first as (Any?) -> Any?
                val repository = second as PortfolioRepository
                // Passes the repository's current snapshot to the stored callback and ignores p1.
                callback.invoke(repository.snapshot)
                Unit
            }
            8 -> {
                val errorCallback = first as WalletsLoadErrorCallback
                val next = second as ResultHandler
                // result stays null when the string is null or JsonUtils.toMap returns null, and
                // that case goes to the error callback.
                var result: Any? = null
                (p1 as String?)?.let {
                    JsonUtils.toMap(it)?.let { response ->
                        val walletsResponse = WalletsResponse()
                        // A spot or futures entry that is not a list counts as empty. Wallets that
                        // Wallet.init returns as null are skipped, so three spot entries with one
                        // rejected yield two wallets.
                        val spotWallets = ArrayList<Wallet>()
                        (response["spot"] as? List<*>)?.forEach { wallet ->
                            Wallet.init(wallet as Map<String, Any>)?.let { spotWallets.add(it) }
                        }
                        walletsResponse.wallets = spotWallets

                        val futuresWallets = ArrayList<Wallet>()
                        (response["futures"] as? List<*>)?.forEach { wallet ->
                            Wallet.init(wallet as Map<String, Any>)?.let { futuresWallets.add(it) }
                        }
                        // Futures wallets go into balances, the field kind 6 reads as futures
                        // wallets.
                        walletsResponse.balances = futuresWallets
                        result = walletsResponse
                    }
                }
                // A parsed body with neither key still counts as a result and produces two empty
                // lists rather than an error.
                if (null == result) {
                    val error = ApiError()
                    error.status = "API response not found"

                    errorCallback.invoke(error, false)
                } else {
                    next.invoke(result)
                }
                Unit
            }
            9 -> {
                val holder = first as InsetsHolder
                val view = second as View
                // The one listener object is registered below as the insets listener, the
                // attach-state listener and the insets animation callback.
                val listener = holder.insetsListener
                // Only the first user of the holder attaches the listeners to the view
                if (holder.accessCount == 0) {
                    ViewInsetsApi.setApplyInsetsListener(view, listener)
                    // Insets are requested right away only when the view is already attached to a
                    // window.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewCompatHelper.setInsetsAnimationCallback(view, listener)
                }
                // The count rises on every call, including calls that skip registration. The
                // returned InsetsDisposer receives the holder and the view.
                holder.accessCount++
                InsetsDisposer(6, holder, view)
            }
            10 -> {
                val dao = first as TaskCallbackHolder
                val entity = second as WorkSpecCallback
                // Inserts the stored entity through the dao's insert adapter on the connection
                // given as p1. Kinds 11 and 15 and the fallback branch follow the same pattern
                // with other types.
                dao.insertAdapter.insert(p1 as SQLiteConnection, entity)
                Unit
            }
            11 -> {
                val dao = first as WorkTagUpdater
                val entity = second as NamedConfig
                dao.insertAdapter.insert(p1 as SQLiteConnection, entity)
                Unit
            }
            12 -> {
                val state = first as WorkState
                val id = second as String
                val connection = p1 as SQLiteConnection
                val workspecs = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                try {
                    // The exhaustive when maps each state to the integer stored in the state
                    // column; for example, RUNNING is written as 1 and CANCELLED as 5.
                    val workspec_val: Int = when (state) {
                        WorkState.ENQUEUED -> 0
                        WorkState.RUNNING -> 1
                        WorkState.SUCCEEDED -> 2
                        WorkState.FAILED -> 3
                        WorkState.BLOCKED -> 4
                        WorkState.CANCELLED -> 5
                    }
                    workspecs.bindInt(1, workspec_val)
                    workspecs.bindText(2, id)
                    workspecs.step()
                    // The value of countChanges is the branch result returned to the caller.
                    DbUtils.countChanges(connection)
                } finally {
                    // The statement is closed in finally even when binding or stepping throws.
                    workspecs.close()
                }
            }
            13 -> {
                val tag = first as String
                val loader = second as WorkTagLoader
                val connection = p1 as SQLiteConnection
                val query = connection.prepare(
                    "SELECT id, state, output, run_attempt_count, generation, " +
                            "required_network_type, required_network_request, requires_charging, " +
                            "requires_device_idle, requires_battery_not_low, " +
                            "requires_storage_not_low, trigger_content_update_delay, " +
                            "trigger_max_content_delay, content_uri_triggers, initial_delay, " +
                            "interval_duration, flex_duration, backoff_policy, backoff_delay_duration, " +
                            "last_enqueue_time, period_count, next_schedule_time_override, " +
                            "stop_reason FROM workspec WHERE id IN\n" +
                            "            (SELECT work_spec_id FROM worktag WHERE tag=?)"
                )
                try {
                    query.bindText(1, tag)

                    // Both maps are keyed by work spec id and start empty. Each id seen gets its
                    // own list, which the loader fills later.
                    val tags = CompactMap<String, ArrayList<Any?>>(0)
                    val outputs = CompactMap<String, ArrayList<Any?>>(0)

                    // First pass collects the ids so tags and progress can be loaded in bulk
                    while (query.step()) {
                        val id = query.getText(0)
                        if (!tags.containsKey(id)) {
                            tags.put(id, ArrayList())
                        }
                        val id2 = query.getText(0)
                        if (!outputs.containsKey(id2)) {
                            outputs.put(id2, ArrayList())
                        }
                    }

                    // reset rewinds the statement so the same rows can be read a second time after
                    // the bulk loads.
                    query.reset()

                    // The loader fills the per-id tag and progress lists on the same connection,
                    // one call per map.
                    loader.loadTags(connection, tags)
                    loader.loadProgress(connection, outputs)

                    val result: ArrayList<WorkSpecRecord> = ArrayList()

                    while (query.step()) {
                        val id: String = query.getText(0)
                        // Columns are read by their position in the SELECT list, so changing that
                        // list means shifting every index; for example, index 14 is initial_delay
                        // and 22 is stop_reason.
                        val row_state = WorkTypeConverters.intToState(query.getLong(1).toInt())
                        val row_output = DataSerializer.fromByteArray(query.getBlob(2))
                        val row_run_attempt_count: Int = query.getLong(3).toInt()
                        val row_generation: Int = query.getLong(4).toInt()
                        val row_initial_delay: Long = query.getLong(14)
                        val row_interval_duration: Long = query.getLong(15)
                        val row_flex_duration: Long = query.getLong(16)

                        val row_backoff_policy = WorkTypeConverters.intToBackoffPolicy(query.getLong(17).toInt())

                        val row_backoff_delay_duration: Long = query.getLong(18)
                        val row_last_enqueue_time: Long = query.getLong(19)
                        val row_period_count: Int = query.getLong(20).toInt()
                        val row_next_schedule_time_override: Long = query.getLong(21)
                        val row_stop_reason: Int = query.getLong(22).toInt()
                        val row_required_network_t = WorkTypeConverters.intToNetworkType(query.getLong(5).toInt())

                        val row_required_network_request = DebugFlags.bytesToNetworkRequest(query.getBlob(6))
                        // Integer flag columns become Booleans through a non-zero test, so 1 gives
                        // true and 0 gives false.
                        val row_requires_charging: Boolean = query.getLong(7).toInt() != 0
                        val row_requires_device_idle: Boolean = query.getLong(8).toInt() != 0
                        val row_requires_battery_not_low: Boolean = query.getLong(9).toInt() != 0
                        val row_requires_storage_not_low: Boolean = query.getLong(10).toInt() != 0
                        val row_content_trigger_update_delay_millis: Long = query.getLong(11)
                        val row_content_trigger_max_delay_millis: Long = query.getLong(12)

                        val row_content_uri_triggers = WorkTypeConverters.byteArrayToSetOfTriggers(query.getBlob(13))

                        val row_constraints = WorkConstraints(
                            row_required_network_request,
                            row_required_network_t,
                            row_requires_charging,
                            row_requires_device_idle,
                            row_requires_battery_not_low,
                            row_requires_storage_not_low,
                            row_content_trigger_update_delay_millis,
                            row_content_trigger_max_delay_millis,
                            row_content_uri_triggers
                        )

                        // requireValue fetches the lists collected for this id during the first
                        // pass.
                        val tags_orig = AttributeMaps.requireValue(tags, query.getText(0)) as List<*>
                        val outputs_orig = AttributeMaps.requireValue(outputs, query.getText(0)) as List<*>

                        result.add(
                            WorkSpecRecord(id, row_state, row_output, row_initial_delay,
                                row_interval_duration, row_flex_duration,
                                row_constraints, row_run_attempt_count, row_backoff_policy,
                                row_backoff_delay_duration, row_last_enqueue_time,
                                row_period_count, row_generation, row_next_schedule_time_override,
                                row_stop_reason, tags_orig, outputs_orig)
                        )
                    }

                    // The branch result is the record list, which is empty when no work spec
                    // carries the tag.
                    result
                } finally {
                    query.close()
                }
            }
            14 -> {
                val data = first as WorkData
                val id = second as String
                val connection = p1 as SQLiteConnection
                // Replaces the output blob of one work spec with the serialized data. If the id is
                // absent, no row changes, and unlike kind 12 no change count is returned.
                val configValues = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    configValues.bindBlob(1, DataSerializer.toByteArray(data))
                    configValues.bindText(2, id)
                    configValues.step()
                } finally {
                    configValues.close()
                }
                Unit
            }
            15 -> {
                val dao = first as WorkTagLoader
                val entity = second as WorkRequest
                dao.insertAdapter.insert(p1 as SQLiteConnection, entity)
                Unit
            }
            else -> {
                // Any kind outside 0 to 15 lands here and is handled as an insert.
                val dao = first as WorkSpecStatusUpdater
                val entity = second as StringPair2
                dao.insertAdapter.insert(p1 as SQLiteConnection, entity)
                Unit
            }
        }
    }
}
