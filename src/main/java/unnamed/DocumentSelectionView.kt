/*
 * Builds one row of a document upload form. It inflates and themes a layout, shows the document's
 * title and subtitle only when they are non-blank, lists one KycAttachmentView per attached file,
 * and toggles an error line when too few files are attached. Construction calls bindViews before
 * anything else touches binding, because every later method reads the views through it. Deletions
 * go back to the FileFieldView callback: this row removes the file at its position in the
 * callback's document list, then asks the field to redraw the row and its count.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.DocumentProperties
import com.taldaria.wazirx.views.custom.TextViewPlus

/**
 * index is this row's position in callback.documentItems, and onDeleteAttachment relies on it
 * matching.
 */
class DocumentSelectionView(context: Context, documentProperties: DocumentProperties, var index: Int, val callback: FileFieldView) : LoadingOverlayLayout(context) {
    private lateinit var binding: DocumentSelectionBinding

    init {
        // The theme is set before inflating so that attribute-based colors and styles in the
        // layout resolve against it.
        this.context.setTheme(ServiceLocator.getInstance().themeResId)
        // Inflated with no parent, so the root's layout_ attributes are ignored; addView below
        // attaches it to this container.
        val rootView = LayoutInflater.from(this.context).inflate(R.layout.list_item_document_selection, null, false)
        val constraintLayout = rootView as ConstraintLayout
        bindViews(rootView, constraintLayout)
        addView(constraintLayout)
        onOverlayChanged()
        // A null or blank title is cleared and hidden with GONE, which frees its space; the
        // subtitle below follows the same rule.
        val title = documentProperties.title
        if (title != null && !title.isBlank()) {
            (binding.itemTitle as TextView).text = documentProperties.title
            (binding.itemTitle as TextView).visibility = View.VISIBLE
        } else {
            (binding.itemTitle as TextView).text = ""
            (binding.itemTitle as TextView).visibility = View.GONE
        }
        val subtitle = documentProperties.subtitle
        if (subtitle != null && !subtitle.isBlank()) {
            (binding.itemSubtitle as TextView).text = documentProperties.subtitle
            (binding.itemSubtitle as TextView).visibility = View.VISIBLE
        } else {
            (binding.itemSubtitle as TextView).text = ""
            (binding.itemSubtitle as TextView).visibility = View.GONE
        }
        // Attachments are drawn before the editable check, so the accessory keeps the visibility
        // set there, and the branch below only decides whether tapping it does anything.
        updateAttachments(documentProperties)
        // Non-editable rows keep their accessory as updateAttachments left it but with no click
        // listener, and the whole row is dimmed to 60% opacity.
        if (documentProperties.editable) {
            (binding.itemAccessory as TextViewPlus).setOnClickListener(DocumentPickClickListener(this))
            (binding.rootView as ConstraintLayout).alpha = 1.0f
        } else {
            (binding.itemAccessory as TextViewPlus).setOnClickListener(null)
            (binding.rootView as ConstraintLayout).alpha = 0.6f
        }
    }

