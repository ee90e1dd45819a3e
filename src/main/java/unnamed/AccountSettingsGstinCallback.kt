package unnamed

import com.taldaria.wazirx.models.UserGSTIN
import com.taldaria.wazirx.views.settings.AccountSettingsActivity

/**
 * The account settings screen's GSTIN outcome: the loaded GSTIN is kept and the settings list
 * rebuilt; a GSTIN response that could not be read rebuilds the list without it and shows the error.
 */
class AccountSettingsGstinCallback(private val activity: AccountSettingsActivity) : GstinCallback {

    override fun onGstinLoaded(gstin: UserGSTIN?) {
        activity.gstinInfo = gstin
        activity.buildItems()
        activity.hideProgressView()
    }

    override fun onError(error: ApiError) {
        activity.buildItems()
        activity.hideProgressView()
        activity.showWebServiceError(error)
    }
}
