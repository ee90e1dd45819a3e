/*
 * Loads the country list: fetchCountries puts the attached view into a loading state, then sends a
 * GET request for countries, with success handled by CountryListResponseHandler and failure by
 * CountryListErrorCallback.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity;

import java.util.ArrayList;

public final class CountryListPresenter extends BasePresenter3 {
    public final void fetchCountries(boolean forceRefresh, boolean isPullToRefresh) {
        // With no attached view no loading state is shown, but the request is still sent; the cast
        // assumes the attached view is a CountryActivity.
        CountryView countryView = (CountryView) this.getAttachedView();
        if (countryView != null) {
            CountryActivity activity = (CountryActivity) countryView;
            // Pull-to-refresh shows the swipe spinner; otherwise a progress view covers the list
            // container.
            if (isPullToRefresh) {
                activity.getBinding().swipeRefreshLayout.setRefreshing(true);
            } else {
                ArrayList list = new ArrayList<>();
                RecyclerView rvCountries = activity.getBinding().listView;
                list.add(rvCountries);
                ConstraintLayout countryContainer = activity.getBinding().listContainer;
                activity.showProgressView(countryContainer, list, true, 0);
            }
        }

        ApiRequest apiRequest = new JsonApiRequest(null);
        apiRequest.setMethod(HttpMethod.GET);
        int environment = AppUrlHelper.defaultFlag;
        apiRequest.url = "https://x.exchange.example/api/v2/countries";
        CountryListErrorCallback errorCallback = new CountryListErrorCallback(this);
        CountryListResponseHandler responseHandler = new CountryListResponseHandler(this, errorCallback);
        // forceRefresh is passed through to execute, and the lambda forwards any error and its
        // retry action to errorCallback, returning Unit.
        ApiRequest.execute(apiRequest, 0L, forceRefresh, null, null, null, null, null, null, null, null,
                responseHandler, (error, retry) -> { errorCallback.invoke(error, retry); return kotlin.Unit.INSTANCE; }, 1021);
    }
}
