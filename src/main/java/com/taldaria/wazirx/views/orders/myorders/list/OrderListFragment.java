/*
 * Lists the user's orders in a pull-to-refresh RecyclerView and swaps in an EmptyStateView for the
 * login, passcode-unlock and no-orders states. Callers mostly drive it through the public *Async
 * methods, which post each change with runOnUi. The adapter reports cancel requests back here
 * through OrderActionListener, and they become confirmation dialogs. Single-order cancels go to
 * the presenter, while cancel-all choices, refresh pulls, login taps, order changes and paging
 * timestamps go to the host's OrderListListener. The adapter exists only after onCreateView, and a
 * refresh requested while the fragment is hidden is remembered and replayed there.
 */
package com.taldaria.wazirx.views.orders.myorders.list;

import unnamed.AppDialog;
import unnamed.AppDialogBuilder;
import unnamed.ThemeUtils;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.Order;
import unnamed.BaseActivity;
import com.taldaria.wazirx.views.base.BaseFragment;
import com.taldaria.wazirx.views.custom.EmptyStateView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;



public class OrderListFragment extends BaseFragment<OrderListPresenter> implements OrderListPresenter.OrderListView, OrdersAdapter.OrderActionListener {

    protected @BindView(R.id.container_layout)
    RelativeLayout containerLayout;

    protected @BindView(R.id.empty_state_view)
    EmptyStateView emptyStateView;

    protected @BindView(R.id.list_container)
    View listContainer;

    protected @BindView(R.id.open_orders_list_view)
    RecyclerView ordersListView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in setupList during onCreateView. Every method that uses it directly, apart from
     * getOrders, needs the view to have been created first.
     */
    private OrdersAdapter ordersAdapter;

    /**
     * May be null. Each use checks it, so events are dropped until the host sets a listener.
     */
    private OrderListListener listener;

    private int ordersListPaddingBottom = 0;

    /**
     * Set when refreshOrders runs while the fragment is not visible. It is cleared by
     * onRefreshComplete and checked after view creation to start the deferred refresh.
     */
    private boolean pendingRefresh = false;

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    /**
     * Passes false where cancelAndModifyOrder passes true; that flag is the only difference
     * between the two dialog buttons.
     */
    private void cancelOrder(Order order, DialogInterface dialog, int which) {
        getPresenter().cancelOrder(order, false);
        dialog.dismiss();
    }

