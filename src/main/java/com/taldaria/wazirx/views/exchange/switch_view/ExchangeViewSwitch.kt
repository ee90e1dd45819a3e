/*
 * Builds an overlay card where the user picks between a standard and an advanced trade experience,
 * and keeps the card's look in step with that choice. The constructor reads the stored
 * TradeExperience, inflates the layout, resolves every required child into a binding, wires the
 * click listeners, loads both option images and paints the current choice. refreshSelection turns
 * the tradeExperience field into borders, check icons, note text and scroll position.
 * setSelectedView, the companion select helpers and animateShow all reach the screen through
 * refreshSelection. animateShow and animateHide scale the card and fade the container, then hand
 * completion to separate animator listeners.
 */
package com.taldaria.wazirx.views.exchange.switch_view

import unnamed.ServiceLocator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.TradeExperience
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.AppContextProvider
import unnamed.BackgroundStyler
import unnamed.LoadingOverlayLayout
import androidx.viewbinding.ViewBindings
import unnamed.CommonUtils2
import unnamed.DimensionUtils
import unnamed.ErrorReporter
import unnamed.ExchangeViewSwitchListener
import unnamed.HideAnimatorListener
import unnamed.HomeNavClickListener
import unnamed.IconResolver
import unnamed.IconResources
import unnamed.ImageLoader
import unnamed.ListItemFuturesTradeHistoryBinding
import unnamed.ShowAnimatorListener
import unnamed.AppSessionManager
import unnamed.ViewSwitchClickListener

/**
 * Takes a nullable context and attribute set and passes both unchanged to LoadingOverlayLayout.
 * All setup runs in init, so when the constructor returns the view is fully bound; otherwise it
 * throws.
 */
