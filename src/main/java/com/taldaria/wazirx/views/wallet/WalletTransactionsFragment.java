/*
 * Shows one currency's wallet transactions in a pull-to-refresh list and opens a bottom-sheet
 * detail for a tapped entry. onCreate parses the "currency" argument from JSON into a
 * CurrencyConfig, which createPresenter hands to WalletTransactionsPresenter. onCreateView binds
 * the views, builds the list and the refresh gesture, and creates two withdrawal receivers that
 * onDestroyView releases. The presenter answers through the WalletTransactionsView callbacks:
 * onTransactionsLoaded fills the adapter on the UI thread, showNoTransactions swaps in the empty
 * state, and setLoading and hideRefreshing drive the spinner.
 */
package com.taldaria.wazirx.views.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.Transaction;
import unnamed.BaseActivity;
import com.taldaria.wazirx.views.base.PresenterFragment;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.wallet.transaction.TransactionDetailView;

import java.util.ArrayList;
import java.util.List;

import dialogs.BottomSheetDialog;
import unnamed.PopupState;
import json.JsonUtils;
import presenters.WalletTransactionsPresenter;
import unnamed.ServiceLocator;
import unnamed.ColorResolver;

public class WalletTransactionsFragment extends PresenterFragment<WalletTransactionsPresenter> implements WalletTransactionsPresenter.WalletTransactionsView, TransactionsAdapter.TransactionClickListener {

    /**
     * Kept from onAttach and used to build the layout manager, the divider and the bottom sheet,
     * so it is the attached context rather than the view's.
     */
    private Context context;