    private void cancelAndModifyOrder(Order order, DialogInterface dialog, int which) {
        getPresenter().cancelOrder(order, true);
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Loading is signalled by making the adapter's cancel-all control visible, and hideLoading
     * hides that control again.
     */
    private void showLoading() {
        ordersAdapter.setCancelAllVisible(true);
    }

    /**
     * Hides the empty state before replacing the adapter contents, so an earlier prompt does not
     * stay over the new list.
     */
    private void showOrders(List<Order> orders) {
        emptyStateView.setVisibility(View.INVISIBLE);
        listContainer.setVisibility(View.VISIBLE);
        ordersAdapter.replaceOrders(orders);
    }

    private static void doNothingOnRefresh() {
    }

    private void onRefreshRequested() {
        if (listener != null) {
            listener.onRefreshRequested();
        }
    }

    private void hideLoading() {
        ordersAdapter.setCancelAllVisible(false);
    }

    @Override
    public void onHidden() {
        super.onHidden();
        emptyStateView.reset();
    }

    @Override
    public void onShown() {
        super.onShown();
    }

    @Override
    public void onSessionCleared() {

    }

    /**
     * Each prompt sets the icon, message, button text and button visibility, sets a listener where
     * the button is shown, and then hides the list. This lets the prompts replace one another in
     * any order.
     */
    private void showUnlockPrompt() {
        emptyStateView.setIcon(getString(R.string.icon_lock));
        emptyStateView.setMessage(getString(R.string.error_needs_unlocking_orders));
        emptyStateView.setButtonText(getString(R.string.enter_passcode).toUpperCase(), false);
        emptyStateView.setActionButtonVisible(true);
        emptyStateView.setListener(result -> openPasscodeUnlock());
        emptyStateView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Requires the host activity to be a BaseActivity; the cast fails otherwise.
     */
    private void openPasscodeUnlock() {
        ((BaseActivity) getActivity()).openPasscodeUnlockScreen();
    }

    private void onLoginButtonClicked() {
        if (listener != null) {
            listener.loginClicked();
        }
    }

    private void showLoginPrompt() {
        emptyStateView.setIcon("");
        emptyStateView.setMessage(getString(R.string.error_needs_login_orders));
        emptyStateView.setButtonText(getString(R.string.login), false);
        emptyStateView.setActionButtonVisible(true);
        emptyStateView.setListener(result -> onLoginButtonClicked());
        emptyStateView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the text of the retry button but keeps the button hidden, so this state offers no
     * action. showNoOrdersEmptyState differs only in its message.
     */
    private void showNoOpenOrdersEmptyState() {
        emptyStateView.setIcon("");
        emptyStateView.setMessage(getString(R.string.error_no_open_orders));
        emptyStateView.setButtonText(getString(R.string.retry), false);
        emptyStateView.setActionButtonVisible(false);
        emptyStateView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.INVISIBLE);
    }

    private static void doNothingOnEmpty() {
    }

    private void showNoOrdersEmptyState() {
        emptyStateView.setIcon("");
        emptyStateView.setMessage(getString(R.string.error_no_orders));
        emptyStateView.setButtonText(getString(R.string.retry), false);
        emptyStateView.setActionButtonVisible(false);
        emptyStateView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Must run after ButterKnife.bind, because it reads the bound list and swipe views.
     */
    private void setupList() {
        LinearLayoutManager stackLayoutManager = new LinearLayoutManager(getContext());
        stackLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ordersListView.setLayoutManager(stackLayoutManager);
        ordersListView.setNestedScrollingEnabled(false);
        ordersAdapter = new OrdersAdapter();
        ordersAdapter.setListener(this);
        ordersListView.setAdapter(ordersAdapter);
        ordersListView.setNestedScrollingEnabled(true);

        // Keeps the layout's left, top and right padding and replaces only the bottom padding with
        // ordersListPaddingBottom.
        ordersListView.setPadding(ordersListView.getPaddingLeft(), ordersListView.getPaddingTop(), ordersListView.getPaddingRight(), ordersListPaddingBottom);
        // A pull only forwards the request to the listener. The swipe spinner is turned off by
        // onRefreshComplete.
        swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    /**
     * Scrolls to the insert position so the new order is in view; for example, an order inserted
     * at 0 appears at the top.
     */
    private void insertOrderAt(int position, Order order) {
        emptyStateView.setVisibility(View.INVISIBLE);
        listContainer.setVisibility(View.VISIBLE);
        ordersAdapter.insertOrder(position, order);
        ordersListView.scrollToPosition(position);
    }

    /**
     * The market-specific button sends true, and the all-orders button, through declineCancelAll,
     * sends false. Both close the dialog afterwards; with no listener set, only the close happens.
     */
    private void confirmCancelAll(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onCancelAllConfirmed(true);
        }
        dialog.dismiss();
    }

    private void declineCancelAll(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onCancelAllConfirmed(false);
        }
        dialog.dismiss();
    }

    private static void dismissCloseDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void showNoOpenOrders() {
        runOnUi(this::showNoOpenOrdersEmptyState);
    }

    public void onLoadFinished(boolean dataAvailable) {
        runOnUi(OrderListFragment::doNothingOnRefresh);
    }

    /**
     * Passes the microsecond timestamp reported by the adapter on to the host.
     */
    @Override
    public void loadMoreAfter(long timestampMicrosAfter) {
        if (listener != null) {
            listener.onTimeUpdated(timestampMicrosAfter);
        }
    }

    public void showOrdersAsync(final List<Order> orders) {
        runOnUi(() -> OrderListFragment.this.showOrders(orders));
    }

    /**
     * Runs on the caller's thread, unlike the *Async methods. Once the last order is removed, the
     * no-orders state is posted.
     */
    public void onOrderRemoved(int position) {
        ordersAdapter.removeOrderAt(position);
        if (getOrders().size() <= 0) {
            showNoOrders();
        }
    }

    /**
     * Returns a fresh empty list before onCreateView has created the adapter.
     */
    public List<Order> getOrders() {
        return ordersAdapter != null ? ordersAdapter.getOrders() : new ArrayList<>();
    }

    /**
     * Removes the order from the list and reports it to the host. For a partial fill, the order's
     * volume is overwritten with its remaining volume before the second callback; for example,
     * volume 10 with remaining volume 4 becomes volume 4. onOrderChanged has already received this
     * same object. Without a listener, neither the reports nor the volume change happen.
     */
    @Override
    public void onOrderUpdated(Order order, boolean isPartiallyFilled) {
        ordersAdapter.removeOrder(order);
        if (listener != null) {
            listener.onOrderChanged(order);
            if (isPartiallyFilled) {
                order.setVolume(order.getRemainingVolume());
                listener.onOrderVolumeChanged(order);
            }
        }
    }

    public void setListener(OrderListListener listener) {
        this.listener = listener;
    }

    public void hideLoadingAsync() {
        runOnUi(this::hideLoading);
    }

    public void showNoOrders() {
        runOnUi(this::showNoOrdersEmptyState);
    }

    /**
     * isVisible is false before the fragment is shown or while it is hidden, so in those cases the
     * request is parked in pendingRefresh. A visible refresh from live prices uses the swipe
     * spinner. Other visible refreshes hide the empty state and play the base loading animation
     * over the list container.
     */
    public void refreshOrders(final BaseActivity activity, boolean fromLivePrices) {
        if (isVisible()) {
            if (fromLivePrices) {
                swipeRefreshLayout.setRefreshing(true);
            } else {
                emptyStateView.setVisibility(View.INVISIBLE);
                List<View> animatableViews = new ArrayList<>();
                animatableViews.add(listContainer);
                showLoadingAnimation(containerLayout, animatableViews, false);
            }
        } else {
            pendingRefresh = true;
        }
    }

    public void updateOrderAt(int position, Order order) {
        ordersAdapter.updateOrder(position, order);
    }

    /**
     * Hides the loading animation in every case but touches the swipe spinner only while the
     * fragment is visible.
     */
    public void onRefreshComplete() {
        pendingRefresh = false;
        hideLoadingAnimation();
        if (isVisible()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Builds the cancel-all dialog with up to three buttons. The market-specific button is added
     * only when a listener exists and has a selected market, whose base currency fills the button
     * label. The all-orders and close buttons are always added.
     */
    @Override
    public void onCancelAll() {
        AppDialogBuilder dialogBuilder = new AppDialogBuilder(getContext(), ServiceLocator.getInstance().getCurrentTheme())
                .setMessage(getString(R.string.bns_message_order_cancel_all_confirmation))
                .setMessageGravity(Gravity.LEFT)
                .setMessageColor(ThemeUtils.getColorFromAttr(R.attr.colorTextSecondary, getContext()))
                .setBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.colorBackgroundWhite, getContext()))
                .setOuterMargin((int) getResources().getDimension(R.dimen.alert_outer_margin));
        if (listener != null && listener.getSelectedMarket() != null) {
            dialogBuilder.addButton(
                    String.format(getString(R.string.cancel_all_open_market_orders),
                            listener.getSelectedMarket().getBaseCurrency()).toUpperCase(),
                    -1,
                    -1,
                    AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED, this::confirmCancelAll);
        }
        dialogBuilder.addButton(getString(R.string.cancel_all_open_orders).toUpperCase(),
                -1,
                -1,
                AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED, this::declineCancelAll);
        dialogBuilder.addButton(getString(R.string.close).toUpperCase(),
                ThemeUtils.getColorFromAttr(R.attr.colorTextSecondary, getContext()),
                ThemeUtils.getColorFromAttr(R.attr.colorDefault, getContext()),
                AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED, OrderListFragment::dismissCloseDialog);
        dialogBuilder.build().show();
    }

    public void showUnlockPromptAsync() {
        runOnUi(this::showUnlockPrompt);
    }

    /**
     * Asks before cancelling one order, offering cancel, cancel-and-modify or close. The lambdas
     * capture the order so the chosen action applies to it, and each handler dismisses the dialog
     * after acting.
     */
    @Override
    public void onCancelOrder(final Order order) {
        AppDialogBuilder dialogBuilder = new AppDialogBuilder(getContext(), ServiceLocator.getInstance().getCurrentTheme())
                .setMessage(getString(R.string.bns_message_order_cancel_confirmation))
                .setMessageGravity(Gravity.LEFT)
                .setMessageColor(ThemeUtils.getColorFromAttr(R.attr.colorTextSecondary, getContext()))
                .setBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.colorBackgroundWhite, getContext()))
                .setOuterMargin((int) getResources().getDimension(R.dimen.alert_outer_margin));
        dialogBuilder.addButton(getString(R.string.cancel_open_order).toUpperCase(),
                    ThemeUtils.getColorFromAttr(R.attr.colorTextPrimary, getContext()),
                    ThemeUtils.getColorFromAttr(R.attr.sell, getContext()),
                    AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED,
                (dialog, which) -> cancelOrder(order, dialog, which))
                .addButton(getString(R.string.cancel_modify_open_order).toUpperCase(),
                    ThemeUtils.getColorFromAttr(R.attr.colorTextPrimary, getContext()),
                    ThemeUtils.getColorFromAttr(R.attr.sell, getContext()),
                    AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED,
                (dialog, which) -> cancelAndModifyOrder(order, dialog, which))
                .addButton(getString(R.string.close).toUpperCase(),
                    ThemeUtils.getColorFromAttr(R.attr.colorTextSecondary, getContext()),
                    ThemeUtils.getColorFromAttr(R.attr.colorDefault, getContext()),
                    AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED,
                OrderListFragment::dismissDialog)
                .build().show();
    }

