/*
 * Lists help-centre content from a paged HelpCenterPageLoader in a vertical RecyclerView, with an
 * optional title taken from the intent. sectionId decides the mode: at 0 a greeting header item is
 * appended to the adapter, and otherwise it loads the section given. createPresenter reads the
 * extras and builds the loader from sectionId, so subclasses must set sectionId before calling it.
 * Insets are applied to the header and the footer padding.
 */
package com.taldaria.wazirx.views.settings.customerSupport

import androidx.core.graphics.Insets

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import unnamed.BaseActivity
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.HelpSectionsAdapter
import unnamed.BulletinItem
import unnamed.SupportHeaderItem
import unnamed.CustomerSupportBinding
import unnamed.CustomerSupportView
import unnamed.HelpCenterPageLoader

open class CustomerSupportActivity : BaseActivity(), CustomerSupportView {

    /**
     * 0 is the top-level support page; only that value adds the greeting header in onCreate.
     */
    @JvmField
    var sectionId: Long = 0
    @JvmField
    var screenTitle: String? = null

    lateinit var binding: CustomerSupportBinding

    @JvmField
    var sectionAdapter: HelpSectionsAdapter? = null

    override fun getLayoutResourceId(): Int = -1

    final override fun getRootView(): View = binding.rootLayout

    final override fun getViewInterface(): BaseView = this

    final override fun getView(): View {
        binding = BindingUtils.setContentView(this, R.layout.activity_customer_support) as CustomerSupportBinding
        return binding.root
    }

    /**
     * The loader keeps the sectionId it is given here, so a later change to sectionId does not
     * reach it.
     */
    override fun createPresenter(savedInstanceState: Bundle?): HelpCenterPageLoader {

        val bundle = this.intent.extras
        if (null != bundle) {
            val rawTitle = bundle.getString("title")
            // Null, empty or whitespace-only titles leave screenTitle null, so the layout's own
            // title stays.
            if (null != rawTitle && rawTitle.trim { it <= ' ' } != "") {
                screenTitle = rawTitle
            }
        }

        return HelpCenterPageLoader(sectionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = screenTitle
        if (null != title && 0 < title.length) {
            binding.titleText.setText(screenTitle)
        }

        (presenter as HelpCenterPageLoader?)?.loadNextPage()

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.recyclerView.also {
            val layoutManger = LinearLayoutManager(this)
            layoutManger.orientation = LinearLayoutManager.VERTICAL
            it.layoutManager = layoutManger
            sectionAdapter = HelpSectionsAdapter()
            sectionAdapter?.itemClickListener = { _, _ -> }
            it.adapter = sectionAdapter
        }

        if (0L == sectionId) {
            var headerTitle = getString(R.string.customer_support_header_title)
            // If formatting fails, the exception is printed and the unformatted string is kept, so
            // the header still shows.
            val wavingEmoji = String(Character.toChars(0x1F44B))
            try {
                headerTitle = String.format(headerTitle, wavingEmoji)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            var headerDescription = getString(R.string.customer_support_header_desc)
            val pointingDownEmoji = String(Character.toChars(0x1F447))
            try {
                headerDescription = String.format(headerDescription, pointingDownEmoji)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val headerItem = SupportHeaderItem(headerTitle, headerDescription)
            val items = listOf(headerItem)
            sectionAdapter?.let {
                val adapterItems = it.items as ArrayList<BulletinItem>
                // Items are appended after the existing ones; with an empty adapter the range is
                // start 0, count 1.
                val startPostion = adapterItems.size
                adapterItems.addAll(items)
                if (!items.isNullOrEmpty()) {
                    it.notifyItemRangeInserted(startPostion, items.size)
                }
            }
        }
    }

    /**
     * The top inset becomes the header's top padding and the bottom inset becomes the footer
     * padding. Returning true reports the insets as handled.
     */
    final override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        binding.headerContainer.setPadding(
            binding.headerContainer.paddingLeft,
            insets.top,
            binding.headerContainer.paddingRight,
            binding.headerContainer.paddingBottom
        )
        binding.contentContainer.setFooterExternalPadding(insets.bottom)
        return true
    }
}
