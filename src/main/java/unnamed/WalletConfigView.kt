/*
 * Builds a panel that lets the user choose between a simple and a detailed wallet balance layout,
 * each previewed with the same wallet. The init block applies the theme from settings, inflates
 * the layout and binds sixteen children by id. It then wires the done button and both preview
 * containers, marks the saved choice and calls onOverlayChanged. onOverlayShow applies theme
 * colors, backgrounds and text styles, while onOverlayHide fills in the strings and the footer
 * span. setDetailedViewSelected swaps the check icons and, once a listener is set, saves the
 * choice and refreshes the owner's list adapter.
 */
package unnamed

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.custom.WalletBalanceView

class WalletConfigView(context: Context, val wallet: Wallet) :
    LoadingOverlayLayout(context) {

    /**
     * The owner sets this after construction; while it is null, a selection change only updates
     * the check icons and is neither saved nor pushed to the list.
     */
    var listener: WalletConfigListener? = null
    /**
     * Assigned only once all sixteen children are found; reading it earlier throws
     * UninitializedPropertyAccessException, so every method here relies on init having finished.
     */
    lateinit var binding: WalletViewBinding

    init {
        run {
            // The theme must be set before inflating so that theme attributes in the layout
            // resolve against the theme from settings.
            getContext().setTheme(ServiceLocator.getSettings().themeResId)
            val view: View =
                LayoutInflater.from(getContext()).inflate(R.layout.view_wallet_list_config, this /* root */, false)
            addView(view)
            // The layout root must be a ConstraintLayout, or this cast throws before any child is
            // looked up.
            val rootLayout = view as ConstraintLayout
            // Id of the first child view that could not be found
            var missingId = R.id.pnl_config_footer_label
            // Each nested lookup first writes its own id into missingId, so a null result falls
            // through to the error with that exact id; for example, if only toolbar_done is
            // absent, the error names toolbar_done.
            val footerLabel = ViewBindings.findChildViewById(view, R.id.pnl_config_footer_label) as TextView?
            if (footerLabel != null) {
                missingId = R.id.preview_check_detailed
                val checkDetailed = ViewBindings.findChildViewById(view, R.id.preview_check_detailed) as TextViewPlus?
                if (checkDetailed != null) {
                    missingId = R.id.preview_check_simple
                    val checkSimple = ViewBindings.findChildViewById(view, R.id.preview_check_simple) as TextViewPlus?
                    if (checkSimple != null) {
                        missingId = R.id.preview_container_detailed
                        val containerDetailed = ViewBindings.findChildViewById(view, R.id.preview_container_detailed) as ConstraintLayout?
                        if (containerDetailed != null) {
                            missingId = R.id.preview_container_simple
                            val containerSimple = ViewBindings.findChildViewById(view, R.id.preview_container_simple) as ConstraintLayout?
                            if (containerSimple != null) {
                                missingId = R.id.preview_label_detailed
                                val labelDetailed = ViewBindings.findChildViewById(view, R.id.preview_label_detailed) as TextView?
                                if (labelDetailed != null) {
                                    missingId = R.id.preview_label_simple
                                    val labelSimple = ViewBindings.findChildViewById(view, R.id.preview_label_simple) as TextView?
                                    if (labelSimple != null) {
                                        missingId = R.id.preview_note_detailed
                                        val noteDetailed = ViewBindings.findChildViewById(view, R.id.preview_note_detailed) as TextView?
                                        if (noteDetailed != null) {
                                            missingId = R.id.preview_note_simple
                                            val noteSimple = ViewBindings.findChildViewById(view, R.id.preview_note_simple) as TextView?
                                            if (noteSimple != null) {
                                                missingId = R.id.preview_separator_detailed
                                                val separatorDetailed: View? = ViewBindings.findChildViewById(view, R.id.preview_separator_detailed)
                                                if (separatorDetailed != null) {
                                                    missingId = R.id.preview_separator_simple
                                                    val separatorSimple: View? = ViewBindings.findChildViewById(view, R.id.preview_separator_simple)
                                                    if (separatorSimple != null) {
                                                        missingId = R.id.toolbar
                                                        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                                                        if (toolbar != null) {
                                                            missingId = R.id.toolbar_done
                                                            val toolbarDone = ViewBindings.findChildViewById(view, R.id.toolbar_done) as TextViewPlus?
                                                            if (toolbarDone != null) {
                                                                missingId = R.id.toolbar_title
                                                                val toolbarTitle = ViewBindings.findChildViewById(view, R.id.toolbar_title) as TextViewPlus?
                                                                if (toolbarTitle != null) {
                                                                    missingId = R.id.wallet_view_detailed
                                                                    val walletViewDetailed =
                                                                        ViewBindings.findChildViewById(view, R.id.wallet_view_detailed) as WalletBalanceView?
                                                                    if (walletViewDetailed != null) {
                                                                        missingId = R.id.wallet_view_simple
                                                                        val walletViewSimple =
                                                                            ViewBindings.findChildViewById(view, R.id.wallet_view_simple) as WalletBalanceView?
                                                                        if (walletViewSimple != null) {
                                                                            // Reached only when every lookup succeeded; the
                                                                            // binding holds the inflated root and all sixteen
                                                                            // children for the other methods.
                                                                            binding = WalletViewBinding(
                                                                                rootLayout, footerLabel, checkDetailed, checkSimple,
                                                                                containerDetailed, containerSimple, labelDetailed,
                                                                                labelSimple, noteDetailed, noteSimple, separatorDetailed,
                                                                                separatorSimple, toolbar, toolbarDone, toolbarTitle,
                                                                                walletViewDetailed, walletViewSimple,
                                                                            )
                                                                            // The three clickable targets each get their own
                                                                            // WalletViewClickListener, told apart only by the
                                                                            // integer passed in.
                                                                            binding.toolbarDone.setOnClickListener(WalletViewClickListener(this, 0))
                                                                            binding.previewContainerSimple.setOnClickListener(WalletViewClickListener(this, 1))
                                                                            binding.previewContainerDetailed.setOnClickListener(WalletViewClickListener(this, 2))
                                                                            // Each container gets a separate
                                                                            // PressScaleTouchListener in addition to its click
                                                                            // listener.
                                                                            binding.previewContainerSimple.setOnTouchListener(PressScaleTouchListener())
                                                                            binding.previewContainerDetailed.setOnTouchListener(PressScaleTouchListener())

                                                                            // Clips each separator's drawing to the outline of
                                                                            // its view.
                                                                            binding.previewSeparatorSimple.setClipToOutline(true)
                                                                            binding.previewSeparatorDetailed.setClipToOutline(true)

                                                                            // Both previews show the same wallet and differ only
                                                                            // in the detailed flag, so each renders one of the
                                                                            // two choices.
                                                                            binding.walletViewSimple.wallet = wallet
                                                                            binding.walletViewSimple.walletDetailedViewEnabled = false
                                                                            binding.walletViewDetailed.wallet = wallet
                                                                            binding.walletViewDetailed.walletDetailedViewEnabled = true
                                                                            // This runs while listener is still null, so
                                                                            // restoring the saved choice here writes no
                                                                            // preference and refreshes no adapter.
                                                                            setDetailedViewSelected(AppSessionManager.isWalletDetailedViewEnabled())

                                                                            onOverlayChanged()
                                                                            return@run
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every missing view ends here; getResourceName turns missingId into a readable
            // package:type/entry name for the message.
            ErrorUtils.fail("Missing required view with ID: " + view.getResources().getResourceName(missingId))
            // Thrown after ErrorUtils.fail so construction never completes without a binding,
            // whatever that call does.
            throw NullPointerException()
        }
    }

    /**
     * Resolves every color from theme attributes at call time through BackgroundStyler, so the
     * panel follows whatever theme the context holds then.
     */
    override fun onOverlayShow(): Unit {
        binding.walletViewSimple.applyTextStyles()
        binding.walletViewDetailed.applyTextStyles()
        binding.toolbarTitle.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary))
        binding.toolbarDone.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary))
        binding.previewLabelSimple.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary))
        binding.previewNoteSimple.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary))
        binding.previewLabelDetailed.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary))
        binding.previewNoteDetailed.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary))
        binding.pnlConfigFooterLabel.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary))
        binding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_navigation_bg))

        // The padding converts 10 dp to pixels with integer division: at densityDpi 480 it is 4800
        // / 160 = 30 px, and at 420 it is 4200 / 160 = 26 px, with the fraction dropped.
        BackgroundStyler.applyBackgroundColors(
            view = binding.previewContainerSimple,
            fillColor = R.attr.main_bg_primary,
            borderColor = R.attr.main_bg_tertiary,
            borderWidth = 2,
            padding = getContext().resources.displayMetrics.densityDpi * 10 / 160,
        )
        BackgroundStyler.applyBackgroundColor(
            view = binding.previewSeparatorSimple,
            backgroundColor = R.attr.main_bg_tertiary,
        )

        // Same fill, border and padding as the simple container, so the two previews are styled
        // alike.
        BackgroundStyler.applyBackgroundColors(
            view = binding.previewContainerDetailed,
            fillColor = R.attr.main_bg_primary,
            borderColor = R.attr.main_bg_tertiary,
            borderWidth = 2,
            padding = getContext().resources.displayMetrics.densityDpi * 10 / 160,
        )
        BackgroundStyler.applyBackgroundColor(
            view = binding.previewSeparatorDetailed,
            backgroundColor = R.attr.main_bg_tertiary,
        )

        binding.toolbarTitle.setTextAppearance(R.style.heading_6_bold)
        binding.toolbarDone.setTextAppearance(R.style.large_regular)
        binding.previewLabelSimple.setTextAppearance(R.style.large_medium)
        binding.previewLabelDetailed.setTextAppearance(R.style.large_medium)
        binding.previewNoteSimple.setTextAppearance(R.style.small_regular)
        binding.previewNoteDetailed.setTextAppearance(R.style.small_regular)
        binding.pnlConfigFooterLabel.setTextAppearance(R.style.small_regular)
    }

    /**
     * Sets only text content here: the wallet placeholders, the toolbar, both preview labels and
     * notes, and the footer with its span.
     */
    override fun onOverlayHide(): Unit {
        binding.walletViewSimple.showPnlUpdatingText()
        binding.walletViewDetailed.showPnlUpdatingText()
        binding.toolbarTitle.setText(getContext().getString(R.string.customise_view))
        binding.toolbarDone.setText(getContext().getString(R.string.done))
        binding.previewLabelSimple.setText(getContext().getString(R.string.pnl_config_simple))
        binding.previewNoteSimple.setText(getContext().getString(R.string.pnl_config_note_simple))
        binding.previewLabelDetailed.setText(getContext().getString(R.string.pnl_config_detailed))
        binding.previewNoteDetailed.setText(getContext().getString(R.string.pnl_config_note_detailed))

        val readMoreStartPos: Int
        val readMoreEndPos: Int

        // The span offsets depend on the language. The English value picks 263 to 268 and any
        // other language 207 to 212, both five characters with an exclusive end. The footer string
        // in each language must reach that end offset or setSpan throws IndexOutOfBoundsException,
        // so these numbers must change whenever the footer text changes.
        if (getContext().getString(R.string.language_settings_item_english_val) ==
            ServiceLocator.getSettings().language) {
            readMoreStartPos = 263
            readMoreEndPos = 268
        } else {
            readMoreStartPos = 207
            readMoreEndPos = 212
        }
        val footnoteFormatted: SpannableString
        footnoteFormatted = SpannableString(getResources().getString(R.string.pnl_config_footer))
        // ReadMoreClickSpan covers just that five-character range, and the rest of the footer
        // stays plain.
        footnoteFormatted.setSpan(ReadMoreClickSpan(), readMoreStartPos, readMoreEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.pnlConfigFooterLabel.setText(footnoteFormatted)
        // LinkMovementMethod routes taps on the label to its clickable spans; without it, a
        // clickable span in the footer would not react.
        binding.pnlConfigFooterLabel.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * The chosen option gets the selected icon in brand_text_primary, and the other gets the
     * unselected icon in main_text_secondary.
     */
    private fun setDetailedViewSelected(isDetailed: Boolean): Unit {
        if (isDetailed) {
            binding.previewCheckSimple.setText(getContext().getString(R.string.icon_check_unselected))
            val simpleContext: Context? = getContext()
            // A null context falls back to color 0 instead of resolving the theme attribute.
            binding.previewCheckSimple.setTextColor(
                if (simpleContext == null) 0 else CommonUtils2.getThemeColor(simpleContext.getTheme(),
                    ServiceLocator.getSettings().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0))
            binding.previewCheckDetailed.setText(getContext().getString(R.string.icon_check_selected))
            val detailedContext: Context? = getContext()
            binding.previewCheckDetailed.setTextColor(
                if (detailedContext == null) 0 else CommonUtils2.getThemeColor(detailedContext.getTheme(),
                    ServiceLocator.getSettings().themeResId, intArrayOf(R.attr.brand_text_primary), 0, 0))
        } else {
            binding.previewCheckSimple.setText(getContext().getString(R.string.icon_check_selected))
            val simpleContext: Context? = getContext()
            binding.previewCheckSimple.setTextColor(
                if (simpleContext == null) 0 else CommonUtils2.getThemeColor(simpleContext.getTheme(),
                    ServiceLocator.getSettings().themeResId, intArrayOf(R.attr.brand_text_primary), 0, 0))
            binding.previewCheckDetailed.setText(getContext().getString(R.string.icon_check_unselected))
            val detailedContext: Context? = getContext()
            binding.previewCheckDetailed.setTextColor(
                if (detailedContext == null) 0 else CommonUtils2.getThemeColor(detailedContext.getTheme(),
                    ServiceLocator.getSettings().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0))
        }
        // Copied to a local so that the null check and the use below see the same value.
        val listener: WalletConfigListener? =
            this.listener
        if (listener != null) {
            // The listener must be a WalletConfigOwner. Any other implementation throws
            // ClassCastException here.
            val target: WalletListAdapter = (listener as WalletConfigOwner).target
            // The choice is stored as the text true or false, and then the adapter rebinds every
            // row.
            AppPreferenceStore.putString("Wallet_Detailed_View_Enabled", isDetailed.toString())
            target.notifyDataSetChanged()
        }
    }

    /**
     * Static entry points that let code outside the class, including Java callers, reach the
     * private selection method; each one forces one of the two options.
     */
    companion object {
        @JvmStatic
        fun selectSimpleView(view: WalletConfigView): Unit {
            view.setDetailedViewSelected(false)
        }

        @JvmStatic
        fun selectDetailedView(view: WalletConfigView): Unit {
            view.setDetailedViewSelected(true)
        }
    }
}