    @BindView(R.id.walletTransactionsList)
    protected RecyclerView walletTransactionsListView;
    private TransactionsAdapter transactionsAdapter;

    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.emptyStateView)
    protected EmptyStateView emptyStateView;

    @BindView(R.id.listContainer)
    protected View listContainer;

    @BindView(R.id.containerLayout)
    protected RelativeLayout containerLayout;

    /**
     * Held so refreshAdapter can rebuild and re-tint its drawable after the list has been set up.
     */
    private DividerItemDecoration dividerDecoration;
    /**
     * Only the latest sheet is kept; onTransactionClicked dismisses one that is still showing
     * before replacing it.
     */
    private BottomSheetDialog bottomSheetDialog;
    private CurrencyConfig currencyConfig;
    /**
     * Two instances of the same receiver class, one per action, so each can be passed back
     * separately in onDestroyView.
     */
    private WithdrawalReceiver inrReceiver;
    private WithdrawalReceiver cryptoReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The argument is parsed before super.onCreate runs, so currencyConfig is in place for
        // anything the base class does in that call; without arguments it stays null and
        // createPresenter passes null.
        if (getArguments() != null) {
            String currencyArg = getArguments().getString("currency");
            currencyConfig = CurrencyConfig.Companion.init(JsonUtils.fromJson(currencyArg));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layoutView = inflater.inflate(R.layout.fragment_wallet_transactions_layout, container, false);
        // Binding must come before setupList and setupRefresh, because both use the bound fields,
        // which would still be null otherwise.
        ButterKnife.bind(this, layoutView);
        setupList();
        setupRefresh();
        // Receivers are created each time the view is created and handed back in onDestroyView, so
        // they follow the view's lifetime rather than the fragment's.
        registerReceivers();
        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands both receivers made by registerReceivers to .e on the object from
        // V0.a_2.b(getActivity()), the same object they were passed to through .c.
        V0.a_2.b(getActivity()).e(inrReceiver);
        V0.a_2.b(getActivity()).e(cryptoReceiver);
    }

    @Override
    protected WalletTransactionsPresenter createPresenter() {
        return new WalletTransactionsPresenter(currencyConfig);
    }

    private void setupRefresh() {
        // A pull gesture requests a load with true, while the withdrawal receivers request one
        // with false.
        swipeRefreshLayout.setOnRefreshListener(this::refreshTransactions);
    }

    private void refreshTransactions() {
        getPresenter().loadTransactions(true);
    }

    private void setupList() {
        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(this.context);
        itemLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        walletTransactionsListView.setLayoutManager(itemLayoutManager);
        dividerDecoration = new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL);
        // The line_divider drawable is tinted with the theme's dividerColor attribute, and it
        // replaces the decoration's default drawable only when it is non-null.
        Drawable drawable = ContextCompat.getDrawable(walletTransactionsListView.getContext(), R.drawable.line_divider);
        ColorResolver.INSTANCE.tint(drawable, walletTransactionsListView.getContext(), R.attr.dividerColor);
        if (drawable != null) {
            dividerDecoration.setDrawable(drawable);
        }
        walletTransactionsListView.addItemDecoration(dividerDecoration);
        transactionsAdapter = new TransactionsAdapter();
        // Taps on a row reach onTransactionClicked on this fragment.
        transactionsAdapter.setTransactionClickListener(this::onTransactionClicked);
        walletTransactionsListView.setAdapter(transactionsAdapter);
    }

    private class WithdrawalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filters admit only these two actions, and both lead to the same load with false;
            // any other action would do nothing.
            if (intent.getAction().equals("Inr_Withdrawal_Successful")) {
                getPresenter().loadTransactions(false);
            } else if (intent.getAction().equals("Crypto_Withdrawal_Successful")) {
                getPresenter().loadTransactions(false);
            }
        }
    }

    private void registerReceivers() {
        inrReceiver = new WithdrawalReceiver();
        IntentFilter filter1 = new IntentFilter("Inr_Withdrawal_Successful");
        V0.a_2.b(getActivity()).c(inrReceiver, filter1);
        cryptoReceiver = new WithdrawalReceiver();
        IntentFilter filter2 = new IntentFilter("Crypto_Withdrawal_Successful");
        V0.a_2.b(getActivity()).c(cryptoReceiver, filter2);
    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        // refreshAdapter can run before setupList, so the divider and the adapter are
        // null-checked; the divider drawable is rebuilt and re-tinted from the list's current
        // context.
        if (dividerDecoration != null) {
            Drawable drawable = ContextCompat.getDrawable(walletTransactionsListView.getContext(), R.drawable.line_divider);
            ColorResolver.INSTANCE.tint(drawable, walletTransactionsListView.getContext(), R.attr.dividerColor);
            if (drawable != null) {
                dividerDecoration.setDrawable(drawable);
            }
        }
        if (transactionsAdapter != null) {
            transactionsAdapter.notifyDataSetChanged();
        }
        emptyStateView.c();
    }

    @Override
    public void onTransactionClicked(Transaction transaction) {
        // Dismissing a sheet that is still showing keeps at most one transaction sheet open at a
        // time.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        // A null transaction closes the old sheet and opens nothing new.
        if (transaction != null) {
            TransactionDetailView view = new TransactionDetailView(context, transaction, new TransactionDetailView.TransactionDetailListener() {
                @Override
                public void onViewExplorerClicked() {
                    // Opens the transaction's explorer URL with an ACTION_VIEW intent and leaves
                    // the choice of app to the system.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(transaction.getExplorerUrl()));
                    startActivity(intent);
                }

                @Override
                public void closeClicked() {
                    // Dismisses whichever sheet the field holds at click time, which is the one
                    // built just below for this view.
                    bottomSheetDialog.dismiss();
                }
            });
            bottomSheetDialog = new BottomSheetDialog.Builder(context, ServiceLocator.getInstance().getSettings())
                    .setPosition(BottomSheetDialog.Position.BOTTOM_SHEET)
                    .setContentView(view)
                    .setHeight(0)
                    .build();
            bottomSheetDialog.show();
        }
    }

    private void showTransactions(List<Transaction> transactions) {
        emptyStateView.setVisibility(View.GONE);
        walletTransactionsListView.setVisibility(View.VISIBLE);
        transactionsAdapter.setTransactions(transactions);
    }

    @Override
    public void onTransactionsLoaded(final List<Transaction> transactions) {
        // A callback that arrives after detach is dropped because there is no activity to post to;
        // otherwise the list update is moved onto the UI thread.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showTransactions(transactions));
    }

    @Override
    public void showNoTransactions(CurrencyConfig currencyConfig) {
        emptyStateView.setIcon("");
        // For example, a currency type "btc" fills the message's format placeholder with "BTC".
        emptyStateView.setMessage(String.format(getString(R.string.no_transactions_message), currencyConfig.getCurrencyType().toUpperCase()));
        emptyStateView.setActionButtonVisible(false);
        emptyStateView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the list's space in the layout while the empty state
        // shows.
        walletTransactionsListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideRefreshing() {
        // hideLoading comes from the base class, and the refresh spinner is stopped separately on
        // the next line.
        hideLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(PopupState serviceError) {
        ((BaseActivity) getActivity()).showWebServiceError(serviceError);
    }

    @Override
    public void setLoading(boolean loading) {
        // true only starts the refresh spinner, while false passes listContainer to the base
        // class's animateViews inside containerLayout and leaves the spinner to hideRefreshing.
        if (loading) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            List<View> viewsToHide = new ArrayList<>();
            viewsToHide.add(listContainer);
            animateViews(containerLayout, viewsToHide, true);
        }
    }
}
