/*
 * Routes one callback signature to many different receivers. Each instance pairs a target object
 * with an integer kind, and invoke casts the target and the incoming value to the types that kind
 * expects before calling into them. Kinds 0 to 7 feed loaded data to action handlers. Several
 * kinds push values into deques, channels or completion objects. Kinds 21 and 22 fill in the
 * broker search and re-KYC screens once their data arrives, and kinds 27 onward update form field
 * rendering. The two secondary constructors fix the kind to 11 and 26, and the instance keeps no
 * state besides target and kind.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.DynamicConfig
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.UserKyc
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenBrokerExchangeHandler
import com.taldaria.wazirx.models.action.OpenDeeplinkActionHandler
import com.taldaria.wazirx.models.action.OpenFuturesContractHandler
import com.taldaria.wazirx.models.action.OpenKycDocVerificationHandler
import com.taldaria.wazirx.models.action.OpenKycFaceVerificationHandler
import com.taldaria.wazirx.models.action.OpenSpotExchangeHandler
import com.taldaria.wazirx.models.action.OpenWalletHandler
import com.taldaria.wazirx.models.action.OpenWithdrawalHandler
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.broker_order.OrderStatusCallback
import com.taldaria.wazirx.views.broker_order.search.QbsSearchActivity
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycCheckActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import zendesk.conversationkit.android.model.Field
import zendesk.messaging.android.internal.conversationscreen.RenderingUpdates
import zendesk.ui.android.conversation.form.FieldState

// One function object shared by many call sites; kind selects what invoke does with target.
class ActionDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch first casts target, and usually input, to the types its kind expects; a mismatch
     * throws ClassCastException, while casts to nullable types let a null input through. Branches
     * that act only through side effects return Unit, and the rest return whatever the called code
     * returns.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Kinds 0 through 7 share one shape: the handler is passed back to a static callback on
        // its own class together with the loaded value, which may be null.
        0 -> {
            OpenBrokerExchangeHandler.onExchangeLoaded(target as OpenBrokerExchangeHandler, input as BrokerExchange?)
        }
        1 -> {
            OpenDeeplinkActionHandler.onDynamicConfigUpdated(target as OpenDeeplinkActionHandler, input as DynamicConfig?)
        }
        2 -> {
            OpenFuturesContractHandler.onFuturesExchangeLoaded(target as OpenFuturesContractHandler, input as FuturesExchange?)
        }
        3 -> {
            OpenKycDocVerificationHandler.onDocVerificationResult(target as OpenKycDocVerificationHandler, input as String?)
        }
        4 -> {
            OpenKycFaceVerificationHandler.onFaceVerificationResult(target as OpenKycFaceVerificationHandler, input as String?)
        }
        5 -> {
            OpenSpotExchangeHandler.onMarketLoaded(target as OpenSpotExchangeHandler, input as MarketExchange?)
        }
        6 -> {
            OpenWalletHandler.onWalletLoaded(target as OpenWalletHandler, input as Wallet?)
        }
        7 -> {
            // Only the outer List type is checked by this cast; the elements are not.
            OpenWithdrawalHandler.onPaymentOptionsLoaded(target as OpenWithdrawalHandler, input as List<*>?)
        }
        8 -> {
            // The list size is read once before the loop, and each entry is notified with the
            // shared input plus the key stored in that entry, so one value fans out to every
            // listener under its own key.
            val contexts = (target as ListenerHolder).listeners
            val size = contexts.size
            var i = 0
            while (i < size) {
                val entry = contexts[i] as ListenerEntry
                i++
                entry.listener.notify(input, entry.key)
            }
            Unit
        }
        9 -> {
            val wrapper = target as ConsumerWrapper
            // Unlike kinds 0 to 7 this cast is non-null, so a null input throws here instead of
            // reaching the presenter.
            val list = input as List<*>
            (wrapper.consumer as OrderBookPresenter).onOrdersLoaded(list)
            Unit
        }
        10 -> {
            val host = target as PaddingHost
            val d = input as vd6
            // The field is written before notify runs, with host as the object passed on and
            // "paddingValues" as the key.
            d.a = "padding"
            d.listeners.notify(host, "paddingValues")
            Unit
        }
        11 -> {
            val h = target as ChartHolder
            val distance = input as Float
            val scope = h.state
            // The drag distance is divided by the scope's scale before going to pl7.b, and a zero
            // scale sends 0f instead of dividing; for example distance 30 with scale 2 passes 15,
            // and the result w is added to cx() and turned into an index that becomes the new
            // position.
            val w = pl7.b(if (scope.scale() != 0) distance / scope.scale() else 0f)
            val snapped = scope.toIndex(scope.cx() + w)
            scope.positionState.setPosition(snapped)
            Unit
        }
        12 -> {
            (target as OrderStatusCallback).invoke(input as String?)
            Unit
        }
        13 -> {
            val desc = target as sxa
            val index = input as Int
            "${desc.g(index)}: ${desc.i(index).a()}"
        }
        14 -> {
            val bg = target as BgHolder
            val defaultsMap = input as ElementRegistry
            ParcelWriter.resolve(TextCompanion.instance)
            // Two defaults are registered, type and value; the value descriptor's name embeds the
            // text from the base type's f() inside kotlinx.serialization.Polymorphic<...> and it
            // has no element descriptors, after which the entries from bg are assigned.
            defaultsMap.registerDefault("type", ulb.b)
            defaultsMap.registerDefault(
                "value",
                PrimitiveDescriptors.buildDescriptor(
                    "kotlinx.serialization.Polymorphic<${(bg.baseType as nz1).f()}>",
                    ObjectKind.instance,
                    emptyArray()
                )
            )
            defaultsMap.items = bg.entries
            Unit
        }
        15 -> {
            val b = target as FragmentBinding
            (b.queue as ItemDeque).addLast(input)
            Unit
        }
        16 -> {
            val q = target as ChunkState
            // Kinds 16 and 17 ignore the input and complete their target with Unit.
            q.finish(Unit)
            Unit
        }
        17 -> {
            val m = target as ChildTabsHolder
            m.completion.finish(Unit)
            Unit
        }
        18 -> {
            ((target as StateMachineOwner).statusBinding.channel as EventChannel).offer(RequestClose(input as Camera2))
            Unit
        }
        19 -> {
            ((target as StatusBinding).events as ItemDeque).addLast(input)
            Unit
        }
        20 -> {
            val source = target as DispatchSource
            val cm = input as ShowQueue
            val dispatch = source.dispatch
            val dispatchTemplateType = dispatch.templateType
            // This branch returns matchesPosition's result for the dispatch's position and
            // template type rather than Unit.
            cm.matchesPosition(dispatch.position, dispatchTemplateType)
        }
        21 -> {
            val activity = target as QbsSearchActivity
            val unfiltered = input as List<BrokerExchange>?
            unfiltered?.let { list ->
                val inrOnly = list.filter { it.config.quoteCurrency.currencyType == "inr" }
                activity.allBrokerExchanges = inrOnly
            }

            // Once the data arrives, the screen wiring runs: focus and listeners on the search
            // input and the clear button first, then the two lists.
            activity.binding.searchInput.requestFocus()
            activity.binding.searchInput.addTextChangedListener(SimpleTextWatcher(activity, 11))
            activity.binding.clearButton.setOnClickListener(QbsSearchClickListener(activity, 1))
            activity.binding.clearButton.setOnTouchListener(NoOpTouchListener())
            activity.binding.searchIcon.setIconImage("search_icon")

            val ctx1 = activity.applicationContext
            // The recent list and the results list each get their own vertical LinearLayoutManager
            // and adapter, and the activity keeps a reference to both adapters.
            val historyLayoutManager = LinearLayoutManager(ctx1)
            historyLayoutManager.orientation = LinearLayoutManager.VERTICAL
            activity.binding.recentList.layoutManager = historyLayoutManager
            val historyAdapter = ExchangeDetailHubActivity(1).apply {
                itemSelectListener = activity
                setHasStableIds(true)
            }
            activity.exchangeAdapter = historyAdapter
            activity.binding.recentList.adapter = historyAdapter

            val ctx2 = activity.applicationContext
            val searchLayoutManager = LinearLayoutManager(ctx2)
            searchLayoutManager.orientation = LinearLayoutManager.VERTICAL
            activity.binding.resultsList.layoutManager = searchLayoutManager
            val searchAdapter = ExchangeListAdapter().apply {
                listener = activity
            }
            activity.searchResultsAdapter = searchAdapter
            activity.binding.resultsList.adapter = searchAdapter
            // The empty filter is applied only after both adapters are attached to their lists.
            activity.applySearchFilter("")

            val swipeCallback = SwipeToDeleteCallback(activity, 1)
            // Swipe handling is attached to the recent list only, and the helper is kept on the
            // activity as dataSource.
            val itemTouchHelper = SwipeTouchHelper(swipeCallback)
            activity.dataSource = itemTouchHelper
            itemTouchHelper.attachToRecyclerView(activity.binding.recentList)

            // History is read from filteredBrokerExchanges, not from the list just stored; when it
            // is null or empty, the recent list's visibility is left untouched.
            val history = activity.filteredBrokerExchanges
            if (history != null && history.isNotEmpty()) {
                activity.binding.recentList.visibility = View.VISIBLE
                val adapter = activity.exchangeAdapter
                adapter?.let {
                    it.items = history
                    it.notifyDataSetChanged()
                }
            }
            Unit
        }
        22 -> {
            val activity = target as ReKycCheckActivity
            val userKyc = input as UserKyc?
            activity.binding.contentLayout.visibility = View.VISIBLE
            activity.hideProgressView()
            if (userKyc != null) {
                // Each of the seven fields follows the same rule: a non-null value is written and
                // its label and value become VISIBLE, while a null value hides both with GONE so
                // they take no space.
                val name = userKyc.name
                if (name != null) {
                    activity.binding.nameValue.text = name
                    activity.binding.nameLabel.visibility = View.VISIBLE
                    activity.binding.nameValue.visibility = View.VISIBLE
                } else {
                    activity.binding.nameLabel.visibility = View.GONE
                    activity.binding.nameValue.visibility = View.GONE
                }
                val aadhar = userKyc.aadhar
                if (aadhar != null) {
                    activity.binding.aadharValue.text = aadhar
                    activity.binding.aadharLabel.visibility = View.VISIBLE
                    activity.binding.aadharValue.visibility = View.VISIBLE
                } else {
                    activity.binding.aadharLabel.visibility = View.GONE
                    activity.binding.aadharValue.visibility = View.GONE
                }
                val passport = userKyc.passport
                if (passport != null) {
                    activity.binding.passportValue.text = passport
                    activity.binding.passportLabel.visibility = View.VISIBLE
                    activity.binding.passportValue.visibility = View.VISIBLE
                } else {
                    activity.binding.passportLabel.visibility = View.GONE
                    activity.binding.passportValue.visibility = View.GONE
                }
                val drivingLicense = userKyc.drivingLicense
                if (drivingLicense != null) {
                    activity.binding.drivingLicenseValue.text = drivingLicense
                    activity.binding.drivingLicenseLabel.visibility = View.VISIBLE
                    activity.binding.drivingLicenseValue.visibility = View.VISIBLE
                } else {
                    activity.binding.drivingLicenseLabel.visibility = View.GONE
                    activity.binding.drivingLicenseValue.visibility = View.GONE
                }
                val pan = userKyc.pan
                if (pan != null) {
                    activity.binding.panValue.text = pan
                    activity.binding.panLabel.visibility = View.VISIBLE
                    activity.binding.panValue.visibility = View.VISIBLE
                } else {
                    activity.binding.panLabel.visibility = View.GONE
                    activity.binding.panValue.visibility = View.GONE
                }
                val dob = userKyc.dob
                if (dob != null) {
                    // Dates are shown day first with dashes in the device's default locale; for
                    // example, 5 March 1990 becomes 05-03-1990.
                    activity.binding.dobValue.text = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(dob) ?: ""
                    activity.binding.dobLabel.visibility = View.VISIBLE
                    activity.binding.dobValue.visibility = View.VISIBLE
                } else {
                    activity.binding.dobLabel.visibility = View.GONE
                    activity.binding.dobValue.visibility = View.GONE
                }
                val address = userKyc.address
                if (address != null) {
                    activity.binding.addressValue.text = address
                    activity.binding.addressLabel.visibility = View.VISIBLE
                    activity.binding.addressValue.visibility = View.VISIBLE
                } else {
                    activity.binding.addressLabel.visibility = View.GONE
                    activity.binding.addressValue.visibility = View.GONE
                }

                // requiresFullRekyc decides the mode: true hides the partial update section and
                // uses the forced submission title and subtitle, while false shows the section
                // with the regular check texts.
                activity.submitEnabled = userKyc.requiresFullRekyc
                if (activity.submitEnabled) {
                    activity.binding.partialUpdateSection.visibility = View.GONE
                    activity.binding.titleText.text = activity.getString(R.string.rekyc_force_complete_submission_title)
                    activity.binding.subtitleText.text = activity.getString(R.string.rekyc_force_complete_submission_subtitle)
                } else {
                    activity.binding.partialUpdateSection.visibility = View.VISIBLE
                    activity.binding.titleText.text = activity.getString(R.string.rekyc_check_title)
                    activity.binding.subtitleText.text = activity.getString(R.string.rekyc_check_subtitle)
                }
                // This runs only when userKyc was non-null, and only after submitEnabled has been
                // set.
                activity.updateSelectionUi()
            }
            Unit
        }
        23 -> {
            (target as ConsumerWrapperInterface as ResultConsumer).accept(input)
            Unit
        }
        24 -> {
            val e = input as Throwable?
            val effect = target as RecomposerEffect
            // The cancellation wraps the incoming throwable as its cause, and that cause may be
            // null.
            val cancellation = CancellationException("Recomposer effect job completed")
            cancellation.initCause(e)
            // The runnerJob check and the state changes happen under stateLock. With a job
            // present, the state moves to ShuttingDown, the cancellation goes to the job's k,
            // pendingWork is cleared, and a CompletionCallback of kind 27 holding effect and e is
            // passed to j0. Without a job, the cancellation is stored as closeCause and the state
            // goes straight to ShutDown.
            synchronized(effect.stateLock) {
                val job = effect.runnerJob
                if (job != null) {
                    effect.stateFlow.j(WorkerState.ShuttingDown)
                    job.k(cancellation)
                    effect.pendingWork = null
                    job.j0(CompletionCallback(27, effect, e))
                } else {
                    effect.closeCause = cancellation
                    effect.stateFlow.j(WorkerState.ShutDown)
                }
            }
            Unit
        }
        25 -> {
            (target as a2a).a(input as ResultEvent)
            Unit
        }
        26 -> {
            val ow = target as WorkDatabaseQuery
            // A null input is skipped; any other value must be a String.
            input?.let { ow.invoke(it as String) }
            Unit
        }
        27 -> {
            // Kinds 27 and 28 and the fallback hand a form field and its state to RenderingUpdates
            // and return its result.
            RenderingUpdates.f(target as Field.Text, input as FieldState.Text)
        }
        28 -> {
            RenderingUpdates.e(target as Field.Email, input as FieldState.Email)
        }
        else -> {
            // Any kind not matched above, negatives included, lands here, so target and input must
            // then be a Field.Select and a FieldState.Select or the casts throw.
            RenderingUpdates.a(target as Field.Select, input as FieldState.Select)
        }
    }

    /**
     * Only holder is stored and scope is dropped, so kind 11 later reads the chart state through
     * holder.state.
     */
    constructor(holder: ChartHolder, scope: ChartScope) : this(holder, 11)

    /**
     * owner is not kept; the query becomes the target, so kind 26 calls the query itself.
     */
    constructor(owner: QueryOwner, query: WorkDatabaseQuery) : this(query, 26)
}
