package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity;

import java.util.ArrayList;

public final class CountryListPresenter extends BasePresenter3 {
    /**
     * Shows a loading indicator on the attached view, then requests the country list. The request
     * is sent even when no view is attached.
     */
    public final void fetchCountries(boolean forceRefresh, boolean isPullToRefresh) {
        CountryView countryView = (CountryView) this.getAttachedView();
        if (countryView != null) {
            CountryActivity activity = (CountryActivity) countryView;
            // Pull-to-refresh uses the refresh spinner. Otherwise a progress view covers the
            // container and the country list.
            if (isPullToRefresh) {
                activity.getBinding().refreshLayout.setRefreshing(true);
            } else {
                ArrayList list = new ArrayList<>();
                RecyclerView rvCountries = activity.getBinding().rvCountries;
                list.add(rvCountries);
                ConstraintLayout countryContainer = activity.getBinding().countryContainer;
                activity.showProgressView(countryContainer, list, true, 0);
            }
        }

        ApiRequest apiRequest = new CountryListRequest(null);
        apiRequest.setMethod(HttpMethod.GET);
        int environment = UrlConfig.environment;
        apiRequest.url = "https://x.exchange.example/api/v2/countries";
        CountryListErrorCallback errorCallback = new CountryListErrorCallback(this);
        CountryResponseHandler responseHandler = new CountryResponseHandler(this, 0);
        ApiRequest.execute(apiRequest, 0L, forceRefresh, null, null, null, null, null, null, null, null,
                new CallbackBridge(apiRequest, responseHandler, errorCallback, 27), responseHandler, 1021);
    }
}
