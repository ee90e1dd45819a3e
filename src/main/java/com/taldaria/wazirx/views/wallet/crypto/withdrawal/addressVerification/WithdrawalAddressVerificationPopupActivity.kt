/*
 * Shows the landing screen that comes before a crypto withdrawal's address verification, with a
 * back button, a dimmed and disabled "next" button, and a checkbox whose changes go to
 * WithdrawalVerificationCheckListener. getView inflates the layout and stores the binding, and
 * every other method works through that binding. Because binding is lateinit, any call that
 * reaches it before getView has run throws UninitializedPropertyAccessException. updateAppearance
 * applies theme colours, text styles, the title image and the checkbox listener.
 * updateTextAppearance reads the currency from the intent and fills in the screen's texts.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.addressVerification

import unnamed.ServiceLocator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import java.util.Locale
import unnamed.WithdrawalPopupClickListener
import unnamed.WithdrawalVerificationCheckListener
import unnamed.BaseActivity
import androidx.databinding.DataBindingUtil
import unnamed.DiscardTouchListener
import unnamed.ImageLoader
import unnamed.LandingScreenBinding
import unnamed.SimplePresenter
import unnamed.ThemeUtils
import unnamed.AppSessionManager
import unnamed.attributeBgColor
import unnamed.attributeBgColors
import unnamed.concatThree
import unnamed.resolveThemeColor

class WithdrawalAddressVerificationPopupActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Holds the upper-cased "param_currency" intent extra. It keeps its previous value, initially
     * empty, when the extra is absent, and the toolbar title is built from it.
     */
    var currency: String = ""
    /**
     * Assigned only in getView. This object is both the root view source for getRootView and the
     * handle every other method uses to reach the views.
     */
    lateinit var binding: LandingScreenBinding

    override fun createPresenter(bundle: Bundle?) = SimplePresenter()

    override fun getRootView() = binding.rootLayout

    /**
     * DataBindingUtil.setContentView both makes the inflated layout this activity's content and
     * returns its binding, so the layout is attached here and not through getLayoutResourceId.
     */
    override fun getView(): View {
        binding = DataBindingUtil.setContentView<LandingScreenBinding>(
            this,
            R.layout.activity_address_verification_landing
        )

        return binding.root
    }

    override fun getViewInterface() = this

    /**
     * The next button starts disabled at half opacity, and nothing in this class enables it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both buttons share one listener class, and the second argument tells them apart: 0 for
        // the back button and 1 for the next button.
        binding.toolbarBackButton.setOnClickListener(WithdrawalPopupClickListener(this, 0))
        binding.nextButton.setOnClickListener(WithdrawalPopupClickListener(this, 1))
        binding.nextButton.setOnTouchListener(DiscardTouchListener())
        binding.nextButton.isEnabled = false
        binding.nextButton.alpha = 0.5F
    }

    override fun updateAppearance() {
        super.updateAppearance()

        binding.apply {
            toolbarTitle.setTextColor(
                resolveThemeColor(R.attr.main_navigation_onNavigation)
            )
            toolbarBackButton.setTextColor(
                resolveThemeColor(R.attr.main_navigation_onNavigation)
            )
            title.setTextColor(
                resolveThemeColor(R.attr.main_text_primary)
            )
            message1.setTextColor(
                resolveThemeColor(R.attr.main_text_primary)
            )
            message2.setTextColor(
                resolveThemeColor(R.attr.main_text_primary)
            )
            skipLandingCheckBox.setTextColor(
                resolveThemeColor(R.attr.main_text_primary)
            )
            nextButton.setTextColor(
                resolveThemeColor(R.attr.brand_alt_text_onPrimary)
            )

            nextButton.attributeBgColor(R.attr.brand_alt_bg_primary)
            // The multiply happens before the integer division: 480 dpi gives 480 * 2 / 160 = 6,
            // and 120 dpi gives 1.
            checkboxContainer.attributeBgColors(
                R.attr.main_bg_primary,
                R.attr.main_bg_tertiary, resources.displayMetrics.densityDpi * 2 / 160,
                -1
            )
            messageSeparator.attributeBgColor(R.attr.brand_alt_bg_primary)
            // ColorStateList uses the first state set that matches. The checked row therefore
            // takes the brand colour, while the empty set matches every other state and gives
            // unchecked boxes main_text_secondary. Swapping the two rows would make the empty set
            // match first, and the box would never show the brand colour.
            skipLandingCheckBox.buttonTintList =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        ThemeUtils.resolveColor(
                            theme,
                            ServiceLocator.getInstance().themeResId,
                            intArrayOf(R.attr.brand_alt_bg_primary),
                            0,
                            0
                        ),
                        ThemeUtils.resolveColor(
                            theme,
                            ServiceLocator.getInstance().themeResId,
                            intArrayOf(R.attr.main_text_secondary),
                            0,
                            0
                        )
                    )
                )

            rootLayout.setBackgroundColor(resolveThemeColor(R.attr.main_navigation_bg))
            containerLayout.setBackgroundColor(resolveThemeColor(R.attr.main_bg_surface))
            toolbar.setBackgroundColor(resolveThemeColor(R.attr.main_navigation_bg))
            bottomButtonContainer.setBackgroundColor(resolveThemeColor(R.attr.main_bg_primary))

            toolbarTitle.setTextAppearance(R.style.heading_5_bold)
            title.setTextAppearance(R.style.heading_3_bold)
            message1.setTextAppearance(R.style.base_regular)
            message2.setTextAppearance(R.style.base_regular)
            skipLandingCheckBox.setTextAppearance(R.style.base_regular)
            nextButton.setTextAppearance(R.style.large_bold)

            // The title image is requested by name together with the current theme name.
            ImageLoader.load(
                titleImage,
                "warning_arrow_icon",
                null,
                AppSessionManager.getThemeName()
            )

            // setOnCheckedChangeListener replaces any earlier listener. Repeated calls to
            // updateAppearance therefore leave exactly one listener on the checkbox.
            skipLandingCheckBox.setOnCheckedChangeListener(WithdrawalVerificationCheckListener(this@WithdrawalAddressVerificationPopupActivity))

        }

    }

    /**
     * The layout is bound in getView through DataBindingUtil, not looked up by this resource id.
     */
    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()

        intent.getStringExtra("param_currency")?.let {
            currency = it.uppercase(Locale.ROOT)
        }

        binding.apply {
            toolbarTitle.text = concatThree(getString(R.string.withdraw), " ", currency)
            title.setText(R.string.withdrawal_verification_title)
            message1.setText(R.string.withdrawal_verification_desc_1)
            message2.setText(R.string.withdrawal_verification_desc_2)
            skipLandingCheckBox.setText(R.string.withdrawal_verification_checkbox_title)
            nextButton.setText(R.string.next)
        }
    }
}
