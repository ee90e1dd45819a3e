/*
 * Fragment that lists wallet transactions for one currency, read as JSON from its "currency"
 * argument. onCreateView builds the list with a theme-colored divider and a DetailsAdapter, hooks
 * pull-to-refresh, and registers two local broadcast receivers that onDestroyView unregisters.
 * WalletTransactionsLoader, made in createPresenter with the same currency config, is the
 * presenter; it drives the loading overlay, spinner, empty state and item list through the methods
 * here. applyThemeColors rebuilds the divider and redraws rows when the theme changes.
 */
package com.taldaria.wazirx.views.wallet.details;

import unnamed.ServiceLocator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.views.custom.EmptyStateView;

import java.util.ArrayList;

import unnamed.AppDialog;
import unnamed.BaseMvpFragment;
import unnamed.BaseView2;
import com.taldaria.wazirx.views.wallet.DetailsAdapter;
import unnamed.TransactionClickHandler;
import unnamed.ColorUtils;
import unnamed.DividerDecoration;
import unnamed.WithdrawalSuccessReceiver;
import unnamed.GsonUtils;
import unnamed.TabPagerAdapter;
import unnamed.WalletTransactionsRefreshListener;
import unnamed.Presenter2;
import unnamed.WalletTransactionsLoader;
import unnamed.WalletTransactionsView;

public class WalletTransactionsFragment
        extends BaseMvpFragment<WalletTransactionsView, WalletTransactionsLoader>
        implements WalletTransactionsView {

    /**
     * Context saved in onAttach; onCreateView uses it for the layout manager and the divider
     * decoration.
     */
    public Context context;

    /**
     * Stays null when the fragment has no arguments.
     */
    public CurrencyConfig currencyConfig;

    public AppDialog appDialog;
    public DetailsAdapter adapter;
    public DividerDecoration dividerDecoration;

    /**
     * Two separate receiver instances, one per broadcast action, so each can be unregistered on
     * its own.
     */
    public WithdrawalSuccessReceiver inrWithdrawalReceiver;
    public WithdrawalSuccessReceiver cryptoWithdrawalReceiver;

    @BindView(R.id.wallet_transactions_list_view)
    protected RecyclerView walletTransactionsListView;

    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_state_view)
    protected EmptyStateView emptyStateView;

    @BindView(R.id.list_container)
    protected View listContainer;

    @BindView(R.id.list_container_layout)
    protected RelativeLayout containerLayout;

    public TabPagerAdapter pendingTask = null;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, and createPresenter copies currencyConfig into the loader,
        // so the config must be parsed before the presenter is built.
        if (getArguments() != null) {
            String currencyConfigJson = getArguments().getString("currency");
            currencyConfig = CurrencyConfig.Companion.init(
                    GsonUtils.fromJsonMap(currencyConfigJson));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        super.onCreateView(inflater, container, savedInstance);

        View view = inflater.inflate(R.layout.layout_wallet_transactions, container, false);

        ButterKnife.bind(this, view);

        // Prepare the recycler view.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        walletTransactionsListView.setLayoutManager(layoutManager);

        // The separator drawable is loaded and tinted before the decoration is added to the list.
        dividerDecoration = new DividerDecoration(context);
        Drawable dividerDrawable = walletTransactionsListView.getContext().getDrawable(
                R.drawable.list_item_separator);
        Context listContext = walletTransactionsListView.getContext();
        Resources.Theme theme = listContext.getTheme();
        int separatorColor = ColorUtils.resolveColor(theme, ServiceLocator.getInstance().themeResId,
                new int[]{R.attr.separator}, 0, 0);
        // A resolved color of 0 keeps the drawable's own color, and only a GradientDrawable is
        // tinted.
        if (separatorColor != 0 && dividerDrawable instanceof GradientDrawable) {
            ((GradientDrawable) dividerDrawable).setColor(separatorColor);
        }
        dividerDecoration.divider = dividerDrawable;
        walletTransactionsListView.addItemDecoration(dividerDecoration);

        adapter = new DetailsAdapter();
        adapter.setListener(new TransactionClickHandler(this));
        walletTransactionsListView.setAdapter(adapter);

        // Pull to refresh listener.
        swipeRefreshLayout.setOnRefreshListener(new WalletTransactionsRefreshListener(this));

        // Both receivers are registered each time the view is created and are unregistered in
        // onDestroyView, so registrations stay paired with the view's life.
        inrWithdrawalReceiver = new WithdrawalSuccessReceiver(this);
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(inrWithdrawalReceiver,
                    new IntentFilter("Inr_Withdrawal_Successful"));

        cryptoWithdrawalReceiver = new WithdrawalSuccessReceiver(this);
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(cryptoWithdrawalReceiver,
                        new IntentFilter("Crypto_Withdrawal_Successful"));

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // getActivity must still be non-null here, since it is passed to LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(inrWithdrawalReceiver);
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(cryptoWithdrawalReceiver);
    }

    @Override
    public final WalletTransactionsLoader createPresenter() {
        WalletTransactionsLoader presenter = new WalletTransactionsLoader();
        // Receives the config parsed in onCreate, which is null if the fragment had no arguments.
        presenter.currencyConfig = currencyConfig;
        return presenter;
    }

    @Override
    public final WalletTransactionsView createView() {
        return this;
    }

    /**
     * Removes the overlay that setLoading(false) shows, then hides the pull-to-refresh spinner.
     */
    public final void stopRefreshing() {
        hideOverlay();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * true shows the pull-to-refresh spinner; false instead puts the overlay over listContainer
     * inside containerLayout, and stopRefreshing clears both.
     */
    public final void setLoading(boolean shouldShow) {
        if (shouldShow) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            ArrayList<View> list = new ArrayList<>();
            list.add(listContainer);
            showOverlay(containerLayout, list, true);
        }
    }

    public final void showEmptyState(CurrencyConfig currencyConfig) {

        // The message fills the currency type, upper-cased, into error_no_transactions, for
        // example "btc" becomes "BTC".
        emptyStateView.setIcon("");
        emptyStateView.setMessage(
                String.format(getString(R.string.error_no_transactions),
                currencyConfig.getCurrencyType().toUpperCase()));
        emptyStateView.setActionButtonVisible(false);
        emptyStateView.setVisibility(View.VISIBLE);

        // INVISIBLE keeps the list's space in the layout; TransactionsListUpdater makes it visible
        // again.
        walletTransactionsListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void applyThemeColors() {
        // Prepare the divider decorator.
        if (dividerDecoration != null) {
            // Same divider steps as onCreateView, but the new drawable replaces the one on the
            // existing decoration, which stays attached.
            Drawable newDivider = walletTransactionsListView.getContext()
                    .getDrawable(R.drawable.list_item_separator);
            Context listContext = walletTransactionsListView.getContext();
            Resources.Theme theme = listContext.getTheme();
            int separatorColor = ColorUtils.resolveColor(theme, ServiceLocator.getInstance().themeResId,
                    new int[]{R.attr.separator}, 0, 0);
            if (separatorColor != 0 && newDivider instanceof GradientDrawable) {
                ((GradientDrawable) newDivider).setColor(separatorColor);
            }
            dividerDecoration.divider = newDivider;
        }

        // Update regular color assets.
        if (adapter != null) adapter.notifyDataSetChanged();

        // Called even when no divider or adapter exists yet, so emptyStateView must already be
        // bound.
        emptyStateView.onOverlayShow();
    }
}
