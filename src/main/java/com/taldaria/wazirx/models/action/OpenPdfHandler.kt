/*
 * Opens the action's PDF in the in-app viewer and reports success. The viewer's title is urlTitle,
 * or the action's title when urlTitle is null. When the action has no URL, it starts nothing and
 * reports failure.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.PdfViewerActivity

class OpenPdfHandler : BaseActionHandler<OpenPdfAction, BaseActionResponse>() {

    /**
     * Open the PDF internally in the app
     */
    private fun openLinkInternally() {
        action.url?.also {
            val intent = Intent(this, PdfViewerActivity::class.java)
            var title = action.urlTitle
            if (title == null) {
                title = action.title
            }
            intent.putExtra("pdf_url", it)
            intent.putExtra("pdf_view_title", title)
            // The target is passed as its value string, or as null when no target was set.
            intent.putExtra("pdf_links_target", action.linksTarget?.value)

            startActivity(intent)
            completedAction(true, null)
        }
        ?: completedAction(false, null)
    }

    override fun performAction() {
        openLinkInternally()
    }

}
