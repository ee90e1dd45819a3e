/*
 * Serves the open-positions fragment as its pull-to-refresh listener and as the callback for an
 * activity that returns an exchange choice. A refresh asks the view model to reload positions. A
 * successful result looks up the chosen exchange's config, gives it to the adapter and the view
 * model, filters the stored positions by it and posts one of three UI updates to the fragment.
 * Each step is skipped when the adapter or view model is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldaria.wazirx.models.futures.FuturesExchangeInfo;

import java.util.List;

import kotlin.Lazy;

public final class FuturesExchangeResultListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {

    public final FuturesOpenPositionsFragment fragment;

    public FuturesExchangeResultListener(FuturesOpenPositionsFragment futuresOpenPositionsFragment) {
        this.fragment = futuresOpenPositionsFragment;
    }

    @Override
    public void onRefresh() {
        FuturesPositionsViewModel futuresPositionsViewModel = this.fragment.viewModel;
        if (futuresPositionsViewModel != null) {
            futuresPositionsViewModel.refreshPositions(true);
        }
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        FuturesOpenPositionsFragment futuresOpenPositionsFragment = this.fragment;
        ActivityResult activityResultParcel = obj;
        // Results other than RESULT_OK change nothing, so the current exchange info stays in
        // place.
        if (activityResultParcel.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResultParcel.getData();
            FuturesExchangeInfo futuresExchangeInfo = null;
            // A missing intent or a missing extra leaves the exchange info null, and that null is
            // stored in both the adapter and the view model.
            String stringExtra = intent != null ? intent.getStringExtra("extra_exchange_type") : null;
            if (stringExtra != null) {
                Lazy lazyInstance = ServiceLocator.lazyInstance;
                futuresExchangeInfo = ServiceLocator.get().getConfigManager().getFuturesExchangeConfig(stringExtra);
            }
            FuturesPositionsAdapter simpleRecyclerAdapter = futuresOpenPositionsFragment.positionsAdapter;
            if (simpleRecyclerAdapter != null) {
                simpleRecyclerAdapter.exchangeInfo = futuresExchangeInfo;
                // Redraws every row so that each one picks up the new exchange info.
                simpleRecyclerAdapter.notifyDataSetChanged();
            }
            FuturesPositionsViewModel futuresPositionsViewModel = futuresOpenPositionsFragment.viewModel;
            if (futuresPositionsViewModel != null) {
                // Stored first; then the view model's positions list is filtered, and the result
                // decides which update to post.
                futuresPositionsViewModel.exchangeInfo = futuresExchangeInfo;
                List filterByExchange = futuresPositionsViewModel.filterByExchange(futuresPositionsViewModel.positions);
                // A non-empty result posts the filtered list. An empty result with an exchange
                // chosen posts state updater 0, and with no exchange it posts state updater 1.
                // Nothing is posted when no view is attached.
                if (!filterByExchange.isEmpty()) {
                    FuturesPositionsView positionsView = (FuturesPositionsView) futuresPositionsViewModel.getAttachedView();
                    if (positionsView != null) {
                        // The attached view is cast to the fragment type, so any other
                        // FuturesPositionsView implementation would throw ClassCastException here.
                        FuturesOpenPositionsFragment target = (FuturesOpenPositionsFragment) positionsView;
                        target.postToUi(new PositionsListUpdater(target, filterByExchange, 0));
                        return;
                    }
                } else if (futuresExchangeInfo != null) {
                    FuturesPositionsView positionsView = (FuturesPositionsView) futuresPositionsViewModel.getAttachedView();
                    if (positionsView != null) {
                        FuturesOpenPositionsFragment target = (FuturesOpenPositionsFragment) positionsView;
                        target.postToUi(new PositionsStateUpdater(target, 0));
                        return;
                    }
                } else {
                    FuturesPositionsView positionsView = (FuturesPositionsView) futuresPositionsViewModel.getAttachedView();
                    if (positionsView != null) {
                        FuturesOpenPositionsFragment target = (FuturesOpenPositionsFragment) positionsView;
                        target.postToUi(new PositionsStateUpdater(target, 1));
                    }
                }
            }
        }
    }
}
