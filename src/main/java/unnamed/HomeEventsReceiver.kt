/*
 * Picks what the home screen shows when the app returns to the foreground, and refreshes its tabs,
 * AI button and warning banner on flag and badge broadcasts. On a resume broadcast the steps run
 * in a fixed order: terms update, marketing consent, re-KYC, resubmit KYC, self-declaration, fee
 * consent, then launch status, what's-new and sign-in. Each popup step runs only while the screen
 * was not opened by a deeplink and neither the app-update dialog nor a launch popup has been
 * shown. The first step that shows something returns, so one broadcast shows at most one popup.
 * The screen's launchStatusShown flag, set by most steps, keeps later broadcasts from showing
 * another.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.models.StaticConfig
import com.taldaria.wazirx.models.action.OpenKycSelfDeclarationAction
import com.taldaria.wazirx.views.home.HomeActivity
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * Broadcast receiver of the home screen: on resume from background it shows the first due popup; device-flag and futures-badge updates refresh its tabs and banner.
 */
class HomeEventsReceiver(@JvmField val target: HomeActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Nothing is handled when CommonUtils2.getIntentAction yields null for this context and
        // intent; only after that is the intent's own action read.
        if (CommonUtils2.getIntentAction(context, intent) == null) return
        val action = intent!!.action ?: return
        val receiver = target
        when (action) {
            "app_resumed_from_background" -> {
                // A resume broadcast that arrives while the screen is not resumed is dropped, not
                // kept for later.
                if (receiver.isResumed) {
                    // This three-flag guard comes before every popup step, so once a step sets
                    // launchStatusShown, every later guard fails.
                    if (!receiver.launchedWithDeeplink && !receiver.appUpdateDialogShown && !receiver.launchStatusShown) {
                        if (ServiceLocator.getRepository().isTermsOfServiceUpdateRequired()) {
                            receiver.launchStatusShown = true
                            receiver.showTermsUpdatedPopup(null)
                            return
                        }
                    }

                    if (!receiver.launchedWithDeeplink && !receiver.appUpdateDialogShown && !receiver.launchStatusShown) {
                        val profile = receiver.appSessionManager.userProfile
                        if (profile != null && !profile.marketingConsentGiven) {
                            receiver.launchStatusShown = true
                            receiver.showMarketingConsentPopup(null)
                            return
                        }
                    }

                    if (!receiver.launchedWithDeeplink && !receiver.appUpdateDialogShown && !receiver.launchStatusShown) {
                        val profile = receiver.appSessionManager.userProfile
                        if (profile != null && profile.userEligibleForReKyc) {
                            val userProfile = ServiceLocator.getRepository().userProfile
                            // The last-shown time is stored per socket number, so each account has
                            // its own once-a-day record.
                            val socketNumber = userProfile?.socketNumber ?: ""
                            val shownAt = AppPreferenceStore.getString("WazirX_Rekyc_Popup_Shown_At_" + socketNumber)
                            // The stored value is a decimal count of milliseconds; a missing or
                            // empty value counts as never shown, and the popup shows at once.
                            val date = if (shownAt.isNullOrEmpty()) null else Date(shownAt.toLong())
                            // Show the popup at most once per day
                            if (date != null) {
                                DateUtils2.startOfDay(date)
                                val shownDay = Calendar.getInstance()
                                shownDay.setTime(DateUtils2.startOfDay(date))
                                val today = Calendar.getInstance()
                                val now = today.getTime()
                                today.setTime(DateUtils2.startOfDay(now))
                                val todayMillis = today.getTimeInMillis()
                                val shownDayMillis = shownDay.getTimeInMillis()
                                // days counts whole 24-hour spans between the start of the
                                // stored day and the start of today, and integer division
                                // drops any remainder. A stored time on yesterday's date
                                // gives 86,400,000 / 86,400,000 = 1, so the popup shows.
                                // A stored time from today gives 0.
                                val days = abs(((todayMillis - shownDayMillis) / 86400000L).toInt())
                                // This return leaves onReceive entirely, so on a day the re-KYC
                                // popup was already shown the resubmit, declaration, fee consent
                                // and launch steps are skipped for this broadcast too.
                                if (days <= 0) return
                            }

                            receiver.launchStatusShown = true
                            // launchStatusShown is set first, so later broadcasts do not reach the
                            // steps below.
                            receiver.showReKycPopup("home", ReKycPopupShownRecorder())
                            return
                        }
                    }

                    if (!receiver.launchedWithDeeplink && !receiver.appUpdateDialogShown && !receiver.launchStatusShown) {
                        val profile = receiver.appSessionManager.userProfile
                        if (profile != null && profile.userEligibleForResubmitKyc) {
                            val userProfile = ServiceLocator.getRepository().userProfile
                            val socketNumber = userProfile?.socketNumber ?: ""
                            val shownAt = AppPreferenceStore.getString("WazirX_ReSubmit_Kyc_Popup_Shown_At_" + socketNumber)
                            val date = if (shownAt.isNullOrEmpty()) null else Date(shownAt.toLong())
                            // Show the popup at most once per day
                            if (date != null) {
                                DateUtils2.startOfDay(date)
                                val shownDay = Calendar.getInstance()
                                shownDay.setTime(DateUtils2.startOfDay(date))
                                val today = Calendar.getInstance()
                                val now = today.getTime()
                                today.setTime(DateUtils2.startOfDay(now))
                                val todayMillis = today.getTimeInMillis()
                                val shownDayMillis = shownDay.getTimeInMillis()
                                // Same whole-day count as the re-KYC check: a stored time from
                                // yesterday gives 1 and the popup shows, one from today gives 0.
                                val days = abs(((todayMillis - shownDayMillis) / 86400000L).toInt())
                                // As in the re-KYC step, returning here also skips every step
                                // below for this broadcast.
                                if (days <= 0) return
                            }

                            receiver.launchStatusShown = true
                            receiver.showResubmitKycPopup("home", ResubmitKycPopupShownRecorder())
                            return
                        }
                    }

                    if (!receiver.launchedWithDeeplink && !receiver.appUpdateDialogShown && !receiver.launchStatusShown) {
                        if (ServiceLocator.getRepository().requiresKycSelfDeclaration()) {
                            val state = PopupState()
                            state.code = 2156
                            val declarationAction = OpenKycSelfDeclarationAction(true)
                            declarationAction.title = "Submit Self-declaration"
                            state.action = declarationAction
                            // This step leaves launchStatusShown unchanged, so the next resume
                            // broadcast checks the declaration again.
                            receiver.showDeclarationRequired(state, null)
                            return
                        }
                    }

                    if (!receiver.launchedWithDeeplink && !receiver.appUpdateDialogShown && !receiver.launchStatusShown) {
                        val config = StaticConfig.FeeConsentConfig.wazirxZeroPopupConfig(receiver)
                        if (config != null) {
                            // The popup shows only while no preference is stored under the
                            // config's id; hasKey checks that a value is there, not what it is.
                            if (!AppPreferenceStore.hasKey(config.id)) {
                                receiver.showFeeConsentPopup(config, false, null, FeeConsentCallback(receiver, 1))
                                receiver.launchStatusShown = true
                                return
                            }
                        }
                    }

                    // Reached only when no popup step returned, and not behind the three-flag
                    // guard. Because of the short-circuit, the what's-new check runs only if
                    // showLaunchStatusInfo returns false, and the sign-in prompt only if both
                    // return false.
                    if (!receiver.showLaunchStatusInfo() && !receiver.checkAppUpdateForWhatsNewPopup()) {
                        val appSessionManager3 = receiver.appSessionManager
                        if (!appSessionManager3.isLoggedIn()) {
                            val registered = AppPreferenceStore.getString("Wazirx_User_Register")
                            // The flag is true only when the stored string parses as true,
                            // ignoring case: "true" gives true, while "false", "" or null give
                            // false.
                            receiver.openAuthnticatedAction((registered == null || registered.length != 0) && java.lang.Boolean.parseBoolean(registered))
                        }
                    }
                }
            }

            "Device_Flags_Updated" -> {
                // Device flags decide which tabs and AI button show, so both are rebuilt together.
                receiver.updateTabsForLoginState()
                receiver.updateAiIcon()
            }

            "Futures_New_Badge_Updated" -> {
                // A change to the futures badge only redraws the warning banner; the tabs are left
                // as they are.
                receiver.showWarningBanner()
            }
        }
    }
}
