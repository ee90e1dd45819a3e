/*
 * Shows a received gift being opened. It reads the Gift passed in the intent, fills the sender and
 * date lines from it, and wires the next button and toolbar title to OpenGiftClickListener.
 * getView binds the layout through data binding and stores the result in the lateinit binding,
 * which getRootView, onCreate and both update methods read, so getView must run before any of
 * them. If the intent carries no gift, the activity closes at once with a fade.
 */
package com.taldaria.wazirx.views.gifts.receive

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.gifts.Gift

import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter3
import unnamed.BaseView2
import unnamed.CommonHelpers
import unnamed.OpenGiftClickListener
import unnamed.GiftOpenBinding
import unnamed.ImageLoader
import unnamed.LayoutInflaterHelper
import unnamed.PressScaleTouchListener
import unnamed.Presenter2
import unnamed.ServiceLocator
import unnamed.AppSessionManager

class OpenReceivedGiftActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set only in getView. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: GiftOpenBinding

    override fun createPresenter(bundle: Bundle?): Presenter2 {
        return BasePresenter3()
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    /**
     * getView sets the content view itself through DataBindingUtil rather than through a layout
     * id.
     */
    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getView(): View {
        binding = DataBindingUtil.setContentView<GiftOpenBinding>(this, R.layout.activity_open_received_gift)
        return binding.root
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The nullable cast lets a missing "gift" extra reach the check below instead of throwing,
        // but an extra of another type still throws ClassCastException.
        val gift = intent.getSerializableExtra("gift") as Gift?
        if (gift == null) {
            // DEFAULT_FLAG is 0, which is Activity.RESULT_CANCELED as a result code. As the enter
            // animation passed to overridePendingTransition, 0 means none, so only the fade-out
            // plays.
            setResult(DEFAULT_FLAG)
            finish()
            overridePendingTransition(DEFAULT_FLAG, R.anim.fade_out)
            return
        }

        val giftOpenImage: ImageView = binding.giftOpenImage
        ServiceLocator.getInstance()
        val currentTheme = AppSessionManager.getThemeName()
        // The image is chosen by its name together with the current theme name.
        ImageLoader.loadImage(giftOpenImage, "gift_open_image", null, currentTheme)

        val sentBy = binding.sentByView
        // Puts the sender's name into the gift_sent_by template and writes the result into
        // sentByView. The date line below works the same way, using getDisplayDate.
        CommonHelpers.setFormattedText(
            arrayOf<Any?>(gift.senderName),
            1,
            getString(R.string.gift_sent_by),
            sentBy
        )


        val sentOn = binding.sentOnView
        CommonHelpers.setFormattedText(
            arrayOf<Any?>(gift.getDisplayDate()),
            1,
            getString(R.string.gift_sent_to_you_on),
            sentOn
        )

        val nextButton = binding.nextButton
        LayoutInflaterHelper.styleButton(nextButton)

        // Only the toolbar title gets a PressScaleTouchListener here.
        binding.toolbarTitleView.also { toolbarTitle ->
            toolbarTitle.setOnTouchListener(PressScaleTouchListener())
        }
        // Both clicks use OpenGiftClickListener and are told apart by the second argument: 0 for
        // the next button and 1 for the toolbar title.
        binding.nextButton.setOnClickListener(
            OpenGiftClickListener(this, 0)
        )
        binding.toolbarTitleView.setOnClickListener(
            OpenGiftClickListener(this, 1)
        )
    }

    public override fun updateAppearance() {
        super.updateAppearance()

        // Every color is resolved from a theme attribute on each call, so calling this again picks
        // up the active theme. The toolbar and root layout share the navigation background.
        binding.apply {
            closeButtonView.setTextColor(BackgroundStyler.resolveThemeColor(this@OpenReceivedGiftActivity, R.attr.main_navigation_onNavigation))
            toolbarTitleView.setTextColor(BackgroundStyler.resolveThemeColor(this@OpenReceivedGiftActivity, R.attr.main_navigation_onNavigation))
            sentByView.setTextColor(BackgroundStyler.resolveThemeColor(this@OpenReceivedGiftActivity, R.attr.main_text_primary))
            sentOnView.setTextColor(BackgroundStyler.resolveThemeColor(this@OpenReceivedGiftActivity, R.attr.main_text_secondary))
            nextButton.setTextColor(BackgroundStyler.resolveThemeColor(this@OpenReceivedGiftActivity, R.attr.brand_text_onPrimary))
            toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this@OpenReceivedGiftActivity, R.attr.main_navigation_bg))
            rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this@OpenReceivedGiftActivity, R.attr.main_navigation_bg))
            bottomButtonContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(this@OpenReceivedGiftActivity, R.attr.main_bg_surface))
            containerLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this@OpenReceivedGiftActivity, R.attr.main_bg_primary))
            closeButtonView.setTextAppearance(R.style.heading_5_bold)
            toolbarTitleView.setTextAppearance(R.style.base_regular)
            sentByView.setTextAppearance(R.style.heading_3_semi_bold)
            sentOnView.setTextAppearance(R.style.small_semi_bold)
            nextButton.setTextAppearance(R.style.large_bold)
            BackgroundStyler.applyBackgroundColor(nextButton, R.attr.brand_bg_primary)
        }
    }

    public override fun updateTextAppearance() {
        super.updateTextAppearance()

        binding.closeButtonView.setText(R.string.new_gift_received)
        binding.toolbarTitleView.setText(R.string.close)
    }
}
