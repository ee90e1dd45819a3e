/*
 * Handles taps on the account settings profile item by building an action object for each button
 * and triggering it with the settings activity as context and a null second argument. Email and
 * phone edits and email verification open authenticated web pages titled by string resources. The
 * KYC button picks its flow from the cached user profile, and login and signup start
 * authentication tagged with the source "settings".
 */
package unnamed

import android.content.Context
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.OpenAuthenticatedLinkAction
import com.taldaria.wazirx.models.action.OpenNativeKycAction
import com.taldaria.wazirx.models.action.OpenUserVerificationAction
import com.taldaria.wazirx.models.settings.item.SettingsItemProfile
import com.taldaria.wazirx.views.settings.AccountSettingsActivity

class AccountSettingsClickListener(val activity: AccountSettingsActivity) : SettingsItemProfile.SettingsListener {

	override fun addPhoneClicked() {
		val context: Context = activity
		OpenAuthenticatedLinkAction("https://exchange.example/register-phone", context.getString(R.string.register_phone))
			.trigger(context, null)
	}

	override fun changeEmailClicked() {
		val context: Context = activity
		OpenAuthenticatedLinkAction("https://exchange.example/settings/profile?selfService=changeEmail",
			context.getString(R.string.change_email)
		).trigger(context, null)
	}

	override fun changePhoneClicked() {
		val context: Context = activity
		OpenAuthenticatedLinkAction("https://exchange.example/settings/profile?selfService=changeMobile",
			context.getString(R.string.change_phone)
		).trigger(context, null)
	}

	/**
	 * Taps on the item body are ignored; only the specific buttons act.
	 */
	override fun itemClicked() {}

	override fun kycActionClicked() {
		val userProfile: UserProfile? = ServiceLocator.getInstance().userProfile
		val context = activity
		// A null profile counts as not eligible for re-KYC, so it falls through to the general
		// user verification flow.
		if (userProfile != null && userProfile.userEligibleForReKyc) {
			OpenNativeKycAction(null, null, KycWorkflow.REKYC, null).trigger(context, null)
		} else {
			OpenUserVerificationAction().apply {
				this.source = "settings"
			}.trigger(context, null)
		}
	}

	/**
	 * Login and signup differ only in the flag passed to AuthenticationAction, and both report the
	 * same sign-up attempt; nothing is tracked when the analytics holder or its tracker is null.
	 */
	override fun loginClicked() {
		AuthenticationAction(false).apply {
			this.source = "settings"
		}.trigger(activity, null)

		(AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackSignUpAttempt("settings")
	}

	override fun signupClicked() {
		AuthenticationAction(true).apply {
			this.source = "settings"
		}.trigger(activity, null)

		(AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackSignUpAttempt("settings")
	}

	override fun verifyEmailClicked() {
		val context: Context = activity
		OpenAuthenticatedLinkAction("https://exchange.example/verification/email",
			context.getString(R.string.verify_account)).trigger(context, null)
	}
}
