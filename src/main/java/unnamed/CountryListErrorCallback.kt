package unnamed

import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity

/**
 * A failed country list load (PopupState, and a flag it ignores): the country screen stops its
 * progress and refresh indicators and shows the error.
 */
class CountryListErrorCallback(private val target: CountryListPresenter) : Function2<Any?, Any?, Any?> {
    override fun invoke(failure: Any?, callFailed: Any?): Any? {
        val presenter = target
        val error = failure as PopupState
        // The view is read again before each step rather than cached. A later step is
        // skipped if view() returns null by then.
        val view = presenter.view() as CountryView?
        if (view != null) {
            val activity = view as CountryActivity
            activity.hideProgressView()
            activity.binding.swipeRefreshLayout.setRefreshing(false)
        }
        val currentView = presenter.view() as CountryView?
        if (currentView != null) {
            (currentView as CountryActivity).showError(error)
        }
        return Unit
    }
}
