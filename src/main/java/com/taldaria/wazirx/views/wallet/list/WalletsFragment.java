/*
 * Shows the user's wallets as a presenter-driven list. onCreateView binds the views, builds the
 * recycler view with a tinted divider and the adapter, and registers two local broadcast
 * receivers. Those receivers forward wallet and market updates to the presenter, and onDestroyView
 * unregisters them. The presenter calls back through the show methods, which switch between the
 * list and a shared empty-state view for no data, login, verification or passcode lock. Each empty
 * state's button starts the matching action. Login, logout, unlock and verification events reload
 * the wallets without the refresh flag.
 */
package com.taldaria.wazirx.views.wallet.list;

import unnamed.ThemeUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.StatusInfo;
import com.taldaria.wazirx.models.P2PInfo;
import com.taldaria.wazirx.models.Wallet;
import com.taldaria.wazirx.models.action.AuthenticationAction;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.OpenUserVerificationAction;
import com.taldaria.wazirx.models.action.OpenWalletAction;
import com.taldaria.wazirx.utilities.analytics.Analytics;
import com.taldaria.wazirx.views.base.BaseActivity;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.StatusInfoView;
import com.taldaria.wazirx.views.home.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

public class WalletsFragment extends BasePresenterFragment<WalletsPresenter> implements WalletsPresenter.WalletsView, WalletsFragmentAdapter.WalletActionListener {

    /**
     * These fields are filled by the generated binder in onCreateView and cleared by its unbind.
     */
    @Bind(R.id.container_layout)
    protected RelativeLayout containerLayout;

    @Bind(R.id.list_container)
    protected View listContainer;

    @Bind(R.id.empty_state_view)
    protected EmptyStateView emptyStateView;

    @Bind(R.id.funds_status_view)
    protected StatusInfoView fundsStatusInfoView;

    @Bind(R.id.funds_currency_list_view)
    protected RecyclerView fundsCurrencyListView;

