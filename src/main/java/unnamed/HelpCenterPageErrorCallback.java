package unnamed;

import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A failed help centre page request (HelpCenterPageLoader.loadNextPage): the loader may ask again
 * (the page number stays), the progress bar goes and the error is shown.
 */
public final class HelpCenterPageErrorCallback implements Function1<Object, Unit> {
    private final HelpCenterPageLoader loader;

    public HelpCenterPageErrorCallback(HelpCenterPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public Unit invoke(Object error) {
        this.loader.isLoading = false;
        CustomerSupportActivity view = (CustomerSupportActivity) this.loader.getView();
        if (view != null) {
            view.hideProgressView();
            view.showWebServiceError((ApiError) error);
        }
        return Unit.INSTANCE;
    }
}
