/*
 * Lets the user pick gift card artwork from a horizontal thumbnail list, while the chosen artwork
 * shows large in the preview. Every choice goes through selectTheme, which checks the position
 * against giftConfig's artworks, stores selectedArtworkIndex and calls applySelection.
 * applySelection rebinds the thumbnails, loads the preview with Glide and enables Next. The
 * adapter reads selectedArtworkIndex on each bind, so that one index drives both the preview and
 * the dimming of the thumbnails. Next stays disabled from onCreate until a non-null artwork is
 * applied.
 */
package com.taldaria.wazirx.views.gifts.send

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.gifts.GiftConfig
import unnamed.GiftRepository
import unnamed.BackgroundStyler
import unnamed.BaseView2
import unnamed.GiftThemesCallback
import unnamed.DimensionUtils
import unnamed.GiftStepActivity
import unnamed.LayoutBinder
import unnamed.SendGiftThemeClickListener
import unnamed.ThemesBinding

/**
 * The gift step that picks the card artwork: the artworks of the gift config are listed, the
 * selected one is shown large, and Next passes its url and uuid on to the following step.
 */
class SendGiftThemeActivity : GiftStepActivity() {

    companion object {
        /**
         * The index selected before any tap is the first artwork. selectedArtwork is still null
         * for it while giftConfig or its artworks are missing.
         */
        const val DEFAULT_THEME = 0

        /** Shows [artwork] as the selected card; null leaves the preview empty. */
        @JvmStatic
        fun applySelection(activity: SendGiftThemeActivity, artwork: GiftConfig.GiftArtwork?) {
            // Rebinding every row is what moves the full-opacity look from the old thumbnail to
            // the new one, since onBindViewHolder derives alpha from selectedArtworkIndex.
            activity.artworkAdapter?.notifyDataSetChanged()
            if (artwork != null) {
                Glide.with(activity).load(artwork.imageUrl).into(activity.binding.themeSelectedImage)
            }
            activity.binding.nextButton.isEnabled = artwork != null
        }

        /** Selects the artwork at [position], when the config has one there. */
        @JvmStatic
        fun selectTheme(activity: SendGiftThemeActivity, position: Int) {
            // Without a config or an artworks list nothing is selected, and Next keeps its current
            // state.
            val artworks = activity.giftConfig?.artworks ?: return
            // Drops positions that are no longer valid. Examples are RecyclerView.NO_POSITION (-1)
            // reported while a layout change is in progress, or 5 when only 5 artworks exist
            // (indices 0 to 4).
            if (position < 0 || position >= artworks.size) return
            activity.selectedArtworkIndex = position
            applySelection(activity, activity.selectedArtwork)
        }
    }

    lateinit var binding: ThemesBinding
    var giftConfig: GiftConfig? = null
    var artworkAdapter: ArtworkAdapter? = null
    var selectedArtworkIndex = DEFAULT_THEME

    /**
     * getOrNull makes this null rather than throwing when the index lies outside the list.
     */
    val selectedArtwork: GiftConfig.GiftArtwork?
        get() = giftConfig?.artworks?.getOrNull(selectedArtworkIndex)

    override fun getView(): View {
        // binding is set only here, and getRootView, onCreate and the appearance updates all read
        // it, so getView has to run before any of them.
        binding = LayoutBinder.setContentView(this, R.layout.activity_send_gift_theme) as ThemesBinding
        return binding.root
    }

    override fun getViewInterface(): BaseView2 = this

    override fun getLayoutResourceId(): Int = -1

    override fun getRootView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in artworkAdapter so that applySelection in the companion can refresh it.
        val adapter = ArtworkAdapter(this)
        artworkAdapter = adapter
        binding.themesList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.themesList.adapter = adapter
        // Stays disabled until applySelection receives a non-null artwork.
        binding.nextButton.isEnabled = false
        binding.nextButton.setOnClickListener(SendGiftThemeClickListener(this, 0))
        binding.toolbarButtonClose.setOnClickListener(SendGiftThemeClickListener(this, 1))
        // The progress view covers the root while the gifts load; no views are passed to disable.
        showProgressView(binding.root, emptyList(), false, 0)
        // The load result goes to GiftThemesCallback, which is given this activity. The list has
        // no rows (getItemCount is 0) until the adapter's artworks are set.
        GiftRepository.getInstance().loadGifts(false, GiftThemesCallback(this))
    }

    /** The close button: the whole gift flow ends as skipped. */
    fun onSecondaryAction() {
        finishAsSkipped()
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.toolbarTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.toolbarButtonClose.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.root.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        binding.toolbarTitle.setTextAppearance(R.style.heading_5_bold)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.toolbarTitle.text = getString(R.string.select_theme)
        binding.nextButton.text = getString(R.string.next)
    }

    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        val toolbar = binding.toolbar
        // Only the top padding takes the top inset, so the toolbar's content sits below it while
        // its side and bottom padding keep their layout values.
        toolbar.setPadding(toolbar.paddingLeft, insets.top, toolbar.paddingRight, toolbar.paddingBottom)
        return true
    }

    /** One thumbnail per artwork; the selected one is fully opaque, the others dimmed. */
    class ArtworkAdapter(@JvmField val target: SendGiftThemeActivity) : RecyclerView.Adapter<ArtworkHolder>() {
        var artworks: List<GiftConfig.GiftArtwork> = emptyList()

        override fun getItemCount(): Int = artworks.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtworkHolder {
            // Each thumbnail is a 96dp square with an 8dp margin on every side, built in code
            // rather than inflated.
            val size = DimensionUtils.dpToPx(parent.context, 96.0f)
            val margin = DimensionUtils.dpToPx(parent.context, 8.0f)
            val image = ImageView(parent.context)
            val params = RecyclerView.LayoutParams(size, size)
            params.setMargins(margin, margin, margin, margin)
            image.layoutParams = params
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            // a plain shape stands for the artwork until (or unless) its image loads
            image.setBackgroundColor(BackgroundStyler.resolveThemeColor(parent.context, R.attr.brand_bg_muted))
            val holder = ArtworkHolder(image)
            // The position is read when the click happens, not when the holder is made, because a
            // recycled holder is later bound to other rows.
            image.setOnClickListener { selectTheme(target, holder.bindingAdapterPosition) }
            return holder
        }

        override fun onBindViewHolder(holder: ArtworkHolder, position: Int) {
            val artwork = artworks[position]
            Glide.with(holder.image).load(artwork.imageUrl).into(holder.image)
            // For example, with selectedArtworkIndex 2, row 2 draws at 1.0 and rows 0, 1 and 3
            // draw at 0.5.
            holder.image.alpha = if (position == target.selectedArtworkIndex) 1.0f else 0.5f
            holder.image.contentDescription = artwork.name
        }
    }

    class ArtworkHolder(@JvmField val image: ImageView) : RecyclerView.ViewHolder(image)
}
