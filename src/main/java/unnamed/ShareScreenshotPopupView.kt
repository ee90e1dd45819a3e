/*
 * Builds the bulletin share popup once, the first time it is attached to a window. It inflates the
 * layout and binds each required child view. It then sets which controls are visible from the
 * campaign lookup, closeAction and title, and applies theme styling through onOverlayShow. The
 * list shows infoStore through BulletinItemsAdapter, and the adapter reports clicks back to this
 * view, which forwards them to listener. replaceSection edits infoStore in place and refreshes the
 * whole list, while onMeasure caps the popup at three quarters of the display height.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.ShareScreenshotHandler
import com.taldaria.wazirx.views.bulletin.models.BulletinActionButton
import com.taldaria.wazirx.views.bulletin.models.BulletinSection
import com.taldaria.wazirx.views.custom.FadingRecyclerView
import com.taldaria.wazirx.views.custom.TextViewPlus

/**
 * Popup listing bulletin items with a share button. It builds its content the first time it is attached
 * to a window, and it forwards item clicks to listener.
 */
class ShareScreenshotPopupView(
    handler: ShareScreenshotHandler?,
    title: String,
    popCampaignId: String?,
    val infoStore: ArrayList<BulletinItem>,
    val closeAction: BaseAction<*>?,
    val listener: ScreenShareListener?
) : LoadingOverlayLayout(handler), BulletinCallback {
    /**
     * This is assigned only after every child view is found; onOverlayShow and onOverlayHide read
     * it, so calling them before a successful attach throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogScreenShareBinding
    val title: String = title
    val popCampaignId: String? = popCampaignId
    /**
     * This is assigned at the end of onAttachedToWindow, so calling replaceSection before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listdapter: BulletinItemsAdapter

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reattaching keeps the existing content; without this guard a second copy of the layout
        // would be added and every listener set again.
        if (::binding.isInitialized) return
        // The layout is inflated without a parent and without attaching, and it joins this view
        // only through addView once binding succeeds.
        val currentView = LayoutInflater.from(context).inflate(R.layout.dialog_screen_share, null, false)

        // Look up every child view, remembering the id of the first one that is missing
        var missingId = R.id.close_btn
        // The run block returns null at the first missing view, and missingId is left naming that
        // id; if share_btn_label is absent, for example, the error reports R.id.share_btn_label.
        val inflated: DialogScreenShareBinding? = run {
            val closeBtn = ViewBindings.findChildViewById<TextViewPlus>(currentView, R.id.close_btn)
                ?: return@run null
            // A root that is not a ConstraintLayout fails this cast with ClassCastException rather
            // than taking the missing-view path.
            val root = currentView as ConstraintLayout
            missingId = R.id.dont_show_again
            val dontShowAgain = ViewBindings.findChildViewById<TextView>(currentView, R.id.dont_show_again)
                ?: return@run null
            missingId = R.id.fading_recycler_view
            val fadingRecyclerView =
                ViewBindings.findChildViewById<FadingRecyclerView>(currentView, R.id.fading_recycler_view)
                    ?: return@run null
            missingId = com.taldaria.wazirx.R.id.header_title
            val headerTitle = ViewBindings.findChildViewById<TextView>(currentView, com.taldaria.wazirx.R.id.header_title)
                ?: return@run null
            missingId = R.id.header_view
            val headerView = ViewBindings.findChildViewById<ConstraintLayout>(currentView, R.id.header_view)
                ?: return@run null
            missingId = R.id.main_background_view
            val mainBackground = ViewBindings.findChildViewById<LinearLayout>(currentView, R.id.main_background_view)
                ?: return@run null
            missingId = R.id.share_btn_icon
            val shareBtnIcon = ViewBindings.findChildViewById<TextViewPlus>(currentView, R.id.share_btn_icon)
                ?: return@run null
            missingId = R.id.share_btn_label
            val shareBtnLabel = ViewBindings.findChildViewById<TextView>(currentView, R.id.share_btn_label)
                ?: return@run null
            missingId = R.id.share_button
            val shareButton = ViewBindings.findChildViewById<ConstraintLayout>(currentView, R.id.share_button)
                ?: return@run null
            DialogScreenShareBinding(
                root, closeBtn, dontShowAgain, fadingRecyclerView, headerTitle, headerView,
                mainBackground, shareBtnIcon, shareBtnLabel, shareButton
            )
        }
        // If throwNullPointer returns instead of throwing, the return leaves binding unset and
        // nothing added to this view.
        if (inflated == null) {
            ErrorHelper.throwNullPointer(
                "Missing required view with ID: " + currentView.resources.getResourceName(missingId)
            )
            return
        }
        binding = inflated
        addView(currentView)

        // The "don't show again" button is shown only when a campaign is found for popCampaignId
        // and its skipCampaignInfo is non-null.
        val info = ServiceLocator.getInstance().findPromoCampaignById(this.popCampaignId)
        if (info != null && info.skipCampaignInfo != null) {
            // setup don't show again button
            (binding.dontShowAgain as TextView).setVisibility(View.VISIBLE)
            (binding.dontShowAgain as TextView).setOnClickListener(PromptClickListener(this, 0))
        } else {
            (binding.dontShowAgain as TextView).setVisibility(View.GONE)
        }

        // Without a closeAction the close button is hidden, so the popup offers no close control
        // of its own.
        if (closeAction != null) {
            (binding.closeBtn as TextViewPlus).setVisibility(View.VISIBLE)
            (binding.closeBtn as TextViewPlus).setOnClickListener(ActionTriggerClickListener(closeAction))
        } else {
            (binding.closeBtn as TextViewPlus).setVisibility(View.GONE)
        }

        // The integer passed to PromptClickListener is the only thing that tells the "don't show
        // again" listener (0) apart from the share listener (1).
        ButtonStyler.applyPressEffect(binding.shareButton as ConstraintLayout)
        (binding.dontShowAgain as TextView).setOnTouchListener(PressScaleTouchListener())

        // The header appears for any non-empty title, but onOverlayShow tests isBlank, so a title
        // of spaces shows the header and still gets a white top fade.
        if (title.length > 0) {
            (binding.headerTitle as TextView).text = title
            (binding.headerView as ConstraintLayout).setVisibility(View.VISIBLE)
        } else {
            (binding.headerTitle as TextView).text = ""
            (binding.headerView as ConstraintLayout).setVisibility(View.GONE)
        }

        // Styling needs binding, which is set at this point; the list and its adapter are
        // configured after it.
        onOverlayShow()

        // Set layout manager
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this.context)
        // With a vertical layout the items stack, and the list scrolls inside the height cap from
        // onMeasure.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        (binding.fadingRecyclerView as FadingRecyclerView).listView.layoutManager = linearLayoutManager

        // The adapter receives infoStore itself, the same list that replaceSection changes.
        listdapter = BulletinItemsAdapter(infoStore, this)
        (binding.fadingRecyclerView as FadingRecyclerView).listView.adapter = listdapter

        (binding.shareButton as ConstraintLayout).setOnClickListener(PromptClickListener(this, 1))
    }

    /**
     * The height is passed down as AT_MOST, so the popup can be shorter but never taller; a 2400
     * px display gives a cap of 1800 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Resources.getSystem() gives the full display metrics, not the metrics of this view's
        // window.
        val height = (Resources.getSystem().getDisplayMetrics().heightPixels * 0.75).toInt()
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    override fun onOverlayShow() {
        (binding.headerTitle as TextView).setTextAppearance(R.style.large_semi_bold)
        (binding.shareBtnLabel as TextView).setTextAppearance(R.style.large_bold)
        (binding.dontShowAgain as TextView).setTextAppearance(R.style.large_bold)

        (binding.headerTitle as TextView).setTextColor(
            BackgroundStyler.resolveThemeColor(this.context, R.attr.brand_text_onPrimary)
        )
        (binding.closeBtn as TextViewPlus).setTextColor(
            BackgroundStyler.resolveThemeColor(this.context, R.attr.brand_text_onPrimary)
        )
        (binding.shareBtnLabel as TextView).setTextColor(
            BackgroundStyler.resolveThemeColor(this.context, R.attr.brand_text_onPrimary)
        )
        (binding.shareBtnIcon as TextViewPlus).setTextColor(
            BackgroundStyler.resolveThemeColor(this.context, R.attr.brand_text_onPrimary)
        )
        (binding.dontShowAgain as TextView).setTextColor(
            BackgroundStyler.resolveThemeColor(this.context, R.attr.main_text_secondary)
        )

        // The list background is set before bottomFadeColor reads it back, so the bottom fade
        // matches the surface colour.
        val fadingRecyclerView = binding.fadingRecyclerView as FadingRecyclerView
        fadingRecyclerView.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(fadingRecyclerView.getContext(), R.attr.main_bg_surface_alt)
        )
        // Only the DarkKnight theme with a non-blank title takes main_bg_primary for the top fade;
        // every other case uses white.
        if (ServiceLocator.getInstance().themeResId == R.style.AppThemeBase_AppThemeDarkKnight && !title.isBlank()) {
            fadingRecyclerView.topFadeColor =
                BackgroundStyler.resolveThemeColor(fadingRecyclerView.getContext(), R.attr.main_bg_primary)

        } else {
            fadingRecyclerView.topFadeColor = Color.WHITE
        }

        // This reads backgroundColor only after the recycler's background was set above.
        fadingRecyclerView.bottomFadeColor = fadingRecyclerView.backgroundColor
        val pixelDensity = this.context.resources.displayMetrics.density
        // The corner radius is 10 dp in pixels, truncated; at density 2.75 this gives 27 px.
        val roundedCornerValue: Int = (10 * pixelDensity).toInt()
        BackgroundStyler.applyBackgroundColors(binding.shareButton as ConstraintLayout,
            R.attr.brand_bg_primary,
            Color.WHITE,
            0,
            roundedCornerValue)
        // The surface and header backgrounds come from theme attributes, so they follow the
        // current theme.
        BackgroundStyler.applyBackgroundColor(binding.mainBackground as LinearLayout, R.attr.main_bg_surface_alt)
        BackgroundStyler.applyBackgroundColor(binding.headerView as ConstraintLayout, R.attr.main_navigation_bg)
    }

    /**
     * Each label is set again from string resources whenever the overlay is hidden.
     */
    override fun onOverlayHide() {
        (binding.closeBtn as TextViewPlus).setText(context.getString(R.string.icon_close))
        (binding.shareBtnLabel as TextView).setText(context.getString(R.string.share_now))
        (binding.dontShowAgain as TextView).setText(context.getString(R.string.dont_show_again))
    }

    /**
     * The click callbacks below do nothing when listener is null.
     */
    override fun didClickActionButtonItem(button: BulletinActionButton) {
        listener?.didClickActionButtonItem(button)
    }

    override fun didClickMediaItem(item: BulletinMediaItem) {
        listener?.didClickMediaItem(item)
    }

    override fun didClickLinkActionButtonItem(item: BulletinLinkActionItem) {
        listener?.didClickLinkActionButtonItem(item)
    }

    /**
     * Removes the page's first equal entry, then appends the items of every section to the end in
     * order; [a, page, b] with items x and y becomes [a, b, x, y].
     */
    override fun replaceSection(page: BulletinPage) {
        this.infoStore.remove(page)
        for (section: BulletinSection in page.sections) {
            for (i: BulletinItem in section.getItems()) {
                this.infoStore.add(i)
            }
        }
        // infoStore is the list the adapter was given, so setItems passes it back, and
        // notifyDataSetChanged redraws every row.
        this.listdapter.setItems(infoStore)
        this.listdapter.notifyDataSetChanged()
    }
}
