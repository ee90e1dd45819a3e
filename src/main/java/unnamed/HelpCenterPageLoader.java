/*
 * Requests help-centre pages for a category one at a time, skipping the request when one is
 * already in flight or no pages remain. loadNextPage shows a progress view over the support
 * screen's list for the first page only, sets isLoading, and enqueues a cached GET whose success
 * and error callbacks both receive this loader. This class itself never advances page, clears
 * isLoading or sets hasMorePages to false.
 */
package unnamed;

import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class HelpCenterPageLoader extends BasePresenter3 {
    public final long categoryId;
    public boolean hasMorePages;
    public boolean isLoading;
    public int page;
    public HelpCenterPageLoader(long categoryId) {
        this.categoryId = categoryId;
        // Starts true so the first call can load; page starts at 0 and isLoading at false.
        this.hasMorePages = true;
    }
    public final void loadNextPage() {
        int currentPage = this.page;
        int nextPage = currentPage + 1;
        long categoryId = this.categoryId;
        // Without a category only the first page is loaded
        if (categoryId != 0 || currentPage == 0) {
            boolean loading = this.isLoading;
            if (loading || !this.hasMorePages) {
                return;
            }
            // nextPage is 1 only when page is 0, so the progress view covering the recycler view
            // appears only for the first request.
            if (nextPage == 1) {
                CustomerSupportView supportView = (CustomerSupportView) getView();
                if (supportView != null) {
                    ArrayList progressViews = new ArrayList();
                    progressViews.add(((CustomerSupportActivity) supportView).getBinding().recyclerView);
                    ((CustomerSupportActivity) supportView).showProgressView(((CustomerSupportActivity) supportView).getBinding().contentContainer, progressViews, true);
                }
            }
            this.isLoading = true;
            Service service = ExchangeApiClient.getApiService().create(Service.class);
            HelpCenterPageCallback callback = new HelpCenterPageCallback(this);
            HelpCenterPageErrorCallback pageCallback = new HelpCenterPageErrorCallback(this);
            int defaultFlag = AppUrlHelper.defaultFlag;
            // Request headers allow the response to be cached, with a maximum age of 600.
            HashMap headers = CommonHelpers.singletonMap("Cache-Allowed", "enabled");
            headers.put("Cache-Max-Age", 600);
            HashMap<String, Object> params = new HashMap<>();
            // A category of 0 or less sends no id; with 0, the guard above also limits loading to
            // the first page.
            if (categoryId > 0) {
                params.put("id", Long.valueOf(categoryId));
            }
            if (nextPage > 0) {
                params.put("page", Integer.valueOf(nextPage));
            }
            params.put("pageSize", 30);
            service.get("https://x.example/falcon/api/v1.0/helpcenter", headers, params).enqueue(new ApiResponseCallback("https://x.example/falcon/api/v1.0/helpcenter", callback, pageCallback));
        }
    }
}
