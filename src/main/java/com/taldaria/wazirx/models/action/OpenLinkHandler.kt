/*
 * Carries out an OpenLinkAction: an empty URL fails at once, EXTERNAL targets are handed to the
 * system through a view intent, and every other target, including null, is opened inside the app.
 * The external path builds its own success or failure response object, while the in-app path
 * reports plain success once the open has been attempted.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import android.net.Uri
import com.taldaria.wazirx.models.OpenLinkActionErrorResponse
import com.taldaria.wazirx.models.OpenLinkActionSuccessResponse

class OpenLinkHandler : BaseActionHandler<OpenLinkAction, BaseActionResponse>() {

    override fun performAction() {
        if (action.getUrl().isEmpty()) {
            this.completedAction(false, null);
            return;
        }
        when (action.target) {
            OpenLinkAction.OpenLinkTarget.EXTERNAL -> {
                // the external flow reports completion itself
                this.openLinkExternally();
                return;
            }
            else -> this.openLinkInternally();
        }
        // Reached only for in-app targets. Success is reported even if the view intent below
        // failed, since that error is caught and only printed.
        this.completedAction(true, null);
    }

    private fun openLinkInternally() {
        val url = action.getUrl()
        val uri = Uri.parse(url);
        // Lowercasing means a scheme written as HTTPS still goes to openChromeTab; mailto, tel or
        // scheme-less URLs fall through to a generic view intent.
        val scheme = uri.scheme?.lowercase();
        if (scheme == "http" || scheme == "https") {
            this.openChromeTab(uri, action.title, null);
        } else {
            try {
                this.startActivity(Intent(Intent.ACTION_VIEW, uri));
            } catch (exception: Exception) {
                exception.printStackTrace();
            }
        }
    }

    private fun openLinkExternally() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.getUrl()));
        // PDF links are reported as success with no response object, unlike the other external
        // links below.
        if (OpenLinkAction.isPDFLink(action.getUrl())) {
            this.startActivity(intent);
            this.completedAction(true, null);
            return;
        }

        try {
            this.startActivity(intent);
            val response = OpenLinkActionSuccessResponse();
            response.status = BaseActionResponse.Status.SUCCESS.value;
            this.completedAction(true, response);
        } catch (exception: Exception) {
            val response = OpenLinkActionErrorResponse();
            response.status = BaseActionResponse.Status.FAILURE.value;
            response.code = 0;
            response.message = "Unable to open the link";
            // A failed launch is still reported with true; the failure is carried only in the
            // response, with status FAILURE and code 0.
            this.completedAction(true, response);
        }
    }
}
