package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity

/**
 * The answer to the KYC country list request (CountryListPresenter.fetchCountries): the countries
 * (a JSON list, each read by CountryInfoParser) are shown on the country screen, where a tapped row
 * becomes the flagged (chosen) country. An unreadable answer goes to [onError] as the
 * "API response not found" error.
 */
class CountryListResponseHandler(
    private val presenter: CountryListPresenter,
    private val onError: (PopupState, Boolean) -> Any?
) : (String) -> Unit {

    override fun invoke(response: String) {
        val countries = GsonUtils.fromJsonList(response)?.mapNotNull { CountryInfoParser.parse(it as? Map<*, *>) }
        if (countries == null) {
            onError(PopupState().apply { title = "API response not found" }, false)
            return
        }
        val activity = presenter.view() as CountryActivity? ?: return
        activity.hideProgressView()
        activity.binding.swipeRefreshLayout.isRefreshing = false
        activity.countries = countries
        activity.binding.emptyStateView.visibility = View.GONE
        activity.binding.listContainer.visibility = View.VISIBLE
        activity.binding.listView.visibility = View.VISIBLE
        activity.binding.bottomButtonContainer.visibility = View.VISIBLE
        val adapter = CountriesAdapter(countries, activity)
        // Only the tapped country stays flagged; the next button goes on with it.
        adapter.itemClickListener = { item, _ ->
            for (country in countries) {
                country.flagged = country === item
            }
            adapter.notifyDataSetChanged()
        }
        activity.adapter = adapter
        activity.binding.listView.layoutManager = LinearLayoutManager(activity)
        activity.binding.listView.adapter = adapter
    }
}
