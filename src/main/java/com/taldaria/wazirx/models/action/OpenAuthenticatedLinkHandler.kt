/*
 * Starts a web view activity for an authenticated link, passing the URL, title and toolbar
 * settings as string extras. The activity class can be swapped by subclasses. Completion is
 * reported once the start request has been made.
 */
package com.taldaria.wazirx.models.action

import unnamed.AppUrlHelper
import android.content.Intent
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity
import unnamed.WebViewActivity

public open class OpenAuthenticatedLinkHandler : BaseActionHandler<OpenAuthenticatedLinkAction, BaseActionResponse>() {
    /**
     * Subclasses override this to open the same extras in another activity.
     */
    open fun webViewActivityClass(): Class<*> {
        return AuthenticatedWebViewActivity::class.java
    }

    override fun performAction() {
        // The redirect query is appended before the URL is handed to the web view.
        val url = AppUrlHelper.appendRedirectQuery(action.actionUrl)
        val urlTitle = action.urlTitle

        val bundle = Intent(this, webViewActivityClass())
        bundle.putExtra("web_view_title", urlTitle)
        bundle.putExtra("web_view_url", url)
        // Flags are passed as the strings "true" and "false" rather than as booleans, so the
        // receiving activity must compare strings.
        bundle.putExtra("web_view_authenticated", "true")


        val accessoryControls = action.accessoryControls
        // Navigation extras are written only when controls exist. Otherwise only
        // navigation_enabled is set, as "false".
        if (accessoryControls != null) {
            bundle.putExtra("navigation_enabled", "true")

            // Maps the enum to two flags. For example, Back gives back "true" and forward "false".
            when (accessoryControls.navigationControlType) {
                OpenAuthenticatedLinkAction.AccessoryControls.NavigationControlType.None -> {
                    bundle.putExtra("navigation_back", "false")
                    bundle.putExtra("navigation_forward", "false")
                }
                OpenAuthenticatedLinkAction.AccessoryControls.NavigationControlType.Back -> {
                    bundle.putExtra("navigation_back", "true")
                    bundle.putExtra("navigation_forward", "false")
                }
                OpenAuthenticatedLinkAction.AccessoryControls.NavigationControlType.BackAndForward -> {
                    bundle.putExtra("navigation_back", "true")
                    bundle.putExtra("navigation_forward", "true")
                }
            }

            bundle.putExtra("navigation_reload", accessoryControls.showReload.toString())
            bundle.putExtra("navigation_share", accessoryControls.showShare.toString())
            bundle.putExtra(
                "navigation_external",
                accessoryControls.showOpenExternalBrowser.toString()
            )
        } else {
            bundle.putExtra("navigation_enabled", "false")
        }

        bundle.putExtra(
            "web_view_open_windows_automatically",
            action.canOpenWindowsAutomatically.toString()
        )

        startActivity(bundle)
        completedAction(true, null)
    }
}
