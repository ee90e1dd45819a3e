/*
 * Opens a tapped PDF link with OpenLinkAction when the target, cast to g89, has a non-null c;
 * otherwise the base handler deals with it.
 */
package unnamed

import com.github.barteksc.pdfviewer.PDFView
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.views.settings.PdfViewerActivity

class PdfLinkHandler(val activity: PdfViewerActivity, pdfView: PDFView) : PdfLinkHandlerBase(pdfView, 17) {
    override fun openLink(xf: TaggedDelegate4) {
        (xf.target as g89).c?.also {
            OpenLinkAction(it, activity.linksTarget, "").trigger(activity, null)
        } ?: super.openLink(xf)
    }
}