    public void showLoginPromptAsync() {
        runOnUi(this::showLoginPrompt);
    }

    public void appendOrders(List<Order> orders) {
        ordersAdapter.appendOrders(orders);
    }

    public void showLoadingAsync() {
        runOnUi(this::showLoading);
    }

    public void doNothingAsync() {
        runOnUi(OrderListFragment::doNothingOnEmpty);
    }

    public void insertOrderAsync(int position, Order order) {
        runOnUi(() -> OrderListFragment.this.insertOrderAt(position, order));
    }

    /**
     * Order matters here: views are bound before setupList uses them, and the deferred refresh is
     * replayed only after the adapter exists. The replay always takes the animated, non-swipe
     * path.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_orders_list, container, false);
        ButterKnife.bind(this, rootView);
        setupList();
        onSetupComplete();

        if (pendingRefresh) {
            refreshOrders((BaseActivity) getActivity(), false);
        }
        return rootView;
    }

    /**
     * Empty hook called at the end of each view setup, before any deferred refresh.
     */
    public void onSetupComplete() {

    }

    /**
     * Implemented by the host to receive the actions this list does not handle itself. If
     * getSelectedMarket returns null, the market-specific cancel-all button is left out.
     */
    public interface OrderListListener {
        MarketExchange getSelectedMarket();

        void onCancelAllConfirmed(boolean isConfirmed);

        void onOrderChanged(Order order);

        void onTimeUpdated(long time);

        void loginClicked();

        void onOrderVolumeChanged(Order order);

        void onRefreshRequested();
    }
}
