/*
 * Builds a screen with a toolbar back button, a title image, a heading, two messages, a checkbox
 * and a next button. onCreate attaches LandingClickListener instances to the back button and to
 * next, with indexes 0 and 1, and then disables next through ViewStateHelper. updateAppearance
 * does more than colour the views. It also loads the title image and attaches an
 * AddressVerificationSkipCheckListener to the checkbox, so both are redone on every call. binding
 * comes only from getView and must be set before either method reads it.
 */
package com.taldaria.wazirx.views.wallet.addressbook.verification

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import unnamed.AddressVerificationSkipCheckListener
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter2
import unnamed.BaseView2
import unnamed.CommonUtils2
import unnamed.ImageLoader
import unnamed.LandingClickListener
import unnamed.LandingScreenBinding
import unnamed.LayoutInflaterHelper
import unnamed.Presenter2
import unnamed.ServiceLocator
import unnamed.AppSessionManager
import unnamed.ViewStateHelper

class AddressVerificationLandingActivity : BaseActivity() {
    lateinit var binding: LandingScreenBinding
    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
        return BasePresenter2(2)
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.toolbarTitle.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_navigation_onNavigation))

        binding.toolbarBackButton.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_navigation_onNavigation))

        binding.title.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_text_primary))

        binding.message1.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_text_primary))

        binding.message2.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_text_primary))

        binding.skipLandingCheckBox.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_text_primary))

        binding.nextButton.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.brand_alt_text_onPrimary))

        BackgroundStyler.setBackgroundWithThemeColor(binding.nextButton, R.attr.brand_alt_bg_primary)

        // The 2dp border is scaled in floating point and then truncated: 480 dpi gives 6, 420 dpi
        // gives 5, and 120 dpi gives 1.
        BackgroundStyler.setDrawableWithThemeColors(
            binding.checkboxContainer,
            R.attr.main_bg_primary,
            R.attr.main_bg_tertiary,
            (binding.checkboxContainer.context.resources.displayMetrics.densityDpi / 160f * 2).toInt(),
            -1
        )

        // The separator uses the same brand_alt_bg_primary fill as nextButton.
        BackgroundStyler.setBackgroundWithThemeColor(binding.messageSeparator, R.attr.brand_alt_bg_primary)

        // Checkbox tint: brand colour when checked, secondary text colour otherwise
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), IntArray(0))
        // ColorStateList takes the first entry that matches. The empty state array matches every
        // state, so it must stay after state_checked or the checked colour would never show. A
        // checked box uses colors[0] and any other state uses colors[1].
        val colors = IntArray(2)
        // Both colours are resolved against ServiceLocator's themeResId with the same trailing
        // arguments; only the attribute differs.
        colors[0] = CommonUtils2.resolveColor(
            theme,
            ServiceLocator.getInstance().themeResId,
            intArrayOf(R.attr.brand_alt_bg_primary),
            0,
            0
        )
        colors[1] = CommonUtils2.resolveColor(
            theme,
            ServiceLocator.getInstance().themeResId,
            intArrayOf(R.attr.main_text_secondary),
            0,
            0
        )
        // setButtonTintList tints the checkbox's button drawable, not its label text.
        binding.skipLandingCheckBox.setButtonTintList(ColorStateList(states, colors))

        binding.rootLayout.setBackgroundColor(BackgroundStyler.getThemeColor(this, R.attr.main_navigation_bg))

        binding.containerLayout.setBackgroundColor(BackgroundStyler.getThemeColor(this, R.attr.main_bg_surface))

        binding.toolbar.setBackgroundColor(BackgroundStyler.getThemeColor(this, R.attr.main_navigation_bg))

        binding.bottomButtonContainer.setBackgroundColor(BackgroundStyler.getThemeColor(this, R.attr.main_bg_primary))

        binding.toolbarTitle.setTextAppearance(R.style.heading_5_bold)
        binding.title.setTextAppearance(R.style.heading_3_bold)
        binding.message1.setTextAppearance(R.style.base_regular)
        binding.message2.setTextAppearance(R.style.base_regular)
        binding.skipLandingCheckBox.setTextAppearance(
            R.style.base_regular
        )
        binding.nextButton.setTextAppearance(R.style.large_bold)

        // The logo is loaded again on each updateAppearance call, using the theme name that
        // AppSessionManager reports at that moment.
        ImageLoader.loadImage(
            binding.titleImage, "verification_logo",
            null,
            AppSessionManager.getThemeName()
        )
        // A CompoundButton keeps a single checked-change listener, so each call replaces the
        // previous one rather than stacking them; a new AddressVerificationSkipCheckListener is
        // built every time.
        binding.skipLandingCheckBox.setOnCheckedChangeListener(AddressVerificationSkipCheckListener())
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun getView(): View {
        binding = LayoutInflaterHelper.inflate(
            this,
            R.layout.activity_address_verification_landing
        ) as LandingScreenBinding
        return binding.root
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbarBackButton.setOnClickListener(LandingClickListener(this, 0))
        binding.nextButton.setOnClickListener(LandingClickListener(this, 1))
        // The next button starts disabled, and nothing in this class enables it again.
        ViewStateHelper.disable(binding.nextButton)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
