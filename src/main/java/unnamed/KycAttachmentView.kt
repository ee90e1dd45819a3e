/*
 * Shows one KYC file attachment as a themed row with its title and a delete button that reports
 * back to the listener. The init block inflates the layout, checks the required child views, wraps
 * them in KycAttachmentBinding, adds the root to this layout and then applies the theme.
 * onOverlayShow reapplies the theme colors and text style.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.FileAttachmentInfo
import com.taldaria.wazirx.views.custom.TextViewPlus

class KycAttachmentView(
    context: Context,
    private val attachment: FileAttachmentInfo,
    var index: Int,
    private val listener: DocumentSelectionView
) : LoadingOverlayLayout(context) {
    // Bind the layout manually
    private val binding: KycAttachmentBinding

    init {
        this.context.setTheme(AppSessionManager.current().themeResId)
        val inflater = LayoutInflater.from(this.context)
        // The layout is inflated without a parent, so it is attached by the addView call below.
        val rootView = inflater.inflate(R.layout.list_item_grandmaster_kyc_attachment, null, false)

        val deleteBtn = ViewFinder.findChildViewById(rootView, R.id.btn_delete) as TextViewPlus?
        val titleText = ViewFinder.findChildViewById(rootView, R.id.item_title) as TextView?

        if (deleteBtn == null || titleText == null) {
            // When both views are missing, only btn_delete is named in the exception.
            val missingId = if (deleteBtn == null) R.id.btn_delete else R.id.item_title
            val missingName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }

        // The same root view serves as both the binding root and itemLayout, the view whose
        // background onOverlayShow colors.
        binding = KycAttachmentBinding(
            rootView as ConstraintLayout,
            deleteBtn,
            rootView,
            titleText
        )

        // Attach the inflated view
        addView(rootView)

        onOverlayChanged()
        binding.itemTitle.text = attachment.title
        binding.btnDelete.setOnClickListener {
            // Passes this view itself, not the attachment, to the listener.
            listener.onDeleteAttachment(this)
        }
    }

    override fun onOverlayShow() {
        val titleView = binding.itemTitle
        val titleColor = titleView.context?.let {
            // When the view has no context, the color falls back to 0, which as an Android color
            // int is fully transparent.
            CommonUtils2.getThemeColor(it.theme, AppSessionManager.current().themeResId, intArrayOf(R.attr.main_text_primary), 0, 0)
        } ?: 0
        titleView.setTextColor(titleColor)

        val layoutView = binding.itemLayout
        val backgroundColor = layoutView.context?.let {
            CommonUtils2.getThemeColor(it.theme, AppSessionManager.current().themeResId, intArrayOf(R.attr.main_bg_primary), 0, 0)
        } ?: 0
        layoutView.setBackgroundColor(backgroundColor)

        // The text appearance is applied after setTextColor, so any color defined in the style
        // replaces the themed color.
        titleView.setTextAppearance(R.style.small_regular)
    }
}
