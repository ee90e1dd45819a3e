package unnamed;

import android.content.Intent;

import com.taldaria.wazirx.models.futures.FuturesCryptoCategory;

import kotlin.Lazy;

public final class CategoryPickerCallback implements RefreshListener, ResultCallback3 {
    public final MarketListFragment3 fragment;

    public CategoryPickerCallback(MarketListFragment3 marketListFragment) {
        this.fragment = marketListFragment;
    }

    /**
     * Does nothing when there is no presenter helper or no presenter yet. Otherwise it forces a
     * refresh.
     */
    @Override
    public final void onRefresh() {
        MarketListPresenter presenter;
        BulletinFragmentBase baseFragment = this.fragment.presenterHelper;
        if (baseFragment != null) {
            presenter = (MarketListPresenter) baseFragment.presenter;
        } else {
            presenter = null;
        }
        if (presenter != null) {
            presenter.refresh(true);
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        FuturesCryptoCategory futuresCryptoCategory;
        MarketListFragment3 marketList = this.fragment;
        ActivityResultParcel result = (ActivityResultParcel) obj;
        // -1 is Activity.RESULT_OK. Any other result leaves the current category selection
        // untouched.
        if (result.resultCode == -1) {
            Intent intent = result.data;
            Number valueOf = null;
            // The -1 default applies only when the extra exists but is not an int. A missing extra
            // skips the lookup entirely.
            if (intent != null && intent.hasExtra("extra_selected_category_id")) {
                valueOf = Integer.valueOf(intent.getIntExtra("extra_selected_category_id", -1));
            }
            if (valueOf != null) {
                int intValue = valueOf.intValue();
                Lazy lazy = UserSessionManager2.lazyInstance;
                ServiceLocator injector = ServiceLocator.getInstance();
                futuresCryptoCategory = injector.dynamicConfig.getFuturesCryptoCategory(intValue);
            } else {
                futuresCryptoCategory = null;
            }
            // A missing extra clears the selection to null. The category list is refreshed either
            // way.
            marketList.selectedCategory = futuresCryptoCategory;
            marketList.updateCategories();
        }
    }
}
