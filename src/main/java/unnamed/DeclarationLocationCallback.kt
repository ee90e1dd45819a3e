package unnamed

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.taldaria.wazirx.views.kyc.declaration.view.DeclarationStepActivity

/**
 * Location updates of the self-declaration step: the newest fix becomes the step's last location,
 * the request and its timeout stop, and the declaration is submitted.
 */
class DeclarationLocationCallback(private val activity: DeclarationStepActivity) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        result.lastLocation?.let {
            activity.lastLocation = it
            activity.stopLocationUpdates()
            activity.hideProgressView()
            activity.submitDeclaration()
        }
    }
}
