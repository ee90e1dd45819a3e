/*
 * Receives the last known location for the declaration step. With a location, it stores it on the
 * activity and submits the declaration. Without one, it either asks the user to turn location
 * services on, or requests one fresh high-accuracy fix with a timeout.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.views.PopupImage
import com.taldaria.wazirx.views.kyc.declaration.view.DeclarationStepActivity
import java.util.Objects

/**
 * Last known location for the declaration step: with a location the declaration is submitted; without one, a single fresh fix is requested, or (location services off) the user is asked to turn them on.
 */
class DeclarationLastLocationCallback(@JvmField val target: com.taldaria.wazirx.views.kyc.declaration.view.DeclarationStepActivity) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val declarationStepActivity = target
        // A null argument means no last known location was available, which leads to the branches
        // below.
        val location = arg as Location?
        if (location != null) {
            declarationStepActivity.run {
                lastLocation = location
                hideProgressView()
                submitDeclaration()
            }
        } else {
            val locationManager =
                declarationStepActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // The user is asked to enable location only when both the GPS and network providers
            // are off. One enabled provider is enough to request a fresh fix.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            ) {
                declarationStepActivity.run {
                    hideProgressView()

                    val title = getString(R.string.location_services_disabled_title)
                    val message = getString(R.string.location_services_disabled_message)

                    val appearance = ShowPopupAction.PopupAppearance()
                    // The popup lists its buttons one above the other.
                    appearance.buttonsLayout = "Vertical"
                    val buttons = ArrayList<ShowPopupAction.PopupButton>()

                    val positiveButtonText = Objects.requireNonNull(
                        getString(R.string.location_services_disabled_action)
                    )
                    val positiveButton = ShowPopupAction.PopupButton(
                        positiveButtonText,
                        ShowPopupAction.PopupButton.ButtonStyle.DEFAULT,
                        null
                    )
                    // A tap on the positive button is handled by DeclarationStepClickListener with
                    // this activity.
                    positiveButton.onClickListener = DeclarationStepClickListener(this, 4)
                    buttons.add(positiveButton)
                    // The cancel button gets no click listener of its own.
                    val negativeButtonText = Objects.requireNonNull(getString(R.string.cancel))
                    buttons.add(
                        ShowPopupAction.PopupButton(
                            negativeButtonText,
                            ShowPopupAction.PopupButton.ButtonStyle.CANCEL,
                            null
                        )
                    )

                    val imageEmoji = getString(R.string.icon_warning)
                    // The warning emoji is drawn in a 28 by 28 image.
                    val imageSize = 28
                    val image = PopupImage.initEmojiImage(imageSize, imageSize, imageEmoji)

                    // Shown as a bottom sheet with the title, message, warning image, vertical
                    // appearance and the two buttons.
                    showCustomPopup(
                        DialogType.BOTTOM_SHEET, title, message, image, null, true,
                        appearance, buttons, null
                    )
                }
            } else {
                // Single high-accuracy fix: 5 s interval, 2 s minimum interval
                val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L)
                    .setMinUpdateIntervalMillis(2000L)
                    .setMaxUpdates(1)
                    .build()
                declarationStepActivity.run {
                    // The fix is delivered to the activity's locationCallback on the main looper.
                    fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
                    // LocationTimeoutRunnable is posted on the activity's handler to run 15000 ms
                    // after the request.
                    handler.postDelayed(LocationTimeoutRunnable(this), 15000L)
                }
            }
        }
        Unit
        // The function type requires a return value, so Unit is returned on every path.
        return Unit
    }
}
