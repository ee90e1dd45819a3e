/*
 * Handles clicks for a DeclarationStepActivity, choosing what to do from the action code given at
 * construction. Code 0 submits the current declaration step. When that step's properties have a
 * secondary value, code 0 instead requests location, or first shows a bottom sheet that explains
 * the permission. Codes 1 to 4 close the screen, open customer support, open app settings or open
 * system location settings. Any other code requests the location permission, and this is how the
 * popup's allow button, built with code 5, works.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.views.PopupImage
import com.taldaria.wazirx.views.kyc.declaration.view.DeclarationStepActivity
import java.util.ArrayList
import java.util.Objects

class DeclarationStepClickListener(val activity: DeclarationStepActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.action) {
            0 -> this.activity.let {
                // currentStep must be a Declaration or null, otherwise the cast throws. A
                // step with no location requirement is submitted at once.
                val declarationStep = it.currentStep
                // A non-null secondary value marks the step as needing location, so submission is
                // deferred: this branch always returns without calling submitDeclaration.
                if (declarationStep?.properties?.secondary != null) {
                    if (!it.isLocationPermissionGranted()) {
                        // Explain why location is needed; the primary button asks for the permission
                        val title = it.getString(R.string.kyc_location_permission_title)
                        val description = it.getString(R.string.kyc_location_permission_desc)
                        val popupAppearance = ShowPopupAction.PopupAppearance()
                        popupAppearance.buttonsLayout = "Vertical"
                        val buttons = ArrayList<ShowPopupAction.PopupButton>()
                        val allowButton = ShowPopupAction.PopupButton(
                            Objects.requireNonNull(it.getString(R.string.kyc_location_permission_action)),
                            ShowPopupAction.PopupButton.ButtonStyle.DEFAULT,
                            null
                        )
                        // Reusing this class with code 5 sends a tap on the allow button to the
                        // else branch, which requests the permission.
                        allowButton.onClickListener = (
                            DeclarationStepClickListener(
                                it,
                                5
                            )
                        )
                        buttons.add(allowButton)
                        buttons.add(
                            ShowPopupAction.PopupButton(
                                Objects.requireNonNull(it.getString(R.string.cancel)),
                                ShowPopupAction.PopupButton.ButtonStyle.CANCEL,
                                null
                            )
                        )
                        val initS3Image = PopupImage.initS3Image(140, 140, "popup_location", IconResources.png)
                        it.showCustomPopup(DialogType.BOTTOM_SHEET, title, description, initS3Image, null, true, popupAppearance, buttons, null)
                    } else {
                        // With the permission already granted, the popup is skipped and location
                        // is requested directly.
                        it.requestLocation()
                    }
                    return
                }
                it.submitDeclaration()
            }
            1 -> this.activity.finish()
            2 -> OpenCustomerSupportAction(null, null).trigger(this.activity, null)
            3 -> this.activity.openAppSettings()
            4 -> this.activity.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            else -> this.activity.requestLocationPermission()
        }
    }
}
