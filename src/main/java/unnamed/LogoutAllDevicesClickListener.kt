/*
 * On a click, builds a themed dialog with a title, a message and two full-width buttons, Logout
 * and Cancel, and shows it. Colours and the outer margin are read from the sessions view's theme
 * attributes and resources, so the dialog follows the current theme.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R

/** The "log out from all devices" button of the active sessions list: asks for confirmation first. */
class LogoutAllDevicesClickListener(private val binder: ActiveSessionsBinder) : View.OnClickListener {
    override fun onClick(v: View) {
                val sessionsView = binder.sessionsView
                // Without the view there is no context to build the dialog from, so the click does
                // nothing.
                if (sessionsView != null) {
                    // The cast result is not kept; an item of another type throws
                    // ClassCastException here, before any dialog is built.
                    binder.item as TaggedFlag
                    val activity = sessionsView
                    // Ask for confirmation before logging out from all devices
                    val themeId = ServiceLocator.getInstance().alertThemeId
                    val builder = AppDialogBuilder(activity, themeId)
                    val params = builder.params as DialogParams
                    params.title = activity.getString(R.string.are_you_sure_title)
                    params.message = activity.getString(R.string.logout_from_all_device_msg)
                    params.layoutMode = 1
                    params.textColor = ThemeUtils.resolveColor(activity, R.attr.main_text_primary)
                    params.backgroundColor = ThemeUtils.resolveColor(activity, R.attr.main_bg_primary)
                    // getDimension gives pixels as a float and toInt truncates, so 16.5 becomes
                    // 16.
                    params.outerMargin =
                        activity.resources.getDimension(R.dimen.alert_outer_margin).toInt()
                    val logoutLabel = TextFormatter.toButtonLabel(activity.getString(R.string.logout))
                    val logoutTextColor = ThemeUtils.resolveColor(activity, R.attr.danger_text_onPrimary)
                    val logoutBackgroundColor = ThemeUtils.resolveColor(activity, R.attr.danger_bg_primary)
                    // Logout uses the danger colours and the NEGATIVE type so it stands apart from
                    // Cancel.
                    builder.addButton(
                        logoutLabel, logoutTextColor, logoutBackgroundColor,
                        AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED,
                        DialogConfirmClickListener(activity, 0)
                    )
                    // Cancel takes the main theme colours and the DEFAULT style, so only Logout
                    // carries the danger look.
                    builder.addButton(
                        activity.getString(R.string.cancel),
                        ThemeUtils.resolveColor(activity, R.attr.main_text_primary),
                        ThemeUtils.resolveColor(activity, R.attr.main_bg_tertiary),
                        AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED,
                        DismissDialogListener(0)
                    )
                    // Both buttons must be added before create, since show displays the dialog as
                    // it was built.
                    builder.create().show()
                }
    }
}
