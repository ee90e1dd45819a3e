package unnamed

import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.OpenAccountSettingsAction
import com.taldaria.wazirx.models.action.OpenKycSelfDeclarationAction
import com.taldaria.wazirx.models.action.OpenNativeKycAction
import com.taldaria.wazirx.models.action.OpenUserVerificationAction
import com.taldaria.wazirx.models.settings.item.SettingsItemName
import com.taldaria.wazirx.views.settings.SettingsActivity

/**
 * The profile row of the settings screen: log in / sign up when logged out; the name opens the account settings, the
 * KYC banner the verification (re-KYC when the profile asks for it), the declaration the self-declaration form. The
 * row as a whole has no action of its own: each part has its listener.
 */
class ProfileClickHandler(val activity: SettingsActivity) : SettingsItemName.SettingsListener {

    override fun itemClicked() {}

    override fun loginClicked() {
        AuthenticationAction(false).apply {
            this.source = "settings"
        }.trigger(activity, null)
        AnalyticsHolder.instance?.mixpanel?.trackSignUpAttempt("settings")
    }

    override fun signupClicked() {
        AuthenticationAction(true).apply {
            this.source = "settings"
        }.trigger(activity, null)
        AnalyticsHolder.instance?.mixpanel?.trackSignUpAttempt("settings")
    }

    override fun kycActionClicked() {
        val userProfile: UserProfile? = ServiceLocator.getInstance().userProfile
        if (userProfile != null && userProfile.userEligibleForReKyc) {
            OpenNativeKycAction(null, null, KycWorkflow.REKYC, null).trigger(activity, null)
        } else {
            OpenUserVerificationAction().apply {
                this.source = "settings"
            }.trigger(activity, null)
        }
    }

    override fun nameClicked() {
        OpenAccountSettingsAction().trigger(activity, null)
    }

    override fun selfDeclarationClicked() {
        OpenKycSelfDeclarationAction(false).trigger(activity, null)
    }
}
