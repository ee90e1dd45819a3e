/*
 * Downloads a PDF from a URL passed in the launching intent and shows it under a themed toolbar
 * that carries a title and a back button. onCreate reads three intent extras, then queues an
 * OkHttp request. The response arrives on an OkHttp background thread, and the bytes are handed to
 * the binding's pdfView inside runOnUiThread. binding is assigned only in getView, so every later
 * use depends on that call having run first. updateAppearance recolours the toolbar and container
 * from theme attributes.
 */
package com.taldaria.wazirx.views.settings

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenLinkAction
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.PdfViewBinding
import unnamed.Presenter
import unnamed.BackgroundStyler
import java.io.IOException

class PdfViewerActivity : BaseActivity() {

    private lateinit var binding: PdfViewBinding

    private var pdfUrl: String? = null

    private var pdfTitle: String? = null

    /**
     * Starts as IN_APP and is replaced by whatever OpenLinkTarget.find returns for the intent
     * extra.
     */
    private var linksTarget: OpenLinkAction.OpenLinkTarget = OpenLinkAction.OpenLinkTarget.IN_APP

    override fun getViewInterface(): BaseView = this
    override fun createPresenter(params: Bundle?): Presenter = BasePresenter()

    /**
     * The content view is set in getView through DataBindingUtil rather than from a layout id.
     */
    override fun getLayoutResourceId(): Int = -1

    override fun getView(): View {
        // setContentView both inflates the layout and installs it as the content view, and this is
        // the only place binding gets assigned.
        binding = DataBindingUtil.setContentView<PdfViewBinding>(this, R.layout.activity_pdf_viewer)
        return binding.root
    }

    override fun onCreate(params: Bundle?) {
        super.onCreate(params)
        // When the extras are missing, pdfUrl and pdfTitle stay null, and a null URL skips the
        // download entirely.
        pdfUrl = getIntent().getExtras()?.getString(PDF_URL_INTENT_KEY)
        pdfTitle = getIntent().getExtras()?.getString(PDF_VIEW_TITLE_KEY)
        // find receives null when the link-target extra is absent.
        linksTarget = OpenLinkAction.OpenLinkTarget.find(getIntent().getExtras()?.getString(PDF_LINKS_TARGET_KEY))
        binding.toolbarTitle.setText(pdfTitle)
        binding.toolbarButtonBack.setOnClickListener { onBackPressed() }
        // enqueue runs the call on OkHttp's dispatcher, so neither callback runs on the main
        // thread.
        pdfUrl ?.let { url ->
            OkHttpClient()
                .newCall(Request.Builder().url(url).build())
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {}
                    override fun onResponse(call: Call, response: Response) {
                        // Only an exact 200 is rendered; any other status, such as 404, closes the
                        // response and leaves the viewer empty.
                        if (response.code == 200) {
                            // bytes() reads the whole body into memory; a null body returns
                            // without loading anything.
                            val bytes = response.body?.bytes() ?: return

                            // Hand the downloaded document to the viewer on the UI thread
                            runOnUiThread {
                                binding.pdfView.setBackgroundResource(R.color.white)
                                binding.pdfView.fromBytes(bytes)
                                    .load()
                            }
                        } else {
                            response.close()
                        }
                    }
                })
        }

    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.toolbarTitle.setTextColor((BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation)))
        binding.toolbarButtonBack.setTextColor((BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation)))
        binding.pdfViewContainer.setBackgroundColor((BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg)))
        binding.toolbarTitle.setTextAppearance(R.style.heading_5_bold)
    }

    override fun getRootView(): View {
        // Returns the PDF container rather than binding.root as the activity's root view.
        return binding.pdfViewContainer
    }

    companion object {
        /**
         * Callers must put the title, URL and link target under these keys for onCreate to find
         * them.
         */
        const val PDF_VIEW_TITLE_KEY = "pdf_view_title"
        const val PDF_URL_INTENT_KEY = "pdf_url"
        const val PDF_LINKS_TARGET_KEY = "pdf_links_target"
    }
}
