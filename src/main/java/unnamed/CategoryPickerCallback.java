/*
 * Handles two events for a futures market list fragment: pull to refresh, and the result returned
 * by a category picking screen. The picked id becomes a FuturesCryptoCategory through the
 * session's dynamic config, is stored on the fragment, and the category list is then updated.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldaria.wazirx.models.futures.FuturesCryptoCategory;

import kotlin.Lazy;
import kotlin.Unit;

public final class CategoryPickerCallback implements SwipeRefreshLayout.OnRefreshListener, ResultCallback3 {
    public final FuturesMarketListFragment fragment;

    public CategoryPickerCallback(FuturesMarketListFragment marketListFragment) {
        this.fragment = marketListFragment;
    }

    /**
     * Pull to refresh: the futures markets are loaded again (the tabs follow the market store's
     * update), then the list stops refreshing, whether the load worked or not.
     */
    @Override
    public final void onRefresh() {
        FuturesMarketListFragment marketList = this.fragment;
        ServiceLocator.get().fetchFuturesTickers(true, result -> {
            marketList.stopRefreshing();
            return Unit.INSTANCE;
        }, (error, retry) -> {
            marketList.stopRefreshing();
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void onActivityResult(Object obj) {
        FuturesCryptoCategory futuresCryptoCategory;
        FuturesMarketListFragment marketList = this.fragment;
        ActivityResult result = (ActivityResult) obj;
        // Any result code other than RESULT_OK leaves the fragment untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            Number valueOf = null;
            // The id is read only when the extra exists; getIntExtra falls back to -1 if the
            // stored value is not an int, and that -1 is still looked up.
            if (intent != null && intent.hasExtra("extra_selected_category_id")) {
                valueOf = Integer.valueOf(intent.getIntExtra("extra_selected_category_id", -1));
            }
            if (valueOf != null) {
                int intValue = valueOf.intValue();
                Lazy lazy = AppSessionManager.lazyInstance;
                AppSessionManager injector = ServiceLocator.getInstance();
                futuresCryptoCategory = injector.dynamicConfig.getFuturesCryptoCategory(intValue);
            } else {
                // With no id the selection becomes null, clearing an earlier choice, and the
                // categories are still updated.
                futuresCryptoCategory = null;
            }
            marketList.setSelectedCategory(futuresCryptoCategory);
            marketList.updateCategories();
        }
    }
}
