/*
 * Shows the open orders of a futures market in a list and serves as the presenter's view, opening
 * order-detail, message and cancel-all sheets when the presenter asks. createPresenter builds the
 * presenter from the exchange id in the arguments, and that same exchange decides whether the
 * cancel-all dialog offers a per-market button. A loading request made while the fragment is
 * hidden only sets refreshPending, and onCreateView later replays it through runOnView. A local
 * broadcast receiver stays registered for as long as the view exists, and swipe refresh and the
 * market filter screen report back through ExchangeInfoCallback.
 */
package unnamed

import androidx.activity.result.contract.ActivityResultContracts

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter.FuturesMarketFilterActivity
import kotlin.jvm.internal.Ref

class FuturesOpenOrdersFragment : BaseMvpFragment<FuturesOpenOrdersView,
        FuturesExchangePresenter>(), FuturesOpenOrdersView, FuturesOrderCardListener {

    /**
     * Created in onCreateView with an empty list and expanded set, and null until the view exists.
     */
    var ordersAdapter: FuturesOpenOrdersAdapter? = null
    /**
     * Assigned in onCreateView, so showLoading and showEmptyState must not run before a view has
     * been created.
     */
    lateinit var binding: FuturesOrdersBinding
    /**
     * Keeps only the most recent message sheet, so that showMessageSheet can dismiss it before it
     * shows a new one.
     */
    var bottomSheet: AppDialog? = null

    /**
     * Filled by createPresenter from the arguments and handed to the presenter; when it is null,
     * the cancel-all dialog leaves out the per-market button.
     */
    var exchange: FuturesExchange? = null

    // Set when a refresh is requested while the fragment is not visible
    var refreshPending: Boolean = false

    fun showLoading(show: Boolean) {
        // A hidden fragment cannot show either indicator, so the request is only remembered here,
        // and onCreateView replays it as showLoading(false).
        if (isVisible.not()) {
            refreshPending = true
            return
        }
        // A value of true uses the pull-to-refresh spinner; false hides the empty state and covers
        // the list with the overlay that hideProgress removes.
        if (show) {
            binding.swipeRefresh.setRefreshing(true)
            return
        }
        binding.emptyState.visibility = View.INVISIBLE
        showOverlay(binding.overlayParent, arrayListOf(binding.overlayView), false)
    }

    /** True while an open orders request runs. */
    var loading: Boolean = false

    /**
     * Marks a request as running and shows the pull-to-refresh indicator (refreshing) or the
     * loading overlay.
     */
    fun showRefreshing(refreshing: Boolean) {
        loading = true
        showLoading(refreshing)
    }

    /** Removes the loading overlay that showLoading(false) put up. */
    fun hideProgress() {
        hideOverlay()
    }

    /**
     * Runs the action now when the fragment is visible. Otherwise it is tried again every 500 ms
     * while the fragment stays added, so an update made while hidden is shown once it is visible.
     */
    fun runOnView(action: () -> Unit) {
        if (isVisible) {
            action()
            return
        }
        // Each retry posts a new delayed task on the main thread, and the chain ends, dropping the
        // action unrun, once the fragment is no longer added.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                runOnView(action)
            }
        }, 500L)
    }

    override fun showOrderSheet(order: FuturesOrder) {
        val context = getContext() ?: return
        // The listener is built before the dialog exists, so it receives this holder; element is
        // set after createDialog, which lets the listener reach the sheet that is shown.
        val dialog = Ref.ObjectRef<AppDialog?>()
        dialog.element = null
        val listener = OrderSheetListener(this, order, dialog)
        val anchor = OrderDetailsView(context, order, listener)
        val builder = AppDialogBuilder(context, ServiceLocator.getInstance().themeResId)
        val params = builder.params as DialogParams
        params.dialogType = DialogType.BOTTOM_SHEET
        builder.setAnchorView(anchor)
        params.dismissListener = DialogDismissListener(11)
        // The outer background uses the theme's transparent attribute and the sheet body uses
        // form_dialog_background, both resolved against the app-wide theme from ServiceLocator.
        params.backgroundColor = CommonUtils2.getThemeColor(
            context.theme,
            ServiceLocator.getInstance().themeResId,
            intArrayOf(R.attr.transparent),
            0,
            0
        )
        params.gravity = 0
        params.dialogBackgroundColor = CommonUtils2.getThemeColor(
            context.theme,
            ServiceLocator.getInstance().themeResId,
            intArrayOf(R.attr.form_dialog_background),
            0,
            0
        )
        val sheet = builder.createDialog()
        dialog.element = sheet
        sheet.show()
    }

    override fun showMessageSheet(message: String?) {
        val context = getContext() ?: return
        val args = LinkedOrdersCloseListener(this)
        val anchor = LinkedOrdersView(message, context, args)
        // The earlier message sheet is dismissed first, so bottomSheet only ever refers to the
        // sheet now on screen.
        bottomSheet?.dismiss()
        val builder = AppDialogBuilder(
            context,
            ServiceLocator.getInstance().themeResId
        )
        val params = builder.params as DialogParams
        params.dialogType = DialogType.BOTTOM_SHEET
        params.backgroundColor = CommonUtils2.getThemeColor(
            context.theme,
            ServiceLocator.getInstance().themeResId,
            intArrayOf(R.attr.transparent),
            0,
            0
        )
        builder.setAnchorView(anchor)
        bottomSheet = builder.createDialog().apply { show() }
    }

    override fun showCancelAllDialog() {
        val context = getContext()
        val dialogHelper = AppDialogBuilder(
            context,
            ServiceLocator.getInstance().themeResId
        )
        dialogHelper.setTitleRes(R.string.bns_message_order_cancel_all_confirmation)
        val params = dialogHelper.params as DialogParams
        params.animationStyle = 3
        params.textColor =
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        params.backgroundColor =
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_bg_primary
            )
        params.gravity =
            resources.getDimension(R.dimen.alert_outer_margin).toInt()
        // The market-only button needs the exchange's base currency for its label, so it is added
        // only when an exchange is known, giving three buttons instead of two.
        if (exchange != null) {
            dialogHelper.addButton(
                CommonUtils2.toUpperCaseDefault(
                    String.format(
                        getString(R.string.cancel_all_open_market_orders),
                        exchange!!.baseCurrency
                    )
                ),
                BackgroundStyler.resolveThemeColor(
                    context,
                    R.attr.danger_text_onPrimary
                ),
                BackgroundStyler.resolveThemeColor(
                    context,
                    R.attr.danger_bg_primary
                ),
                AppDialog.DialogButtonStyle.NEGATIVE,
                AppDialog.DialogGravity.JUSTIFIED,
                CancelOrdersListener(this, 0)
            )
        }
        // The integer passed to CancelOrdersListener tells the two cancel choices apart: 0 for the
        // per-market button above and 1 for cancelling all open orders.
        dialogHelper.addButton(
            CommonUtils2.toUpperCaseDefault(
                getString(R.string.cancel_all_open_orders)
            ),
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.danger_text_onPrimary
            ),
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.danger_bg_primary
            ),
            AppDialog.DialogButtonStyle.NEGATIVE,
            AppDialog.DialogGravity.JUSTIFIED,
            CancelOrdersListener(this, 1)
        )
        dialogHelper.addButton(
            CommonUtils2.toUpperCaseDefault(
                getString(R.string.close)
            ),
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_primary
            ),
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_bg_tertiary
            ),
            AppDialog.DialogButtonStyle.DEFAULT,
            AppDialog.DialogGravity.JUSTIFIED,
            DismissDialogListener(17)
        )
        dialogHelper.createDialog().show()
    }

    /**
     * Registered in a field initializer, during construction, because the Activity Result API
     * requires registration before the fragment is created; results go to ExchangeInfoCallback
     * with 2.
     */
    val marketFilterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ExchangeInfoCallback(this, 2))

    override fun openMarketFilter() {
        val intent = Intent(requireContext(), FuturesMarketFilterActivity::class.java)
        // The exchange extra is added only when the presenter already holds exchange info, so the
        // filter screen can open without one.
        presenter?.exchangeInfo?.exchange?.let {
            intent.putExtra("extra_exchange_type", it)
        }
        marketFilterLauncher.launch(intent)
    }

    override fun createView(): FuturesOpenOrdersView {
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FuturesOrdersBinding.inflate(LayoutInflater.from(context), container)

        val root: ConstraintLayout = binding.root

        val ordersLayoutManager = LinearLayoutManager(context)
        ordersLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.ordersList.layoutManager = ordersLayoutManager
        binding.ordersList.isNestedScrollingEnabled = false
        val orderAdapter = FuturesOpenOrdersAdapter()
        orderAdapter.items = ArrayList()
        orderAdapter.expanded = true
        ordersAdapter = orderAdapter
        orderAdapter.listener = this
        binding.ordersList.adapter = orderAdapter
        // This call overrides the false set above, so the list ends up with nested scrolling
        // enabled.
        binding.ordersList.isNestedScrollingEnabled = true
        binding.ordersList.setPadding(
            binding.ordersList.paddingLeft,
            binding.ordersList.paddingTop,
            binding.ordersList.paddingRight,
            0)
        binding.swipeRefresh.setOnRefreshListener(ExchangeInfoCallback(this, 1))
        // A loading request that arrived while the fragment was hidden is replayed once the view
        // is visible, and only if a request is still marked as loading.
        if (refreshPending) {
            refreshPending = false
            runOnView { if (loading) showLoading(false) }
        }
        // The receiver is registered for each created view and unregistered in onDestroyView with
        // the same instance, so a recreated view does not end up registered twice.
        val filter = IntentFilter("Futures_Open_Orders_Updated")
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(ordersUpdateReceiver, filter)
        }
        return root
    }

    override fun onDestroyView() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(ordersUpdateReceiver)
        }
        super.onDestroyView()
    }

    override fun createPresenter(): FuturesExchangePresenter {
        // Without the market_exchange argument, exchange stays null and the presenter receives
        // null as well.
        arguments?.getString("market_exchange")?.let {
            exchange = ServiceLocator.getInstance().findFuturesExchangeById(it)
        }
        return FuturesExchangePresenter().let {
            it.exchange = exchange
            it
        }
    }

    override fun showEmptyState() {
        binding.emptyState.visibility = View.VISIBLE
    }

    /**
     * Built when the fragment is constructed, so it exists before onCreateView registers it, and
     * the same instance is the one unregistered later.
     */
    val ordersUpdateReceiver = FuturesOpenOrdersReceiver(this)
}
