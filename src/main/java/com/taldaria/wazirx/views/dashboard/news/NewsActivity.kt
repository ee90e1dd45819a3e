/*
 * Shows one dashboard news item that arrives as a JSON string in the "news_data" intent extra.
 * onCreate parses it, fills the header, and lists the item's entries in a vertical RecyclerView.
 * Each header field is shown when present and set to GONE when null. updateAppearance and
 * updateTextAppearance apply theme colours, text styles and the toolbar title. updateWindowsInsets
 * pads the toolbar and the list for system bars. Every member here reads the binding that getView
 * creates.
 */
package com.taldaria.wazirx.views.dashboard.news

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase.DashboardItemNews
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.NewsBinding

class NewsActivity : unnamed.BaseActivity() {

    /**
     * Assigned only in getView. Any member that reads it before getView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NewsBinding
    /**
     * Stays null when the extra is missing, the JSON gives no map, or the parsed item is not a
     * news item.
     */
    var newsItem: DashboardItemNews? = null

    /**
     * Returns -1 because the layout is inflated through data binding in getView.
     */
    override fun getLayoutResourceId(): Int = -1

    override fun createPresenter(savedInstanceState: Bundle?): unnamed.Presenter2 = unnamed.BasePresenter3()

    /**
     * Returns the included toolbar's root, not the whole screen layout.
     */
    override fun getRootView(): View = this.binding.toolbar.root

    override fun getView(): View {
        // Inflates activity_news, makes it the content view and keeps the binding for every later
        // view access.
        this.binding = DataBindingUtil.setContentView<NewsBinding>(this, R.layout.activity_news)
        return this.binding.root
    }

    override fun getViewInterface(): unnamed.BaseView2 = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Parse news data from intent
        val newsData = intent.extras?.getString("news_data")
        if (newsData != null) {
            // A null map leaves newsItem null, so header setup is skipped and the adapter gets a
            // null list.
            val map = unnamed.GsonUtils.fromJsonMap(newsData)
            map?.let {
                // The safe cast gives null instead of throwing when the JSON describes another
                // dashboard item type.
                newsItem = DashboardItemBase.parseItems(it) as? DashboardItemNews
            }
        }

        (this.binding.toolbar.backButton as TextViewPlus).apply {
            setOnClickListener { this@NewsActivity.finish() }
        }

        // Set up UI with news data
        newsItem?.let { item ->
            // Set header title
            item.getTitle()?.let {
                // The same show-or-hide pattern follows for subtitle, info button and icon, so
                // missing fields take no space in the header.
                binding.newsTitle.text = it
                binding.newsTitle.visibility = View.VISIBLE
            } ?: run {
                binding.newsTitle.visibility = View.GONE
            }

            // Set subtitle
            item.getSubtitle()?.let {
                binding.newsSubtitle.text = it
                binding.newsSubtitle.visibility = View.VISIBLE
            } ?: run {
                binding.newsSubtitle.visibility = View.GONE
            }

            // Set info button
            item.getInfoAction()?.let {
                // The click runs the item's own info action through the shared action listener.
                binding.infoButton.setOnClickListener(unnamed.ActionTriggerClickListener(it))
                binding.infoButton.visibility = View.VISIBLE
            } ?: run {
                binding.infoButton.visibility = View.GONE
            }

            // Load news icon
            item.getIconUrl()?.let { iconUrl ->
                unnamed.ImageLoader.load(
                    binding.newsIcon,
                    iconUrl,
                    unnamed.ThemeUtils.resolveColor(
                        this@NewsActivity.theme,
                        unnamed.AppSessionManager.instance.themeResId,
                        intArrayOf(R.attr.brand_text_primary),
                        0,
                        0
                    ),
                    null
                )
                // The icon is tinted with brand_text_primary, resolved against the session's
                // current theme.
                binding.newsIcon.visibility = View.VISIBLE
            } ?: run {
                binding.newsIcon.visibility = View.GONE
            }
        }

        // Set up RecyclerView
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.videoCardsList.layoutManager = layoutManager
        binding.videoCardsList.addItemDecoration(
            unnamed.SpacingItemDecoration(this, 7)
        )

        // Initialize adapter with preloaded data
        val adapter = unnamed.NewsAdapter().apply {
            // Copies into a new ArrayList, so the adapter does not hold the item's own list. The
            // value is null when there is no item or it has no entries.
            newsItems = newsItem?.items?.let { ArrayList(it) }
        }
        adapter.notifyDataSetChanged()
        binding.videoCardsList.adapter = adapter
    }

    /**
     * Theme colours come from attributes, so re-running this after a theme change recolours the
     * toolbar, header and screen background.
     */
    override fun updateAppearance() {
        super.updateAppearance()

        (this.binding.toolbar.titleView as TextView).setTextColor(unnamed.BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        (this.binding.toolbar.backButton as TextViewPlus).setTextColor(unnamed.BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        this.binding.newsTitle.setTextColor(unnamed.BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        this.binding.newsSubtitle.setTextColor(unnamed.BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        (this.binding.toolbar.toolbar as Toolbar).setBackgroundColor(unnamed.BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        this.binding.toolbar.root.setBackgroundColor(unnamed.BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        this.binding.rootLayout.setBackgroundColor(unnamed.BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))

        (this.binding.toolbar.titleView as TextView).setTextAppearance(R.style.heading_5_bold)
        this.binding.newsTitle.setTextAppearance(R.style.heading_4_bold)
        this.binding.newsSubtitle.setTextAppearance(R.style.large_regular)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()

        (this.binding.toolbar.titleView as TextView).text = getString(R.string.dashboard_news_title)
    }

    override fun updateWindowsInsets(v: View, insets: androidx.core.graphics.Insets): Boolean {
        val toolbar = this.binding.toolbar.toolbar as Toolbar
        // Moves toolbar content below the status bar by the top inset.
        toolbar.updatePadding(top = insets.top)

        // Converts 32dp to pixels
        var bottomPadding = 32f.toInt()
        // 32 is neither -1 nor -2, so this branch always runs. At density 2.75 it gives 88 px.
        if (bottomPadding != -2 && bottomPadding != -1) {
            bottomPadding = (32f * resources.displayMetrics.density).toInt()
        }
        // Adds the bottom system-bar inset so the last card can scroll clear of it. For example,
        // 88 px plus a 48 px inset gives 136 px.
        this.binding.videoCardsList.updatePadding(bottom = bottomPadding + insets.bottom)

        // Returns true after handling the insets.
        return true
    }

    companion object {
        const val defaultValue = 0
    }
}
