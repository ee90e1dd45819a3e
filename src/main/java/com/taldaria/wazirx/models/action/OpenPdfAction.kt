package com.taldaria.wazirx.models.action

import unnamed.copy

/***
 * Open a PDF action as part of a deferred or immediate request to open a PDF document
 *
 * @property pdfUrl                   The URL string of the PDF to load
 * @property linksTarget            The enum value for the target to use in opening the URL provided
 * @property urlTitle               The optional title of the page to use while or if opening the URL.
 */
open class OpenPdfAction(private val pdfUrl: String?, val linksTarget: OpenLinkAction.OpenLinkTarget?, val urlTitle: String? = null) : BaseAction<BaseActionResponse>() {

    override fun getActionHandlerClass(): Class<*>? {
        return OpenPdfHandler::class.java
    }

    /**
     * Read-only public view of the private pdfUrl.
     */
    val url: String?
        get() = pdfUrl

    init {
        type = ActionType.OPEN_PDF_ACTION
    }

    /***
     * Map of attributes to be populated into the Map object when being archived
     *
     * @return the Map<String, Object> containing the attributes of the action
     */
    override fun toAttributes(): Map<String, Any?> = super.toAttributes().copy().apply {
        // Set the attributes
        pdfUrl?.also { this["pdfUrl"] = it }
        // Keys match those read by init, so attributes survive a round trip; the target is stored
        // by its value.
        linksTarget?.also { this["openLinksIn"] = it.value }
        urlTitle?.also { this["pdfTitle"] = it }
    }

    companion object {

        fun init(attributes: Map<String, Any>? = null): OpenPdfAction? {
            attributes?.also {
                // A missing or non-string pdfUrl yields null, so an action built here always has a
                // URL.
                val pdfUrl = attributes["pdfUrl"] as? String ?: return null
                val linkTarget = OpenLinkAction.OpenLinkTarget.find(attributes["openLinksIn"] as? String)
                val attrUrlTitle = attributes["pdfTitle"] as? String

                return BaseAction.init(OpenPdfAction(pdfUrl, linkTarget, attrUrlTitle), attributes) as? OpenPdfAction
            }
            // Null attributes also yield null.
            return null
        }

    }
}
