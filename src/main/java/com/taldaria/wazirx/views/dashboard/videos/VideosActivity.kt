/*
 * Shows one dashboard videos item passed as a JSON string in the "video_data" intent extra.
 * onCreate parses it, fills the header, and hands the item's entries to a VideosAdapter in a
 * vertical list. Each optional header field is hidden when null. The appearance and text hooks
 * theme the container toolbar and header and set the title. updateWindowsInsets pads for system
 * bars. As with the binding-based screens, getView must have created the binding before any other
 * member touches it.
 */
package com.taldaria.wazirx.views.dashboard.videos

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase.DashboardItemVideos
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.VideosBinding

class VideosActivity : unnamed.BaseActivity() {

    /**
     * Set only by getView. Earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VideosBinding
    /**
     * Null when the extra is absent, not a JSON map, or parses to a non-video item.
     */
    var videosItem: DashboardItemVideos? = null

    /**
     * Returns -1 because the layout is supplied through data binding in getView.
     */
    override fun getLayoutResourceId(): Int = -1

    override fun createPresenter(savedInstanceState: Bundle?): unnamed.Presenter2 =
        unnamed.BasePresenter3()

    /**
     * Returns the screen's root layout.
     */
    override fun getRootView(): View = this.binding.rootLayout

    override fun getView(): View {
        // Inflates activity_videos as the content view and keeps its binding.
        this.binding = DataBindingUtil.setContentView<VideosBinding>(this, R.layout.activity_videos)
        return this.binding.root
    }

    override fun getViewInterface(): unnamed.BaseView2 = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Parse video data from intent
        val newsData = intent.extras?.getString("video_data")
        if (newsData != null) {
            // The local is named newsData but holds the video extra. A null map leaves videosItem
            // null.
            val map = unnamed.GsonUtils.fromJsonMap(newsData)
            map?.let {
                // The safe cast yields null for other item types, skipping header setup below.
                videosItem = DashboardItemBase.parseItems(it) as? DashboardItemVideos
            }
        }

        (this.binding.containerBinding.backButton as TextViewPlus).apply {
            // Pressing back closes this activity through the shared finishing listener.
            setOnClickListener(unnamed.FinishOnClickListener(this@VideosActivity))
        }

        // Set up UI with video data
        videosItem?.let { item ->
            // Set header title
            item.getTitle()?.let {
                // Present fields become VISIBLE and null ones GONE. The same rule is repeated for
                // subtitle, info button and icon.
                binding.videosTitle.text = it
                binding.videosTitle.visibility = View.VISIBLE
            } ?: run {
                binding.videosTitle.visibility = View.GONE
            }

            // Set subtitle
            item.getSubtitle()?.let {
                binding.videosSubtitle.text = it
                binding.videosSubtitle.visibility = View.VISIBLE
            } ?: run {
                binding.videosSubtitle.visibility = View.GONE
            }

            // Set info button
            item.getInfoAction()?.let {
                // Wraps the item's info action with this activity as context.
                binding.infoButton.setOnClickListener(unnamed.ActionClickListener5(4, it, this@VideosActivity))
                binding.infoButton.visibility = View.VISIBLE
            } ?: run {
                binding.infoButton.visibility = View.GONE
            }

            // Load videos icon
            item.getIconUrl()?.let { iconUrl ->
                unnamed.ImageLoader.load(
                    binding.videosIcon,
                    iconUrl,
                    unnamed.ThemeUtils.resolveColor(
                        this@VideosActivity.theme,
                        unnamed.AppSessionManager.instance.themeResId,
                        intArrayOf(R.attr.brand_text_primary),
                        0,
                        0
                    ),
                    null
                )
                // The icon is tinted with brand_text_primary from the current session theme.
                binding.videosIcon.visibility = View.VISIBLE
            } ?: run {
                binding.videosIcon.visibility = View.GONE
            }
        }

        // Set up RecyclerView
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Items stack top to bottom with no reversal.
        binding.videoCardsList.layoutManager = layoutManager
        binding.videoCardsList.addItemDecoration(
            unnamed.SpacingItemDecoration(this, 9)
        )

        // Initialize adapter with preloaded data
        val adapter = unnamed.VideosAdapter().apply {
            // Passes the item's list reference itself, not a copy. The value is null when no item
            // was parsed.
            items = videosItem?.items
        }
        adapter.notifyDataSetChanged()
        binding.videoCardsList.adapter = adapter
    }

    /**
     * Colours resolve from theme attributes. Unlike the news screen, no background is set on the
     * root layout here.
     */
    override fun updateAppearance() {
        super.updateAppearance()

        (this.binding.containerBinding.titleText as TextView).setTextColor(unnamed.BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        (this.binding.containerBinding.backButton as TextViewPlus).setTextColor(unnamed.BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        this.binding.videosTitle.setTextColor(unnamed.BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        this.binding.videosSubtitle.setTextColor(unnamed.BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        (this.binding.containerBinding.toolbar as Toolbar).setBackgroundColor(unnamed.BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))

        (this.binding.containerBinding.titleText as TextView).setTextAppearance(R.style.heading_5_bold)
        this.binding.videosTitle.setTextAppearance(R.style.heading_4_bold)
        this.binding.videosSubtitle.setTextAppearance(R.style.large_regular)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()

        (this.binding.containerBinding.titleText as TextView).text = getString(R.string.dashboard_videos_title)
    }

    override fun updateWindowsInsets(v: View, insets: androidx.core.graphics.Insets): Boolean {
        val toolbar = this.binding.containerBinding.toolbar as Toolbar
        // Pushes toolbar content below the status bar.
        toolbar.updatePadding(top = insets.top)

        // Converts 32dp to pixels
        var bottomPadding = 32f.toInt()
        // The value 32 never equals -2 or -1, so this always scales by density. For example, 32 ×
        // 3.0 gives 96 px.
        if (bottomPadding != -2 && bottomPadding != -1) {
            bottomPadding = (32f * resources.displayMetrics.density).toInt()
        }
        // Adds the bottom system-bar inset so the last video card can scroll above it.
        this.binding.videoCardsList.updatePadding(bottom = bottomPadding + insets.bottom)

        // Returns true after handling the insets.
        return true
    }

    companion object {
        const val defaultValue = 0
    }
}