    private fun bindViews(rootView: View, constraintLayout: ConstraintLayout) {
        // missingId always holds the ID being looked up, so if a lookup returns null the failure
        // message names the first absent view; each success moves it to the next ID.
        var missingId = R.id.error_message
        val errorMessage = ViewFinder.findView(rootView, R.id.error_message) as TextView?
        if (errorMessage != null) {
            missingId = R.id.item_accessory
            val itemAccessory = ViewFinder.findView(rootView, R.id.item_accessory) as TextViewPlus?
            if (itemAccessory != null) {
                missingId = R.id.item_background
                val itemBackground = ViewFinder.findView(rootView, R.id.item_background) as ConstraintLayout?
                if (itemBackground != null) {
                    missingId = R.id.item_subtitle
                    val itemSubtitle = ViewFinder.findView(rootView, R.id.item_subtitle) as TextView?
                    if (itemSubtitle != null) {
                        missingId = R.id.item_text_container
                        // item_text_container is only checked for presence and is not kept in the
                        // binding.
                        if (ViewFinder.findView(rootView, R.id.item_text_container) as ConstraintLayout? != null) {
                            missingId = R.id.item_title
                            val itemTitle = ViewFinder.findView(rootView, R.id.item_title) as TextView?
                            if (itemTitle != null) {
                                missingId = R.id.layout
                                val attachmentsLayout = ViewFinder.findView(rootView, R.id.layout) as LinearLayout?
                                if (attachmentsLayout != null) {
                                    // The root layout is passed twice, once as the binding's
                                    // rootView and once as its contentView.
                                    binding = DocumentSelectionBinding(constraintLayout, constraintLayout, errorMessage, itemAccessory,
                                            itemBackground, itemSubtitle, itemTitle, attachmentsLayout)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, in which case binding is left unassigned.
        ErrorHelper.fail("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onOverlayShow() {
        LayoutInflaterHelper.setTextColorAttr(binding.itemTitle as TextView, R.attr.main_text_primary)
        LayoutInflaterHelper.setTextColorAttr(binding.itemSubtitle as TextView, R.attr.main_text_secondary)
        LayoutInflaterHelper.setIconColorAttr(binding.itemAccessory as TextViewPlus, R.attr.brand_bg_primary)
        LayoutInflaterHelper.setTextColorAttr(binding.errorMessage as TextView, R.attr.danger_text_primary)
        val itemBackground: View = binding.itemBackground as ConstraintLayout
        // The border width is 2dp converted to pixels with integer math, so at densityDpi 480 it
        // is 480 * 2 / 160 = 6.
        ThemeUtils.setBorderBackground(itemBackground, R.attr.main_bg_primary, R.attr.main_bg_tertiary,
                itemBackground.context.resources.displayMetrics.densityDpi * 2 / 160, -1)
        val contentView: View = binding.contentView as ConstraintLayout
        contentView.setBackgroundColor(ThemeUtils.resolveColor(contentView.context, R.attr.main_bg_surface))
        (binding.itemTitle as TextView).setTextAppearance(R.style.large_regular)
        (binding.itemSubtitle as TextView).setTextAppearance(R.style.small_regular)
        (binding.errorMessage as TextView).setTextAppearance(R.style.small_regular)
    }

    fun updateAttachments(documentProperties: DocumentProperties) {
        // An empty list hides the container without removing its old children, while a non-empty
        // list rebuilds every child from scratch.
        if (documentProperties.filesList.isNotEmpty()) {
            (binding.attachmentsLayout as LinearLayout).visibility =  View.VISIBLE
            (binding.attachmentsLayout as LinearLayout).removeAllViews()
            for (fileAttachmentInfo in documentProperties.filesList) {
                // Each view's index is the child count before it is added, so files get 0, 1, 2 in
                // list order, matching their positions in filesList.
                val attachmentView = KycAttachmentView(context, fileAttachmentInfo, (binding.attachmentsLayout as LinearLayout).childCount, this)
                (binding.attachmentsLayout as LinearLayout).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                (binding.attachmentsLayout as LinearLayout).addView(attachmentView)
                (binding.attachmentsLayout as LinearLayout).requestLayout()
                // This is checked after each add, so the last iteration decides. With
                // maxAttachments 3, two files leave the accessory VISIBLE and three make it
                // INVISIBLE, which still keeps its space in the layout.
                if ((binding.attachmentsLayout as LinearLayout).childCount == documentProperties.maxAttachments) {
                    (binding.itemAccessory as TextViewPlus).visibility = View.INVISIBLE
                } else {
                    (binding.itemAccessory as TextViewPlus).visibility =View.VISIBLE
                }
            }
        } else {
            (binding.itemAccessory as TextViewPlus).visibility = View.VISIBLE
            (binding.attachmentsLayout as LinearLayout).visibility = View.GONE
        }
        // The error line is refreshed only if it is already showing, so this method never shows it
        // for the first time.
        if ((binding.errorMessage as TextView).visibility == View.VISIBLE) {
            updateErrorMessage(documentProperties)
        }
    }

    /** Drops the file whose delete button was tapped, then redraws this row and the field's count. */
    fun onDeleteAttachment(attachmentView: KycAttachmentView) {
        // attachmentView.index is the file's position as assigned in updateAttachments, counted
        // within this row's entry of the callback's list.
        val files = callback.documentItems[index].filesList
        // An out-of-range index is ignored rather than thrown, but the row and the count are still
        // refreshed.
        if (attachmentView.index in files.indices) files.removeAt(attachmentView.index)
        callback.refreshItemView(index)
        callback.updateCountLabel()
    }

    fun updateErrorMessage(documentProperties: DocumentProperties) {
        // The error shows when there are no files or fewer than minAttachments. An empty list
        // counts as an error even when minAttachments is 0; with minAttachments 2, one file shows
        // it and two hide it.
        if (!documentProperties.filesList.isNotEmpty() || !(documentProperties.filesList.size >= documentProperties.minAttachments)) {
            (binding.errorMessage as TextView).visibility = View.VISIBLE
            // The message template is filled in with minAttachments.
            CommonHelpers.setFormattedText(
                    arrayOf(documentProperties.minAttachments),
                    1,
                    GeneralUtils.getStringFromTextView(binding.errorMessage as TextView, R.string.kyc_min_file_error_msg),
                    binding.errorMessage as TextView
            )
            val itemBackground: View = binding.itemBackground as ConstraintLayout
            // Both branches redraw the border at about 1dp, so a density of 2.625 rounds to 3 px.
            // Only the border color attribute differs between the error and normal states.
            ThemeUtils.setBorderBackground(itemBackground, R.attr.main_bg_primary, R.attr.danger_bg_primary,
                    Math.round(itemBackground.context.resources.displayMetrics.density), -1)
        } else {
            (binding.errorMessage as TextView).visibility = View.GONE
            val itemBackground: View = binding.itemBackground as ConstraintLayout
            ThemeUtils.setBorderBackground(itemBackground, R.attr.main_bg_primary, R.attr.main_bg_tertiary,
                    Math.round(itemBackground.context.resources.displayMetrics.density), -1)
        }
    }
}
