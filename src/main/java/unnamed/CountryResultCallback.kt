package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity

/**
 * The country screen's result and refresh hook: a KYC type flow that ends with OK closes the country
 * screen with OK too; pulling the list down reloads the countries.
 */
class CountryResultCallback(val activity: CountryActivity) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun onRefresh() {
        (activity.getPresenter() as CountryListPresenter?)?.fetchCountries(true, true)
    }
}
