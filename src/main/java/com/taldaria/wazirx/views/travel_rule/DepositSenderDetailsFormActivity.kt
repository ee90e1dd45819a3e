/*
 * Shows a deposit sender-details form with a title, a description and one input view per form
 * field, filling in any field that already has a non-blank value. The binding is lateinit and set
 * only in getView, so onCreate, the appearance methods and the inset handler all need getView to
 * have run first. onCreate wires the back and save buttons to SenderDetailsClickListener with
 * codes 0 and 1, and records every field view it adds in addedFieldViews. updateAppearance and
 * updateTextAppearance apply theme colours, text styles and strings, and updateWindowsInsets pads
 * for the system bars.
 */
package com.taldaria.wazirx.views.travel_rule

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BaseUIField
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.SenderDetailsFormInsetsListener
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter3
import unnamed.BaseView2
import unnamed.FormBinding
import unnamed.KycFieldView
import unnamed.PressScaleTouchListener
import unnamed.Presenter2
import unnamed.SenderDetailsClickListener
import unnamed.SenderDetailsExtractor
import androidx.core.view.ViewCompat
import androidx.core.graphics.Insets

class DepositSenderDetailsFormActivity : BaseActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Reading this before getView assigns it throws UninitializedPropertyAccessException, and
     * getRootView reads it too.
     */
    lateinit var binding: FormBinding

    /**
     * This holds the Lazy object itself rather than delegating to it, so the extractor at index 0
     * runs only if something calls value on it.
     */
    @JvmField val unusedTitleLazy = lazy(SenderDetailsExtractor(this, 0))
    /**
     * Each of these delegates runs its SenderDetailsExtractor once, on first read, and then reuses
     * the result.
     */
    private val senderName by lazy(SenderDetailsExtractor(this, 1))
    private val senderAddress by lazy(SenderDetailsExtractor(this, 2))
    private val formFields by lazy(SenderDetailsExtractor(this, 3))

    @JvmField val addedFieldViews = arrayListOf<KycFieldView>()

    /**
     * The layout comes from the data binding call in getView, not from a resource id here.
     */
    override fun getLayoutResourceId(): Int = -1

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 = BasePresenter3()

    override fun getRootView(): View = binding.rootLayout

    override fun getView(): View {
        // setContentView inflates the layout, makes it the content view and returns the binding,
        // all in one step.
        binding = DataBindingUtil.setContentView<FormBinding>(this, R.layout.activity_deposit_sender_details_form)
        return binding.rootLayout
    }

    override fun getViewInterface(): BaseView2 = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding.includedBinding.backButton as TextViewPlus).setOnClickListener(
            SenderDetailsClickListener(
                this,
                0
            )
        )

        // The extracted values must be Strings, or these casts throw ClassCastException.
        binding.formTitle.text = senderName as String
        binding.formDescription.text = senderAddress as String

        (formFields as List<BaseUIField>).forEach { field ->
            val fieldView = BaseUIField.getView(field.type, field, this) ?: return@forEach
            // A null, empty or whitespace-only value leaves the view's default text in place.
            if (!field.value.isNullOrBlank()) {
                fieldView.setText(field.value)
            }
            binding.fieldsContainer.addView(fieldView)
            // addedFieldViews keeps the same order as the container. For example, if fields a, b
            // and c are given and b has no view, index 1 holds c's view.
            addedFieldViews.add(fieldView)
        }

        binding.saveButton.setOnTouchListener(PressScaleTouchListener())
        binding.saveButton.setOnClickListener(
            SenderDetailsClickListener(
                this,
                1
            )
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, SenderDetailsFormInsetsListener(this))
    }

    override fun updateAppearance() {
        super.updateAppearance()

        // Colours are resolved from theme attributes on every call, so calling this again after a
        // theme change recolours the screen.
        val bgColor = BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface)
        binding.rootLayout.setBackgroundColor(bgColor)

        val navBg = BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg)
        (binding.includedBinding.toolbar as Toolbar).setBackgroundColor(navBg)

        val navTextColor = BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation)
        (binding.includedBinding.titleView as TextView).setTextColor(navTextColor)
        (binding.includedBinding.backButton as TextViewPlus).setTextColor(navTextColor)

        binding.formTitle.setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary)
        )
        binding.formDescription.setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary)
        )

        binding.saveButton.setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary)
        )

        (binding.includedBinding.titleView as TextView).setTextAppearance(R.style.heading_6_semi_bold)
        binding.formTitle.setTextAppearance(R.style.large_bold)
        binding.formDescription.setTextAppearance(R.style.base_regular)
        binding.saveButton.setTextAppearance(R.style.large_bold)

        // Corner radius scales 10 by densityDpi / 160, multiplying before dividing. At 480 dpi it
        // is 30 px, at 420 dpi 26 px, and at 120 dpi 7 px.
        BackgroundStyler.applyBackgroundColors(
            view = binding.saveButton,
            fillColor = R.attr.brand_bg_primary,
            borderColor = -1,
            borderWidth = 0,
            padding = 10 * resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
        )
    }

    /**
     * The strings are read from resources each time, so they follow the current locale whenever
     * this runs.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()

        (binding.includedBinding.titleView as TextView).text = getString(R.string.verify_deposits_screen_title)
        binding.saveButton.text = getString(R.string.save)
    }

    /**
     * windowInsets.top replaces the toolbar's top padding and windowInsets.bottom the root's bottom
     * padding; the other sides keep their current padding.
     */
    override fun updateWindowsInsets(view: View, windowInsets: Insets): Boolean {
        val toolbar: View = binding.includedBinding.toolbar as Toolbar
        toolbar.setPadding(toolbar.paddingLeft, windowInsets.top, toolbar.paddingRight, toolbar.paddingBottom)
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, windowInsets.bottom)
        return true
    }
}
