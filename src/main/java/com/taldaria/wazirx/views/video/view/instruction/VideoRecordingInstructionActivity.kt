/*
 * Shows the video-proof recording instructions: a banner loaded by ImageLoader, a toolbar with a
 * title and back button, three numbered instruction rows and a start button. Both buttons get a
 * ClickListener built with this activity and a distinct integer. updateAppearance applies theme
 * colors, backgrounds and text styles to each view. updateTextAppearance sets every displayed
 * string from resources.
 */
package com.taldaria.wazirx.views.video.view.instruction

import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import unnamed.BaseActivity
import unnamed.BaseView
import unnamed.ClickListener
import androidx.databinding.DataBindingUtil
import unnamed.ImageLoader
import unnamed.InstructionsBinding
import unnamed.Presenter
import unnamed.ScreenPresenter
import unnamed.applyBackgroundAttr
import unnamed.applyBackgroundColor
import unnamed.applyDefaultStyle
import unnamed.applyTextColorAttr
import unnamed.resolveThemeColor

class VideoRecordingInstructionActivity : BaseActivity() {
    private lateinit var binding: InstructionsBinding

    override fun getView(): View {
        binding = DataBindingUtil.setContentView(this, R.layout.video_proof_instruction)
        return binding.root
    }

    override fun getViewInterface(): BaseView = this

    /**
     * getRootView returns container, not rootLayout; updateAppearance gives them different
     * backgrounds, main_navigation_bg and main_bg_surface.
     */
    override fun getRootView() = binding.container

    override fun createPresenter(savedInstanceState: Bundle?): Presenter =
        ScreenPresenter(9)

    override fun getLayoutResourceId() = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.startButton.applyDefaultStyle()
        ImageLoader.load(binding.instructionBanner, "selfie_video_record_instruction", null)

        // Both buttons share the ClickListener type; the second argument, 0 for back and 1 for
        // start, is the only difference between them.
        binding.toolbarBinding.backButton.setOnClickListener(ClickListener(this, 0))
        binding.startButton.setOnClickListener(ClickListener(this, 1))

        intent.getStringExtra("param_teleprompter_script")
    }

    /**
     * Does not call super.updateAppearance; every themed value on this screen comes from the calls
     * below.
     */
    override fun updateAppearance() {
        binding.toolbarBinding.titleText.applyTextColorAttr(R.attr.main_navigation_onNavigation)
        binding.toolbarBinding.backButton.applyBackgroundAttr(R.attr.main_navigation_onNavigation)
        binding.instructionHeader.applyTextColorAttr(R.attr.main_text_primary)
        binding.instructionDesc.applyTextColorAttr(R.attr.main_text_secondary)
        binding.instructionTitle.applyTextColorAttr(R.attr.main_text_primary)
        // The three row markers are styled in two passes: a main_bg_surface_alt background
        // attribute here, and applyBackgroundColor with success_text_primary further down.
        binding.instructionOneText.applyBackgroundAttr(R.attr.main_bg_surface_alt)
        binding.instructionOneTitle.applyTextColorAttr(R.attr.main_text_primary)
        binding.instructionTwoText.applyBackgroundAttr(R.attr.main_bg_surface_alt)
        binding.instructionTwoTitle.applyTextColorAttr(R.attr.main_text_primary)
        binding.instructionThreeText.applyBackgroundAttr(R.attr.main_bg_surface_alt)
        binding.instructionThreeTitle.applyTextColorAttr(R.attr.main_text_primary)

        // The button and toolbar colors resolve through their own view contexts, while container
        // and rootLayout resolve through the activity.
        binding.startButton.setTextColor(binding.startButton.context.resolveThemeColor(R.attr.brand_alt_text_onPrimary))
        binding.toolbarBinding.toolbar.setBackgroundColor(binding.toolbarBinding.toolbar.context.resolveThemeColor(R.attr.main_navigation_bg))
        binding.container.setBackgroundColor(resolveThemeColor(R.attr.main_navigation_bg))
        binding.rootLayout.setBackgroundColor(resolveThemeColor(R.attr.main_bg_surface))

        // Text styles are applied after the colors above; a TextAppearance style that sets a text
        // color overrides the color set earlier on that view.
        binding.toolbarBinding.titleText.setTextAppearance(R.style.heading_5_bold)
        binding.instructionHeader.setTextAppearance(R.style.large_semi_bold)
        binding.instructionDesc.setTextAppearance(R.style.base_regular)
        binding.instructionTitle.setTextAppearance(R.style.large_semi_bold)
        binding.instructionOneTitle.setTextAppearance(R.style.base_regular)
        binding.instructionTwoTitle.setTextAppearance(R.style.base_regular)
        binding.instructionThreeTitle.setTextAppearance(R.style.base_regular)
        binding.startButton.setTextAppearance(R.style.large_bold)
        binding.instructionOneText.applyBackgroundColor(R.attr.success_text_primary)
        binding.instructionTwoText.applyBackgroundColor(R.attr.success_text_primary)
        binding.instructionThreeText.applyBackgroundColor(R.attr.success_text_primary)
        binding.startButton.applyBackgroundColor(R.attr.brand_alt_bg_primary)
    }

    /**
     * Sets every visible string from resources; the toolbar title and the screen header come from
     * video_proof and video_proof_title.
     */
    override fun updateTextAppearance() {
        binding.toolbarBinding.titleText.setText(R.string.video_proof)
        binding.instructionHeader.setText(R.string.video_proof_title)
        binding.instructionDesc.setText(R.string.video_proof_desc)
        binding.instructionTitle.setText(R.string.instructions)
        binding.instructionOneTitle.setText(R.string.video_recording_instructions_1)
        binding.instructionTwoTitle.setText(R.string.video_recording_instructions_2)
        binding.instructionThreeTitle.setText(R.string.video_recording_instructions_3)
        binding.startButton.setText(R.string.start)
    }
}