    @Bind(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in setupList; onSearchRequested also relies on it and on layoutManager.
     */
    private WalletsFragmentAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Kept so onDestroyView can unregister it, and set back to null once unregistered.
     */
    private WalletUpdateReceiver walletsReceiver;

    private WalletUpdateReceiver marketReceiver;

    private void registerWalletsReceiver() {
        IntentFilter intentFilter = new IntentFilter("Wallets_Updated");
        walletsReceiver = new WalletsFragment.WalletUpdateReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(walletsReceiver, intentFilter);
    }

    private void registerMarketReceiver(){
        IntentFilter intentFilter = new IntentFilter("Market_Exchange_Updated");
        marketReceiver = new WalletsFragment.WalletUpdateReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(marketReceiver, intentFilter);
    }

    /**
     * One class serves both filters. It dispatches on the action, so each registered instance
     * reacts only to the action its own filter lets through.
     */
    private class WalletUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction() != null  && intent.getAction().equals("Market_Exchange_Updated")){
                getPresenter().onMarketsUpdated();
            }
            if(intent.getAction() != null  && intent.getAction().equals("Wallets_Updated")){
                getPresenter().onWalletsUpdated();
            }
        }
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound recycler view and swipe layout.
     */
    private void setupList() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        fundsCurrencyListView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(fundsCurrencyListView.getContext(),
                        RecyclerView.VERTICAL);
        Drawable divider =
                ContextCompat.getDrawable(fundsCurrencyListView.getContext(), R.drawable.list_item_separator);
        ThemeUtils.tintDrawable(divider, fundsCurrencyListView.getContext(), R.attr.separator);
        // If the separator drawable can't be loaded, the decoration keeps its default divider.
        if (divider != null) {
            itemDecoration.setDrawable(divider);
        }
        fundsCurrencyListView.addItemDecoration(itemDecoration);

        adapter = new WalletsFragmentAdapter();
        adapter.setListener(this);
        fundsCurrencyListView.setAdapter(adapter);

        // Pull-to-refresh passes true to loadWallets, while the retry and auth-event reloads pass
        // false.
        swipeRefreshLayout.setOnRefreshListener(() -> getPresenter().loadWallets(true));
    }

    @Override
    public void onWalletClicked(Wallet wallet) {
        new OpenWalletAction(wallet.getCurrency()).trigger(getActivity());
    }

    @Override
    public void onSearchRequested() {
        // Scrolls so the item at index getWalletSectionSize() sits at the top edge. For example, a
        // size of 4 puts position 4 at the top with a 0 px offset.
        layoutManager.scrollToPositionWithOffset(adapter.getWalletSectionSize(), 0);
    }

    @Override
    public void showWallets(List<Wallet> allWallets, List<Wallet> filteredWallets) {
        // Skips the update when the fragment is detached, because then there is no activity to
        // post to.
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> {
                emptyStateView.setVisibility(View.INVISIBLE);
                listContainer.setVisibility(View.VISIBLE);
                adapter.setWallets(allWallets, filteredWallets);
            });
        }
    }

    @Override
    public void showNoData() {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> {
                // Already on the UI thread, so the nested runOnUiThread runs at once. It empties
                // the adapter and shows the list, and the visibility calls below then reverse
                // that, so they must stay after it.
                showWallets(new ArrayList<>(), new ArrayList<>());
                emptyStateView.setIcon("");
                emptyStateView.setMessage(getString(R.string.error_no_data_available));
                emptyStateView.setActionButton(getString(R.string.retry));
                emptyStateView.setListener(() -> {
                    // Hides the empty state before reloading, so the view doesn't linger while
                    // loading.
                    emptyStateView.setVisibility(View.INVISIBLE);
                    getPresenter().loadWallets(false);
                });
                emptyStateView.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.INVISIBLE);
            });
        }
    }

    @Override
    public void showLoginRequired() {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> {
                showWallets(new ArrayList<>(), new ArrayList<>());
                emptyStateView.setIcon("");
                emptyStateView.setMessage(getString(R.string.error_needs_login_wallet));
                emptyStateView.setActionButton(getString(R.string.login));
                emptyStateView.setListener(() -> {
                    BaseAction action = new AuthenticationAction();
                    // The same "funds" source is logged with the login click just below.
                    action.setSource("funds");
                    action.trigger(getActivity());

                    Analytics.getInstance().logLoginClicked("funds");
                });
                emptyStateView.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.INVISIBLE);
            });
        }
    }

    @Override
    public void showVerificationRequired() {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> {
                showWallets(new ArrayList<>(), new ArrayList<>());
                emptyStateView.setIcon("");
                emptyStateView.setMessage(getString(R.string.error_needs_verification_funds));
                emptyStateView.setActionButton(getString(R.string.verify).toUpperCase());
                emptyStateView.setListener(
                        () -> new OpenUserVerificationAction().trigger(getActivity()));
                emptyStateView.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.INVISIBLE);
            });
        }
    }

    @Override
    public void showPasscodeLockedState() {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> {
                showWallets(new ArrayList<>(), new ArrayList<>());
                emptyStateView.setIcon(getString(R.string.icon_lock));
                emptyStateView.setMessage(getString(R.string.error_needs_unlocking_funds));
                emptyStateView.setActionButton(getString(R.string.enter_passcode).toUpperCase());
                emptyStateView.setListener(
                        () -> ((BaseActivity) getActivity()).openPasscodeUnlockScreen());
                emptyStateView.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.INVISIBLE);
            });
        }
    }

    /**
     * Unlike the other show methods, this one touches the views without posting to the UI thread,
     * so the caller must already be on it.
     */
    @Override
    public void showStatusInfo(StatusInfo statusInfo) {
        fundsStatusInfoView.setStatusInfo(statusInfo);
        fundsStatusInfoView.setExpandViewIcon(getString(R.string.icon_arrowhead_up));
        fundsStatusInfoView.setVisibility(View.VISIBLE);

        fundsStatusInfoView.setListener(new WalletsStatusInfoListener(this));
    }

    @Override
    public void showLoading(boolean refresh) {
        // A pull-to-refresh only turns on the swipe spinner. A full load passes containerLayout
        // and the list container to showProgress instead.
        if (refresh) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            List<View> views = new ArrayList<>();
            views.add(listContainer);

            showProgress(containerLayout, views, true);
        }
    }

    @Override
    public void hideRefreshing() {
        // Ends both kinds of loading indicator: hideLoading for the full load, then the swipe
        // spinner. The spinner is stopped only while the fragment is attached.
        hideLoading();

        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> swipeRefreshLayout.setRefreshing(false));
        }
    }

    @Override
    protected WalletsPresenter createPresenter(Bundle savedInstanceState) {
        return new WalletsPresenter<>();
    }

    @Override
    public void onUserLoggedIn() {
        super.onUserLoggedIn();
        // Reloads because the wallets shown depend on the login state; logout does the same below.
        getPresenter().loadWallets(false);
    }

    @Override
    public void onUserLoggedOut() {
        super.onUserLoggedOut();
        getPresenter().loadWallets(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is discarded; this fragment inflates and returns its own layout.
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_wallet_list, container, false);
        ButterKnife.bind(this, rootView);

        setupList();
        // Registered once per view creation and matched by the unregister in onDestroyView, so
        // repeated view creation doesn't stack receivers.
        registerWalletsReceiver();
        registerMarketReceiver();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView while the context is still available; the null
        // checks keep a second call harmless.
        if (walletsReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(walletsReceiver);
            walletsReceiver = null;
        }
        if (marketReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(marketReceiver);
            marketReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPasscodeUnlocked() {
        super.onPasscodeUnlocked();
        getPresenter().loadWallets(false);
    }

    @Override
    public void onUserVerified() {
        super.onUserVerified();
        getPresenter().loadWallets(false);
    }

    @Override
    public void onP2PInfoClicked(P2PInfo p2PInfo) {
        // Does nothing when there is no P2P info or no buy action.
        if (p2PInfo != null && p2PInfo.getBuyAction() != null) {
            p2PInfo.getBuyAction().trigger(getActivity());
        }
    }
}