class ExchangeViewSwitch(context: Context?, attributeSet: AttributeSet?) : LoadingOverlayLayout(context, attributeSet) {
    /**
     * Holds the choice currently drawn on screen. It starts from AppSessionManager and is
     * reassigned only in setSelectedView. Nothing in this class writes it back to the session.
     */
    var tradeExperience: TradeExperience
    /**
     * Assigned in bindViews during init, before any method here reads it. Reading it before that
     * assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var binding: ListItemFuturesTradeHistoryBinding
    var listener: ExchangeViewSwitchListener? = null

    init {
        // Must be set before bindViews runs, because bindViews ends with refreshSelection, which
        // branches on this value.
        this.tradeExperience = AppSessionManager.getTradeExperience()
        // With attachToRoot false, inflate returns the layout's own root rather than this view,
        // and the next line adds it as a child by hand.
        val inflate: View = LayoutInflater.from(this.context).inflate(R.layout.view_exchange_view_switch, this, false)
        addView(inflate)
        // This cast throws ClassCastException if the layout's root is not a ConstraintLayout. The
        // cast happens before any child lookup.
        val root = inflate as ConstraintLayout
        bindViews(inflate, root)
    }

    // Binds the inflated layout; fails when a required view is missing.
    private fun bindViews(it: View, root: ConstraintLayout) {
        // Lookups run in a fixed order, barrier first and the options scroll view last. The first
        // null drops to its own report-and-throw branch at the bottom, so at most one missing ID
        // is named per call. For example, if every view before note is present but note is absent,
        // ErrorReporter.fail gets the resource name of R.id.note and a NullPointerException
        // follows.
        val barrier = ViewBindings.findChildViewById(it, R.id.barrier) as Barrier?
        if (barrier != null) {
            val container = ViewBindings.findChildViewById(it, R.id.container) as ConstraintLayout?
            if (container != null) {
                val guideline = ViewBindings.findChildViewById(it, R.id.guideline) as Guideline?
                if (guideline != null) {
                    val note = ViewBindings.findChildViewById(it, R.id.note) as TextView?
                    if (note != null) {
                        // The filler views are kept as plain View with no narrowing cast, so any
                        // view type in the layout satisfies this check.
                        val advancedFiller: View? = ViewBindings.findChildViewById(it, R.id.option_advanced_filler)
                        if (advancedFiller != null) {
                            val advancedImage = ViewBindings.findChildViewById(it, R.id.option_advanced_image) as ImageView?
                            if (advancedImage != null) {
                                val advancedInfo = ViewBindings.findChildViewById(it, R.id.option_advanced_info) as ConstraintLayout?
                                if (advancedInfo != null) {
                                    val advancedSelected = ViewBindings.findChildViewById(it, R.id.option_advanced_selected) as TextViewPlus?
                                    if (advancedSelected != null) {
                                        val advancedTag = ViewBindings.findChildViewById(it, R.id.option_advanced_tag) as TextView?
                                        if (advancedTag != null) {
                                            val advancedTitle = ViewBindings.findChildViewById(it, R.id.option_advanced_title) as TextView?
                                            if (advancedTitle != null) {
                                                val standardFiller: View? = ViewBindings.findChildViewById(it, R.id.option_standard_filler)
                                                if (standardFiller != null) {
                                                    val standardImage = ViewBindings.findChildViewById(it, R.id.option_standard_image) as ImageView?
                                                    if (standardImage != null) {
                                                        val standardInfo = ViewBindings.findChildViewById(it, R.id.option_standard_info) as ConstraintLayout?
                                                        if (standardInfo != null) {
                                                            val standardSelected = ViewBindings.findChildViewById(it, R.id.option_standard_selected) as TextViewPlus?
                                                            if (standardSelected != null) {
                                                                val standardTitle = ViewBindings.findChildViewById(it, R.id.option_standard_title) as TextView?
                                                                if (standardTitle != null) {
                                                                    val title = ViewBindings.findChildViewById(it, R.id.title) as TextView?
                                                                    if (title != null) {
                                                                        val toolbar = ViewBindings.findChildViewById(it, R.id.toolbar) as ConstraintLayout?
                                                                        if (toolbar != null) {
                                                                            val viewMenu = ViewBindings.findChildViewById(it, R.id.view_menu) as TextViewPlus?
                                                                            if (viewMenu != null) {
                                                                                val advancedOption = ViewBindings.findChildViewById(it, R.id.view_option_advanced) as ConstraintLayout?
                                                                                if (advancedOption != null) {
                                                                                    val setButton = ViewBindings.findChildViewById(it, R.id.view_option_set) as Button?
                                                                                    if (setButton != null) {
                                                                                        val standardOption = ViewBindings.findChildViewById(it, R.id.view_option_standard) as ConstraintLayout?
                                                                                        if (standardOption != null) {
                                                                                            val optionsContainer = ViewBindings.findChildViewById(it, R.id.view_options_container) as LinearLayout?
                                                                                            if (optionsContainer != null) {
                                                                                                val optionsScroll = ViewBindings.findChildViewById(it, R.id.view_options_scroll_view) as HorizontalScrollView?
                                                                                                if (optionsScroll != null) {
                                                                                                    // The binding takes twenty arguments: root twice,
                                                                                                    // then the found children, then the literal 3 as
                                                                                                    // passed. Everything after this line reads views
                                                                                                    // through the binding, not through these locals.
                                                                                                    this.binding = ListItemFuturesTradeHistoryBinding(root, root, container, note, advancedFiller, advancedImage, advancedSelected, advancedTag, advancedTitle, standardFiller, standardImage, standardSelected, standardTitle, title, viewMenu, advancedOption, setButton, standardOption, optionsScroll, 3)
                                                                                                    CommonUtils2.setNoOpTouchListener(binding.setButton)
                                                                                                    // Each ViewSwitchClickListener gets this view plus
                                                                                                    // its own index. The indexes are 0 for the set
                                                                                                    // button, 1 for the container, 2 for the advanced
                                                                                                    // option and 3 for the standard option. The card
                                                                                                    // instead gets a HomeNavClickListener built with 6.
                                                                                                    binding.setButton.setOnClickListener(ViewSwitchClickListener(this, 0))
                                                                                                    binding.container.setOnClickListener(ViewSwitchClickListener(this, 1))
                                                                                                    binding.card.setOnClickListener(HomeNavClickListener(6))
                                                                                                    binding.advancedOption.setOnClickListener(ViewSwitchClickListener(this, 2))
                                                                                                    binding.standardOption.setOnClickListener(ViewSwitchClickListener(this, 3))
                                                                                                    // Card and container both start INVISIBLE.
                                                                                                    // animateShow only animates scale and alpha, so it
                                                                                                    // does not by itself make them visible again.
                                                                                                    binding.card.setVisibility(INVISIBLE)
                                                                                                    binding.container.setVisibility(INVISIBLE)
                                                                                                    // Both images resolve from a fixed key, the jpg
                                                                                                    // resource kind and the locator's icon variant. The
                                                                                                    // first call forces the nullable context with !!, so
                                                                                                    // it throws if no context is present.
                                                                                                    val imageUrl = IconResolver.resolveUrl(context!!, "trade_experience_advanced_android", IconResources.jpg, ServiceLocator.getInstance().iconVariant)
                                                                                                    ImageLoader.load(binding.advancedImage, imageUrl, null)
                                                                                                    ImageLoader.load(binding.standardImage, IconResolver.resolveUrl(context, "trade_experience_standard_android", IconResources.jpg, ServiceLocator.getInstance().iconVariant), null)
                                                                                                    // Only the top and bottom insets are applied to the
                                                                                                    // container, and its current left and right padding
                                                                                                    // are kept. If the provider has no insets, the
                                                                                                    // padding stays as inflated.
                                                                                                    AppContextProvider.getInstance().windowInsets?.let {
                                                                                                        binding.container.setPadding(binding.container.paddingLeft, it.top, binding.container.paddingRight, it.bottom)
                                                                                                    }
                                                                                                    // refreshSelection comes last because it needs both
                                                                                                    // binding and tradeExperience set. After it runs,
                                                                                                    // the hidden card already shows the stored choice.
                                                                                                    onOverlayChanged()
                                                                                                    refreshSelection()
                                                                                                    return
                                                                                                }
                                                                                                // Every failure branch below follows this pattern:
                                                                                                // report the missing view's full resource name, then
                                                                                                // throw. As a result, a half-bound view never
                                                                                                // escapes the constructor.
                                                                                                ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.view_options_scroll_view))
                                                                                                throw NullPointerException()

                                                                                            }
                                                                                            ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.view_options_container))
                                                                                            throw NullPointerException()

                                                                                        }
                                                                                        ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.view_option_standard))
                                                                                        throw NullPointerException()

                                                                                    }
                                                                                    ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.view_option_set))
                                                                                    throw NullPointerException()

                                                                                }
                                                                                ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.view_option_advanced))
                                                                                throw NullPointerException()

                                                                            }
                                                                            ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.view_menu))
                                                                            throw NullPointerException()

                                                                        }
                                                                        ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.toolbar))
                                                                        throw NullPointerException()

                                                                    }
                                                                    ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.title))
                                                                    throw NullPointerException()

                                                                }
                                                                ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.option_standard_title))
                                                                throw NullPointerException()

                                                            }
                                                            ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.option_standard_selected))
                                                            throw NullPointerException()

                                                        }
                                                        ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.option_standard_info))
                                                        throw NullPointerException()

                                                    }
                                                    ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.option_standard_image))
                                                    throw NullPointerException()

                                                }
                                                ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.option_standard_filler))
                                                throw NullPointerException()

                                            }
                                            ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.option_advanced_title))
                                            throw NullPointerException()

                                        }
                                        ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.option_advanced_tag))
                                        throw NullPointerException()

                                    }
                                    ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.option_advanced_selected))
                                    throw NullPointerException()

                                }
                                ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.option_advanced_info))
                                throw NullPointerException()

                            }
                            ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.option_advanced_image))
                            throw NullPointerException()

                        }
                        ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.option_advanced_filler))
                        throw NullPointerException()

                    }
                    ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.note))
                    throw NullPointerException()

                }
                ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.guideline))
                throw NullPointerException()

            }
            ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.container))
            throw NullPointerException()

        }
        // Reached when the very first lookup, the barrier, returns null.
        ErrorReporter.fail("Missing required view with ID: " + it.resources.getResourceName(R.id.barrier))
        throw NullPointerException()
    }


    /**
     * Text appearances are applied first and explicit colors second, because setTextAppearance can
     * also set a text color taken from the style. Resolving theme attribute colors afterwards
     * ensures those colors win. This must run after binding is assigned.
     */
    override fun onOverlayShow() {
        binding.title.setTextAppearance(R.style.heading_5_bold)
        binding.advancedTitle.setTextAppearance(R.style.base_medium)
        binding.advancedTag.setTextAppearance(R.style.xsmall_medium)
        binding.standardTitle.setTextAppearance(R.style.base_medium)
        binding.note.setTextAppearance(R.style.base_regular)
        binding.setButton.setTextAppearance(R.style.large_bold)
        binding.viewMenu.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_navigation_text_onBrand_primary))
        binding.title.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.advancedTitle.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.advancedTag.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_onPrimary))
        binding.standardTitle.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.note.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.setButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_onPrimary))
        // The last argument is converted from dp to pixels for each view: 6 for the menu, 20 for
        // the card, 8 for the two images and 10 for the tag and the button. The images are the
        // only views given -1 in the second slot, a tertiary attribute in the third, and 1 dp.
        BackgroundStyler.applyBackgroundColors(binding.viewMenu, R.attr.main_navigation_bg_onBrand_action, -1, 0, DimensionUtils.dpToPx(context, 6.0f))
        BackgroundStyler.applyBackgroundColors(binding.card, R.attr.main_bg_surface, -1, 0, DimensionUtils.dpToPx(context, 20.0f))
        BackgroundStyler.applyBackgroundColors(binding.advancedImage, -1, R.attr.main_bg_tertiary, DimensionUtils.dpToPx(context, 1.0f), DimensionUtils.dpToPx(context, 8.0f))
        BackgroundStyler.applyBackgroundColors(binding.standardImage, -1, R.attr.main_bg_tertiary, DimensionUtils.dpToPx(context, 1.0f), DimensionUtils.dpToPx(context, 8.0f))
        BackgroundStyler.applyBackgroundColors(binding.advancedTag, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(context, 10.0f))
        BackgroundStyler.applyBackgroundColors(binding.setButton, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(context, 10.0f))
    }

    /**
     * Shrinks the card to zero and fades the container to transparent, all together over 200 ms.
     * start returns at once, so the caller's follow-up work belongs in onComplete, which is handed
     * to HideAnimatorListener along with this view.
     */
    fun animateHide(onComplete: () -> Any?) {
        val scaleX = ObjectAnimator.ofFloat(binding.card, "scaleX", 1.0f, 0.0f)
        val scaleY = ObjectAnimator.ofFloat(binding.card, "scaleY", 1.0f, 0.0f)
        val alpha = ObjectAnimator.ofFloat(binding.container, "alpha", 1.0f, 0.0f)
        // Puts the pivot at the card's right edge and top. For a card 300 px wide the pivot is
        // (300, 0), so the card collapses toward its top-right corner. It is set on every call
        // because the width is only valid after layout.
        binding.card.pivotX = binding.card.width * 1.0f
        binding.card.pivotY = 0.0f
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY, alpha)
        animatorSet.duration = 200L
        animatorSet.addListener(HideAnimatorListener(this, onComplete))
        animatorSet.start()
    }

    /**
     * Reloads tradeExperience from AppSessionManager before animating. A choice made through
     * selectStandard or selectAdvanced but never saved to the session is therefore replaced by the
     * stored value each time the card is shown.
     */
    fun animateShow() {
        setSelectedView(AppSessionManager.getTradeExperience())
        val scaleX = ObjectAnimator.ofFloat(binding.card, "scaleX", 0.0f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(binding.card, "scaleY", 0.0f, 1.0f)
        val alpha = ObjectAnimator.ofFloat(binding.container, "alpha", 0.0f, 1.0f)
        // Uses the same top-right pivot as animateHide, so the card grows out of the corner it
        // later collapses into.
        binding.card.pivotX = binding.card.width * 1.0f
        binding.card.pivotY = 0.0f
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY, alpha)
        // Runs for 400 ms, twice as long as the hide. ShowAnimatorListener gets this view and the
        // index 0.
        animatorSet.duration = 400L
        animatorSet.addListener(ShowAnimatorListener(this, 0))
        animatorSet.start()
    }

    /**
     * Branches on tradeExperience.ordinal: ordinal 0 marks the standard option as selected and
     * ordinal 1 marks the advanced one, and any other ordinal throws NoWhenBranchMatchedException.
     * Each branch restyles both options, both check icons and the note, so the result never
     * depends on what was shown before.
     */
    fun refreshSelection() {
        when (tradeExperience.ordinal) {
            0 -> {
                // The selected option gets brand_bg_primary at 2 dp in the slot where the other
                // option gets main_bg_tertiary at 1 dp. Both keep main_bg_primary and 16 dp.
                BackgroundStyler.applyBackgroundColors(binding.advancedOption, R.attr.main_bg_primary, R.attr.main_bg_tertiary, DimensionUtils.dpToPx(context, 1.0f), DimensionUtils.dpToPx(context, 16.0f))
                BackgroundStyler.applyBackgroundColors(binding.standardOption, R.attr.main_bg_primary, R.attr.brand_bg_primary, DimensionUtils.dpToPx(context, 2.0f), DimensionUtils.dpToPx(context, 16.0f))
                // The check icons swap between the selected and unselected strings, and the
                // selected one is tinted brand_text_primary against main_text_secondary.
                binding.standardCheck.setText(this.context.getString(R.string.icon_check_selected))
                binding.standardCheck.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary))
                binding.advancedCheck.setText(this.context.getString(R.string.icon_check_unselected))
                binding.advancedCheck.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
                binding.note.setText(this.context.getString(R.string.trade_experience_note_standard))
                // The scroll target is the standard check's x truncated to an int; for example, an
                // x of 312.7 scrolls to 312. The scroll is smooth, so it is still in progress when
                // this method returns.
                binding.optionsScroll.smoothScrollTo(binding.standardCheck.x.toInt(), 0)
                return
            }
            1 -> {
                // Mirrors the ordinal 0 branch with the two options' styles swapped, so exactly
                // one option carries the 2 dp brand styling after either branch.
                BackgroundStyler.applyBackgroundColors(binding.advancedOption, R.attr.main_bg_primary, R.attr.brand_bg_primary, DimensionUtils.dpToPx(context, 2.0f), DimensionUtils.dpToPx(context, 16.0f))
                BackgroundStyler.applyBackgroundColors(binding.standardOption, R.attr.main_bg_primary, R.attr.main_bg_tertiary, DimensionUtils.dpToPx(context, 1.0f), DimensionUtils.dpToPx(context, 16.0f))
                binding.standardCheck.setText(this.context.getString(R.string.icon_check_unselected))
                binding.standardCheck.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
                binding.advancedCheck.setText(this.context.getString(R.string.icon_check_selected))
                binding.advancedCheck.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary))
                binding.note.setText(this.context.getString(R.string.trade_experience_note_advanced))
                // Scrolls the options row back to its start.
                binding.optionsScroll.smoothScrollTo(0, 0)
                return
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The only write path for tradeExperience after init, and it always repaints. Assigning the
     * field directly would leave the screen stale until the next refreshSelection call.
     */
    private fun setSelectedView(value: TradeExperience) {
        tradeExperience = value
        refreshSelection()
    }

    companion object {
        @JvmStatic
        fun onViewTapped(view: View) {
            // Intentionally empty.
        }

        /**
         * Changes only this view's field and styling. Nothing here saves the choice to
         * AppSessionManager.
         */
        @JvmStatic
        fun selectStandard(view: ExchangeViewSwitch) {
            view.setSelectedView(TradeExperience.Standard)
        }

        /**
         * Same as selectStandard but with TradeExperience.Advanced. Like selectStandard, the
         * choice is lost on the next animateShow unless it is stored in the session elsewhere.
         */
        @JvmStatic
        fun selectAdvanced(view: ExchangeViewSwitch) {
            view.setSelectedView(TradeExperience.Advanced)
        }
    }
}
